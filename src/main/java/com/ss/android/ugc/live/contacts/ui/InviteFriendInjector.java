/*
 * Fills an InviteFriendActivity's view model factory and adapter. The factory ignores the class it
 * is asked for and returns an InviteFriendViewModel built from a members injector whose provider
 * is ContactRepository's constructor, so each view model gets its own repository. The adapter's
 * single row type is a selectable contact row that looks up the view model through
 * ViewModelProviders, so every row gets the same instance for this activity.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.ss.android.ugc.core.viewholder.IViewHolderFactory;
import com.ss.android.ugc.live.contacts.adapter.ContactsFriendAdapter;
import com.ss.android.ugc.live.contacts.adapter.SelectFriendViewHolder;
import com.ss.android.ugc.live.contacts.repository.ContactRepository;
import com.ss.android.ugc.live.contacts.viewmodel.InviteFriendViewModel;
import com.ss.android.ugc.live.contacts.viewmodel.InviteFriendViewModel_MembersInjector;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

/**
 * Gives the invite friends screen its view model factory over the phone's contacts and the list
 * adapter whose contact rows can be picked. Registered for InviteFriendActivity in the app's
 * activity injector map.
 */
public class InviteFriendInjector implements AndroidInjector<InviteFriendActivity> {

    @Override
    public void inject(final InviteFriendActivity activity) {
        activity.viewModelFactory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The class argument is not checked, so only InviteFriendViewModel may be
                // requested from this factory.
                return (T) new InviteFriendViewModel(InviteFriendViewModel_MembersInjector.create(ContactRepository::new));
            }
        };
        Map<Integer, Provider<IViewHolderFactory>> factories = new HashMap<>();
        // The factory runs only when a row is inflated, after activity.viewModelFactory was
        // assigned above, so the lookup finds a factory in place.
        factories.put(ContactsFriendAdapter.TYPE_CONTACT, () -> (parent, params) -> new SelectFriendViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_select_friend, parent, false),
                holder -> { },
                ViewModelProviders.of(activity, activity.viewModelFactory).get(InviteFriendViewModel.class)));
        // Rows are registered under ContactsFriendAdapter.TYPE_CONTACT; a view type with no entry
        // in this map has no factory.
        activity.adapter = new ContactsFriendAdapter(factories);
    }
}
