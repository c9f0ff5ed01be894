/*
 * Renders one video card in a two-column feed. bind stores the feed item and, when it carries
 * content, fills the cover, avatar, title, like count, recommendation reason and dislike button,
 * and sets the cover click handlers. A cover click notifies the optional feedItemSubject, logs ad
 * clicks for type 3 items and opens the detail screen, unless the network is down. The cover load
 * callback counts successful loads in a static counter shared by all holders to report a
 * first-feed time, and may start a video preload. Many methods first ask PatchProxy whether a
 * redirect exists for their method id and, if so, dispatch there and skip their own body.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.depend.FeedDataLoadMonitor;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.log.LiveMonitor;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaRecommendReason;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.CountDisplayUtil;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.app.image.CoverLoadListener;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.live.detail.cache.DetailFeedCache;
import com.ss.android.ugc.live.dislike.service.DislikeService;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.util.FeedCoverUtils;
import com.ss.android.ugc.live.main.tab.config.TabConfig;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.LiveSettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

import io.reactivex.subjects.PublishSubject;

import org.json.JSONObject;

public class VideoViewHolder extends BaseFeedViewHolder {
    /**
     * Passed to PatchProxy at the entry of each guarded method together with that method's numeric
     * id; when isSupport reports true, accessDispatch runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read once at class load and shared by all holders; updateCover subtracts horizontalMargin
     * and halves the result to get the cover width.
     */
    protected static int screenWidth = ResUtil.getScreenWidth();

    /**
     * At 0, each cover gets exactly half the screen width in updateCover.
     */
    protected static int horizontalMargin = 0;

    private static int screenHeight = ResUtil.getScreenHeight();

    /**
     * Shared by every holder: each successful cover load adds one, and on the fourth the
     * first-feed time is reported and 10 is added, so later loads never bring the counter back to
     * 4.
     */
    public static int mLoadImages = 0;
    /**
     * Its label tags the analytics events and the detail navigation; reportProfileEnter logs
     * nothing when it is null, while mocClickBtnX, mocDislikeShow and jumpToDetail read the label
     * without a check.
     */
    protected FeedDataKey feedDataKey;
    /**
     * Optional sink that receives the bound item on each cover click, before the ad click report
     * and navigation.
     */
    protected PublishSubject<FeedItem> feedItemSubject;
    /**
     * Set in initViews only when isAd() is false, so it stays null otherwise; bind passes it to
     * bindDislikeIv in both cases.
     */
    protected ImageView dislikeView;
    /**
     * Pixel size from a dimension resource, used as both the width and the height of the avatar
     * request.
     */
    int avatarSize;
    /**
     * Stays null when isAd() is true; updateVideoInfo checks it before updating the like count.
     */
    TextView diggCountView;
    @BindView(R.id.gc)
    protected HSImageView mUserAvatarView;
    @BindView(R.id.gv)
    protected TextView mVideoTitleView;
    @BindView(R.id.gs)
    protected HSImageView mVideoCoverView;
    private com.ss.android.ugc.live.feed.monitor.ApiMonitor feedMonitor;
    private DetailNavigator detailRouter;
    public final IPreloadService preloadService;

    public ILaunchMonitor launchMonitor;

    private FeedDataLoadMonitor dataLoadMonitor;
    private LinearLayout recommendLayout;
    private TextView recommendReasonView;
    private ImageView recommendIconView;
    private LottieAnimationView primaryAnimationView;
    private LottieAnimationView secondaryAnimationView;
    /**
     * Height that updateCover last computed for the bound media.
     */
    private int coverHeight;
    /**
     * Replaced on every bind and read at click time by the click handlers and event loggers, so
     * they act on the most recent bind.
     */
    private FeedItem feedItem;
    /**
     * Set only when the media has a video model, so media without one keep the previous bind's
     * cover model here.
     */
    private ImageModel coverModel;
    /**
     * Set only by the twelve-argument constructor and stays null with the other one.
     */
    private PublishSubject<Object> objectSubject;

    @Override
    public void bind(FeedItem item, int position) {
        if (PatchProxy.isSupport(new Object[]{item, position}, this, changeQuickRedirect, false, 9075, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, position}, this, changeQuickRedirect, false, 9075, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Both animation views are hidden at the start of every bind, but only when both exist.
        if (this.secondaryAnimationView != null && this.primaryAnimationView != null) {
            this.secondaryAnimationView.setVisibility(View.INVISIBLE);
            this.primaryAnimationView.setVisibility(View.INVISIBLE);
        }
        this.feedItem = item;
        // A null feed item, or one without content, leaves the cover, texts and listeners as the
        // previous bind left them.
        if (this.feedItem != null && this.feedItem.item != null) {
            updateCover();
            updateUserInfo();
            updateVideoInfo();
            // Set again on every bind; the handlers read the feedItem field when clicked, not a
            // captured value.
            this.mVideoCoverView.setOnClickListener(this::onCoverClick);
            this.mVideoCoverView.setOnLongClickListener(this::onCoverLongClick);
            bindRecommendReason();
            bindDislikeIv(this.dislikeView, this.feedItem.item);
        }
    }


    public void updateUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9078, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9078, new Class[0], Void.TYPE);
            return;
        }
        // A missing author or avatar thumbnail clears the drawable, so a recycled holder does not
        // keep the previous avatar.
        IUser user = this.feedItem.item.author();
        if (user != null && user.getAvatarThumb() != null) {
            ImageLoader.bindAvatar(this.mUserAvatarView, user.getAvatarThumb(), this.avatarSize, this.avatarSize);
        } else {
            this.mUserAvatarView.setImageDrawable(null);
        }
    }


    private int smallPadding;
    private int coverMinHeight;
    private int mediumPadding;

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9074, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9074, new Class[0], Void.TYPE);
            return;
        }
        // When isAd() returns true these lookups are skipped and the fields stay null; this is why
        // bindRecommendReason checks isAd() and updateVideoInfo checks diggCountView for null.
        if (!isAd()) {
            diggCountView = itemView.findViewById(R.id.qv);
            recommendReasonView = itemView.findViewById(R.id.rm);
            recommendIconView = itemView.findViewById(R.id.rl);
            recommendLayout = itemView.findViewById(R.id.rk);
            this.dislikeView = (ImageView)itemView.findViewById(R.id.za);
        }
    }

    public void updateVideoInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9079, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9079, new Class[0], Void.TYPE);
            return;
        }
        // Only Media items update the title and like count; other item types leave these views
        // unchanged.
        if (this.feedItem.item instanceof com.ss.android.ugc.core.model.media.Media) {
            final Media item = (Media)this.feedItem.item;
            // A null title hides the view, while an empty but non-null title still shows it with
            // no text.
            if (item.title() != null) {
                this.mVideoTitleView.setText(item.title());
                if (this.mVideoTitleView.getVisibility() != View.VISIBLE) {
                    this.mVideoTitleView.setVisibility(View.VISIBLE);
                }
            } else {
                this.mVideoTitleView.setVisibility(View.GONE);
            }
            if (diggCountView != null) {
                updateDiggCount(item);
            }
        }
    }

    private void bindRecommendReason() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9081, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9081, new Class[0], Void.TYPE);
        } else if (!isAd()) {
            Media item = (Media)this.feedItem.item;
            if (item != null && item.getMediaRecommendReason() != null) {
                MediaRecommendReason reason = item.getMediaRecommendReason();
                if (reason.getType() == 1) {
                    if (!TextUtils.isEmpty((CharSequence)reason.getReason())) {
                        this.recommendLayout.setVisibility(View.VISIBLE);
                        this.recommendIconView.setImageResource(R.drawable.wh);
                        this.recommendReasonView.setText(reason.getReason());
                    }
                } else if (reason.getType() == 2) {
                    if (!TextUtils.isEmpty((CharSequence)reason.getReason())) {
                        this.recommendLayout.setVisibility(View.VISIBLE);
                        this.recommendReasonView.setText(reason.getReason());
                        this.recommendIconView.setImageResource(R.drawable.wk);
                    }
                } else {
                    this.recommendLayout.setVisibility(View.GONE);
                }
            } else {
                this.recommendLayout.setVisibility(View.GONE);
            }
        }
    }

    private void reportProfileEnter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9085, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9085, new Class[0], Void.TYPE);
            return;
        }
        // Nothing is logged unless the item, its author and feedDataKey are all present.
        if (feedItem != null && feedItem.item != null && feedItem.item.author() != null && feedDataKey != null) {
            com.ss.android.ugc.core.model.user.api.IUser user = feedItem.item.author();
            // The profile entry is logged twice, as a V1 event and as a V3 click event marked
            // compatible with V1. Both carry the author id, request id, log_pb and video id.
            V1Utils.newEvent("other_profile", feedDataKey.getLabel(), user.getId())
                    .put("log_pb", feedItem.logPb)
                    .put("request_id", feedItem.resId)
                    .put("vid", feedItem.item.getId())
                    .submit();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", feedDataKey.getLabel())
                    .putModule("video")
                    .put("user_id", user.getId())
                    .put("log_pb", feedItem.logPb)
                    .put("request_id", feedItem.resId)
                    .put("video_id", feedItem.item.getId())
                    .compatibleWithV1()
                    .submit("enter_profile");
        }
    }


    @OnClick(R.id.gc)
    public void onEnterProfileClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9084, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9084, new Class[0], Void.TYPE);
            return;
        }
        if (feedItem == null || feedItem.item == null) {
            return;
        }
        com.ss.android.ugc.core.model.user.api.IUser user;
        // While the minor-control status is open, the tap only shows the minor dialog, and only
        // when the context is an AppCompatActivity; no profile is opened and nothing is logged.
        if (com.ss.android.ugc.core.di.Graph.combinationGraph().provideIMinorControlService().currentStatusOpen()) {
            if (itemView.getContext() instanceof android.support.v7.app.AppCompatActivity) {
                com.ss.android.ugc.live.minor.dialog.MinorDialogHelper.show((android.support.v7.app.AppCompatActivity)itemView.getContext());
            }
        } else if ((user = feedItem.item.author()) != null) {
            Bundle logExtra = new Bundle();
            logExtra.putString("v3_source", "video");
            // For type 3 feed items, the profile arguments from AdButtonFormatter are merged into
            // the extras; a null result adds nothing.
            if (feedItem.type == 3) {
                Bundle adExtra = AdButtonFormatter.buildProfileArgs((Media)feedItem.item, 1);
                if (adExtra != null) logExtra.putAll(adExtra);
            }
            UserProfileActivity.startActivity(itemView.getContext(), user.getId(), -1L, feedItem.item.getId(),
                    "video", feedDataKey.getLabel(), feedItem.resId, feedItem.logPb, logExtra);
            // Reported only on the path that actually started the profile activity.
            reportProfileEnter();
        }
    }

    public void updateCover() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9077, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9077, new Class[0], Void.TYPE);
            return;
        }
        if (this.feedItem.item instanceof Media) {
            final Media media = (Media)this.feedItem.item;
            // Two covers share each row. Example: a 1080 px screen with a 0 margin gives 540 px
            // covers; the height comes from the media through FeedCoverUtils.
            int coverWidth = (screenWidth - horizontalMargin) / 2;
            coverHeight = FeedCoverUtils.getCoverHeightAB(media, coverWidth);
            // The cover view size is set before the image request is made.
            setCoverSize(coverWidth, coverHeight);
            // Without a video model no image is requested, but the computed size has already been
            // applied.
            if (media.getVideoModel() != null) {
                coverModel = media.getVideoModel().getCoverModel();
                // Captured before the request and handed to DetailFeedCache when the load succeeds
                // while the holder is attached.
                final long startTime = SystemClock.elapsedRealtime();
                ImageLoader.bindImage(mVideoCoverView, coverModel,
                        new CoverLoadListener(coverModel, feedDataKey, feedItem, String.valueOf(media.getId()), feedMonitor, dataLoadMonitor,
                                new CoverLoadListener.ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(boolean success, String errorMessage) {
                        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), errorMessage}, this, changeQuickRedirect, false, 9097, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), errorMessage}, this, changeQuickRedirect, false, 9097, new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
                            return;
                        }
                        // The cover is made visible on every result, whether the load succeeded or
                        // failed.
                        VideoViewHolder.this.mVideoCoverView.setVisibility(View.VISIBLE);
                        if (success) {
                            mLoadImages++;
                        }
                        // For native ads, the load result and the ad image model's width and
                        // height go to the ad monitor; a missing image model reports 0 by 0.
                        if (media.isNativeAd()) {
                            SSAd ad = media.getNativeAdInfo();
                            com.ss.android.ugc.core.log.AdMonitorHelper.monitorAdFeedImageLoad(ad.getId(),
                                    success,
                                    errorMessage,
                                    ad.getLogExtra(),
                                    ad.getImageModel() == null ? 0 : ad.getImageModel().getWidth(),
                                    ad.getImageModel() == null ? 0 : ad.getImageModel().getHeight());
                        }
                        // report the first feed time once, when the fourth cover has been handled
                        if (mLoadImages == 4) {
                            // The elapsed time is the current wall-clock time minus the launch
                            // monitor's app start time.
                            LiveMonitor.monitorDirectOnTimer("hotsoon_app_performance",
                                    "first_feed_time",
                                    System.currentTimeMillis() - launchMonitor.getAppStartTime());
                            // Example: the counter goes from 4 to 14, and later successes only
                            // raise it further, so this report runs once.
                            mLoadImages += 10;
                        }
                        // The preload starts only after a successful load, while the holder is
                        // still attached and the VIDEO_PRELOAD_AFTER_COVER setting is on.
                        if (isAttached() && success && LiveSettingKeys.VIDEO_PRELOAD_AFTER_COVER.getValue()) {
                            preloadService.preloadFeed(media);
                        }

                        if (isAttached() && success) {
                            // The cover timing is reported only for a successful load while
                            // attached and when the feed key has a non-empty label.
                            if (feedDataKey != null && !TextUtils.isEmpty(feedDataKey.getLabel())) {
                                DetailFeedCache.INSTANCE.reportVideoCoverLoad(startTime, feedDataKey.getLabel());
                            }
                        }
                    }
                }));
                if (media.getVideoModel().getCoverModel() != null) {
                    // The cover's average color becomes the background placeholder. It is set
                    // after the request has started and only when the cover model is non-null.
                    mVideoCoverView.setBackgroundDrawable(FeedPlaceholderUtil.getPlaceholderColor(media.getVideoModel().getCoverModel().avgColor));
                }
            }
        }
    }

    final boolean onCoverLongClick(View view) {
        boolean result = coverLongClick(feedItem.item);
        // When coverLongClick handles the press, the parent is told not to intercept further touch
        // events, so the gesture stays with this view.
        if (result) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return result;
    }

    private void reportAdClick(FeedItem feedItem) {
        if (PatchProxy.isSupport(new Object[]{feedItem}, this, changeQuickRedirect, false, 9089, new Class[]{FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedItem}, this, changeQuickRedirect, false, 9089, new Class[]{FeedItem.class}, Void.TYPE);
            return;
        }
        if (feedItem == null || feedItem.item == null) {
            return;
        }
        // Only type 3 items that are promotion media ads with ad pack info log an embeded_ad
        // click, with parameters built by the ad pack info.
        if (feedItem.type == 3) {
            Media media = (Media)feedItem.item;
            if (media.isPromotionMediaAd() && media.getAdPackInfo() != null) {
                JSONObject extra = media.getAdPackInfo().buildEventCommonParams(1);
                AdEventLogger.onEvent(itemView.getContext(), "embeded_ad", "click", media.getAdPackInfo().getId(), 0L, extra);
            }
        }
    }

    final void onCoverClick(View view) {
        // The order is a debug event, then the subject notification, then the ad click report,
        // then navigation. The first three still run when jumpToDetail stops for lack of network.
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "video").put("pos", "onClick")
                .put("feedDataKey", feedDataKey == null ? "null" : feedDataKey.toString())
                .put("item", feedItem.toString())
                .submit("debug_video_click");
        if (feedItemSubject != null) {
            feedItemSubject.onNext(this.feedItem);
        }
        reportAdClick(this.feedItem);
        jumpToDetail(this.feedItem);
    }

    @Override
    public void mocClickBtnX(Item item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 9087, new Class[]{Item.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 9087, new Class[]{Item.class}, Void.TYPE);
            return;
        }
        // The request id and log_pb come from the bound feedItem, while the video and author ids
        // come from the item argument; the author id is added only when item.author() is non-null.
        final String resId = feedItem.resId;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.getLabel())
                .putModule("video")
                .putSource("video")
                .putLogPB(feedItem.logPb)
                .putRequestId(resId)
                .putif(item.author() != null, submitter -> putAuthorUserId(item, submitter))
                .putVideoId(item.getId())
                .submit("video_x");
    }

    public void jumpToDetail(FeedItem feedItem) {
        if (PatchProxy.isSupport(new Object[]{feedItem}, this, changeQuickRedirect, false, 9082, new Class[]{FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedItem}, this, changeQuickRedirect, false, 9082, new Class[]{FeedItem.class}, Void.TYPE);
            return;
        }
        // Without a network connection only a toast is shown, so neither the debug event nor the
        // navigation happens.
        if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
            ToastUtils2.displayToast(itemView.getContext(), R.string.j6);
            return;
        }

        // The debug event records this.feedItem, while navigation uses the feedItem argument.
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "video").put("pos", "jumpToDetail")
                .put("feedDataKey", feedDataKey == null ? "null" : feedDataKey.toString())
                .put("item", this.feedItem.toString())
                .submit("debug_video_click");
        // The detail screen is opened with the feed label as the v1 source and the cover view
        // passed to zoomView.
        detailRouter.with(itemView.getContext(), feedDataKey, feedItem, "video")
                .v1Source(feedDataKey.getLabel())
                .zoomView(this.mVideoCoverView)
                .jump();
    }

    @Override
    public View getCoverView() {
        return this.mVideoCoverView;
    }

    @Override
    public void mocDislikeShow(Item item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 9086, new Class[]{Item.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 9086, new Class[]{Item.class}, Void.TYPE);
            return;
        }
        final String resId = feedItem.resId;
        // The enter_from value is recommend when the last bottom tab index is 1 and video
        // otherwise; both events below use the same value.
        final String enterFrom = (com.ss.android.ugc.live.properties.Properties.LAST_BOTTOM_TAB_INDEX.getValue() == 1) ? "recommend" : "video";
        // Logged once as a V3 video_dislike click event and once as a V1 dislike_video event, both
        // with the request id and log_pb of the bound feedItem.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, feedDataKey.getLabel())
                .putModule("video")
                .putSource("video").putEnterFrom(enterFrom)
                .putVideoId(item.getId())
                .putif(item.author() != null, submitter -> putAuthorUserIdForAd(item, submitter))
                .putRequestId(resId)
                .putLogPB(feedItem.logPb)
                .compatibleWithV1()
                .submit("video_dislike");
        V1Utils.newEvent("dislike_video",
                feedDataKey.getLabel(),
                item.getId())
                .put("source", enterFrom)
                .logPB(feedItem.logPb)
                .requestId(resId)
                .submit();
    }

    /**
     * Both helpers set the author id in the same way; they are reached only through putif calls
     * that first check item.author() is non-null.
     */
    static final void putAuthorUserId(Item item, V3Utils.Submitter submitter) {
        submitter.putUserId(item.author().getId());
    }

    static final void putAuthorUserIdForAd(Item item, V3Utils.Submitter submitter) {
        submitter.putUserId(item.author().getId());
    }

    /**
     * Returns false here, so initViews looks up the non-ad views and bindRecommendReason fills the
     * reason row; a subclass returning true skips both.
     */
    public boolean isAd() {
        return false;
    }

    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9090, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9090, new Class[0], Void.TYPE);
        } else {
            // An ad show is checked for after the superclass handling on every attach, so each
            // reattach can report it again.
            super.onViewAttachedToWindow();
            reportAdShow(this.feedItem);
        }
    }

    @Override
    public boolean isDislikeReasonSupport() {
        return false;
    }

    @Override
    public boolean isDislikeReasonEnabled() {
        return false;
    }

    private void reportAdShow(FeedItem feedItem) {
        if (PatchProxy.isSupport(new Object[]{feedItem}, this, changeQuickRedirect, false, 9088, new Class[]{FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedItem}, this, changeQuickRedirect, false, 9088, new Class[]{FeedItem.class}, Void.TYPE);
        } else if (feedItem == null || feedItem.item == null) {
        } else {
            // Uses the same condition as reportAdClick: a type 3 item that is a promotion media ad
            // with ad pack info.
            if (feedItem.type == 3) {
                Media media = (Media)feedItem.item;
                if (media.isPromotionMediaAd() && media.getAdPackInfo() != null) {
                    AdButtonFormatter.mocFeedAdShow(itemView.getContext(), media.getAdPackInfo(), feedItem.resId, feedItem.logPb);
                }
            }
        }
    }

    public VideoViewHolder(View itemView,
                           final FeedDataKey feedDataKey,
                           PublishSubject<FeedItem> feedItemSubject,
                           FeedCacheHelper feedCacheHelper,
                           DislikeService dislikeService,
                           TabConfig tabConfig,
                           com.ss.android.ugc.live.feed.monitor.ApiMonitor feedMonitor,
                           DetailNavigator detailContext,
                           ILaunchMonitor launchMonitor,
                           IPreloadService preloadService,
                           FeedDataLoadMonitor dataLoadMonitor) {
        // The superclass receives the dislike service, cache helper, feed key and tab config; the
        // paddings and minimum height below are converted from dp to pixels.
        super(itemView, dislikeService, feedCacheHelper, feedDataKey, tabConfig);
        smallPadding = ResUtil.dp2Px(12f);
        coverMinHeight = ResUtil.dp2Px(120f);
        mediumPadding = ResUtil.dp2Px(48f);
        final int y = ResUtil.getContext().getResources().getDimensionPixelSize(R.dimen.el);
        avatarSize = y;
        // Fills the annotated avatar, title and cover views and connects onEnterProfileClick to
        // the avatar before initViews looks up the remaining views.
        ButterKnife.bind(this, itemView);
        this.feedDataKey = feedDataKey;
        this.feedItemSubject = feedItemSubject;
        this.feedMonitor = feedMonitor;
        this.detailRouter = detailContext;
        this.launchMonitor = launchMonitor;
        this.preloadService = preloadService;
        this.dataLoadMonitor = dataLoadMonitor;
        // Runs last, after every dependency field above has been assigned.
        initViews();
    }


    public VideoViewHolder(View itemView,
                           FeedDataKey feedDataKey,
                           PublishSubject<FeedItem> feedItemSubject,
                           FeedCacheHelper feedCacheHelper,
                           DislikeService dislikeService,
                           TabConfig tabConfig,
                           com.ss.android.ugc.live.feed.monitor.ApiMonitor feedMonitor,
                           DetailNavigator detailContext,
                           ILaunchMonitor launchMonitor,
                           IPreloadService preloadService,
                           PublishSubject<Object> objectSubject,
                           FeedDataLoadMonitor dataLoadMonitor) {
        // Same setup as the eleven-argument constructor, with objectSubject stored afterwards.
        this(itemView, feedDataKey, feedItemSubject, feedCacheHelper, dislikeService, tabConfig, feedMonitor, detailContext, launchMonitor, preloadService, dataLoadMonitor);
        this.objectSubject = objectSubject;
    }

    private void updateDiggCount(Media media) {
        if (PatchProxy.isSupport(new Object[]{media}, this, changeQuickRedirect, false, 9080, new Class[]{Media.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{media}, this, changeQuickRedirect, false, 9080, new Class[]{Media.class}, Void.TYPE);
            return;
        }
        // Shown only for media that is not a native ad and has stats with a like count strictly
        // greater than FEED_VIDEO_MIN_DIGG. Example: with a minimum of 10, a count of 10 hides the
        // view and 11 shows it, formatted by CountDisplayUtil.
        if (!media.isNativeAd() && media.getItemStats() != null && media.getItemStats().getDiggCount() > SettingKeys2.FEED_VIDEO_MIN_DIGG.getValue()) {
            diggCountView.setVisibility(View.VISIBLE);
            diggCountView.setText(CountDisplayUtil.getDisplayCount(media.getItemStats().getDiggCount()));
        } else {
            diggCountView.setVisibility(View.GONE);
        }
    }
    private void setCoverSize(int width, int height) {
        if (PatchProxy.isSupport(new Object[]{width, height}, this, changeQuickRedirect, false, 9083, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{width, height}, this, changeQuickRedirect, false, 9083, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        ViewGroup.LayoutParams lp = mVideoCoverView.getLayoutParams();
        // Layout params and scale type are changed only when the width or height differs from the
        // current params, so binding a recycled holder at the same size requests no new layout.
        if (lp.width != width || lp.height != height) {
            lp.width = width;
            lp.height = height;
            mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mVideoCoverView.setLayoutParams(lp);
        }
    }
}
