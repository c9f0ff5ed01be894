/*
 * Builds the common-follow screen's parts by hand: each inject call fetches the user center once
 * and creates one repository over CommonFollowApi, and every view model the factory makes shares
 * them. The adapter gets a factory map with a single entry, for user rows, and createUserHolder
 * turns the page's payload map into the logging fields of each row. inject has to run before the
 * activity reads viewModelFactory or adapter, which stay null until then.
 */
package com.ss.android.ugc.live.contacts.commonfollow;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.upgrade.UpgradeGuidance;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;
import com.ss.android.ugc.live.contacts.api.CommonFollowApi;
import com.ss.android.ugc.live.contacts.commonfollow.adapter.CommonFollowAdapter;
import com.ss.android.ugc.live.contacts.commonfollow.repository.CommonFollowRepository;
import com.ss.android.ugc.live.contacts.commonfollow.vm.CommonFollowViewModel;
import com.ss.android.ugc.live.notice.ui.UserFollowViewHolder;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

/**
 * Gives the common-follow screen a view model factory over the common-friends request on the
 * app's retrofit and its list adapter. Registered for CommonFollowActivity in the app's activity
 * injector map.
 */
public class CommonFollowInjector implements AndroidInjector<CommonFollowActivity> {

    @Override
    public void inject(CommonFollowActivity activity) {
        final IUserCenter userCenter = Graph.combinationGraph().provideIUserCenter();
        final CommonFollowRepository repository = new CommonFollowRepository(
                Graph.depends().retrofit().create(CommonFollowApi.class), userCenter);
        // The factory ignores modelClass and always returns a CommonFollowViewModel, so asking it
        // for any other class fails with ClassCastException in the caller.
        activity.viewModelFactory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new CommonFollowViewModel(repository, userCenter);
            }
        };
        // User rows (type 0) show the user with a follow button, logged with the page's payload.
        // A section title (type 1) has no holder: it shows as a hidden placeholder.
        Map<Integer, Provider<IViewHolderFactory>> factories = new HashMap<>();
        // Keys must match the WrapItem types that CommonFollowAdapter returns as view types.
        factories.put(0, () -> CommonFollowInjector::createUserHolder);
        activity.adapter = new CommonFollowAdapter(factories);
    }

    @SuppressWarnings("unchecked")
    static BaseViewHolder createUserHolder(ViewGroup parent, Object... params) {
        // The payload is optional: with no params, or a first param that is not a Map, an empty
        // map is used and all four logging values are null; a Map holding only event_page gives
        // that value and null for the other three.
        Map<String, String> payload = params.length > 0 && params[0] instanceof Map
                ? (Map<String, String>) params[0] : new HashMap<>();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_item_user_follow, parent, false);
        // The parent's context is cast to FragmentActivity, so the list must sit directly in a
        // FragmentActivity; a wrapped context throws ClassCastException here.
        return new UserFollowViewHolder(view, Graph.combinationGraph().provideIUserCenter(), (FragmentActivity) parent.getContext(),
                new UpgradeGuidance(parent.getContext()), payload.get("event_page"), payload.get("enter_from"),
                payload.get("source"), payload.get("event_module"));
    }
}
