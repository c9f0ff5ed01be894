/*
 * Connects a feed repository to LiveData for the UI. The constructor copies paging settings from
 * FeedDataParams, gives the repository a FeedConfig whose getters read this view model's fields at
 * call time, and starts relaying login and logout events. start then asks the repository for the
 * feed listing and subscribes to position, cover, follow-status and API-status streams, pushing
 * each into its own LiveData. Items reported through onItemLoad are remembered by id, so
 * getUnreadItems can return the part of the feed after the last item already loaded. Every
 * subscription is handed to register.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.model.ListingWrapper;
import com.ss.android.ugc.live.feed.model.WrapperConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * ItemLoadListener lets list views report each loaded item, and those reports fill consumedIds.
 */
public class BaseFeedDataViewModel extends PagingViewModel<FeedItem> implements ItemLoadListener<FeedItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * feedDataKey builds this on first use and then reuses it, so later changes to url, event or
     * extraId do not change the key.
     */
    private FeedDataKey feedDataKeyCache;
    private ListingWrapper<Listing<FeedItem>, WrapperConfig> feedsResult;
    private WrapperConfig extraResult;
    protected final MutableLiveData<List<ImageModel>> coversData = new MutableLiveData<>();
    /**
     * Ids of items reported through onItemLoad. Every item without an inner item is stored as 0.
     */
    private HashSet<Long> consumedIds = new HashSet<>();
    private String event;
    private long extraId;
    protected MutableLiveData<BaseFeedRepository.ApiDataStatus> loadMoreStatus = new MutableLiveData<>();
    private Listing<FeedItem> listing;
    private MutableLiveData<Integer> posData = new MutableLiveData<>();
    private MutableLiveData<IUserCenter.Status> userStatusData = new MutableLiveData<>();
    private IUserCenter userCenter;
    /**
     * Public, and read on demand by the FeedConfig given to the repository, so the next pageSize
     * or prefetchSize call sees any change made here.
     */
    public int pageSize;
    public int prefetchSize;
    protected MutableLiveData<BaseFeedRepository.ApiDataStatus> refreshStatus = new MutableLiveData<>();
    protected IFeedRepository repository;
    protected String url;

    @Override
    public void checkLoadMoreAuto() {
    }

    public LiveData<List<ImageModel>> covers() {
        return this.coversData;
    }

    public String event() {
        return this.event;
    }

    public FeedDataKey feedDataKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9492, new Class[0], FeedDataKey.class)) {
            return (FeedDataKey) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9492, new Class[0], FeedDataKey.class);
        }
        if (this.feedDataKeyCache == null) {
            this.feedDataKeyCache = buildFeedDataKey();
        }
        return this.feedDataKeyCache;
    }

    public IFeedRepository feedRepository() {
        return this.repository;
    }

    public String getUrl() {
        return this.url;
    }

    public LiveData<BaseFeedRepository.ApiDataStatus> loadMoreStatus() {
        return this.loadMoreStatus;
    }

    public LiveData<Integer> pos() {
        return this.posData;
    }

    public LiveData<BaseFeedRepository.ApiDataStatus> refreshApiStatus() {
        return this.refreshStatus;
    }

    public LiveData<IUserCenter.Status> userStatus() {
        return this.userStatusData;
    }

    private void initRepository() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9488, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9488, new Class[0], Void.TYPE);
            return;
        }
        // The anonymous FeedConfig reads page settings, event and key from this view model on each
        // call instead of holding copies.
        this.repository.init(new IFeedRepository.FeedConfig() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int pageSize() {
                return BaseFeedDataViewModel.this.pageSize;
            }

            @Override
            public int prefetchSize() {
                return BaseFeedDataViewModel.this.prefetchSize;
            }

            @Override
            public String eventType() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9509, new Class[0], String.class)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9509, new Class[0], String.class);
                }
                return BaseFeedDataViewModel.this.event();
            }

            @Override
            public FeedDataKey getFeedDataKey() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9508, new Class[0], FeedDataKey.class)) {
                    return (FeedDataKey) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9508, new Class[0], FeedDataKey.class);
                }
                // Goes through feedDataKey, so the repository sees the same cached key as this
                // view model.
                return BaseFeedDataViewModel.this.feedDataKey();
            }
        });
    }

    private void observeUserChanges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9491, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9491, new Class[0], Void.TYPE);
        } else {
            // Each user update is applied to matching feed items on the main thread. An error ends
            // the subscription without any visible effect.
            register(this.userCenter.observerUser().observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateFollowStatus, throwable -> {
            }));
        }
    }

    static final IUserCenter.Status statusOf(IUserCenter.UserEvent userEvent) throws Exception {
        return userEvent.status;
    }

    final void onUserStatus(IUserCenter.Status status) throws Exception {
        // Uses postValue rather than setValue because this stream is not moved to the main thread.
        this.userStatusData.postValue(status);
    }

    public FeedDataKey buildFeedDataKey() {
        // Builds the key from event, URL and extraId. Subclasses may override this, and
        // feedDataKey caches the first result.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9493, new Class[0], FeedDataKey.class) ? (FeedDataKey) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9493, new Class[0], FeedDataKey.class) : FeedDataKey.buildKey(this.event, getUrl(), this.extraId);
    }

    public boolean refresh(String reqFrom) {
        if (PatchProxy.isSupport(new Object[]{reqFrom}, this, changeQuickRedirect, false, 9495, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{reqFrom}, this, changeQuickRedirect, false, 9495, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // Only a BaseFeedRepository receives reqFrom; any other repository refreshes with the
        // settings it already has.
        if (this.repository instanceof BaseFeedRepository) {
            this.repository.setReqFrom(reqFrom, null);
        }
        return refresh();
    }

    @Override
    public boolean refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9494, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9494, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean refresh = super.refresh();
        if (refresh) {
            // A successful refresh moves the shown position back to the top of the list.
            this.posData.setValue(Integer.valueOf(0));
        }
        return refresh;
    }

    public List<FeedItem> getUnreadItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9497, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9497, new Class[0], List.class);
        }
        // Returns an empty list when there is no repository or it has no items.
        ArrayList<FeedItem> arrayList = new ArrayList<>();
        if (this.repository == null) {
            return arrayList;
        }
        List<FeedItem> feedItems = this.repository.getFeedItems();
        if (com.bytedance.common.utility.Lists.isEmpty(feedItems)) {
            return arrayList;
        }
        // Walk back to the last item that has already been loaded; the items after it are unread.
        int lastReadIndex = -1;
        // Example: with four items and only the second one consumed, the loop passes positions 3
        // and 2 and stops at 1, so getAllItemAfter(1) is called. If no item is consumed, the loop
        // ends at 0.
        for (int position = feedItems.size() - 1; position >= 0; position--) {
            if (this.consumedIds.contains(Long.valueOf(itemId(feedItems.get(position))))) {
                lastReadIndex = position;
                break;
            }
            lastReadIndex = position;
        }
        return lastReadIndex >= 0 ? this.repository.getAllItemAfter(lastReadIndex) : arrayList;
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9489, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9489, new Class[0], Void.TYPE);
            return;
        }
        // All of the wiring sits in one try block, so an exception at any step skips the remaining
        // subscriptions and is not reported.
        try {
            // feeds returns both the paged listing and a WrapperConfig whose pos value is relayed
            // into posData.
            this.feedsResult = this.repository.feeds(getUrl());
            this.listing = this.feedsResult.data;
            this.extraResult = this.feedsResult.extra;
            // observeForever has no lifecycle owner, so this observer is removed in onCleared.
            register(this.extraResult.pos, this::onPosChanged);
            register(this.listing);
            observeUserChanges();
            // Covers are observed on the main thread because setCovers uses LiveData.setValue,
            // which needs that thread.
            register(this.repository.covers().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onCoversLoaded));
            if (this.repository instanceof BaseFeedRepository) {
                BaseFeedRepository baseFeedRepository = (BaseFeedRepository) this.repository;
                // Refresh and load-more status exist only on BaseFeedRepository; with any other
                // repository these LiveData stay unset.
                register(baseFeedRepository.refreshApiStatus().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRefreshStatus, throwable -> {
                }));
                register(baseFeedRepository.loadMoreApiStatus().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onLoadMoreStatus, throwable -> {
                }));
            }
        } catch (Exception ignored) {
        }
    }

    final void onPosChanged(Integer pos) {
        this.posData.setValue(pos);
    }

    final void onCoversLoaded(List list) {
        setCovers(list);
    }

    final void onRefreshStatus(BaseFeedRepository.ApiDataStatus apiDataStatus) throws Exception {
        this.refreshStatus.setValue(apiDataStatus);
    }

    final void onLoadMoreStatus(BaseFeedRepository.ApiDataStatus apiDataStatus) throws Exception {
        this.loadMoreStatus.setValue(apiDataStatus);
    }

    @Override
    public void onItemLoad(FeedItem feedItem) {
        if (PatchProxy.isSupport(new Object[]{feedItem}, this, changeQuickRedirect, false, 9498, new Class[]{FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedItem}, this, changeQuickRedirect, false, 9498, new Class[]{FeedItem.class}, Void.TYPE);
        } else {
            // Records the id so getUnreadItems can find the last loaded item.
            this.consumedIds.add(Long.valueOf(itemId(feedItem)));
        }
    }

    private long itemId(FeedItem feedItem) {
        if (PatchProxy.isSupport(new Object[]{feedItem}, this, changeQuickRedirect, false, 9499, new Class[]{FeedItem.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{feedItem}, this, changeQuickRedirect, false, 9499, new Class[]{FeedItem.class}, Long.TYPE)).longValue();
        } else if (feedItem == null || feedItem.item == null) {
            return 0;
        } else {
            return feedItem.item.getId();
        }
    }

    private void setCovers(List<ImageModel> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 9490, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 9490, new Class[]{List.class}, Void.TYPE);
        } else {
            this.coversData.setValue(list);
        }
    }

    public void setReqFrom(String reqFrom, String reqFromExtra) {
        if (PatchProxy.isSupport(new Object[]{reqFrom, reqFromExtra}, this, changeQuickRedirect, false, 9496, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reqFrom, reqFromExtra}, this, changeQuickRedirect, false, 9496, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        if (this.repository != null) {
            this.repository.setReqFrom(reqFrom, reqFromExtra);
        }
    }

    /**
     * Only login and logout reach userStatusData; every other status is filtered out.
     */
    static final boolean isLoginOrLogout(IUserCenter.Status status) throws Exception {
        return status == IUserCenter.Status.Login || status == IUserCenter.Status.Logout;
    }

    public BaseFeedDataViewModel(IFeedRepository iFeedRepository, FeedDataParams feedDataParams, IUserCenter iUserCenter) {
        this.repository = iFeedRepository;
        this.url = feedDataParams.url();
        this.pageSize = feedDataParams.pageSize();
        this.prefetchSize = feedDataParams.prefetchSize();
        this.event = feedDataParams.event();
        this.userCenter = iUserCenter;
        this.extraId = feedDataParams.getExtraId();
        // Installs the FeedConfig during construction, before any call to start.
        initRepository();
        // Login and logout events are relayed for the whole life of the view model, and errors are
        // dropped.
        register(iUserCenter.currentUserStateChange().map(BaseFeedDataViewModel::statusOf).filter(BaseFeedDataViewModel::isLoginOrLogout).subscribe(this::onUserStatus, throwable -> {
        }));
    }

    final void updateFollowStatus(IUser user) throws Exception {
        // Scans every item in the listing. Only items of type 3 whose author has the updated
        // user's id get the new follow status, and each match refreshes its adapter row.
        for (int i = 0; i < listing().size(); i++) {
            FeedItem feedItem = listing().get(i);
            if (feedItem.type == 3 && feedItem.item.author().getId() == user.getId()) {
                feedItem.item.author().setFollowStatus(user.getFollowStatus());
                listing().updateAdapterItem(indexOf(feedItem));
            }
        }
    }
}
