/*
 * Publishes the like state and the dislike outcome for the ad shown on a video detail screen as
 * LiveData for the UI to observe. digg and the BlockContext form of dislikeAd both take the
 * FeedItem from the BlockContext and convert it to an SSAd with FeedAdConverter. digg only reads
 * the ad's current like state. dislikeAd sends a request through the injected DislikeService and
 * hands the subscription to the RxViewModel base. The results are set with setValue, which
 * LiveData only allows on the main thread.
 */
package com.ss.android.ugc.live.ad.detail.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.commerce.DislikeEvent;
import com.ss.android.ugc.live.dislike.service.DislikeService;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;

public class VideoAdFragmentViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source of dislike requests; assigned once by the constructor.
     */
    private DislikeService dislikeRepository;

    /**
     * Holds the last event returned by a successful dislike request and stays empty until one
     * arrives.
     */
    private MutableLiveData<DislikeEvent> dislikeResult = new MutableLiveData<>();

    /**
     * Holds the result of the latest digg() check.
     */
    private MutableLiveData<Boolean> diggResult = new MutableLiveData<>();

    public LiveData<Boolean> getDiggResult() {
        return diggResult;
    }

    public LiveData<DislikeEvent> getDislikeResult() {
        return dislikeResult;
    }

    public VideoAdFragmentViewModel(DislikeService dislikeService) {
        dislikeRepository = dislikeService;
    }

    public void digg(BlockContext blockContext) {
        // When PatchProxy reports a replacement for this method, the call is dispatched there and
        // the body below is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, 5628, new Class[]{BlockContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, 5628, new Class[]{BlockContext.class}, Void.TYPE);
        } else if (blockContext != null) {
            FeedItem feedItem = blockContext.getData(FeedItem.class);
            SSAd ad = FeedAdConverter.fromFeed(feedItem);
            if (ad != null) {
                // No request is made here. For example, getUserDigg() == 0 posts true and any
                // other value, such as 1, posts false. A null BlockContext or an item with no ad
                // posts nothing.
                if (ad.getUserDigg() == 0) {
                    diggResult.setValue(true);
                } else {
                    diggResult.setValue(false);
                }
            }
        }
    }

    public void dislikeAd(BlockContext blockContext) {
        if (PatchProxy.isSupport(new Object[]{blockContext}, this, changeQuickRedirect, false, 5626, new Class[]{BlockContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{blockContext}, this, changeQuickRedirect, false, 5626, new Class[]{BlockContext.class}, Void.TYPE);
        } else if (blockContext != null) {
            FeedItem feedItem = blockContext.getData(FeedItem.class);
            SSAd ad = FeedAdConverter.fromFeed(feedItem);
            // Items that FeedAdConverter cannot turn into an SSAd, and ads that disallow dislike,
            // are ignored without any feedback.
            if (ad != null && ad.isAllowDislike()) {
                // Delegates to the overload below with no label and the ad's log extra for show
                // position 6.
                dislikeAd(blockContext.getContext(), ad.getId(), null,
                        ad.getLogExtraByShowPosition(6));
            }
        }
    }

    public void dislikeAd(Context context, long adId, String label, String logExtra) {
        if (PatchProxy.isSupport(new Object[]{context, adId, label, logExtra}, this, changeQuickRedirect, false, 5627, new Class[]{Context.class, Long.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, adId, label, logExtra}, this, changeQuickRedirect, false, 5627, new Class[]{Context.class, Long.TYPE, String.class, String.class}, Void.TYPE);
        } else if (context != null && adId > 0) {
            register(dislikeRepository.dislikeAd(adId, "ad", label, logExtra)
                    .subscribe(this::postDislikeResult, throwable -> handleDislikeError(context, throwable)));
        }
    }

    /**
     * Success callback; pushes the service's event to observers of getDislikeResult.
     */
    final void postDislikeResult(DislikeEvent event) throws Exception {
        dislikeResult.setValue(event);
    }

    /**
     * Error callback; it is static because it only needs the context captured in the lambda, which
     * it passes with the error to ExceptionUtils.handleException.
     */
    static final void handleDislikeError(Context context, Throwable throwable) throws Exception {
        ExceptionUtils.handleException(context, throwable);
    }
}
