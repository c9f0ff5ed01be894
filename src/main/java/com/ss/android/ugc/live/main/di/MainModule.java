/*
 * Plain factory methods for the main screen's objects. Api interfaces are created from the
 * Retrofit instance passed in, and the rest are built directly from their arguments. No method
 * keeps state, so every call constructs a fresh object; whether one instance is shared is decided
 * by whatever calls these.
 */
package com.ss.android.ugc.live.main.di;

import android.content.Context;

import com.bytedance.retrofit2.Retrofit;
import com.google.gson.Gson;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.live.main.redpoint.api.FollowNewInfoApi;
import com.ss.android.ugc.live.main.redpoint.model.FollowRedPointRepository;
import com.ss.android.ugc.live.main.tab.api.FeedTabApi;
import com.ss.android.ugc.live.main.tab.config.TabConfig;
import com.ss.android.ugc.live.main.tab.config.TabNoFollowConfig;
import com.ss.android.ugc.live.main.tab.event.TabEventProvider;
import com.ss.android.ugc.live.main.tab.manager.TabManager;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;
import com.ss.android.ugc.live.main.tab.strategy.PositionStrategyProvider;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModelFactory;
import com.ss.android.ugc.live.onedraw.IEventLogUploadApi;
import com.ss.android.ugc.live.onedraw.OneDrawConfig;
import com.ss.android.ugc.live.splash.SplashAdController;
import com.ss.android.ugc.live.splash.SplashCheckManager;

/**
 * The main screen's objects: its feed tabs (list, order, switching), the follow red point, the
 * one-draw logger and the splash ad state.
 */
public class MainModule {

    public FeedTabApi provideFeedTabApi(Retrofit retrofit) {
        return retrofit.create(FeedTabApi.class);
    }

    /**
     * Always returns the TabNoFollowConfig variant, so every tab repository built from this module
     * gets that config.
     */
    public TabConfig provideTabConfig() {
        return new TabNoFollowConfig();
    }

    /**
     * The api argument is the one that provideFeedTabApi creates, so the tab list is fetched
     * through the same Retrofit instance.
     */
    public TabRepository provideTabRepository(Context context, FeedTabApi api, TabConfig tabConfig, Gson gson) {
        return new TabRepository(context, api, tabConfig, gson);
    }

    public PositionStrategyProvider providePositionStrategyProvider(Context context) {
        return new PositionStrategyProvider(context);
    }

    public TabEventProvider provideTabEventProvider() {
        return new TabEventProvider();
    }

    public TabManager provideTabManager(Context context) {
        return new TabManager(context);
    }

    /**
     * Gathers the tab repository, position strategy and tab event provider made above, plus the
     * user center and the minor control service, into the factory behind the feed tab view models.
     */
    public FeedTabViewModelFactory provideFeedTabViewModelFactory(TabRepository tabRepository, IUserCenter userCenter,
                                                                  PositionStrategyProvider positionStrategyProvider,
                                                                  TabEventProvider tabEventProvider,
                                                                  IMinorControlService minorControlService) {
        return new FeedTabViewModelFactory(tabRepository, userCenter, positionStrategyProvider, tabEventProvider,
                minorControlService);
    }

    /**
     * The red point api is created inline here rather than through its own provider method, so it
     * is built anew with each repository.
     */
    public FollowRedPointRepository provideFollowRedPointRepository(Retrofit retrofit) {
        return new FollowRedPointRepository(retrofit.create(FollowNewInfoApi.class));
    }

    /**
     * The one-draw config gets its event log upload api from the same Retrofit instance.
     */
    public OneDrawConfig provideOneDrawConfig(Retrofit retrofit) {
        return new OneDrawConfig(retrofit.create(IEventLogUploadApi.class));
    }

    public SplashAdController provideSplashAdController() {
        return new SplashAdController();
    }

    /**
     * The splash check manager is built around the activity monitor passed in, while the splash ad
     * controller above takes no arguments.
     */
    public SplashCheckManager provideSplashCheckManager(ActivityMonitor activityMonitor) {
        return new SplashCheckManager(activityMonitor);
    }
}
