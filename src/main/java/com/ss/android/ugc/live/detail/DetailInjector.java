/*
 * Fills DetailActivity and DetailFragments fields from a lookup function that maps a class to the
 * graph's binding for it. inject(Object) routes by runtime type to one of two overloads. Each
 * value is keyed by its class and checked with Class.cast, so a binding of the wrong type fails at
 * once with ClassCastException. The fragment's activity and launch monitors are wrapped in lazies
 * and looked up only on their first get.
 */
package com.ss.android.ugc.live.detail;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.activity.DiFragment_MembersInjector;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.utils.IHSSchemaHelper;
import com.ss.android.ugc.live.ad.AdFragmentFactory;
import com.ss.android.ugc.live.detail.helper.DetailTracker;
import com.ss.android.ugc.live.detail.moc.DetailMocHelper;
import com.ss.android.ugc.live.detail.moc.FinishAction;
import com.ss.android.ugc.live.detail.vm.DetailViewModelFactory;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.cache.FeedItemCache;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamManager;

import java.util.Map;
import java.util.function.Function;

import dagger.Lazy;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

/**
 * Fills the detail page and its pager fragment with what they use, looked up in the app graph's
 * bindings by type. Registered for DetailActivity and DetailFragments in the app's injector maps.
 */
public class DetailInjector implements AndroidInjector<Object> {

    /**
     * Applied once per lookup; a null result passes through the cast unchanged and lands in the
     * field as null.
     */
    private final Function<Class<?>, Object> graph;

    public DetailInjector(Function<Class<?>, Object> graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        // An instance of neither type is left untouched, without error.
        if (instance instanceof DetailActivity) {
            inject((DetailActivity) instance);
        } else if (instance instanceof DetailFragments) {
            inject((DetailFragments) instance);
        }
    }

    void inject(DetailActivity activity) {
        activity.feedDataCenter = get(FeedCacheHelper.class);
        activity.preloadService = get(IPreloadService.class);
        activity.activityMonitor = get(ActivityMonitor.class);
        // The finish action is created new for each activity rather than looked up.
        activity.finishAction = new FinishAction();
    }

    @SuppressWarnings("unchecked")
    void inject(DetailFragments fragment) {
        // Base-class fields go through the DiFragment members injector; the user center is set
        // there and again on the fragment's own field below, each from a separate lookup.
        DiFragment_MembersInjector.injectUserCenter(fragment, get(IUserCenter.class));
        DiFragment_MembersInjector.injectViewModelFactory(fragment, get(ViewModelProvider.Factory.class));
        // Looked up by the raw Map class, so whatever map is bound for Map is used; this is why
        // the method suppresses unchecked warnings.
        DiFragment_MembersInjector.injectBlockInjectors(fragment, get(Map.class));
        fragment.userCenter = get(IUserCenter.class);
        fragment.activityMonitorProvider = lazy(ActivityMonitor.class);
        fragment.launchMonitorProvider = lazy(ILaunchMonitor.class);
        fragment.feedItemCache = get(FeedItemCache.class);
        fragment.diffStream = get(DiffStreamManager.class);
        fragment.schemaHelper = get(IHSSchemaHelper.class);
        fragment.detailListFactory = get(DetailViewModelFactory.class);
        fragment.mocEventHelper = get(DetailMocHelper.class);
        fragment.preloadService = get(IPreloadService.class);
        fragment.networkMonitor = get(INetworkMonitor.class);
        fragment.minorControlService = get(IMinorControlService.class);
        fragment.playerManager = get(PlayerManager.class);
        fragment.detailTracker = get(DetailTracker.class);
        fragment.adFragmentFactory = get(AdFragmentFactory.class);
    }

    /**
     * DoubleCheck.lazy runs the lookup on the first get only and returns the cached result
     * afterwards, initialising once even across threads.
     */
    private <T> Lazy<T> lazy(Class<T> type) {
        return DoubleCheck.lazy(() -> get(type));
    }

    private <T> T get(Class<T> type) {
        // Class.cast throws ClassCastException when the graph returns an object of another type.
        return type.cast(graph.apply(type));
    }
}
