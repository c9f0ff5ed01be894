/*
 * Fills a FindFriendActivity's login, view model factory, header factory map and row adapter. The
 * view model factory builds a FindFriendViewModel from a members injector and the activity,
 * whatever class it is asked for, so only FindFriendViewModel may be requested. The auth header's
 * factory takes the view model back through ViewModelProviders, which creates it on first request
 * and then returns the same instance for this activity. Friend and recommended-user rows share one
 * follow-row provider, and the header map and the row map are kept apart.
 */
package com.ss.android.ugc.live.contacts.ui;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;
import com.ss.android.ugc.live.contacts.ContactsUploader;
import com.ss.android.ugc.live.contacts.adapter.ContactAuthViewHolder;
import com.ss.android.ugc.live.contacts.adapter.FindFriendAdapter;
import com.ss.android.ugc.live.contacts.adapter.FindFriendTitleViewHolder;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.api.FindFriendAppApi;
import com.ss.android.ugc.live.contacts.model.ContactsFriendItem;
import com.ss.android.ugc.live.contacts.repository.FindFriendRepository;
import com.ss.android.ugc.live.contacts.viewmodel.FindFriendViewModel;
import com.ss.android.ugc.live.contacts.viewmodel.FindFriendViewModel_MembersInjector;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;

/**
 * Gives the find friends screen its view model factory over the friends repository on the app's
 * retrofit, the contacts authorisation row (the factory under the row's layout id), the list
 * adapter and login. The list's user rows get their members from the graph's members injector.
 * Registered for FindFriendActivity in the app's activity injector map.
 */
public class FindFriendInjector implements AndroidInjector<FindFriendActivity> {
    /**
     * Handed to each follow row so the row can have its own members filled from the graph.
     */
    private final MembersInjector<Object> membersInjector;

    public FindFriendInjector(MembersInjector<Object> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public void inject(final FindFriendActivity activity) {
        // Fetched once here, so the repository and the view model's own field get the same user
        // center.
        final IUserCenter userCenter = Graph.combinationGraph().provideIUserCenter();
        activity.login = Graph.combinationGraph().provideILogin();
        activity.viewModelFactory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // Each provider below is a lambda run only when injectMembers calls get, so every
                // injection builds a fresh FindFriendRepository and ContactsUploader, and the
                // factory provider reads activity.viewModelFactory at that moment, after this
                // assignment has completed.
                return (T) new FindFriendViewModel(FindFriendViewModel_MembersInjector.create(
                        () -> new FindFriendRepository(Graph.depends().retrofit().create(FindFriendApi.class), userCenter),
                        () -> userCenter,
                        () -> activity.viewModelFactory,
                        () -> new ContactsUploader(activity, Graph.depends().retrofit().create(FindFriendAppApi.class))), activity);
            }
        };
        Map<Integer, Provider<IViewHolderFactory>> headers = new HashMap<>();
        // Keyed by the layout id itself; the factory runs at inflation time, when
        // activity.viewModelFactory is already set, and source(params) picks the row's source out
        // of the bind parameters.
        headers.put(R.layout.contacts_auth_header, () -> (parent, params) -> new ContactAuthViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_auth_header, parent, false),
                ViewModelProviders.of(activity, activity.viewModelFactory).get(FindFriendViewModel.class), source(params)));
        // Only the auth header goes here; section titles and user rows go into the adapter's own
        // map below.
        activity.viewHolderProviders = headers;
        // Section titles, and friends and recommended users in follow rows.
        Map<Integer, Provider<IViewHolderFactory>> rows = new HashMap<>();
        rows.put(ContactsFriendItem.TYPE_TITLE, () -> (parent, params) -> new FindFriendTitleViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_item_title, parent, false)));
        // The method reference passes the graph's members injector to the row as its injection
        // callback.
        Provider<IViewHolderFactory> users = () -> (parent, params) -> new FollowViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_user, parent, false), activity, membersInjector::injectMembers, params);
        // One provider backs two row types, so friend rows and recommended-user rows are both laid
        // out from search_item_user and bound by FollowViewHolder.
        rows.put(ContactsFriendItem.TYPE_USER, users);
        rows.put(ContactsFriendItem.TYPE_RECOMMEND_USER, users);
        activity.adapter = new FindFriendAdapter(rows);
    }

    /**
     * Reads params[0] as a map: with a first parameter mapping "source" to 5 it returns "5"; null
     * params, an empty array, a first item that is no Map, or a missing or null value all give
     * null.
     */
    private static String source(Object... params) {
        if (params != null && params.length > 0 && params[0] instanceof Map) {
            Object source = ((Map<?, ?>) params[0]).get("source");
            return source != null ? source.toString() : null;
        }
        return null;
    }
}
