/*
 * Supplies NotificationViewModel instances to the lifecycle view-model provider, each built on the
 * single notice repository this factory receives.
 */
package com.ss.android.ugc.live.notice.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.ss.android.ugc.live.notice.repository.INoticeRepository;

/**
 * Builds the notice list's view model on the repository.
 */
public class NotificationViewModelFactory implements ViewModelProvider.Factory {
    private final INoticeRepository repository;

    public NotificationViewModelFactory(INoticeRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // A request for NotificationViewModel or one of its supertypes gets a new model, and the
        // unchecked cast holds because the created object is a NotificationViewModel; every other
        // class throws.
        if (modelClass.isAssignableFrom(NotificationViewModel.class)) {
            return (T) new NotificationViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
