/*
 * Lets the lifecycle view-model provider build a FollowListViewModel around the one repository
 * passed in at construction, so every model this factory creates shares that repository.
 */
package com.ss.android.ugc.live.notice.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.ss.android.ugc.live.notice.repository.IFollowListRepository;

/**
 * Builds the user list's view model on the repository.
 */
public class FollowListViewModelFactory implements ViewModelProvider.Factory {
    private final IFollowListRepository repository;

    public FollowListViewModelFactory(IFollowListRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts FollowListViewModel or any supertype of it, such as ViewModel
        // itself; any other class ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(FollowListViewModel.class)) {
            return (T) new FollowListViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
