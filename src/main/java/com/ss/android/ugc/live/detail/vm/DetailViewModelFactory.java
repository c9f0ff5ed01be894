package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.ss.android.ugc.core.cache.Cache;
import com.ss.android.ugc.core.cache.ListCache;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.live.detail.bury.BuryChecker;
import com.ss.android.ugc.live.detail.dislike.DislikeChecker;
import com.ss.android.ugc.live.detail.vm.model.NoPagingRepository;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.diffstream.model.DetailStreamFeedRepository;
import com.ss.android.ugc.live.feed.repository.ItemRepository;
import com.ss.android.ugc.live.feed.search.SearchLoadMoreFeedRepository;
import com.ss.android.ugc.live.feed.viewmodel.TimeOutRefreshViewModel;
import com.ss.android.ugc.live.main.push.PushMediaNotifier;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;
import com.ss.android.ugc.live.onedraw.OneDrawConfig;

import java.util.List;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Makes the view models of a detail pager: the list of the feed it was opened on (set by the
 * setters before use) and the refresh-on-return model; any other view model with a no-argument
 * constructor is made as it is.
 */
public class DetailViewModelFactory implements ViewModelProvider.Factory {
    private final FeedCacheHelper feedCacheHelper;
    private final BuryChecker buryChecker;
    private final DislikeChecker dislikeChecker;
    private final ListCache<FeedDataKey, FeedItem> feedCache;
    private final Cache<FeedDataKey, Extra> extraCache;
    private final OneDrawConfig oneDrawConfig;
    private final IUserCenter userCenter;
    private final ILaunchMonitor launchMonitor;
    private final TabRepository tabRepository;
    private final PushMediaNotifier pushMediaNotifier;
    private final Lazy<DetailStreamFeedRepository> streamRepository;
    private final Lazy<SearchLoadMoreFeedRepository> searchRepository;
    private final DiffStreamConfig diffStreamConfig;
    private final PlayerManager playerManager;
    private final IMinorControlService minorControlService;

    private FeedDataKey feedDataKey;
    private boolean pushSlide;
    private long pushUserId;

    @Inject
    public DetailViewModelFactory(FeedCacheHelper feedCacheHelper, BuryChecker buryChecker, DislikeChecker dislikeChecker,
                                  ListCache<FeedDataKey, FeedItem> feedCache, Cache<FeedDataKey, Extra> extraCache, OneDrawConfig oneDrawConfig,
                                  IUserCenter userCenter, ILaunchMonitor launchMonitor, TabRepository tabRepository,
                                  PushMediaNotifier pushMediaNotifier, Lazy<DetailStreamFeedRepository> streamRepository,
                                  Lazy<SearchLoadMoreFeedRepository> searchRepository, DiffStreamConfig diffStreamConfig,
                                  PlayerManager playerManager, IMinorControlService minorControlService) {
        this.feedCacheHelper = feedCacheHelper;
        this.buryChecker = buryChecker;
        this.dislikeChecker = dislikeChecker;
        this.feedCache = feedCache;
        this.extraCache = extraCache;
        this.oneDrawConfig = oneDrawConfig;
        this.userCenter = userCenter;
        this.launchMonitor = launchMonitor;
        this.tabRepository = tabRepository;
        this.pushMediaNotifier = pushMediaNotifier;
        this.streamRepository = streamRepository;
        this.searchRepository = searchRepository;
        this.diffStreamConfig = diffStreamConfig;
        this.playerManager = playerManager;
        this.minorControlService = minorControlService;
    }

    public DetailViewModelFactory setFeedDataKey(FeedDataKey feedDataKey) {
        this.feedDataKey = feedDataKey;
        return this;
    }

    /**
     * Whether the pager was opened by a push that lets the user swipe on to more videos.
     */
    public DetailViewModelFactory setPushSlide(boolean pushSlide) {
        this.pushSlide = pushSlide;
        return this;
    }

    public DetailViewModelFactory setPushUserId(long pushUserId) {
        this.pushUserId = pushUserId;
        return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass == DetailListViewModel.class) {
            ItemRepository registered = feedCacheHelper.getFeedRepository(feedDataKey);
            List<FeedItem> stored = feedCacheHelper.getStoredItems(feedDataKey);
            boolean handedOver = (registered == null || registered instanceof NoPagingRepository) && !stored.isEmpty();
            // The pager registers this repository under its key as it starts: only where it pages the list (a list
            // handed over without a feed repository, or one item), so that it does not take the key of the feed or
            // the stream that pages the pager and gets its deletes.
            NoPagingRepository noPagingRepository = new NoPagingRepository(feedCacheHelper, feedCache,
                    handedOver || FeedDataKey.equals(feedDataKey, FeedCacheHelper.DataKeys.SINGLE_WITH_ID) ? feedDataKey : null, oneDrawConfig);
            if (handedOver) {
                // A list handed over without a feed repository (one item, search results) is paged through as it is:
                // the pager's start finds it under its key, and the pager's own registration is the one that ends.
                feedCacheHelper.putRepository(feedDataKey, noPagingRepository.setList(stored));
                // So it has no further page: the pager's load-more (SearchLoadMoreFeedRepository) would otherwise ask a key
                // without a paging state for a next page of its url, after the videos handed over.
                extraCache.put(feedDataKey, new Extra());
            }
            return (T) new DetailListViewModel(feedCacheHelper, feedDataKey, buryChecker, dislikeChecker, noPagingRepository,
                    userCenter, pushSlide, pushUserId, launchMonitor, tabRepository, pushMediaNotifier,
                    streamRepository.get(), searchRepository, diffStreamConfig, playerManager);
        }
        if (modelClass == TimeOutRefreshViewModel.class) {
            return (T) new TimeOutRefreshViewModel(minorControlService);
        }
        try {
            return modelClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + modelClass, e);
        }
    }
}
