/*
 * Carries out the user actions of a media detail screen: dislike, play and share reporting, bury
 * or unbury, digg or undigg, ad dislike and detail loading. Each reads the Media and other values
 * from a BlockContext, calls DetailService or DislikeService, and publishes the result through
 * LiveData fields that the view observes. Dislike, play, share, bury and digg first pass
 * handleMedia, which stops work on a missing or deleted media. Every Rx subscription is handed to
 * register from RxViewModel. Successful digg changes also mark the user center out of date and
 * refresh the matching feed cache entry.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.safeverifycode.ISafeVerifyCodeService;
import com.ss.android.ugc.core.depend.safeverifycode.SafeVerifyCodeListener;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.live.detail.model.DetailAction;
import com.ss.android.ugc.live.detail.util.DetailQueryHelper;
import com.ss.android.ugc.live.detail.vm.model.DetailService;
import com.ss.android.ugc.core.commerce.DislikeEvent;
import com.ss.android.ugc.live.dislike.service.DislikeService;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.cache.FeedItemCache;
import com.ss.android.ugc.livelite.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class DetailFragmentViewModel extends RxViewModel {
    /**
     * Robust hot-patch hook. When a patch for a method is installed, PatchProxy.isSupport returns
     * true and accessDispatch runs the patch in place of the body below, which is why each public
     * method opens with that check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DetailService detailService;
    private DislikeService dislikeService;

    /**
     * Only detail-query failures are pushed here, and as a PublishSubject it delivers only errors
     * raised after a subscriber attaches, with no replay.
     */
    private PublishSubject<Throwable> errorSubject = PublishSubject.create();
    private MutableLiveData<DislikeEvent> dislikeResult = new MutableLiveData<>();
    private MutableLiveData<Media> mediaDetail = new MutableLiveData<>();
    private MutableLiveData<DetailAction> shareResult = new MutableLiveData<>();
    private MutableLiveData<DislikeEvent> adDislikeResult = new MutableLiveData<>();
    /**
     * Receives both server digg and undigg results and the locally built results from
     * diggGuestMode.
     */
    private MutableLiveData<DetailAction> diggResult = new MutableLiveData<>();
    /**
     * Bury and unbury successes both land here, so observers get the same DetailAction type for
     * either direction.
     */
    private MutableLiveData<DetailAction> buryResult = new MutableLiveData<>();
    private IUserCenter userCenter;
    private FeedCacheHelper feedDataCache;
    private FeedItemCache mediaCache;
    private ISafeVerifyCodeService safeVerifyCodeService;

    public DetailFragmentViewModel(DetailService detailService,
        DislikeService dislikeService, IUserCenter userCenter,
        FeedCacheHelper feedDataCache, FeedItemCache mediaCache, ISafeVerifyCodeService safeVerifyCodeService) {
        this.detailService = detailService;
        this.dislikeService = dislikeService;
        this.userCenter = userCenter;
        this.feedDataCache = feedDataCache;
        this.mediaCache = mediaCache;
        this.safeVerifyCodeService = safeVerifyCodeService;
    }

    public Observable<Throwable> error() {
        return this.errorSubject;
    }

    /**
     * Unlike the other result getters, this one returns the mutable type, so callers can set it
     * directly.
     */
    public MutableLiveData<DislikeEvent> getAdDislikeResult() {
        return this.adDislikeResult;
    }

    public LiveData<DetailAction> getBuryResult() {
        return this.buryResult;
    }

    public LiveData<DetailAction> getDiggResult() {
        return this.diggResult;
    }

    public LiveData<DislikeEvent> getDislikeResult() {
        return this.dislikeResult;
    }

    public LiveData<Media> getMediaDetail() {
        return this.mediaDetail;
    }

    public LiveData<DetailAction> shareResult() {
        return this.shareResult;
    }

    /**
     * Unwraps the payload of a detail response; a payload that is not a Media raises
     * ClassCastException at the return, which the map operator routes to the query's error
     * handler.
     */
    static final Media extractMedia(Response response)
            throws Exception {
        return ((Response<Media>) response).data;
    }

    /**
     * The per-action error handlers here are identical: each hands the failure and the block's
     * Context to ExceptionUtils.handleException.
     */
    static final void onDislikeMediaError(BlockContext blockContext, Throwable throwable)
            throws Exception {
        ExceptionUtils.handleException(blockContext.getContext(), throwable);
    }

    static final void onShareError(BlockContext blockContext, Throwable throwable)
            throws Exception {
        ExceptionUtils.handleException(blockContext.getContext(), throwable);
    }

    static final void onBuryError(BlockContext blockContext, Throwable throwable)
            throws Exception {
        ExceptionUtils.handleException(blockContext.getContext(), throwable);
    }

    static final void onUnburyError(BlockContext blockContext, Throwable throwable)
            throws Exception {
        ExceptionUtils.handleException(blockContext.getContext(), throwable);
    }

    static final void onUndiggError(BlockContext blockContext, Throwable throwable)
            throws Exception {
        ExceptionUtils.handleException(blockContext.getContext(), throwable);
    }

    static final void onDislikeAdError(Context context, Throwable throwable)
            throws Exception {
        ExceptionUtils.handleException(context, throwable);
    }

    /**
     * Both this and onUnburySuccess overwrite buryResult, replacing any earlier value.
     */
    final void onBurySuccess(DetailAction detailAction)
            throws Exception {
        this.buryResult.setValue(detailAction);
    }

    final void onUnburySuccess(DetailAction detailAction)
            throws Exception {
        this.buryResult.setValue(detailAction);
    }

    /**
     * Play reporting has no follow-up: both outcome handlers have empty bodies.
     */
    static final void onPlaySuccess(DetailAction detailAction)
            throws Exception {
    }

    static final void onPlayError(Throwable throwable)
            throws Exception {
    }

    /**
     * Unlike the action errors, a detail-query failure is not shown here; it is forwarded through
     * error() for the view to handle.
     */
    final void onQueryDetailError(Throwable throwable)
            throws Exception {
        this.errorSubject.onNext(throwable);
    }

    public void dislikeMedia(final BlockContext blockContext) {
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, 8372, new Class[]{BlockContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, 8372, new Class[]{BlockContext.class}, Void.TYPE);
        } else if (!handleMedia(blockContext, false)) {
            // getData is not null-checked here because handleMedia already returned true for a
            // null Media.
            Media media = blockContext.getData(Media.class);
            // A media that does not allow dislike is ignored with no toast and no request.
            if (media.isAllowDislike()) {
                // The source sent to the service is the fixed string "detail" rather than the
                // block's source value.
                register(this.dislikeService.dislikeMedia(media.getId(), "detail")
                        .subscribe(this::onDislikeSuccess, throwable -> onDislikeMediaError(blockContext, throwable)));
            }
        }
    }

    final void onDislikeSuccess(DislikeEvent dislikeEvent)
            throws Exception {
        this.dislikeResult.setValue(dislikeEvent);
    }

    public void play(final BlockContext blockContext) {
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, 8380, new Class[]{BlockContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, 8380, new Class[]{BlockContext.class}, Void.TYPE);
            return;
        }
        Media media = blockContext.getData(Media.class);
        // The media != null test short-circuits first, so handleMedia's toasts run only for a
        // present Media; requireVideo is true, so an expired video shows the expired toast and
        // sends nothing.
        if (media != null && !handleMedia(blockContext, true)) {
            register(this.detailService.play(media.getId(), blockContext.getString("source"))
                    .subscribe(DetailFragmentViewModel::onPlaySuccess, DetailFragmentViewModel::onPlayError));
        }
    }

    public void share(final BlockContext blockContext) {
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, 8379, new Class[]{BlockContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, 8379, new Class[]{BlockContext.class}, Void.TYPE);
            return;
        }
        Media media = blockContext.getData(Media.class);
        // The checks run in the opposite order from play, but handleMedia returns true for a null
        // Media, so the request is still skipped.
        if (!handleMedia(blockContext, true) && media != null) {
            // On success the DetailAction goes straight into shareResult.
            register(this.detailService.share(media.getId(), blockContext
                    .getString("source"))
                    .subscribe(this.shareResult::setValue, throwable -> onShareError(blockContext, throwable)));
        }
    }

    public void bury(final BlockContext blockContext) {
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, 8378, new Class[]{BlockContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, 8378, new Class[]{BlockContext.class}, Void.TYPE);
        } else if (!handleMedia(blockContext, false)) {
            Media media = blockContext.getData(Media.class);
            // A userBury of 0 sends bury; any other value, such as 1, sends unbury.
            if (media.getUserBury() == 0) {
                register(this.detailService.bury(media.getId(), blockContext.getString("source"))
                        .subscribe(this::onBurySuccess, throwable -> onBuryError(blockContext, throwable)));
            } else {
                register(this.detailService.unbury(media.getId(), blockContext.getString("source"))
                        .subscribe(this::onUnburySuccess, throwable -> onUnburyError(blockContext, throwable)));
            }
        }
    }

    public void digg(final BlockContext blockContext) {
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, 8375, new Class[]{BlockContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, 8375, new Class[]{BlockContext.class}, Void.TYPE);
        } else if (!handleMedia(blockContext, false)) {
            final Media media = blockContext.getData(Media.class);
            // A userDigg of 0 sends digg with both the source and enter_from values; any other
            // value falls through to undigg, which sends only the source.
            if (media.getUserDigg() == 0) {
                // Digg failures go to handleDiggError, which can start a verification flow and
                // retry; undigg failures get only the generic handler.
                register(this.detailService.digg(media.getId(), blockContext.getString("source"), blockContext.getString("enter_from"))
                        .subscribe(detailAction -> onDiggSuccess(blockContext, media, detailAction),
                                throwable -> handleDiggError(blockContext, throwable)));
                // This return keeps the undigg request below from also being sent.
                return;
            }
            register(this.detailService.undigg(media.getId(), blockContext.getString("source"))
                    .subscribe(detailAction -> onUndiggSuccess(blockContext, media, detailAction),
                            throwable -> onUndiggError(blockContext, throwable)));
        }
    }

    // Returns true when the media is missing, deleted, or (if a video is required) has no video model.
    public boolean handleMedia(BlockContext blockContext, boolean requireVideo) {
        if (PatchProxy.isSupport(new Object[]{blockContext, new Byte(requireVideo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8381, new Class[]{BlockContext.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{blockContext, new Byte(requireVideo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8381, new Class[]{BlockContext.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        Media media = blockContext.getData(Media.class);
        // A null Media is rejected without a toast.
        if (media == null) {
            return true;
        }
        // The deleted check comes before the video check, so a deleted media shows the deleted
        // toast even when it also lacks a video model.
        if (media.isDeleted()) {
            ToastUtils2.displayToast(blockContext.getContext(), R.string.video_deleted);
            return true;
        } else if (media.getVideoModel() != null || !requireVideo) {
            return false;
        } else {
            ToastUtils2.displayToast(blockContext.getContext(), R.string.video_expired);
            return true;
        }
    }

    final void onQueryDetailSuccess(Media media, Media detail)
            throws Exception {
        // The original Media instance is updated from the fetched detail and published, rather
        // than the fetched object, and is then stored in FeedItemCache, the cache that queryDetail
        // reads first.
        media.update(detail);
        this.mediaDetail.setValue(media);
        this.mediaCache.cacheMedia(media);
    }

    final void onDiggSuccess(BlockContext blockContext, Media media, DetailAction detailAction)
            throws Exception {
        // Besides publishing the result, this marks the user center out of date and refreshes the
        // feed cache entry for this media's mix id.
        this.diggResult.setValue(detailAction);
        this.userCenter.markOutOfDate(true);
        updateFeedItem(blockContext, media.getMixId());
    }

    final void onUndiggSuccess(BlockContext blockContext, Media media, DetailAction detailAction)
            throws Exception {
        this.diggResult.setValue(detailAction);
        this.userCenter.markOutOfDate(true);
        updateFeedItem(blockContext, media.getMixId());
        // Only the undigg path logs an event here, tagged with the block's v1_source and
        // request_id strings.
        V1Utils.newEvent("cancel_like_video", "btn_cancel_like", media.getId()).source(blockContext.getString("v1_source")).requestId(blockContext.getString("request_id")).submit();
    }

    private void updateFeedItem(BlockContext blockContext, String mixId) {
        if (PatchProxy.isSupport(new Object[]{blockContext, mixId}, this, changeQuickRedirect, false, 8377, new Class[]{BlockContext.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockContext, mixId}, this, changeQuickRedirect, false, 8377, new Class[]{BlockContext.class, String.class}, Void.TYPE);
        } else {
            // The feed entry is located by the block's FeedDataKey together with the media's mix
            // id.
            this.feedDataCache.update(blockContext.getData(FeedDataKey.class), mixId);
        }
    }

    public void dislikeAd(Context context, long adId, int type, String label, String logExtra) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(adId), new Integer(type), label, logExtra}, this, changeQuickRedirect, false, 8374, new Class[]{Context.class, Long.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(adId), new Integer(type), label, logExtra}, this, changeQuickRedirect, false, 8374, new Class[]{Context.class, Long.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }
        // The source is the fixed string "ad"; type is not sent to the service but is stamped onto
        // the returned event by postAdDislikeResult.
        register(this.dislikeService.dislikeAd(adId, "ad", label, logExtra)
                .subscribe(dislikeEvent -> postAdDislikeResult(type, dislikeEvent), throwable -> onDislikeAdError(context, throwable)));
    }

    public void diggGuestMode(BlockContext blockContext, boolean isDigg) {
        if (PatchProxy.isSupport(new Object[]{blockContext, new Byte(isDigg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8376, new Class[]{BlockContext.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockContext, new Byte(isDigg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8376, new Class[]{BlockContext.class, Boolean.TYPE}, Void.TYPE);
        } else if (blockContext != null) {
            Media media = blockContext.getData(Media.class);
            // Proceeds only when the request changes state: digging needs a userDigg other than 1
            // and undigging needs one other than 0; a Media without item stats is skipped.
            if (media != null && media.getItemStats() != null && ((!isDigg || media.getUserDigg() != 1) && (isDigg || media.getUserDigg() != 0))) {
                // No request is sent; the result is built locally. Example: isDigg true, userDigg
                // 0 and diggCount 10 give actionType 1, diggCount 11 and userDigg 1.
                DetailAction detailAction = new DetailAction();
                detailAction.setActionType(1);
                detailAction.setDiggCount(isDigg ? media.getItemStats().getDiggCount() + 1 : media.getItemStats().getDiggCount() - 1);
                detailAction.setUserDigg(isDigg ? 1 : 0);
                this.diggResult.setValue(detailAction);
                // Unlike onDiggSuccess, this path does not mark the user center out of date.
                updateFeedItem(blockContext, media.getMixId());
            }
        }
    }

    public void queryDetail(BlockContext blockContext, boolean force) {
        if (PatchProxy.isSupport(new Object[]{blockContext, new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8373, new Class[]{BlockContext.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockContext, new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8373, new Class[]{BlockContext.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Media media = blockContext.getData(Media.class);
        if (media != null) {
            // A cached Media for the same mix id takes precedence and is published at once, before
            // any request, so the view can show cached data immediately.
            Media shownMedia = this.mediaCache.getMedia(media.getMixId());
            // Without a cache hit, nothing is published until the query succeeds.
            if (shownMedia == null) {
                shownMedia = media;
            } else {
                this.mediaDetail.setValue(shownMedia);
            }
            // force bypasses DetailQueryHelper; otherwise the query runs only when needQueryDetail
            // returns true for the shown media.
            if (force || DetailQueryHelper.needQueryDetail(shownMedia)) {
                // shownMedia is reassigned above, so it is copied into a final local for the
                // lambda; the response then merges into whichever Media was shown, cached or
                // passed in.
                final Media targetMedia = shownMedia;
                FeedDataKey feedDataKey = blockContext.getData(FeedDataKey.class);
                // A missing FeedDataKey sends a null label.
                register(this.detailService.queryDetail(shownMedia.getId(), feedDataKey == null ? null : feedDataKey.getLabel())
                        .map(DetailFragmentViewModel::extractMedia)
                        .subscribe(detail -> onQueryDetailSuccess(targetMedia, detail), this::onQueryDetailError));
            }
        }
    }

    final void postAdDislikeResult(int type, DislikeEvent dislikeEvent) throws Exception {
        // The type is written onto the event before publishing, because the ad-dislike request
        // itself never carries it.
        dislikeEvent.setType(type);
        this.adDislikeResult.setValue(dislikeEvent);
    }

    final void handleDiggError(BlockContext blockContext, Throwable throwable)
            throws Exception {
        // A positive value starts a verification code check; zero or a negative value falls back
        // to the generic error handling.
        int shouldShowSafeVerifyCode = ExceptionUtils.shouldShowSafeVerifyCode(throwable);
        if (shouldShowSafeVerifyCode > 0) {
            // Only onVerifySuccess is overridden, and it calls digg again from the start, which
            // re-reads userDigg and repeats the handleMedia check.
            this.safeVerifyCodeService.check(shouldShowSafeVerifyCode, new SafeVerifyCodeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onVerifySuccess(String token) {
                    if (PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, 8402, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, false, 8402, new Class[]{String.class}, Void.TYPE);
                    } else {
                        DetailFragmentViewModel.this.digg(blockContext);
                    }
                }
            });
        } else {
            ExceptionUtils.handleException(blockContext.getContext(), throwable);
        }
    }
}
