package com.ss.android.ugc.live.comment.at;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.comment.at.adapter.AtUserAdapter;
import com.ss.android.ugc.live.comment.at.api.AtFriendApi;
import com.ss.android.ugc.live.comment.at.repository.AtFriendRepository;
import com.ss.android.ugc.live.comment.at.vm.AtFriendViewModel;

import dagger.android.AndroidInjector;

/**
 * Gives the mention screen its list adapter and a view model factory over the mention-friends
 * request on the app's retrofit. Registered for AtFriendActivity in the app's activity injector
 * map.
 */
public class AtFriendInjector implements AndroidInjector<AtFriendActivity> {

    @Override
    public void inject(AtFriendActivity activity) {
        final AtFriendRepository repository = new AtFriendRepository(Graph.depends().retrofit().create(AtFriendApi.class));
        activity.viewModelFactory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new AtFriendViewModel(repository);
            }
        };
        activity.atUserAdapter = new AtUserAdapter(activity);
    }
}
