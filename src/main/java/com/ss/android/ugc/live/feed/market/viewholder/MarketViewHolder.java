/*
 * Shows a feed banner as a cover image half the screen wide, opens the banner's scheme URL on tap,
 * and logs show and click events. bind stores the item, sizes the cover and starts the image load.
 * The attach and detach callbacks and three optional PublishSubjects (reset, show, visibility)
 * update shared flags that trackBannerShow reads, so a show is logged at most once per attached,
 * visible stretch. Only the five-argument constructor subscribes to the subjects.
 */
package com.ss.android.ugc.live.feed.market.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.LiveMonitor;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.ad.util.PlaceholderColors;
import com.ss.android.ugc.live.feed.adapter.banner.BannerMocLogger;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.livelite.R;

import io.reactivex.subjects.PublishSubject;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketViewHolder extends BaseViewHolder<FeedItem> {
    /**
     * Each method checks this first, and when PatchProxy reports support the call goes to
     * accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays true until the first visibility event arrives, and while it is true trackBannerShow
     * treats the banner as visible.
     */
    private boolean firstVisibility = true;
    private boolean visible;
    private FeedDataKey dataKey;
    /**
     * Stops a second show log, and is cleared only by a reset event or a hidden visibility event.
     */
    private boolean bannerShown;
    private boolean attached;
    /**
     * Holds the last item whose payload passed the FeedBanner check in bind; openWeb and the show
     * log read it.
     */
    private FeedItem feedItem;
    private Context context;
    private PublishSubject<Object> resetSubject;
    private PublishSubject<Object> showSubject;
    private PublishSubject<Boolean> visibilitySubject;

    @BindView(R.id.rd)
    ImageView mCoverView;

    /**
     * Nothing in this constructor clears bannerShown, so a holder built here logs at most one show
     * over its lifetime.
     */
    public MarketViewHolder(View itemView, FeedDataKey dataKey) {
        super(itemView);
        // This must run before mCoverView is read on the next line, because the binding is what
        // fills that field.
        ButterKnife.bind(this, itemView);
        this.context = mCoverView.getContext();
        this.dataKey = dataKey;
        itemView.setContentDescription(ResUtil.getString(R.string.a1g));
        itemView.setFocusable(true);
    }

    public MarketViewHolder(View itemView, FeedDataKey dataKey,
                            PublishSubject<Object> resetSubject, PublishSubject<Object> showSubject,
                            PublishSubject<Boolean> visibilitySubject) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = mCoverView.getContext();
        this.dataKey = dataKey;
        itemView.setContentDescription(ResUtil.getString(R.string.a1g));
        itemView.setFocusable(true);
        this.resetSubject = resetSubject;
        this.showSubject = showSubject;
        this.visibilitySubject = visibilitySubject;

        // Each subject's events go to one handler, and the empty error consumers drop any error
        // the subject emits.
        this.resetSubject.subscribe(this::resetShown, throwable -> { });
        this.showSubject.subscribe(this::onShowEvent, throwable -> { });
        this.visibilitySubject.subscribe(this::onVisibilityChanged, throwable -> { });
    }

    @Override
    public void bind(FeedItem feedItem, int position) {
        if (PatchProxy.isSupport(new Object[]{feedItem, new Integer(position)}, this, changeQuickRedirect, false, 9285, new Class[]{FeedItem.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedItem, new Integer(position)}, this, changeQuickRedirect, false, 9285, new Class[]{FeedItem.class, int.class}, Void.TYPE);
            return;
        }
        // Items without a FeedBanner payload are ignored, and the previously bound feedItem stays
        // in place.
        if (feedItem == null || !(feedItem.item instanceof FeedBanner)) {
            return;
        }
        this.feedItem = feedItem;
        final FeedBanner feedBanner = (FeedBanner) feedItem.item;
        // With a 1080px screen at density 2, 0.5dp is 1px, so the cover width is 540 − 1 = 539.
        adjustCoverSize(mCoverView, feedBanner, ResUtil.getScreenWidth() / 2 - ResUtil.dp2Px(0.5f));
        if (feedBanner == null) {
            return;
        }
        // The banner's average colour fills the background while the image loads.
        Drawable drawable = PlaceholderColors.getPlaceholderColor(feedBanner.getAvgColor());
        mCoverView.setBackgroundDrawable(drawable);
        // Taken before the load starts so that onSuccess can report the elapsed milliseconds.
        final long startTime = System.currentTimeMillis();
        ImageUtil.loadImage(mCoverView, feedBanner.cover(), new ImageUtil.IImageLoadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadStarted() {
            }

            @Override
            public void onSuccess(ImageModel imageModel) {
                if (PatchProxy.isSupport(new Object[]{imageModel}, this, changeQuickRedirect, false, 9289, new Class[]{ImageModel.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{imageModel}, this, changeQuickRedirect, false, 9289, new Class[]{ImageModel.class}, Void.TYPE);
                    return;
                }
                // If the put fails, the monitor event is still sent, with an empty object.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("feed_cover_market", System.currentTimeMillis() - startTime);
                } catch (JSONException e) {
                }
                LiveMonitor.monitorEvent("feed_cover_cost_time", null, jsonObject, null);
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9282, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9282, new Class[0], Void.TYPE);
            return;
        }
        super.onViewAttachedToWindow();
        attached = true;
        // Attaching may be the first moment a show can count, so the check runs here.
        trackBannerShow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9283, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9283, new Class[0], Void.TYPE);
            return;
        }
        super.onViewDetachedFromWindow();
        // Detaching leaves bannerShown set, so reattaching alone does not log a show again.
        attached = false;
    }

    @OnClick(R.id.rd)
    public void openWeb() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9280, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9280, new Class[0], Void.TYPE);
            return;
        }
        // Before any item has passed bind, a tap does nothing.
        if (feedItem == null) {
            return;
        }
        // feedItem is assigned only after the instanceof check in bind, so this cast holds.
        FeedBanner feedBanner = (FeedBanner) feedItem.item;
        if (feedBanner != null && !TextUtils.isEmpty(feedBanner.getSchemaUrl())) {
            String schemeUrl = feedBanner.getSchemaUrl();

            // If either put throws, extra becomes null and the click is still logged without it.
            JSONObject extra = new JSONObject();
            try {
                extra.put("request_id", feedItem.resId);
                extra.put("log_pb", feedItem.logPb);
            } catch (Exception e) {
                extra = null;
            }
            // The order is the generic click event, then the market banner click log, and only
            // then the scheme is opened.
            MobClickCombinerHs.onEvent(context, "banner_click", dataKey.getLabel(), feedBanner.getId(), 0, extra);
            BannerMocLogger.mocMarketBannerClick(feedItem);
            SchemeOpener.openScheme(context, schemeUrl, feedBanner.getTitle());
        }
    }

    /**
     * Sets the cover's width and derives its height. For a 750x375 banner at width 539, the height
     * is 375*539/750 = 269 after integer division. A banner width of 0 or less keeps the current
     * layout height. A positive normal cover scale overrides both, so a scale of 1.2 gives
     * (int)646.8 = 646. A null view or banner returns 0 and leaves the layout unchanged, and bind
     * ignores the return value.
     */
    private int adjustCoverSize(View mCover, FeedBanner banner, int width) {
        if (PatchProxy.isSupport(new Object[]{mCover, banner, new Integer(width)}, this, changeQuickRedirect, false, 9281, new Class[]{View.class, FeedBanner.class, int.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{mCover, banner, new Integer(width)}, this, changeQuickRedirect, false, 9281, new Class[]{View.class, FeedBanner.class, int.class}, Integer.TYPE);
        }
        if (mCover == null || banner == null) {
            return 0;
        }
        int bannerWidth = banner.getWidth();
        int height = bannerWidth > 0 ? banner.getHeight() * width / bannerWidth : mCover.getLayoutParams().height;
        if (banner.getNormalCoverScale() > 0) {
            height = (int) (width * banner.getNormalCoverScale());
        }
        ViewGroup.LayoutParams layoutParams = mCover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mCover.setLayoutParams(layoutParams);
        return layoutParams.height;
    }

    // Logs the banner show once while attached, and only if it is visible or no visibility event has come yet.
    private void trackBannerShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9284, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9284, new Class[0], Void.TYPE);
            return;
        }
        if (!attached || bannerShown) {
            return;
        }
        if (!firstVisibility && !visible)
            return;
        bannerShown = true;
        BannerMocLogger.mocMarketBannerShow(feedItem);
    }

    /**
     * Clears the flag so that the next show event or attach can log again; the argument is
     * ignored.
     */
    final void resetShown(Object clicked) throws Exception {
        bannerShown = false;
    }

    /**
     * Re-runs the guards, so a log happens only if the holder is attached and has not yet logged.
     */
    final void onShowEvent(Object clicked) throws Exception {
        trackBannerShow();
    }

    /**
     * The first event ends the default of assuming the banner is visible. Becoming hidden clears
     * bannerShown so the next visible stretch logs a new show. A null value throws when it is
     * unboxed on the next line.
     */
    final void onVisibilityChanged(Boolean visible) throws Exception {
        firstVisibility = false;
        this.visible = visible;
        if (visible) {
            trackBannerShow();
        } else {
            bannerShown = false;
        }
    }
}
