package com.ss.android.ugc.live.contacts.ui;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;
import com.ss.android.ugc.live.contacts.ContactsUploader;
import com.ss.android.ugc.live.contacts.adapter.ContactsFriendAdapter;
import com.ss.android.ugc.live.contacts.adapter.FindFriendTitleViewHolder;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.api.FindFriendAppApi;
import com.ss.android.ugc.live.contacts.model.ContactsFriendItem;
import com.ss.android.ugc.live.contacts.repository.ContactsFriendRepository;
import com.ss.android.ugc.live.contacts.viewmodel.ContactsFriendViewModel;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

/**
 * Gives the contacts friends screen a view model factory over its repository on the app's
 * retrofit, its list adapter and the contacts uploader. Registered for ContactsFriendActivity in
 * the app's activity injector map.
 */
public class ContactsFriendInjector implements AndroidInjector<ContactsFriendActivity> {

    @Override
    public void inject(ContactsFriendActivity activity) {
        final ContactsFriendRepository repository = new ContactsFriendRepository(
                Graph.depends().retrofit().create(FindFriendApi.class), Graph.combinationGraph().provideIUserCenter());
        activity.viewModelFactory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ContactsFriendViewModel(repository);
            }
        };
        activity.contactUploader = new ContactsUploader(activity, Graph.depends().retrofit().create(FindFriendAppApi.class));
        // Section titles get their holder; the first commit holds no holder for the other rows
        // of this list (their module is not in it): they show as hidden placeholders.
        Map<Integer, Provider<IViewHolderFactory>> factories = new HashMap<>();
        factories.put(ContactsFriendItem.TYPE_TITLE, () -> (parent, params) -> new FindFriendTitleViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_title, parent, false)));
        activity.adapter = new ContactsFriendAdapter(factories);
    }
}
