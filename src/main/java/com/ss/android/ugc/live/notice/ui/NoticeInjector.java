package com.ss.android.ugc.live.notice.ui;

import android.support.v4.app.Fragment;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeGuidance;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.notice.api.FollowListApi;
import com.ss.android.ugc.live.notice.api.NoticeApi;
import com.ss.android.ugc.live.notice.repository.FollowListRepositoryImpl;
import com.ss.android.ugc.live.notice.repository.NoticeRepositoryImpl;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModelFactory;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;

import dagger.android.AndroidInjector;

/**
 * Fills the notice list and the user list fragments with what they use: the view model factory
 * over a repository on the app's retrofit, the adapter, the user center. Registered for both
 * fragment classes in the app's fragment injector map.
 */
public class NoticeInjector implements AndroidInjector<Fragment> {

    @Override
    public void inject(Fragment fragment) {
        if (fragment instanceof NotificationFeedFragment) {
            inject((NotificationFeedFragment) fragment);
        } else if (fragment instanceof FollowListFragment) {
            inject((FollowListFragment) fragment);
        }
    }

    public static NotificationViewModelFactory notificationViewModelFactory() {
        return new NotificationViewModelFactory(new NoticeRepositoryImpl(Graph.depends().retrofit().create(NoticeApi.class), userCenter()));
    }

    public static NotificationAdapter notificationAdapter() {
        return new NotificationAdapter(userCenter(), upgradeGuidance(), new DetailNavigator());
    }

    static void inject(NotificationFeedFragment fragment) {
        fragment.userCenter = userCenter();
        fragment.viewModelFactory = notificationViewModelFactory();
        fragment.adapter = notificationAdapter();
    }

    static void inject(FollowListFragment fragment) {
        fragment.userCenter = userCenter();
        fragment.viewModelFactory = new FollowListViewModelFactory(new FollowListRepositoryImpl(Graph.depends().retrofit().create(FollowListApi.class), userCenter()));
        fragment.adapter = new FollowListAdapter(userCenter(), upgradeGuidance());
    }

    private static IUserCenter userCenter() {
        return Graph.combinationGraph().provideIUserCenter();
    }

    private static IAppUpgradeGuidance upgradeGuidance() {
        return new UpgradeGuidance(Graph.depends().context());
    }
}
