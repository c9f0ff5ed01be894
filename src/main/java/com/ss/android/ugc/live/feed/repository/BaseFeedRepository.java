/*
 * Base for feed repositories that ties a repository's lifetime to an Android lifecycle and reports
 * the start, success and failure of each feed request. observe adds the repository as an observer.
 * ON_CREATE then registers it with the cache helper under its data key. ON_DESTROY unregisters it,
 * and only if the helper reports success does it clear data and dispose the subscriptions added
 * through register. The apiStart, apiSuccess and apiError callbacks push START, SUCCESS or FAIL
 * onto separate refresh and load-more subjects, and forward results to the monitor when one is
 * present.
 */
package com.ss.android.ugc.live.feed.repository;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.cache.ListCache;
import com.ss.android.ugc.core.cache.Predicate;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.rxutils.Action1;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.model.ListingWrapper;
import com.ss.android.ugc.live.feed.model.WrapperConfig;
import com.ss.android.ugc.live.feed.monitor.ApiCallBack;
import com.ss.android.ugc.live.feed.monitor.ApiMonitor;
import com.ss.android.ugc.live.onedraw.OneDrawConfig;
import com.ss.android.ugc.live.setting.experiment.ExperimentHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public abstract class BaseFeedRepository implements ItemRepository, ApiCallBack {
    /**
     * Static hook read by every PatchProxy.isSupport check below. When a patch claims a method,
     * the body is skipped and the call goes to PatchProxy.accessDispatch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Items stored per data key. handleItem reads the list stored under getFeedDataKey().
     */
    protected final ListCache<FeedDataKey, FeedItem> feedCache;

    /**
     * These are plain PublishSubjects, so a subscriber only receives statuses emitted after it
     * subscribes. A listener added after apiStart misses that START.
     */
    private PublishSubject<ApiDataStatus> refreshSubject = PublishSubject.create();
    private PublishSubject<ApiDataStatus> loadMoreSubject = PublishSubject.create();

    /**
     * Holds the subscriptions added through register. It is cleared only when unregistering from
     * the cache helper returns true.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * May be null. Every report checks it before use.
     */
    protected ApiMonitor feedMonitor;

    private FeedCacheHelper dataManager;

    private OneDrawConfig logger;

    public abstract FeedDataKey getFeedDataKey();

    public abstract int index(String mixId);

    public abstract ListingWrapper<Listing<FeedItem>, WrapperConfig> query();

    /**
     * Emits START, SUCCESS or FAIL for load-more requests as apiStart, apiSuccess and apiError are
     * called with LOAD_MORE.
     */
    public Observable<ApiDataStatus> loadMoreApiStatus() {
        return loadMoreSubject;
    }

    public Observable<ApiDataStatus> refreshApiStatus() {
        return refreshSubject;
    }

    /**
     * Runs once observe has attached this object to a lifecycle. It is skipped when the data key
     * is null, so nothing is registered under a null key.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void registerFeedRepository() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9397, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9397, new Class[0], Void.TYPE);
        } else if (getFeedDataKey() != null) {
            dataManager.registerRepository(getFeedDataKey(), this);
        }
    }

    /**
     * Unlike registration, the key is passed even when null. clear() and the disposal run only
     * when the helper returns true for this unregister.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unRegisterFeedRepository() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9398, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9398, new Class[0], Void.TYPE);
        } else if (dataManager.unregisterRepository(getFeedDataKey(), this)) {
            clear();
            disposables.clear();
        }
    }

    /**
     * A null owner is ignored, in which case the ON_CREATE and ON_DESTROY handlers never fire.
     */
    @Override public void observe(LifecycleOwner owner) {
        if (PatchProxy.isSupport(new Object[] {owner}, this, changeQuickRedirect, false, 9400, new Class[] {LifecycleOwner.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {owner}, this, changeQuickRedirect, false, 9400, new Class[] {LifecycleOwner.class}, Void.TYPE);
            return;
        }
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    /**
     * Subscriptions added here stay live until ON_DESTROY successfully unregisters this
     * repository.
     */
    public final void register(Disposable disposable) {
        if (PatchProxy.isSupport(new Object[] {disposable}, this, changeQuickRedirect, false, 9401, new Class[] {Disposable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {disposable}, this, changeQuickRedirect, false, 9401, new Class[] {Disposable.class}, Void.TYPE);
        } else {
            disposables.add(disposable);
        }
    }

    public BaseFeedRepository(FeedCacheHelper dataManager, ApiMonitor feedMonitor, ListCache<FeedDataKey, FeedItem> feedCache, OneDrawConfig logger) {
        this.dataManager = dataManager;
        this.feedMonitor = feedMonitor;
        this.feedCache = feedCache;
        this.logger = logger;
    }

    /**
     * Runs action on each cached item that predicate accepts, in list order. If nothing is cached
     * under the key, nothing runs.
     */
    @Override public void handleItem(Predicate<FeedItem> predicate, Action1<FeedItem> action) {
        if (PatchProxy.isSupport(new Object[] {predicate, action}, this, changeQuickRedirect, false, 9399, new Class[] {Predicate.class, Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {predicate, action}, this, changeQuickRedirect, false, 9399, new Class[] {Predicate.class, Action1.class}, Void.TYPE);
            return;
        }
        List<FeedItem> feedItems = feedCache.get(getFeedDataKey());
        if (feedItems != null) {
            for (FeedItem item : feedItems) {
                try {
                    if (predicate.test(item)) {
                        action.call(item);
                    }
                } catch (Exception e) {
                    // a failing item must not stop the remaining ones
                }
            }
        }
    }

    /**
     * Counts the error first, then publishes FAIL only for REFRESH or LOAD_MORE; any other type is
     * only logged. The monitor gets status 0 and a cost of 0. The auto flag is true only when
     * reason equals "enter_auto".
     */
    @Override public void apiError(ApiType type, String reason) {
        if (PatchProxy.isSupport(new Object[] {type, reason}, this, changeQuickRedirect, false, 9404, new Class[] {ApiType.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {type, reason}, this, changeQuickRedirect, false, 9404, new Class[] {ApiType.class, String.class}, Void.TYPE);
            return;
        }
        logger.logFeedError();
        if (type == ApiType.REFRESH) {
            refreshSubject.onNext(ApiDataStatus.FAIL);
            if (feedMonitor != null) {
                feedMonitor.onFeedRefreshResponse(getFeedDataKey().getLabel(), 0, null, 0L, TextUtils.equals(reason, "enter_auto"), 0L);
            }
        } else if (type == ApiType.LOAD_MORE) {
            loadMoreSubject.onNext(ApiDataStatus.FAIL);
            if (feedMonitor != null) {
                feedMonitor.onFeedLoadmoreResponse(getFeedDataKey().getLabel(), 0, null, 0L, 0L);
            }
        }
    }

    /**
     * Same shape as apiError, but the monitor gets status 1 and the cost from extra, or 0 when
     * extra is null.
     */
    @Override public void apiSuccess(ApiType type, String reason, Extra extra) {
        if (PatchProxy.isSupport(new Object[] {type, reason, extra}, this, changeQuickRedirect, false, 9403, new Class[] {ApiType.class, String.class, Extra.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {type, reason, extra}, this, changeQuickRedirect, false, 9403, new Class[] {ApiType.class, String.class, Extra.class}, Void.TYPE);
            return;
        }
        if (type == ApiType.REFRESH) {
            refreshSubject.onNext(ApiDataStatus.SUCCESS);
            if (feedMonitor != null) {
                feedMonitor.onFeedRefreshResponse(getFeedDataKey().getLabel(), 1, null, 0L, TextUtils.equals(reason, "enter_auto"), extra != null ? extra.cost : 0L);
            }
        } else if (type == ApiType.LOAD_MORE) {
            loadMoreSubject.onNext(ApiDataStatus.SUCCESS);
            if (feedMonitor != null) {
                feedMonitor.onFeedLoadmoreResponse(getFeedDataKey().getLabel(), 1, null, 0L, extra != null ? extra.cost : 0L);
            }
        }
    }

    /**
     * The experiment hook and request log run before the type check, so they happen for every
     * type, including ones that publish nothing.
     */
    @Override public void apiStart(ApiType type, String reason) {
        if (PatchProxy.isSupport(new Object[] {type, reason}, this, changeQuickRedirect, false, 9402, new Class[] {ApiType.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {type, reason}, this, changeQuickRedirect, false, 9402, new Class[] {ApiType.class, String.class}, Void.TYPE);
            return;
        }
        ExperimentHelper.preformExperiment(2);
        logger.logFeedReq();
        if (type == ApiType.REFRESH) {
            refreshSubject.onNext(ApiDataStatus.START);
            if (feedMonitor != null) {
                feedMonitor.onFeedRefreshRequest(getFeedDataKey().getLabel(), TextUtils.equals(reason, "enter_auto"));
            }
        } else if (type == ApiType.LOAD_MORE) {
            loadMoreSubject.onNext(ApiDataStatus.START);
            if (feedMonitor != null) {
                feedMonitor.onFeedLoadmoreRequest(getFeedDataKey().getLabel());
            }
        }
    }

    /**
     * Status of one request as published on the subjects: START from apiStart, then SUCCESS or
     * FAIL.
     */
    public enum ApiDataStatus {
        START, SUCCESS, FAIL;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
