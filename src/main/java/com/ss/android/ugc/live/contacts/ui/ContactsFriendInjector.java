package com.ss.android.ugc.live.contacts.ui;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;
import com.ss.android.ugc.live.contacts.ContactsUploader;
import com.ss.android.ugc.live.contacts.adapter.ContactFollowViewHolder;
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

import dagger.MembersInjector;
import dagger.android.AndroidInjector;

/**
 * Gives the contacts friends screen a view model factory over its repository on the app's
 * retrofit, its list adapter and the contacts uploader. The list's user rows get their members
 * from the graph's members injector. Registered for ContactsFriendActivity in the app's activity
 * injector map.
 */
public class ContactsFriendInjector implements AndroidInjector<ContactsFriendActivity> {
    private final MembersInjector<Object> membersInjector;

    public ContactsFriendInjector(MembersInjector<Object> membersInjector) {
        this.membersInjector = membersInjector;
    }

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
        // Section titles and users (a follow row that shows the contact icon when the screen asks for it).
        Map<Integer, Provider<IViewHolderFactory>> factories = new HashMap<>();
        factories.put(ContactsFriendItem.TYPE_TITLE, () -> (parent, params) -> new FindFriendTitleViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_title, parent, false)));
        factories.put(ContactsFriendItem.TYPE_USER, () -> (parent, params) -> new ContactFollowViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_user, parent, false), activity, membersInjector, params));
        activity.adapter = new ContactsFriendAdapter(factories);
    }
}
