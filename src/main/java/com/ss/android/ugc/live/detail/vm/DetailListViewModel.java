/*
 * Drives a vertical video detail pager: start(mixId) picks a data source from the feed data key
 * and the parsed item id, then publishes a one-item list, a paged Listing and the start position
 * through LiveData. loadDetail takes one of several paths: a single item that later switches to a
 * draw, profile or tab feed once that repository exists and has refreshed; the draw stream for the
 * special ids; a diff stream seeded with a cached pending item; an existing feed repository; or a
 * non-paging list. feedDataKey is shared mutable state that loadDetail and initDrawDetail can
 * replace, while rawDataKey keeps the constructor key for lookups that must reach the original
 * feed. Each Listing set on the model has its page list forwarded into pagedList, and delayed
 * listing resets run on a main-thread Handler that is emptied on clear. The model also records
 * page direction and sends one-time first-frame timing logs built from timestamps in a
 * BlockContext.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PagedList;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.log.ALogger;
import com.ss.android.ugc.core.log.LiveMonitor;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ItemUtil;
import com.ss.android.ugc.live.detail.bury.BuryChecker;
import com.ss.android.ugc.live.detail.dislike.DislikeChecker;
import com.ss.android.ugc.live.detail.log.DetailVideoLogger;
import com.ss.android.ugc.live.detail.monitor.DetailMonitor;
import com.ss.android.ugc.live.detail.vm.model.NoPagingRepository;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.diffstream.model.DetailStreamFeedRepository;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;
import com.ss.android.ugc.live.feed.repository.FeedRepository;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.repository.ItemRepository;
import com.ss.android.ugc.live.feed.search.SearchLoadMoreFeedRepository;
import com.ss.android.ugc.live.feed.model.ListingWrapper;
import com.ss.android.ugc.live.feed.model.WrapperConfig;
import com.ss.android.ugc.live.main.fragment.onedraw.MainTabFragment;
import com.ss.android.ugc.live.main.push.PushMediaNotifier;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;
import com.ss.android.ugc.live.player.PreloadConfig;
import com.ss.android.ugc.live.polaris.depend.PolarisDependUtils;
import com.ss.android.ugc.live.polaris.message.HoldMessageManager;
import com.ss.android.ugc.live.profile.publish.PublishFragment;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.setting.LiveSettingKeys;
import com.ss.android.ugc.live.setting.util.ActivityPageUtils;
import com.tt.android.qualitystat.QualityStat;

import java.util.ArrayList;
import java.util.List;

import dagger.Lazy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every non-trivial method starts with a PatchProxy guard. When PatchProxy.isSupport returns true,
 * the method returns whatever PatchProxy.accessDispatch yields and its own body does not run.
 */
public class DetailListViewModel extends RxViewModel {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from listingWrapper.extra after a successful repository query. It stays null on the
     * stream, diff-stream and non-paging paths, and setFeedPos does nothing while it is null.
     */
    private WrapperConfig wrapperConfig;
    /**
     * Recorded by start before its null checks. setFeedPos compares the current item against it so
     * no position is reported while the start item is shown.
     */
    private String startMixId;
    /**
     * Current key for cache and repository lookups. The diff-stream branch and initDrawDetail can
     * replace it, so results computed from it depend on when they run.
     */
    private FeedDataKey feedDataKey;
    /**
     * Constructor key, never reassigned in this class; cacheDrawItem uses it to reach the feed the
     * user came from.
     */
    private FeedDataKey rawDataKey;
    private IUserCenter userCenter;
    private FeedCacheHelper feedCacheHelper;
    /**
     * Written only through setOneDrawState, which stops accepting values once a success is stored.
     */
    private MutableLiveData<NetworkStat> oneDrawNetworkState = new MutableLiveData<>();
    private MutableLiveData<List<FeedItem>> itemList = new MutableLiveData<>();
    private NoPagingRepository noPagingRepository;
    private BuryChecker buryChecker;
    private DislikeChecker dislikeChecker;
    /**
     * -1 means not computed yet; supportBury fills it on first call and keeps it.
     */
    private int buryCache = -1;
    /**
     * -1 unknown, 0 unsupported, 1 supported; filled once by supportDislike.
     */
    private int dislikeCache = -1;
    /**
     * Index of the start item in the shown list. It is set by updateDetailPos, queryFromRepository
     * and loadFromRepository, and left untouched when the item is not found.
     */
    public final MutableLiveData<Integer> detailPos = new MutableLiveData<>();
    private MutableLiveData<FollowPair> updateItemLiveData = new MutableLiveData<>();
    /**
     * In the single-with-id path, true routes to initDrawDetail; false shows only the single item.
     */
    private boolean activityTimeLimited;
    /**
     * When positive, resolveDataKey builds a profile key from this value and initDrawDetail skips
     * the push notice.
     */
    private long detailItemId;
    private ILaunchMonitor launchMonitor;
    private PushMediaNotifier pushNotifier;
    private TabRepository tabRepository;

    /**
     * The Listing the pager shows. Each new value gets its page list forwarded into pagedList by
     * observePageList.
     */
    private MutableLiveData<Listing<FeedItem>> listing = new MutableLiveData<>();
    private ListingWrapper<Listing<FeedItem>, WrapperConfig> listingWrapper;
    private DetailStreamFeedRepository streamRepository;
    private Lazy<SearchLoadMoreFeedRepository> searchRepositoryProvider;
    private DiffStreamConfig diffStreamConfig;
    private MutableLiveData<PagedList<FeedItem>> pagedList = new MutableLiveData<>();

    /**
     * Set only by the draw-refresh branch of loadDetail; after that, every onRender calls
     * monitorFirstPlay.
     */
    private boolean needFirstPlay;
    /**
     * Receives network states from the auto-entry listing only while that listing is still absent
     * or empty.
     */
    private MutableLiveData<NetworkStat> autoGoNetworkState = new MutableLiveData<>();
    private MutableLiveData<NetworkStat> loadMoreNetworkState = new MutableLiveData<>();
    /**
     * Feed repository behind the paged listing. It is set by loadDetail's FeedRepository branch,
     * initDrawDetail and onFeedRepositoryReady. A null value makes loadFromRepository report a
     * white screen.
     */
    private BaseFeedRepository repository;
    /**
     * Cached item shown first in the diff-stream path. refreshDrawList matches push ids against
     * it, and resetListing clears it, which disables later refreshDrawList calls.
     */
    private FeedItem pendingItem;
    /**
     * Runs delayed resetListing calls on the main thread. refreshDrawList and onCleared both empty
     * its queue.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Position of the start item in the feed repository, or -1 when unknown; cacheDrawItem does
     * nothing at -1.
     */
    private int pendingPos = -1;
    private FeedItem curItem;
    private final PlayerManager playerManager;
    private long preItemId;
    /**
     * -1 after perPage, 1 after nextPage, 0 after dragPage. Values are posted, so a getValue right
     * after one of those calls can still return the previous value.
     */
    private MutableLiveData<Integer> pageDownUp = new MutableLiveData<>();
    /**
     * Once true, monitorPageTime does nothing. onPageChange sets it, so no timing is logged if the
     * page changes before the first render.
     */
    private boolean pageChanged = false;

    public LiveData<NetworkStat> autoGoDetailNetWorkstate() {
        return autoGoNetworkState;
    }
    public FeedItem getCurItem() {
        return curItem;
    }

    public LiveData<Integer> getPageDownUp() {
        return pageDownUp;
    }
    public long getPreItemId() {
        return preItemId;
    }

    public LiveData<List<FeedItem>> itemList() {
        return itemList;
    }

    public LiveData<Listing<FeedItem>> listing() {
        return listing;
    }

    public LiveData<NetworkStat> loadMoreDetailNetworkState() {
        return loadMoreNetworkState;
    }

    public void onPageChange() {
        pageChanged = true;
    }

    public LiveData<NetworkStat> oneDrawNetWorkState() {
        return oneDrawNetworkState;
    }

    public LiveData<PagedList<FeedItem>> pagedList() {
        return pagedList;
    }

    public LiveData<Integer> pos() {
        return detailPos;
    }

    /**
     * Returns the constructor key, which can differ from tryUpdateFeedDataKey after start has
     * rewritten feedDataKey.
     */
    public FeedDataKey rawFeedDataKey() {
        return rawDataKey;
    }

    /**
     * Returns the current key, which may be the rewritten related-item key or the draw, profile or
     * tab key chosen by initDrawDetail.
     */
    public FeedDataKey tryUpdateFeedDataKey() {
        return feedDataKey;
    }

    public LiveData<FollowPair> updateItem() {
        return updateItemLiveData;
    }

    public DetailListViewModel(FeedCacheHelper feedCacheHelper, FeedDataKey feedDataKey, BuryChecker buryChecker,
                               DislikeChecker dislikeChecker, NoPagingRepository noPagingRepository,
                               IUserCenter userCenter, boolean activityTimeLimited, long detailItemId, ILaunchMonitor launchMonitor,
                               TabRepository tabRepository,
                               PushMediaNotifier pushNotifier, DetailStreamFeedRepository streamRepository,
                               Lazy<SearchLoadMoreFeedRepository> searchRepositoryProvider, DiffStreamConfig diffStreamConfig, PlayerManager playerManager) {
        this.userCenter = userCenter;
        this.feedDataKey = feedDataKey;
        // Both keys start equal; only feedDataKey is reassigned later.
        this.rawDataKey = feedDataKey;
        this.feedCacheHelper = feedCacheHelper;
        this.noPagingRepository = noPagingRepository;
        this.dislikeChecker = dislikeChecker;
        this.buryChecker = buryChecker;
        this.activityTimeLimited = activityTimeLimited;
        this.detailItemId = detailItemId;
        this.pushNotifier = pushNotifier;
        this.tabRepository = tabRepository;
        this.streamRepository = streamRepository;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.diffStreamConfig = diffStreamConfig;
        this.launchMonitor = launchMonitor;
        this.playerManager = playerManager;
        // Every listing set on this model has its page list forwarded to pagedList. The observer
        // is forever because the model has no lifecycle owner, and is removed in onCleared.
        register(listing, this::observePageList);
    }

    /**
     * Scans from index 0 and publishes the first item whose mix id matches, skipping null entries.
     * For example, with items [A, B, C] where B matches, detailPos becomes 1. An empty list or no
     * match leaves detailPos unchanged.
     */
    private void updateDetailPos(List<FeedItem> items, String mixId) {
        if (PatchProxy.isSupport(new Object[]{items, mixId}, this, changeQuickRedirect, false, 8408, new Class[]{List.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items, mixId}, this, changeQuickRedirect, false, 8408, new Class[]{List.class, String.class}, Void.TYPE);
        } else if (!Lists.isEmpty(items)) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                FeedItem item = items.get(i);
                if (item != null && item.item != null && ItemUtil.equal(item.item.getMixId(), mixId)) {
                    detailPos.setValue(i);
                    return;
                }
            }
        }
    }

    // mixId is either "itemId" or "itemId_subId"
    private long parseItemId(String mixId) {
        if (PatchProxy.isSupport(new Object[]{mixId}, this, changeQuickRedirect, false, 8405, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{mixId}, this, changeQuickRedirect, false, 8405, new Class[]{String.class}, Long.TYPE)).longValue();
        }
        // Any parse failure, including a null or non-numeric mixId, yields 0. For example, "123_4"
        // gives 123, "987" gives 987, and "x_1" gives 0.
        long itemId = 0;
        try {
            itemId = mixId.contains("_") ? Long.parseLong(mixId.split("_")[0]) : Long.parseLong(mixId);
        } catch (Exception e) {
        }
        return itemId;
    }

    /**
     * Like loadFromRepository, but it uses the given repository without storing it in repository
     * and without setting a request source. A null query result returns false and leaves listing
     * untouched.
     */
    private boolean queryFromRepository(String mixId, BaseFeedRepository feedRepository) {
        if (PatchProxy.isSupport(new Object[]{mixId, feedRepository}, this, changeQuickRedirect, false, 8413, new Class[]{String.class, BaseFeedRepository.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mixId, feedRepository}, this, changeQuickRedirect, false, 8413, new Class[]{String.class, BaseFeedRepository.class}, Boolean.TYPE)).booleanValue();
        }
        this.listingWrapper = feedRepository.query();
        if (this.listingWrapper == null) {
            return false;
        }
        // The listing must be set before detailPos so observers of the position already have the
        // list it indexes into.
        this.listing.setValue(this.listingWrapper.data);
        this.wrapperConfig = this.listingWrapper.extra;
        int index = feedRepository.index(mixId);
        if (index >= 0) {
            this.detailPos.setValue(index);
        }
        return true;
    }

    /**
     * Filter for repository-creation events. It compares each event against feedDataKey as it is
     * at that moment, which initDrawDetail has already replaced.
     */
    final boolean isSameDataKey(FeedDataKey dataKey) throws Exception {
        return dataKey != null && dataKey.equals(this.feedDataKey);
    }

    /**
     * Looks up by this.feedDataKey rather than the event's key; isSameDataKey has already made the
     * two equal. Continues through the same refresh wait as a repository that already existed.
     */
    final void onFeedRepositoryReady(String mixId, FeedDataKey dataKey) throws Exception {
        this.repository = (BaseFeedRepository) this.feedCacheHelper.getFeedRepository(this.feedDataKey);
        waitRepositoryRefresh(mixId);
    }

    /**
     * Runs on the io scheduler from monitorPageTime. The preload size comes from the H.265 or
     * H.264 setting according to the playing codec, with a default PreloadConfig when the setting
     * is absent. Duration is the click-to-render gap cast to int.
     */
    final void reportFirstFrame(boolean isH265, long mediaStartRenderTime, long clickTime, boolean hasLeftPage, BlockContext blockContext, boolean isAd) {
        PreloadConfig it = LiveSettingKeys.PRELOAD_CONFIG.getValue();
        if (it == null) {
            it = new PreloadConfig();
        }
        long preloadSize = isH265 ? (long) it.getFeedH265Size() : (long) it.getFeedH264Size();
        DetailVideoLogger.commonVideoInfo(playerManager.getPlayingMedia()).put("duration", (int) (mediaStartRenderTime - clickTime)).put("has_left_page", hasLeftPage ? 1 : 0).put("cache_size", blockContext.getLong("DETAIL_CACHE_SIZE")).put("preload_size", preloadSize).put("enter_from", blockContext.getString("enter_from")).put("video_type", isAd ? "ad" : "normal").submit("rd_first_frame_feed");
    }

    /**
     * For an IFeedRepository, only the first refresh signal is used; it is observed on the main
     * thread before the listing is built, and an error reports a white screen. Any other
     * repository is queried at once.
     */
    private void waitRepositoryRefresh(String mixId) {
        if (PatchProxy.isSupport(new Object[]{mixId}, this, changeQuickRedirect, false, 8420, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mixId}, this, changeQuickRedirect, false, 8420, new Class[]{String.class}, Void.TYPE);
        } else if (this.repository instanceof IFeedRepository) {
            register(((IFeedRepository) this.repository).waitRefresh().observeOn(AndroidSchedulers.mainThread()).take(1).subscribe(refreshed -> loadAfterRefresh(mixId, refreshed), throwable -> {
                DetailMonitor.onScreenWhite();
            }));
        } else {
            loadFromRepository(mixId);
        }
    }

    /**
     * Posted by refreshDrawList. It swaps in a fresh stream listing, and clearing pendingItem
     * makes further refreshDrawList calls no-ops.
     */
    final void resetListing() {
        pendingItem = null;
        this.listing.setValue(streamRepository.start());
    }

    /**
     * A positive detailItemId selects that profile feed; otherwise the tab feed key is built.
     */
    private FeedDataKey resolveDataKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8421, new Class[0], FeedDataKey.class)) {
            return (FeedDataKey) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8421, new Class[0], FeedDataKey.class);
        } else if (detailItemId > 0) {
            return buildProfileDataKey(detailItemId);
        } else {
            return buildTabDataKey();
        }
    }

    private FeedDataKey buildTabDataKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8422, new Class[0], FeedDataKey.class)) {
            return (FeedDataKey) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8422, new Class[0], FeedDataKey.class);
        } else {
            TabItem tabItem = this.tabRepository.getTabById((long) 5);
            Uri tabUri = Uri.parse(tabItem.getUrl());
            String apiUrl = tabUri.getPath() + "?" + tabUri.getQuery();
            return FeedDataKey.buildKey(tabItem.getEvent(), apiUrl, (long) 5);
        }
    }

    /**
     * The label is fixed and the URL comes from PublishFragment; the same id is used as the key's
     * id.
     */
    private FeedDataKey buildProfileDataKey(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 8423, new Class[]{Long.TYPE}, FeedDataKey.class)) {
            return (FeedDataKey) PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 8423, new Class[]{Long.TYPE}, FeedDataKey.class);
        }
        return FeedDataKey.buildKey("other_profile", PublishFragment.getProfileUrl(userId), userId);
    }

    /**
     * True only when a key exists and its URL is non-empty; decides whether a search listing is
     * started and listed.
     */
    private boolean hasUrlKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8430, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8430, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.feedDataKey == null || TextUtils.isEmpty(this.feedDataKey.getUrl())) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isSingleWithId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8409, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8409, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Compares the current key, so the result can change once initDrawDetail replaces
        // feedDataKey.
        return FeedDataKey.equals(this.feedDataKey, FeedCacheHelper.DataKeys.SINGLE_WITH_ID);
    }

    final void observePageList(Listing<FeedItem> listing) {
        // Each new listing adds a permanent observer to its page list. All of them are removed
        // when the model is cleared.
        register(listing.getPageList(), this::setPagedList);
    }

    final void setPagedList(PagedList<FeedItem> pagedList) {
        // Uses setValue, so it must run on the main thread, as LiveData requires.
        this.pagedList.setValue(pagedList);
    }

    /**
     * Uses postValue, so the refresh-stat stream may deliver from any thread.
     */
    final void postLoadMoreState(NetworkStat stat) {
        this.loadMoreNetworkState.postValue(stat);
    }

    /**
     * Retries whichever listing is current.
     */
    public void retryAutoGoDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8410, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8410, new Class[0], Void.TYPE);
        } else {
            this.listing.getValue().retry();
        }
    }

    /**
     * Forwards states only until the listing has items, so the auto-entry error or loading UI
     * stops updating once content exists.
     */
    final void postAutoGoState(NetworkStat stat) {
        Listing<FeedItem> listing = listing().getValue();
        if (listing == null || listing.size() == 0) {
            this.autoGoNetworkState.postValue(stat);
        }
    }

    /**
     * Latches on the first success: later states, including errors, are ignored once a successful
     * state is stored.
     */
    final void setOneDrawState(NetworkStat stat) {
        NetworkStat value = this.oneDrawNetworkState.getValue();
        if (value == null || !value.isSuccess()) {
            this.oneDrawNetworkState.setValue(stat);
        }
    }

    /**
     * The search repository builds a load-more listing seeded with the non-paging items already
     * shown, under the current key.
     */
    private void startListing(List<FeedItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 8414, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 8414, new Class[]{List.class}, Void.TYPE);
            return;
        }
        Listing<FeedItem> listing = this.searchRepositoryProvider.get().start(this.feedDataKey, list);
        this.listing.setValue(listing);
    }

    private void observeRefreshStat(Listing<FeedItem> listing) {
        if (PatchProxy.isSupport(new Object[]{listing}, this, changeQuickRedirect, false, 8412, new Class[]{Listing.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listing}, this, changeQuickRedirect, false, 8412, new Class[]{Listing.class}, Void.TYPE);
        } else {
            // Each call adds another refresh-stat observer. loadDetail calls it once per draw
            // listing it starts.
            register(listing.getRefreshStat(), this::setOneDrawState);
        }
    }

    /**
     * Refreshes the current listing when one exists; otherwise does nothing.
     */
    public void refreshOnMediaPinStatusChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8443, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8443, new Class[0], Void.TYPE);
        } else if (listing != null && listing.getValue() != null) {
            listing.getValue().refresh();
        }
    }

    public void setPreItemId(long preId) {
        this.preItemId = preId;
    }

    /**
     * Called on each render. The first-play monitor fires on every render once needFirstPlay is
     * set, while the page timing log goes out at most once.
     */
    public void onRender(BlockContext blockContext) {
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, 8439, new Class[]{BlockContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, 8439, new Class[]{BlockContext.class}, Void.TYPE);
            return;
        }
        if (needFirstPlay) {
            launchMonitor.monitorFirstPlay();
        }
        monitorPageTime(blockContext);
    }

    public void perPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8435, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8435, new Class[0], Void.TYPE);
        } else {
            pageDownUp.postValue(-1);
        }
    }

    public void nextPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8436, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8436, new Class[0], Void.TYPE);
        } else {
            pageDownUp.postValue(1);
        }
    }

    public void dragPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8437, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8437, new Class[0], Void.TYPE);
        } else {
            pageDownUp.postValue(0);
        }
    }

    /**
     * True after perPage or nextPage and false after dragPage or before any page move.
     */
    public boolean isClickNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8438, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8438, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (pageDownUp.getValue() == null || pageDownUp.getValue().intValue() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the lifecycle timestamps from the BlockContext and logs each stage as the gap from the
     * previous one. For example, click 1000, activity create start 1050 and end 1150, view start
     * 1160 and end 1260, resume 1300, prepare 1350 and render 1600 give a total of 600 and stages
     * 50, 100, 10, 100, 40, 50 and 250.
     */
    private void monitorPageTime(BlockContext blockContext) {
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, 8440, new Class[]{BlockContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, 8440, new Class[]{BlockContext.class}, Void.TYPE);
        } else if (!pageChanged) {
            pageChanged = true;
            long clickTime = blockContext.getLong("com.ss.android.ugc.live.intent.extra.DETAIL_CLICK_TIME");
            long activityOnCreateTimeStart = blockContext.getLong("activity_on_create_time_start");
            long activityOnCreateTimeEnd = blockContext.getLong("activity_on_create_time_end");
            long fragmentOnCreateViewStart = blockContext.getLong("fragment_on_create_view_start");
            long fragmentOnCreateViewEnd = blockContext.getLong("fragment_on_create_view_end");
            long fragmentOnResume = blockContext.getLong("fragment_on_resume");
            long mediaStartPrepareTime = blockContext.getLong("media_start_prepare_time");
            long mediaStartRenderTime = blockContext.getLong("media_start_render_time");
            boolean hasLeftPage = blockContext.getBoolean("has_left_current_page");
            boolean isAd = blockContext.getBoolean("is_advert");
            boolean isH265 = playerManager.isPlayingH265();
            // Logging needs a recorded click time and a render after it; otherwise nothing is
            // reported and pageChanged still stays true.
            if (clickTime > 0 && mediaStartRenderTime > clickTime) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("duration", mediaStartRenderTime - clickTime);
                    jsonObject.put("activity_on_create_time_start", activityOnCreateTimeStart - clickTime);
                    jsonObject.put("activity_on_create_time_end", activityOnCreateTimeEnd - activityOnCreateTimeStart);
                    jsonObject.put("fragment_on_create_view_start", fragmentOnCreateViewStart - activityOnCreateTimeEnd);
                    jsonObject.put("fragment_on_create_view_end", fragmentOnCreateViewEnd - fragmentOnCreateViewStart);
                    jsonObject.put("fragment_on_resume", fragmentOnResume - fragmentOnCreateViewEnd);
                    jsonObject.put("media_start_prepare_time", mediaStartPrepareTime - fragmentOnResume);
                    jsonObject.put("media_start_render_time", mediaStartRenderTime - mediaStartPrepareTime);
                    jsonObject.put("has_left_current_page", hasLeftPage);
                    LiveMonitor.monitorCommonLog("hotsoon_video_page_delay", "prepare_time", jsonObject);
                    // The quality time cost counts only when the user stayed on the page.
                    if (!hasLeftPage) {
                        QualityStat.reportTimeCost(HotsoonUserScene.Detail.PlayerFeedPrepare, (int) (mediaStartRenderTime - clickTime));
                    }
                    // The first-frame event is built off the main thread with the values captured
                    // here.
                    Schedulers.io().scheduleDirect(() -> reportFirstFrame(isH265, mediaStartRenderTime, clickTime, hasLeftPage, blockContext, isAd));
                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * The emitted refresh value is not used; only the fact that a refresh happened matters.
     */
    final void loadAfterRefresh(String mixId, Integer ignore) throws Exception {
        loadFromRepository(mixId);
    }

    /**
     * Shares its sequence with queryFromRepository, but it reads the stored repository, marks
     * later requests as detail load-more, and reports a white screen when no repository exists.
     */
    private boolean loadFromRepository(String mixId) {
        if (PatchProxy.isSupport(new Object[]{mixId}, this, changeQuickRedirect, false, 8418, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mixId}, this, changeQuickRedirect, false, 8418, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (this.repository == null) {
            DetailMonitor.onScreenWhite();
            return false;
        } else {
            this.listingWrapper = this.repository.query();
            if (this.listingWrapper == null) {
                return false;
            }
            // Set only after a successful query, before the listing is published.
            this.repository.setReqFrom(null, "detail_loadmore");
            this.listing.setValue(this.listingWrapper.data);
            this.wrapperConfig = this.listingWrapper.extra;
            int index = this.repository.index(mixId);
            if (index >= 0) {
                this.detailPos.setValue(index);
            }
            return true;
        }
    }

    /**
     * Writes the shown item back into the original feed's listing at pendingPos. This applies only
     * when that position is known and in range, the raw key is a diff stream, and the item is
     * non-ad Media. For example, with pendingPos 3 and a listing size of 10, slot 3 is replaced.
     */
    private void cacheDrawItem(FeedItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 8442, new Class[]{FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 8442, new Class[]{FeedItem.class}, Void.TYPE);
        } else if (pendingPos != -1 && item != null && (item.item instanceof Media) && diffStreamConfig.isDiffStream(this.rawDataKey) && !((Media) item.item).isNativeAd()) {
            ItemRepository itemRepository = this.feedCacheHelper.getFeedRepository(rawFeedDataKey());
            if (itemRepository != null && (itemRepository instanceof FeedRepository)) {
                Listing<FeedItem> listing = ((FeedRepository) itemRepository).getListing();
                if (listing != null && pendingPos < listing.size()) {
                    listing.put(pendingPos, item);
                }
            }
        }
    }


    private boolean loadDetail(String mixId) {
        if (PatchProxy.isSupport(new Object[]{mixId}, this, changeQuickRedirect, false, 8411, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mixId}, this, changeQuickRedirect, false, 8411, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        ItemRepository itemRepository = this.feedCacheHelper.getFeedRepository(this.feedDataKey);
        List<FeedItem> list;
        List<FeedItem> shownList;
        long itemId;
        // The first branch covers a single-with-id key or any repository that is not a
        // NoPagingRepository; the final else handles a non-paging list on a regular key.
        if (isSingleWithId() || !(itemRepository instanceof NoPagingRepository)) {
            if (isSingleWithId()) {
                // With the time limit, the single item is shown and then replaced by a full feed
                // once its repository is ready; without it, only the single item is ever shown.
                if (activityTimeLimited) {
                    initDrawDetail(mixId);
                } else {
                    list = buildItemList(mixId);
                    this.noPagingRepository.setList(list);
                    this.itemList.setValue(list);
                }
                return true;
            }
            itemId = parseItemId(mixId);
            // ids 1 and 2 stand for a draw refresh and an automatic draw entry
            if (itemId == 1) {
                this.needFirstPlay = true;
                List<FeedItem> items = buildItemList("0");
                this.itemList.setValue(items);
                this.streamRepository.init(this.feedDataKey, null);
                this.streamRepository.setReqFrom("draw_refresh");
                Listing<FeedItem> listing = this.streamRepository.start();
                observeRefreshStat(listing);
                this.listing.setValue(listing);
                return true;
            } else if (itemId == 2) {
                shownList = buildItemList("0");
                this.itemList.setValue(shownList);
                this.streamRepository.init(this.feedDataKey, null);
                this.streamRepository.setReqFrom("draw_enter_auto");
                Listing<FeedItem> listing = this.streamRepository.start();
                observeRefreshStat(listing);
                // Only the auto-entry listing reports network state, so retryAutoGoDetail and the
                // auto-entry UI follow this listing alone.
                register(listing.getNetworkStat(), this::postAutoGoState);
                this.listing.setValue(listing);
                // Refresh states are also reported as load-more states only while the video page
                // is visible at setup time.
                if (PolarisDependUtils.INSTANCE.isVideoPageVisible(null)) {
                    register(listing.getRefreshStat(), this::postLoadMoreState);
                }
                return true;
            } else if (this.diffStreamConfig.isDiffStream(this.feedDataKey)) {
                // The cached item is looked up with the original key, before the key is rewritten
                // below.
                this.pendingItem = this.feedCacheHelper.getFeedItem(this.feedDataKey, mixId);
                UrlBuilder newUri = new UrlBuilder(this.feedDataKey.getUrl());
                newUri.addParam("related_item_id", itemId);
                // Rebuilds the data key with a related_item_id param, so every later lookup
                // through feedDataKey uses the new key. rawDataKey still holds the key from
                // the constructor; that is why cacheDrawItem resolves its repository through
                // rawFeedDataKey().
                this.feedDataKey = FeedDataKey.buildKey(this.feedDataKey.getLabel(), newUri.build(), this.feedDataKey.getId());
                // Landing fake-draw ads get no stream init here, and refreshDrawList skips them as
                // well, so only the single item is shown for them.
                boolean landingFakeDraw = FeedAdConverter.fromFeed(this.pendingItem) != null && FeedAdConverter.fromFeed(this.pendingItem).isLandingFakeDraw();
                if (!landingFakeDraw) {
                    this.streamRepository.init(this.feedDataKey, this.pendingItem);
                }
                shownList = new ArrayList<>();
                shownList.add(this.pendingItem);
                this.itemList.setValue(shownList);
                // Records where the start item sits in the feed repository so setCurItem can write
                // changes back to it.
                updatePendingPos(itemRepository, mixId);
                return true;
            } else {
                // A FeedRepository is stored and loaded through loadFromRepository; other
                // BaseFeedRepository types are queried directly without storing them. Anything
                // else falls through with repository unchanged, which can be null.
                if (itemRepository instanceof FeedRepository) {
                    this.repository = (FeedRepository) this.feedCacheHelper.getFeedRepository(this.feedDataKey);
                } else if (itemRepository instanceof BaseFeedRepository) {
                    return queryFromRepository(mixId, (BaseFeedRepository) itemRepository);
                }
                return loadFromRepository(mixId);
            }
        } else {
            // The non-paging repository found in the cache replaces the injected one, so
            // itemRepository reports the one actually shown.
            this.noPagingRepository = (NoPagingRepository) itemRepository;
            shownList = this.noPagingRepository.getList();
            this.itemList.setValue(shownList);
            updateDetailPos(shownList, mixId);
            // A load-more search listing is added only when the key carries a URL to page from.
            if (hasUrlKey()) {
                startListing(shownList);
            }
            return true;
        }
    }

    /**
     * Computed once with the key current at the first call, and 0 when no checker was injected;
     * later key changes do not affect the cached value.
     */
    public int supportBury() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8433, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8433, new Class[0], Integer.TYPE)).intValue();
        }
        if (this.buryCache < 0) {
            this.buryCache = this.buryChecker != null ? this.buryChecker.supportBury(this.feedDataKey) : 0;
        }
        return this.buryCache;
    }

    public void setCurItem(FeedItem curItem) {
        if (PatchProxy.isSupport(new Object[]{curItem}, this, changeQuickRedirect, false, 8441, new Class[]{FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{curItem}, this, changeQuickRedirect, false, 8441, new Class[]{FeedItem.class}, Void.TYPE);
            return;
        }
        // Stored before cacheDrawItem runs, so getCurItem and setFeedPos already see the new item.
        this.curItem = curItem;
        cacheDrawItem(curItem);
    }

    /**
     * Cached on first call like supportBury; a missing checker means false.
     */
    public boolean supportDislike() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8434, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8434, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (this.dislikeCache < 0) {
            this.dislikeCache = (this.dislikeChecker == null || !this.dislikeChecker.supportDislike(this.feedDataKey)) ? 0 : 1;
        }
        return this.dislikeCache > 0;
    }

    /**
     * Removes from the current listing every item that insertFeedItem registered with
     * HoldMessageManager. It returns true whenever a paged list exists, even if nothing was
     * removed.
     */
    public boolean removeWebViewItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8425, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8425, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (pagedList().getValue() == null) {
            return false;
        } else {
            Listing<FeedItem> listing = listing().getValue();
            List<FeedItem> insertedItemList;
            if (listing != null) {
                insertedItemList = HoldMessageManager.INSTANCE.getInsertedItemList();
                if (!Lists.isEmpty(insertedItemList)) {
                    for (FeedItem item : insertedItemList) {
                        listing.remove(item);
                    }
                }
            }
            return true;
        }
    }

    public boolean hasMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8432, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8432, new Class[0], Boolean.TYPE)).booleanValue();
        }
        Listing<FeedItem> listing = listing().getValue();
        // A listing whose hasMore LiveData has no value yet counts as having no more.
        if (listing != null && listing.hasMore() != null && Boolean.TRUE.equals(listing.hasMore().getValue())) {
            return true;
        }
        return false;
    }

    /**
     * Only a FeedRepository can report an index; a missing item leaves pendingPos at its previous
     * value.
     */
    private void updatePendingPos(ItemRepository itemRepository, String mixId) {
        if (PatchProxy.isSupport(new Object[]{itemRepository, mixId}, this, changeQuickRedirect, false, 8415, new Class[]{ItemRepository.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemRepository, mixId}, this, changeQuickRedirect, false, 8415, new Class[]{ItemRepository.class, String.class}, Void.TYPE);
        } else if (itemRepository instanceof FeedRepository) {
            int index = ((FeedRepository) itemRepository).index(mixId);
            if (index >= 0) {
                this.pendingPos = index;
            }
        }
    }

    /**
     * Lists the repositories this model may be reading from, in a fixed order: the feed repository
     * if set, the stream repository always, and the non-paging repository when present. The search
     * repository is added only together with a non-paging repository and a URL key.
     */
    public List<ItemRepository> itemRepository() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8429, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8429, new Class[0], List.class);
        }
        List<ItemRepository> itemRepositories = new ArrayList<>();
        if (this.repository != null) {
            itemRepositories.add(this.repository);
        }
        itemRepositories.add(this.streamRepository);
        if (this.noPagingRepository != null) {
            itemRepositories.add(this.noPagingRepository);
            if (hasUrlKey()) {
                // dagger.Lazy returns the same instance on every get, so this is the repository
                // startListing used.
                itemRepositories.add(this.searchRepositoryProvider.get());
            }
        }
        return itemRepositories;
    }

    /**
     * Publishes the single item first so the pager has content while the full feed loads, then
     * moves to that feed.
     */
    private void initDrawDetail(String mixId) {
        if (PatchProxy.isSupport(new Object[]{mixId}, this, changeQuickRedirect, false, 8419, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mixId}, this, changeQuickRedirect, false, 8419, new Class[]{String.class}, Void.TYPE);
            return;
        }
        long itemId = parseItemId(mixId);
        List<FeedItem> items = buildItemList(mixId);
        this.noPagingRepository.setList(items);
        this.itemList.setValue(items);
        // Only a non-profile entry notifies the push notifier with the parsed item id.
        if (this.detailItemId <= 0) {
            this.pushNotifier.noticePushMediaId(itemId);
        }
        // The data key is replaced after the single item has been published. From here on,
        // feedDataKey points to the draw feed or to a profile or tab feed instead of the
        // single-item key.
        if (ActivityPageUtils.showOneDrawDetailStyle()) {
            this.feedDataKey = MainTabFragment.getDrawFeedDataKey();
        } else {
            this.feedDataKey = resolveDataKey();
        }
        this.repository = (BaseFeedRepository) this.feedCacheHelper.getFeedRepository(this.feedDataKey);
        if (this.repository == null) {
            // When the feed repository does not exist yet, the model waits for the first creation
            // event whose key matches the new feedDataKey, then continues in
            // onFeedRepositoryReady; an error reports a white screen.
            register(this.feedCacheHelper.onRepositoryCreate().filter(this::isSameDataKey).take(1).subscribe(dataKey -> onFeedRepositoryReady(mixId, dataKey), throwable -> DetailMonitor.onScreenWhite()));
        } else {
            waitRepositoryRefresh(mixId);
        }
    }

    /**
     * Marks the request as a top-tab click and uploads unread marks before refreshing; it does
     * nothing without a listing.
     */
    public void clickTopRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8407, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8407, new Class[0], Void.TYPE);
        } else if (listing().getValue() != null) {
            this.streamRepository.setReqFrom("draw_click_top_tab");
            this.streamRepository.uploadMarkUnread();
            listing().getValue().refresh();
        }
    }

    /**
     * Prefers a cached Media item for id_0 under the current key; otherwise it builds a
     * placeholder Media with that id. Because the mix id always ends in "_0", the sub id is always
     * 0. For example, id 42 looks up "42_0".
     */
    public FeedItem createItemById(long id) {
        FeedItem item;
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 8428, new Class[]{Long.TYPE}, FeedItem.class)) {
            return (FeedItem) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 8428, new Class[]{Long.TYPE}, FeedItem.class);
        }
        String useMix = id + "_0";
        item = this.feedCacheHelper.getFeedItem(this.feedDataKey, useMix);
        if (item != null && (item.item instanceof Media)) {
            return item;
        }
        Media media = new Media();
        long itemId = parseItemId(useMix);
        long subID = 0;
        try {
            subID = Long.parseLong(useMix.split("_")[1]);
        } catch (Exception e) {
        }
        media.setId(itemId);
        media.setSubId(subID);
        item = new FeedItem();
        item.item = media;
        // Unlike buildItemList, this placeholder also sets repeatDisable.
        item.repeatDisable = true;
        item.type = 3;
        return item;
    }

    /**
     * Uses the cached Media when there is one; otherwise it builds a bare Media from the mix id.
     * For example, "77_3" gives id 77 and sub id 3, and "77" gives sub id 0 because the missing
     * second part throws and is caught.
     */
    private List<FeedItem> buildItemList(String mixId) {
        if (PatchProxy.isSupport(new Object[]{mixId}, this, changeQuickRedirect, false, 8427, new Class[]{String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{mixId}, this, changeQuickRedirect, false, 8427, new Class[]{String.class}, List.class);
        }
        Media media;
        long itemId;
        FeedItem item = this.feedCacheHelper.getFeedItem(this.feedDataKey, mixId);
        if (item == null || !(item.item instanceof Media)) {
            media = new Media();
            itemId = parseItemId(mixId);
            long subId = 0;
            try {
                subId = Long.parseLong(mixId.split("_")[1]);
            } catch (Exception e) {
            }
            media.setId(itemId);
            media.setSubId(subId);
        } else {
            media = (Media) item.item;
        }
        return wrapMedia(media);
    }

    /**
     * Returns a new one-element list, which callers publish as the whole shown list.
     */
    private List<FeedItem> wrapMedia(Media media) {
        if (PatchProxy.isSupport(new Object[]{media}, this, changeQuickRedirect, false, 8426, new Class[]{Media.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{media}, this, changeQuickRedirect, false, 8426, new Class[]{Media.class}, List.class);
        }
        FeedItem item = new FeedItem();
        item.item = media;
        item.type = 3;
        List<FeedItem> items = new ArrayList<>();
        items.add(item);
        return items;
    }

    /**
     * Inserts only when the paged list has more than pos + 1 items. With size 5, pos 3 is accepted
     * and pos 4 is rejected. The item is recorded with HoldMessageManager so removeWebViewItem can
     * take it out later; the result is true even when no listing exists.
     */
    public boolean insertFeedItem(FeedItem item, int pos) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(pos)}, this, changeQuickRedirect, false, 8424, new Class[]{FeedItem.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item, new Integer(pos)}, this, changeQuickRedirect, false, 8424, new Class[]{FeedItem.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (pagedList().getValue() == null || pagedList().getValue().size() <= pos + 1) {
            return false;
        } else {
            ALogger.e("GOLD-LOTTERY", "list size:" + pagedList().getValue().size());
            Listing<FeedItem> listing = listing().getValue();
            if (listing != null) {
                HoldMessageManager.INSTANCE.clearHoldMessage();
                HoldMessageManager.INSTANCE.addInsertedItem(item);
                listing.add(pos, item);
            }
            return true;
        }
    }

    /**
     * Acts only when the pushed id matches the pending diff-stream item and that item is not a
     * landing fake-draw ad. An error resets the listing at once; otherwise the reset waits for the
     * configured render delay.
     */
    public void refreshDrawList(boolean isError, long pushItemId) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0), new Long(pushItemId)}, this, changeQuickRedirect, false, 8417, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0), new Long(pushItemId)}, this, changeQuickRedirect, false, 8417, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE);
        } else if (pendingItem != null && pendingItem.item != null && pendingItem.item.getId() == pushItemId) {
            if (FeedAdConverter.fromFeed(pendingItem) == null || !FeedAdConverter.fromFeed(pendingItem).isLandingFakeDraw()) {
                long delay = isError ? 0 : diffStreamConfig.renderDelay();
                // Drops any earlier queued reset so only the latest request runs.
                this.mainHandler.removeCallbacksAndMessages(null);
                this.mainHandler.postDelayed(this::resetListing, delay);
            }
        }
    }

    /**
     * Forwards the pager position to the wrapper config, except while the current item is still
     * the start item or when no wrapper config exists.
     */
    public void setFeedPos(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 8431, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 8431, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if ((this.curItem == null || !ItemUtil.equal(this.curItem.item.getMixId(), this.startMixId)) && this.wrapperConfig != null) {
            this.wrapperConfig.pos.setValue(pos);
        }
    }

    /**
     * Returns false without loading when there is no key or cache helper; otherwise returns
     * loadDetail's result, which is false when a repository query yields nothing.
     */
    public boolean start(String mixId) {
        if (PatchProxy.isSupport(new Object[]{mixId}, this, changeQuickRedirect, false, 8406, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mixId}, this, changeQuickRedirect, false, 8406, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        this.startMixId = mixId;
        if (this.feedDataKey == null || this.feedCacheHelper == null) {
            return false;
        }
        return loadDetail(this.startMixId);
    }

    @Override
    public void onCleared() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8416, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8416, new Class[0], Void.TYPE);
            return;
        }
        super.onCleared();
        // Drops queued resetListing calls so none runs after the model is cleared.
        this.mainHandler.removeCallbacksAndMessages(null);
    }
}
