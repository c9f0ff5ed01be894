/*
 * Shows one ad in a two-column feed using the inherited video cell layout, and drives its action
 * button, clicks, show and click reporting, the dislike popup and the app download status. The ad
 * is either a direct SSAd or the native-ad info inside a Media. bind stores feedItem and mAdItem
 * before it calls VideoViewHolder.bind. It then refreshes the label, dislike button and action
 * button, ties the download listener to TTDownloader under the cover view's hash, and subscribes
 * to the dislike, unbind, delete, bind-download and download-failure streams. Download status
 * flows through AdDownloadListener into onAdStatusChanged, which redraws the button; a successful
 * dislike deletes the item from FeedCacheHelper. Most methods first ask PatchProxy whether a
 * replacement is registered on changeQuickRedirect, and if so they dispatch to it and skip their
 * own body.
 */
package com.ss.android.ugc.live.ad.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.depend.FeedDataLoadMonitor;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.update.AppUtil;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.download.ICommerceDownloadService;
import com.ss.android.ugc.core.download.model.DownloadItem;
import com.ss.android.ugc.core.log.AdMonitorHelper;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdAuthor;
import com.ss.android.ugc.core.model.ad.SSAdDislikeReason;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.ad.download.AdDownloadControllers;
import com.ss.android.ugc.live.ad.download.AdDownloadEvents;
import com.ss.android.ugc.live.ad.download.AdDownloadListener;
import com.ss.android.ugc.live.ad.download.AdDownloadModels;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.ad.utils.DownloadModeCallback;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.ad.util.AdSizeConfig;
import com.ss.android.ugc.live.ad.utils.AdTrackEvents;
import com.ss.android.ugc.live.ad.utils.AdV3EventSender;
import com.ss.android.ugc.live.ad.widget.FlowNewLineTextView;
import com.ss.android.ugc.live.detail.DetailNavigator;
import com.ss.android.ugc.core.commerce.DislikeEvent;
import com.ss.android.ugc.live.dislike.service.DislikeService;
import com.ss.android.ugc.live.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.monitor.ApiMonitor;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.main.tab.config.TabConfig;
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.widget.FlowLayout;
import com.ss.android.ugc.livelite.R;

import dagger.MembersInjector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that bind can install this holder as the item view's click
 * listener.
 */
public class FeedAdViewHolder extends VideoViewHolder implements View.OnClickListener {
    /**
     * Static, so every instance shares it; each PatchProxy guard in the class passes this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Made visible by updateVideoInfo when the info block is pinned over the cover.
     */
    @BindView(2131494512)
    View mVideoCoverLayerView;
    /**
     * Its icon comes from adBtnParams and is refreshed on bind and on each download status change
     * for this ad.
     */
    @BindView(2131493318)
    ImageView mAdIcon;
    @BindView(2131493320)
    TextView mLabelView;
    @BindView(2131493321)
    TextView mAdNickName;
    @BindView(2131493319)
    View mAdInfoContainer;
    @BindView(2131493317)
    View mDislikeButton;
    @BindView(2131493316)
    TextView mAdAction;
    /**
     * One reused output holder: formatAdBtnParams overwrites its icon and content on each call,
     * from both updateAdButton and onAdStatusChanged.
     */
    private AdButtonFormatter.AdBtnParams adBtnParams = new AdButtonFormatter.AdBtnParams();
    /**
     * Square edge length used when loading the ad author's avatar in updateUserInfo.
     */
    @BindDimen(2131230932)
    int size;
    /**
     * Set on each bind by resolveAd and null until the first bind; most methods guard for null
     * before reading it.
     */
    public SSAd mAdItem;
    ICommerceDownloadService commerceDownloadService;
    /**
     * Created lazily. It is cleared by updateDislikeButton, showDislikeReasonWindow and
     * dismissDislikeWindow, changed by toggleReason and joined into ids by submitDislike.
     */
    private Set<SSAdDislikeReason> selectedDislikeReasons;
    /**
     * Rebuilt with each popup. It shows the selection hint and its click submits the dislike.
     */
    private TextView dislikeTipView;
    /**
     * Rebuilt with each popup. Its click closes the popup without submitting.
     */
    private View dislikeConfirmView;
    /**
     * One listener per holder, kept across binds; getAdDownloadListener resets its id and callback
     * for the ad now bound.
     */
    private com.ss.android.download.api.download.DownloadStatusListener adDownloadListener;
    /**
     * Built on the first app-ad action click and reused for every later one.
     */
    private com.ss.android.download.api.download.DownloadEventConfig downloadEvent;
    /**
     * The three subjects come from the constructor and may be null; bind subscribes only to those
     * that are not null.
     */
    private PublishSubject<Object> unbindSubject;
    private PublishSubject<Object> deleteItemSubject;
    private PublishSubject<Boolean> bindDownloadSubject;
    /**
     * Replaced each time showDislikeReasonWindow builds a new popup.
     */
    private PopupWindow popupWindow;
    private FeedItem feedItem;

    /**
     * Shared feed dependencies go to VideoViewHolder, the three subjects are kept here, and member
     * injection runs last, after every field this constructor sets.
     */
    public FeedAdViewHolder(View view, FeedDataKey feedDataKey, PublishSubject<FeedItem> shareDialogSubject, PublishSubject<Object> unbindSubject, PublishSubject<Object> deleteItemSubject, PublishSubject<Boolean> bindDownloadSubject, FeedCacheHelper feedCacheHelper, DislikeService dislikeService, TabConfig tabSwitchHelper, ApiMonitor apiMonitor, DetailNavigator detailContext, ILaunchMonitor launchMonitor, IPreloadService preloadService, MembersInjector<FeedAdViewHolder> membersInjector, FeedDataLoadMonitor feedDataLoadMonitor) {
        super(view, feedDataKey, shareDialogSubject, feedCacheHelper, dislikeService, tabSwitchHelper, apiMonitor, detailContext, launchMonitor, preloadService, feedDataLoadMonitor);
        this.unbindSubject = unbindSubject;
        this.deleteItemSubject = deleteItemSubject;
        this.bindDownloadSubject = bindDownloadSubject;
        membersInjector.injectMembers(this);
    }

    /**
     * Fixed to true for every instance, as is isDislikeReasonSupport below.
     */
    @Override
    public boolean isAd() {
        return true;
    }

    @Override
    public boolean isDislikeReasonSupport() {
        return true;
    }

    /**
     * reportAdShow runs on every attach, so an ad scrolled out and back in reports a show again.
     */
    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5710, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5710, new Class[0], Void.TYPE);
            return;
        }
        super.onViewAttachedToWindow();
        this.reportAdShow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5711, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5711, new Class[0], Void.TYPE);
            return;
        }
        super.onViewDetachedFromWindow();
    }

    /**
     * The download listener is detached after super.unbind, using the current mAdItem's URL and
     * the cover key; this must run before a new bind replaces mAdItem.
     */
    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5714, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5714, new Class[0], Void.TYPE);
            return;
        }
        super.unbind();
        this.unbindDownload();
    }

    /**
     * Does nothing when no ad or no label view is bound. An empty or null label hides the view, so
     * a recycled holder never keeps the previous ad's label.
     */
    private void updateLabel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5725, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5725, new Class[0], Void.TYPE);
            return;
        }
        if (this.mAdItem != null && this.mLabelView != null) {
            if (!TextUtils.isEmpty(this.mAdItem.getLabel())) {
                this.mLabelView.setText(this.mAdItem.getLabel());
                this.mLabelView.setVisibility(View.VISIBLE);
            } else {
                this.mLabelView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The selected reasons are reset on every bind, so a recycled holder does not carry the
     * previous ad's choices. The button shows only when the ad allows dislike and has at least one
     * filter word, and its tap opens the reason window through coverLongClick.
     */
    private void updateDislikeButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5729, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5729, new Class[0], Void.TYPE);
            return;
        }
        if (this.mAdItem != null && this.mDislikeButton != null) {
            if (this.selectedDislikeReasons == null) {
                this.selectedDislikeReasons = new HashSet();
            } else {
                this.selectedDislikeReasons.clear();
            }
            if (this.mAdItem.isAllowDislike() && !Lists.isEmpty(this.mAdItem.getFilterWords())) {
                this.mDislikeButton.setVisibility(View.VISIBLE);
                this.mDislikeButton.setOnClickListener(this::onDislikeButtonClick);
            } else {
                this.mDislikeButton.setVisibility(View.GONE);
            }
        }
    }

    private void updateAdButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5730, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5730, new Class[0], Void.TYPE);
            return;
        }
        // Status 0 and progress 0 give the button's resting state before any download callback
        // arrives.
        AdButtonFormatter.formatAdBtnParams(this.getActivityContext(), this.mAdItem, this.adBtnParams, 0, 0, AdButtonFormatter.RESOURCE_COLOR_WHITE, true);
        this.mAdIcon.setImageResource(this.adBtnParams.icon);
        this.mAdAction.setText(this.adBtnParams.content);
    }

    /**
     * A configured value of 0 means unset, and that dimension keeps its layout default.
     */
    private void updateSizes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5731, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5731, new Class[0], Void.TYPE);
            return;
        }
        float videoTitleSizeBig = AdSizeConfig.getVideoTitleSizeBig();
        float headImageSizeSmall = AdSizeConfig.getHeadImageSizeSmall();
        if (videoTitleSizeBig != 0.0F) {
            // The configured size is taken as raw pixels.
            this.mVideoTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, videoTitleSizeBig);
        }

        if (headImageSizeSmall != 0.0F) {
            // The avatar is forced square, with the float size truncated to whole pixels, for
            // example 40.7 becomes 40.
            ViewGroup.LayoutParams layoutParams = this.mUserAvatarView.getLayoutParams();
            layoutParams.width = (int) headImageSizeSmall;
            layoutParams.height = (int) headImageSizeSmall;
            this.mUserAvatarView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Re-binds the download state. It is driven by deleteItemSubject through onDeleteItemEvent.
     */
    private void rebindDownloadOnDelete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5723, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5723, new Class[0], Void.TYPE);
        } else {
            this.bindDownload();
        }
    }

    /**
     * Picks one of two hint strings depending on whether any reason is selected. It runs after
     * each toggle and once when the popup is built.
     */
    private void updateDislikeHint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5737, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5737, new Class[0], Void.TYPE);
            return;
        }
        if (this.dislikeTipView != null) {
            if (this.selectedDislikeReasons != null && !this.selectedDislikeReasons.isEmpty()) {
                this.dislikeTipView.setText(R.string.bn);
            } else {
                this.dislikeTipView.setText(R.string.jd);
            }
        }
    }

    /**
     * Only app ads are bound, keyed by the cover view's hash with a download model built for show
     * position 1; without an Activity-like context nothing is bound.
     */
    private void bindDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5740, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5740, new Class[0], Void.TYPE);
            return;
        }
        if (this.mAdItem != null && this.mAdItem.isAppAd()) {
            Context context = this.getActivityContext();
            if (context != null) {
                // The downloader instance is fetched with the application context, so it does not
                // hold on to the activity.
                TTDownloader.inst(context.getApplicationContext()).bind(this.getCoverViewId(), this.getAdDownloadListener(), AdDownloadModels.createDownloadModel(this.mAdItem, 1));
            }
        }

    }

    /**
     * Must use the same key as bindDownload, which is why getCoverViewId must not change while the
     * holder lives.
     */
    private void unbindDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5741, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5741, new Class[0], Void.TYPE);
            return;
        }
        if (this.mAdItem != null && this.mAdItem.isAppAd()) {
            Context context = this.getActivityContext();
            if (context != null) {
                TTDownloader.inst(context.getApplicationContext()).unbind(this.mAdItem.getDownloadUrl(), this.getCoverViewId());
            }
        }

    }

    /**
     * The cover view object stays the same for the holder's life, so bind and unbind derive the
     * same key from it.
     */
    private int getCoverViewId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5742, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5742, new Class[0], Integer.TYPE)).intValue() : this.mVideoCoverView.hashCode();
    }

    private com.ss.android.download.api.download.DownloadStatusListener getAdDownloadListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5743, new Class[0], com.ss.android.download.api.download.DownloadStatusListener.class)) {
            return (com.ss.android.download.api.download.DownloadStatusListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5743, new Class[0], com.ss.android.download.api.download.DownloadStatusListener.class);
        } else {
            // With no ad bound, the listener gets id 0, which onAdStatusChanged will not match to
            // any ad.
            long adId = this.mAdItem == null ? 0L : this.mAdItem.getId();
            if (this.adDownloadListener == null) {
                this.adDownloadListener = new AdDownloadListener(adId, this::onDownloadStatus);
            }

            // The id and callback are reassigned on every call, so the one listener always reports
            // for whichever ad is bound now.
            AdDownloadListener listener = (AdDownloadListener) this.adDownloadListener;
            listener.setId(adId);
            listener.setListener(this::onDownloadStatus);
            return this.adDownloadListener;
        }
    }

    /**
     * Reports a feed show for the converted ad, but only when that ad is flagged to show in the
     * feed.
     */
    private void reportAdShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5746, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5746, new Class[0], Void.TYPE);
            return;
        }

        SSAd ad = FeedAdConverter.fromFeed(this.feedItem);
        if (ad != null && ad.showInFeed()) {
            Activity currentActivity = Graph.combinationGraph().provideActivityMonitor().currentActivity();
            Context context = this.itemView.getContext();
            // Skips the report when the item sits in an Activity that is not an instance of the
            // foreground activity's class, such as a feed left behind another screen.
            if (currentActivity != null && context instanceof Activity && !currentActivity.getClass().isInstance(context)) {
                return;
            }

            AdButtonFormatter.mocFeedAdShow(this.itemView.getContext(), ad, this.feedItem.resId, this.feedItem.logPb);
        }
    }

    @Override
    public boolean isDislikeReasonEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5712, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5712, new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            // The cell must be at least as tall as it is wide: 300x480 gives 1.6 and allows
            // reasons, while 300x200 gives about 0.67 and does not. With zero width a positive
            // height gives infinity, which passes, and 0/0 gives NaN, which fails.
            return (float) this.itemView.getHeight() / (float) this.itemView.getWidth() >= 1.0F && this.mAdItem != null && !Lists.isEmpty(this.mAdItem.getFilterWords());
        }
    }

    @Override
    public void onEnterProfileClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5721, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5721, new Class[0], Void.TYPE);
        } else {
            // Native ads open the inherited profile flow and log a click_source event; other ads
            // open the ad itself, as a cover tap does.
            if (this.feedItem != null && this.feedItem.item != null) {
                if (FeedAdConverter.isRealNativeAd(this.feedItem)) {
                    super.onEnterProfileClick();
                    AdEventLogger.onEvent(this.itemView.getContext(), "embeded_ad", "click_source", this.mAdItem.getId(), 0L, this.mAdItem.buildEventCommonParams(1));
                } else {
                    this.jumpToAd(this.mAdItem);
                }
            }

        }
    }

    @Override
    public void updateCover() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5717, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5717, new Class[0], Void.TYPE);
        } else {
            if (this.feedItem != null && this.mAdItem != null) {
                int cellWidth = this.mAdItem.getCellWidth();
                int cellHeight = this.mAdItem.getCellHeight();
                ImageModel imageModel = this.mAdItem.getImageModel();
                // A native-ad Media supplies its own cell size and cover image in place of the
                // ad's.
                if (this.isNativeAdMedia(this.feedItem)) {
                    cellWidth = ((Media) this.feedItem.item).getCellWidth();
                    cellHeight = ((Media) this.feedItem.item).getCellHeight();
                    imageModel = ((Media) this.feedItem.item).getVideoCoverImage();
                }

                // Shift binds looser than minus, so the width is half of the free width: a screen
                // of 1080 with a margin of 24 gives (1080 - 24) >> 1 = 528.
                this.resizeCover(cellWidth, cellHeight, this.screenWidth - this.horizontalMargin >> 1);
                if (imageModel != null) {
                    final ImageModel coverModel = imageModel;
                    // The listener reports each load outcome with the cover's nominal width and
                    // height, so failures can be matched to image sizes.
                    ImageUtil.loadImage(this.mVideoCoverView, coverModel, new ImageUtil.IImageLoadListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLoadStarted() {
                        }

                        @Override
                        public void onFailed(Exception e) {
                            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 5776, new Class[]{Exception.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 5776, new Class[]{Exception.class}, Void.TYPE);
                            } else {
                                // A null exception is reported with an empty message.
                                AdMonitorHelper.monitorAdFeedImageLoad(FeedAdViewHolder.this.mAdItem.getId(), false, e == null ? "" : e.getMessage(), FeedAdViewHolder.this.mAdItem.getLogExtraByShowPosition(1), coverModel.getWidth(), coverModel.getHeight());
                            }
                        }

                        @Override
                        public void onSuccess(ImageModel model) {
                            if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 5775, new Class[]{ImageModel.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 5775, new Class[]{ImageModel.class}, Void.TYPE);
                            } else if (model != null) {
                                AdMonitorHelper.monitorAdFeedImageLoad(FeedAdViewHolder.this.mAdItem.getId(), true, "", FeedAdViewHolder.this.mAdItem.getLogExtraByShowPosition(1), coverModel.getWidth(), coverModel.getHeight());
                            }
                        }
                    });
                }
            }

        }
    }

    @Override
    public void updateUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5718, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5718, new Class[0], Void.TYPE);
        } else if (FeedAdConverter.isRealNativeAd(this.feedItem)) {
            super.updateUserInfo();
        } else {
            SSAdAuthor adAuthor = this.mAdItem.getAdAuthor();
            if (adAuthor != null && adAuthor.getImageModel() != null) {
                ImageLoader.bindImage(this.mUserAvatarView, adAuthor.getImageModel(), this.size, this.size);
            }
        }

    }

    @OnClick({2131493316})
    public void onAdActionClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5720, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5720, new Class[0], Void.TYPE);
        } else if (this.mAdItem != null) {
            Context context = this.getActivityContext();
            if (context != null) {
                boolean handledCompoundLanding = false;
                if (!TextUtils.equals("web", this.mAdItem.getType()) && !TextUtils.equals("form", this.mAdItem.getType())) {
                    if (TextUtils.equals("dial", this.mAdItem.getType())) {
                        AdActionTracker.handleDialItem(context, this.mAdItem, 1);
                    } else if (TextUtils.equals("app", this.mAdItem.getType())) {
                        // The event config for the download is built once and reused for every
                        // later app action.
                        if (this.downloadEvent == null) {
                            this.downloadEvent = AdDownloadEvents.createDownloadEvent("feed_download_ad");
                        }

                        // handleDownload decides between downloading now and waiting for Wi-Fi,
                        // and calls back into one of the two methods below.
                        AdActionTracker.handleDownload(context, this.mAdItem.getDownloadUrl(), 2, AdDownloadModels.createDownloadModel(this.mAdItem, 1), this.downloadEvent, AdDownloadControllers.createDownloadController(this.mAdItem), new DownloadModeCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void downloadImmediately() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5777, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5777, new Class[0], Void.TYPE);
                                } else if (SettingKeys2.DRAW_AD_EXCITING_INSTALL_SETTING.getValue().getSup() == 1 && PolarisPropertyUtils.INSTANCE.getDrawAdExcitingInstallTaskCount().getValue().intValue() > 0) {
                                    // The variant with the two extra flags is used only when the
                                    // setting's sup value is 1 and the task count is above zero.
                                    // The else branch uses the three-argument form.
                                    FeedAdViewHolder.this.commerceDownloadService.addCommerceDownloadItem(DownloadItem.createFromDownloadData(AdDownloadModels.createDownloadModel(FeedAdViewHolder.this.mAdItem, 1), AdDownloadControllers.createDownloadController(FeedAdViewHolder.this.mAdItem), 0, false, true));
                                } else {
                                    FeedAdViewHolder.this.commerceDownloadService.addCommerceDownloadItem(DownloadItem.createFromDownloadData(AdDownloadModels.createDownloadModel(FeedAdViewHolder.this.mAdItem, 1), AdDownloadControllers.createDownloadController(FeedAdViewHolder.this.mAdItem), 0));
                                }

                            }

                            @Override
                            public void downloadOnWifi() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5778, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5778, new Class[0], Void.TYPE);
                                } else if (SettingKeys2.DRAW_AD_EXCITING_INSTALL_SETTING.getValue().getSup() == 1 && PolarisPropertyUtils.INSTANCE.getDrawAdExcitingInstallTaskCount().getValue().intValue() > 0) {
                                    // The Wi-Fi path shows a toast first, then queues the item
                                    // marked as needing Wi-Fi and as a delayed task. The two
                                    // branches differ only in the toast text and the two extra
                                    // flags.
                                    ToastUtils2.displayToast(context, ResUtil.getString(R.string.a0v));
                                    DownloadItem item = DownloadItem.createFromDownloadData(AdDownloadModels.createDownloadModel(FeedAdViewHolder.this.mAdItem, 1), AdDownloadControllers.createDownloadController(FeedAdViewHolder.this.mAdItem), 0, false, true);
                                    item.setNeedWifi(true);
                                    item.setDelayTask(true);
                                    FeedAdViewHolder.this.commerceDownloadService.addCommerceDownloadItem(item);
                                } else {
                                    ToastUtils2.displayToast(context, ResUtil.getString(R.string.ahp));
                                    DownloadItem item = DownloadItem.createFromDownloadData(AdDownloadModels.createDownloadModel(FeedAdViewHolder.this.mAdItem, 1), AdDownloadControllers.createDownloadController(FeedAdViewHolder.this.mAdItem), 0);
                                    item.setNeedWifi(true);
                                    item.setDelayTask(true);
                                    FeedAdViewHolder.this.commerceDownloadService.addCommerceDownloadItem(item);
                                }

                            }
                        });
                    }
                } else if (TextUtils.equals("web", this.mAdItem.getType()) && this.mAdItem.getDisplayType() == 0) {
                    // This path reports its own compound landing click, so the flag below
                    // suppresses the generic click report.
                    AdActionTracker.handleCompoundLandingAd(context, this.feedItem, 1, this.feedItem.resId, this.feedDataKey);
                    AdButtonFormatter.reportCompoundLandPageClick(context, this.mAdItem, "more_button");
                    handledCompoundLanding = true;
                } else {
                    AdActionTracker.handleWebItem(context, this.mAdItem, 1, this.feedItem.resId);
                }

                if (!handledCompoundLanding) {
                    Map<String, String> extra = new HashMap<>();
                    // The action source is sent as an empty string, so the key is always present
                    // in the event.
                    extra.put("action_source", "");
                    AdButtonFormatter.reportAdClickEvent(context, this.mAdItem, 1, "embeded_ad", extra);
                }
            }
        }

    }

    @Override
    public void updateVideoInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5719, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5719, new Class[0], Void.TYPE);
        } else if (this.mAdItem != null && this.feedItem != null) {
            String title = this.mAdItem.getTitle();
            // Native-ad media supply the title from their own text in place of the ad title.
            if (this.isNativeAdMedia(this.feedItem)) {
                title = ((Media) this.feedItem.item).getText();
            }

            // A cast failure or any other exception here skips the rest of this layout block,
            // including the cover layer's visibility, but the title update below still runs.
            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mAdInfoContainer.getLayoutParams();
                // Clearing BELOW and setting ALIGN_PARENT_BOTTOM pins the info block to the bottom
                // of the cell, over the cover.
                layoutParams.addRule(RelativeLayout.BELOW, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // A top padding of 24dp, for example 72px at density 3, leaves room above the text
                // over the cover.
                int paddingTop = (int) UIUtils2.dip2Px(this.itemView.getContext(), (float) 24);
                this.mVideoCoverLayerView.setVisibility(View.VISIBLE);
                // A transparent background lets the cover layer show through behind the info
                // block.
                this.mAdInfoContainer.setBackgroundColor(0);
                this.mAdInfoContainer.setPadding(0, paddingTop, 0, 0);
                this.mAdInfoContainer.setLayoutParams(layoutParams);
            } catch (Exception e) {
                ;
            }

            if (!TextUtils.isEmpty(title)) {
                // The title is capped at two lines. An empty title clears the text so that a
                // recycled holder shows no stale title.
                this.mVideoTitleView.setMaxLines(2);
                this.mVideoTitleView.setText(title);
            } else {
                this.mVideoTitleView.setText("");
            }

            // The configured title size and avatar size are applied after the text, and they
            // override the layout defaults.
            this.updateSizes();
        }

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5715, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5715, new Class[]{View.class}, Void.TYPE);
        } else {
            // Handling of the item click is passed to FeedAdViewHolderClickHandler with this
            // holder and the tapped view.
            FeedAdViewHolderClickHandler.onClick(this, v);
        }
    }

    /**
     * Any emission on the unbind subject detaches the download listener, whatever the event value.
     */
    final void onUnbindEvent(Object event) throws Exception {
        this.releaseDownloadOnUnbind();
    }

    private void releaseDownloadOnUnbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5724, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5724, new Class[0], Void.TYPE);
        } else {
            this.unbindDownload();
        }
    }

    final void onBindSignal(Boolean shouldBind) throws Exception {
        // Only a true signal binds; false is ignored rather than unbinding.
        if (shouldBind.booleanValue()) {
            this.bindDownload();
        }

    }

    /**
     * Error consumer for dislikeAd calls; it sends the failure to ExceptionUtils with the item
     * view's context.
     */
    final void handleError(Throwable throwable) throws Exception {
        ExceptionUtils.handleException(this.itemView.getContext(), throwable);
    }

    @Override
    public void bind(FeedItem feedItem, int position) {
        if (PatchProxy.isSupport(new Object[]{feedItem, new Integer(position)}, this, changeQuickRedirect, false, 5713, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedItem, new Integer(position)}, this, changeQuickRedirect, false, 5713, new Class[]{FeedItem.class, Integer.TYPE}, Void.TYPE);
        } else {
            // A null item or payload returns early and leaves the previous binding and
            // subscriptions in place.
            if (feedItem == null || feedItem.item == null) {
                return;
            }
            // The fields are assigned before super.bind, since the overridden update methods in
            // this class read mAdItem and feedItem.
            this.feedItem = feedItem;
            this.mAdItem = this.resolveAd(feedItem);
            // The inherited allowDislike flag is set from the ad before super.bind runs.
            this.allowDislike = this.mAdItem.isAllowDislike();
            super.bind(feedItem, position);
            this.updateLabel();
            this.updateDislikeButton();
            this.updateAdButton();
            // Taps on the item go to onClick, and long presses go to onItemLongClick.
            this.itemView.setOnClickListener(this);
            this.itemView.setOnLongClickListener(this::onItemLongClick);
            // Runs only after mAdItem is set, because the download model and the listener id come
            // from it.
            this.bindDownload();
            // Every bound holder subscribes to the same ad dislike stream. onAdDislikeEvent
            // filters the events by item id.
            this.register(Graph.combinationGraph().provideIAdDislikeSubject().adDislikeSubject(1).subscribe(this::handleAdDislikeEvent, Throwable::printStackTrace));
            if (this.unbindSubject != null) {
                this.register(this.unbindSubject.subscribe(this::onUnbindEvent, Throwable::printStackTrace));
            }

            if (this.deleteItemSubject != null) {
                this.register(this.deleteItemSubject.subscribe(this::onDeleteItemEvent, Throwable::printStackTrace));
            }

            if (this.bindDownloadSubject != null) {
                this.register(this.bindDownloadSubject.subscribe(this::onBindSignal, Throwable::printStackTrace));
            }

            // downloadFailed emits download URLs. They are handled on the main thread because the
            // rebind touches the downloader binding and the button views.
            ICommerceDownloadService downloadService = Graph.combinationGraph().provideICommerceDownloadService();
            if (downloadService != null) {
                this.register(downloadService.downloadFailed().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDownloadUrlChanged, Throwable::printStackTrace));
            }

        }
    }

    final void onDeleteItemEvent(Object event) throws Exception {
        // Any emission on the delete subject binds the download listener again for the current ad.
        this.rebindDownloadOnDelete();
    }

    /**
     * Returns the result of coverLongClick. When it is handled, the parent is told not to
     * intercept further touches, so a scrolling parent cannot take over the gesture.
     */
    final boolean onItemLongClick(View view) {
        boolean handled = this.coverLongClick(this.feedItem.item);
        if (handled) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }

        return handled;
    }

    /**
     * Success consumer for the dislikeAd call in onAdDislikeEvent; the item is removed once the
     * server accepts the dislike.
     */
    final void onDislikeRetry(DislikeEvent event) throws Exception {
        this.deleteItem();
    }

    /**
     * The result of coverLongClick is ignored here, unlike in onItemLongClick.
     */
    final void onDislikeButtonClick(View view) {
        this.coverLongClick(this.feedItem.item);
    }

    /**
     * Success consumer for the reasonless dislike sent by dislike(Item).
     */
    final void onDislikeEvent(DislikeEvent event) throws Exception {
        this.deleteItem();
    }

    /**
     * Removes the item from the feed cache by its mix id under this holder's feed key, then shows
     * a toast.
     */
    private void deleteItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5728, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5728, new Class[0], Void.TYPE);
        } else {
            this.feedCacheHelper.deleteItem(this.feedDataKey, this.feedItem.item.getMixId());
            ToastUtils2.displayToast(this.itemView.getContext(), R.string.zr);
        }
    }

    /**
     * Success consumer for the dislike submitted from the reason popup.
     */
    final void onDislikeConfirm(DislikeEvent event) throws Exception {
        this.deleteItem();
    }

    final void onAdClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 5716, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 5716, new Class[]{View.class}, Void.TYPE);
        } else {
            // Opens the ad through jumpToAd, the same route a cover tap takes.
            this.jumpToAd(this.mAdItem);
        }
    }

    final void onDislikeCancelClick(View view) {
        this.dismissDislikeWindow();
    }

    /**
     * Detail navigation is replaced by the ad route. jumpToAd calls super.jumpToDetail, not this
     * method, so it cannot recurse.
     */
    @Override
    public void jumpToDetail(FeedItem feedItem) {
        if (PatchProxy.isSupport(new Object[]{feedItem}, this, changeQuickRedirect, false, 5722, new Class[]{FeedItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedItem}, this, changeQuickRedirect, false, 5722, new Class[]{FeedItem.class}, Void.TYPE);
        } else {
            this.jumpToAd(this.mAdItem);
        }
    }

    /**
     * Type 3 is a Media whose native-ad info is used, or null when it is not a native ad. Type 5
     * is the SSAd itself. A null item or any other type throws IllegalArgumentException.
     */
    private SSAd resolveAd(FeedItem feedItem) {
        if (PatchProxy.isSupport(new Object[]{feedItem}, this, changeQuickRedirect, false, 5734, new Class[]{FeedItem.class}, SSAd.class)) {
            return (SSAd) PatchProxy.accessDispatch(new Object[]{feedItem}, this, changeQuickRedirect, false, 5734, new Class[]{FeedItem.class}, SSAd.class);
        } else if (feedItem == null) {
            throw new IllegalArgumentException("item is null");
        } else {
            SSAd result;
            switch (feedItem.type) {
                case 3:
                    Media media = (Media) feedItem.item;
                    result = media.isNativeAd() ? media.getNativeAdInfo() : null;
                    break;
                case 5:
                    result = (SSAd) feedItem.item;
                    break;
                default:
                    throw new IllegalArgumentException("invalid ad item: " + feedItem.toString());
            }
            return result;
        }
    }

    private void onAdDislikeEvent(AdDislikeEvent adDislikeEvent) {
        if (PatchProxy.isSupport(new Object[]{adDislikeEvent}, this, changeQuickRedirect, false, 5727, new Class[]{AdDislikeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adDislikeEvent}, this, changeQuickRedirect, false, 5727, new Class[]{AdDislikeEvent.class}, Void.TYPE);
        } else {
            // The event is ignored unless an item is bound, a dislike service exists and the event
            // is present.
            if (this.feedItem == null || this.feedItem.item == null) {
                return;
            }

            if (this.dislikeService == null || adDislikeEvent == null) {
                return;
            }

            // The id check means that only the holder showing the disliked item sends the request.
            if (adDislikeEvent.getId() != this.feedItem.item.getId()) {
                return;
            }

            String reasonIds = this.joinReasonIds(adDislikeEvent.getReasons());
            this.dislikeService.dislikeAd(adDislikeEvent.getId(), "ad", reasonIds, adDislikeEvent.getLogExtra()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDislikeRetry, this::handleError);
        }

    }

    /**
     * Prefers the item view's context when it is an Activity, and otherwise falls back to the
     * current foreground activity; the result can still be null.
     */
    @Nullable
    private Context getActivityContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5747, new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5747, new Class[0], Context.class);
        } else {
            Context context = null;
            if (this.itemView != null) {
                context = this.itemView.getContext();
            }

            if (context == null || !(context instanceof Activity)) {
                context = Graph.combinationGraph().provideActivityMonitor().currentActivity();
            }

            return context;
        }
    }

    @Override
    public void dislike(Item item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 5726, new Class[]{Item.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 5726, new Class[]{Item.class}, Void.TYPE);
        } else {
            // Sends a dislike with no reasons, so the reason ids are an empty string. The log
            // extra here comes from getLogExtra, not getLogExtraByShowPosition.
            if (this.dislikeService != null) {
                String reasonIds = this.joinReasonIds((Set) null);
                this.dislikeService.dislikeAd(item.getId(), "ad", reasonIds, this.mAdItem.getLogExtra()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDislikeEvent, this::handleError);
            }

        }
    }

    /**
     * Joins the reason ids with commas, skipping null reasons and empty ids. For reasons a, null,
     * one with an empty id and c, the result is "a,c". HashSet order is not fixed, so the order of
     * ids can vary. A null or empty set gives "".
     */
    private String joinReasonIds(Set<SSAdDislikeReason> dislikeReasons) {
        if (PatchProxy.isSupport(new Object[]{dislikeReasons}, this, changeQuickRedirect, false, 5736, new Class[]{Set.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dislikeReasons}, this, changeQuickRedirect, false, 5736, new Class[]{Set.class}, String.class);
        } else if (dislikeReasons != null && !dislikeReasons.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            Iterator iterator = dislikeReasons.iterator();

            while (iterator.hasNext()) {
                SSAdDislikeReason reason = (SSAdDislikeReason) iterator.next();
                if (reason != null && !TextUtils.isEmpty(reason.getId())) {
                    // The first flag keeps a comma from being written before the first id.
                    if (first) {
                        first = false;
                    } else {
                        builder.append(",");
                    }

                    builder.append(reason.getId());
                }
            }

            return builder.toString();
        } else {
            return "";
        }
    }

    private void rebindDownloadUrl(String downloadUrl) {
        if (PatchProxy.isSupport(new Object[]{downloadUrl}, this, changeQuickRedirect, false, 5745, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{downloadUrl}, this, changeQuickRedirect, false, 5745, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(downloadUrl) && this.mAdItem != null && TextUtils.equals(this.mAdItem.getDownloadUrl(), downloadUrl)) {
            this.bindDownload();
        }

    }

    /**
     * Callback handed to AdDownloadListener. It forwards the status to onAdStatusChanged.
     */
    final void onDownloadStatus(long id, com.ss.android.download.api.model.DownloadInfo status, int progress) {
        this.onAdStatusChanged(id, status, progress);
    }

    @Override
    public boolean showDislikeReasonWindow(Item item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 5733, new Class[]{Item.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 5733, new Class[]{Item.class}, Boolean.TYPE)).booleanValue();
        } else {
            // Shows nothing unless the item is fully visible in height: a 480px item with only
            // 300px on screen returns false.
            Rect visibleRect = new Rect();
            this.itemView.getGlobalVisibleRect(visibleRect);
            if (visibleRect.bottom - visibleRect.top < this.itemView.getHeight()) {
                return false;
            } else {
                Context context = this.getActivityContext();
                // Inflated without a parent, because the view becomes the popup's content.
                View contentView = View.inflate(context, R.layout.feed_ad_dislike_window, (ViewGroup) null);
                FlowLayout reasonLayout = (FlowLayout) contentView.findViewById(R.id.a7n);
                this.dislikeConfirmView = contentView.findViewById(R.id.a7l);
                this.dislikeTipView = (TextView) contentView.findViewById(R.id.a7m);
                // The view found as the confirm view closes the popup, while the tip view submits
                // the selected reasons.
                this.dislikeConfirmView.setOnClickListener(this::onDislikeCancelClick);
                this.dislikeTipView.setOnClickListener(v -> this.submitDislike(context, v));
                List filterWords = this.mAdItem.getFilterWords();
                LayoutInflater inflater = LayoutInflater.from(context);
                if (this.selectedDislikeReasons == null) {
                    this.selectedDislikeReasons = new HashSet();
                }

                // The selection is rebuilt from each reason's own selected flag, so the popup
                // starts from the ad's preset state.
                this.selectedDislikeReasons.clear();
                // index counts only the reasons actually added, so skipped entries do not affect
                // which reason begins the first line.
                int index = 0;
                String lastGroup = "";

                for (Iterator iterator = filterWords.iterator(); iterator.hasNext(); ) {
                    SSAdDislikeReason reason = (SSAdDislikeReason) iterator.next();
                    if (reason == null || TextUtils.isEmpty(reason.getName())) {
                        continue;
                    }

                    // reasons whose id prefix before ':' differs from the previous one start a new line,
                    // and so does any later reason whose id has no prefix
                    boolean grouped = !TextUtils.isEmpty(reason.getId()) && reason.getId().contains(":");
                    String group = grouped ? reason.getId().split(":")[0] : "";
                    boolean newLine = index > 0 && (!grouped || !TextUtils.equals(lastGroup, group));
                    lastGroup = group;

                    // The view is inflated with contentView for its layout params but not attached
                    // there; it is attached to reasonLayout below.
                    FlowNewLineTextView reasonView = (FlowNewLineTextView) inflater.inflate(R.layout.g6, (ViewGroup) contentView, false);
                    String name = reason.getName();
                    // Names longer than 8 characters are cut: "ABCDEFGHIJ" becomes "ABCDEFGH...".
                    if (name.length() > 8) {
                        name = name.substring(0, 8) + "...";
                    }

                    if (reason.isSelected()) {
                        reasonView.setSelected(true);
                        this.selectedDislikeReasons.add(reason);
                    }

                    reasonView.setText(name);
                    // The reason is stored as the tag so that toggleReason can find it from the
                    // tapped view.
                    reasonView.setTag(reason);
                    reasonView.setOnClickListener(this::toggleReason);
                    reasonView.setNewLineView(newLine);
                    reasonLayout.addView(reasonView);
                    ++index;
                }

                // Sets the hint to match any preselected reasons before the popup appears.
                this.updateDislikeHint();
                // The popup is the item view's size and focusable, so it covers the cell and takes
                // input while it is open.
                this.popupWindow = new PopupWindow(contentView, this.itemView.getWidth(), this.itemView.getHeight(), true);
                this.popupWindow.setOutsideTouchable(true);
                // A background drawable is set along with outside-touchable; older platform
                // versions need one for an outside tap to dismiss the popup.
                this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Clipping is disabled so the popup can sit exactly over the item even when the
                // item touches the screen edge.
                this.popupWindow.setClippingEnabled(false);
                // Showing is posted to the item view's queue and runs after the current pass;
                // showDislikePopup reads the popup from the field.
                this.itemView.post(this::showDislikePopup);
                return true;
            }
        }
    }

    private void jumpToAd(SSAd ad) {
        if (PatchProxy.isSupport(new Object[]{ad}, this, changeQuickRedirect, false, 5739, new Class[]{SSAd.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ad}, this, changeQuickRedirect, false, 5739, new Class[]{SSAd.class}, Void.TYPE);
        } else {
            if (ad != null) {
                Context context = this.getActivityContext();
                if (context != null) {
                    boolean handledCompoundLanding = false;
                    // Display type 0 opens either the generic detail page, for a fake-draw
                    // landing, or the compound landing page, and both skip the generic click
                    // report. Type 1 falls through to the default break. Other display types
                    // navigate nowhere but are still reported.
                    switch (ad.getDisplayType()) {
                        case 0:
                            if (ad.isLandingFakeDraw()) {
                                super.jumpToDetail(this.feedItem);
                            } else {
                                AdActionTracker.handleCompoundLandingAd(context, this.feedItem, 1, this.feedItem.resId, this.feedDataKey);
                                AdButtonFormatter.reportCompoundLandPageClick(context, ad, "video");
                            }

                            handledCompoundLanding = true;
                            break;
                        case 1:
                            if (TextUtils.equals("web", ad.getType())) {
                                AdActionTracker.handleWebItem(context, ad, 1, this.feedItem.resId);
                            } else {
                                AdActionTracker.handleWebAppItem(context, ad, 1, this.feedItem.resId);
                            }
                        default:
                            break;
                    }

                    if (!handledCompoundLanding) {
                        JSONObject params = ad.buildEventCommonParams(1);
                        // App ads send the v3 click event, and all others go through
                        // AdEventLogger; both use the common parameters for show position 1.
                        if (ad.isAppAd()) {
                            AdV3EventSender.sendV3ClickEvent("umeng", "embeded_ad", ad.getId(), 0L, params);
                        } else {
                            AdEventLogger.onEvent(context, "embeded_ad", "click", ad.getId(), 0L, params);
                        }

                        // Third-party click tracking URLs, when present, are sent along with track
                        // data built from the ad id and its log extra.
                        if (!Lists.isEmpty(ad.getClickTrackUrlList())) {
                            SSAdEventData eventData = AdTrackEvents.buildTrackEventData(ad.getId(), "click", ad.getLogExtra());
                            AppUtil.sendAdsStats(ad.getClickTrackUrlList(), context, true, eventData);
                        }

                        AdButtonFormatter.mocFeedAdClick(ad, "picture");
                    }
                }
            }

        }
    }

    private boolean isNativeAdMedia(FeedItem feedItem) {
        if (PatchProxy.isSupport(new Object[]{feedItem}, this, changeQuickRedirect, false, 5735, new Class[]{FeedItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{feedItem}, this, changeQuickRedirect, false, 5735, new Class[]{FeedItem.class}, Boolean.TYPE)).booleanValue();
        } else {
            // Only type 3 items are checked; other types are never native-ad media.
            return feedItem != null && feedItem.item != null && feedItem.type == 3 ? ((Media) feedItem.item).isNativeAd() : false;
        }
    }

    /**
     * The tag was set in showDislikeReasonWindow. Membership depends on SSAdDislikeReason's equals
     * and hashCode, and the hint is refreshed after each toggle.
     */
    final void toggleReason(View view) {
        if (this.selectedDislikeReasons == null) {
            this.selectedDislikeReasons = new HashSet();
        }

        SSAdDislikeReason reason = (SSAdDislikeReason) view.getTag();
        if (this.selectedDislikeReasons.contains(reason)) {
            view.setSelected(false);
            this.selectedDislikeReasons.remove(reason);
        } else {
            view.setSelected(true);
            this.selectedDislikeReasons.add(reason);
        }

        this.updateDislikeHint();
    }

    /**
     * The reason ids are joined before dismissDislikeWindow clears the set; in the reverse order
     * an empty string would be sent. The popup closes at once, without waiting for the request to
     * finish.
     */
    final void submitDislike(Context context, View view) {
        String reasonIds = this.joinReasonIds(this.selectedDislikeReasons);
        String logExtra = this.mAdItem.getLogExtraByShowPosition(1);
        // The error lambda calls the static handleError with the popup's context, not the instance
        // handleError.
        this.register(this.dislikeService.dislikeAd(this.mAdItem.getId(), "ad", reasonIds, logExtra).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDislikeConfirm, throwable -> handleError(context, throwable)));
        this.dismissDislikeWindow();
    }

    /**
     * Sizes the cover to the given width and returns the height it chose; updateCover does not use
     * the return value.
     */
    private int resizeCover(int cellWidth, int cellHeight, int width) {
        if (PatchProxy.isSupport(new Object[]{cellWidth, cellHeight, width}, this, changeQuickRedirect, false, 5732, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{cellWidth, cellHeight, width}, this, changeQuickRedirect, false, 5732, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        } else {
            int height;
            if (cellWidth != 0 && cellHeight != 0) {
                // Tall covers are capped at 1.6 times the width. With width 528, a 720x1280 cell
                // (ratio about 1.78) gets 844, and a 720x960 cell gets 528*960/720 = 704.
                if ((float) cellHeight / (float) cellWidth > 1.6F) {
                    height = (int) ((float) width * 1.6F);
                } else {
                    height = width * cellHeight / cellWidth;
                }

                ViewGroup.LayoutParams layoutParams = this.mVideoCoverView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                this.mVideoCoverView.setLayoutParams(layoutParams);
            } else {
                // Missing cell dimensions hide the info block and the label and set the cover
                // width to 0, leaving its height parameter unchanged, and the method returns 0.
                height = 0;
                this.mAdInfoContainer.setVisibility(View.GONE);
                this.mLabelView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = this.mVideoCoverView.getLayoutParams();
                layoutParams.width = 0;
                this.mVideoCoverView.setLayoutParams(layoutParams);
            }

            return height;
        }
    }

    private void dismissDislikeWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5738, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5738, new Class[0], Void.TYPE);
        } else {
            // Dismisses only a popup that is showing, but clears the selection in either case.
            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }

            if (this.selectedDislikeReasons != null) {
                this.selectedDislikeReasons.clear();
            }

        }
    }

    final void showDislikePopup() {
        int[] location = new int[2];
        // The popup is placed at the item's position in window coordinates, so that it lies over
        // the cell.
        this.itemView.getLocationInWindow(location);
        this.popupWindow.setAnimationStyle(R.style.lh);
        // 51 = Gravity.TOP | Gravity.LEFT, placed over the item view
        this.popupWindow.showAtLocation(this.itemView, 51, location[0], location[1]);
    }

    /**
     * Method-reference target for the ad dislike subscription made in bind.
     */
    final void handleAdDislikeEvent(AdDislikeEvent event) {
        this.onAdDislikeEvent(event);
    }

    /**
     * Method-reference target for the downloadFailed subscription; it receives the failed URL.
     */
    final void onDownloadUrlChanged(String downloadUrl) {
        this.rebindDownloadUrl(downloadUrl);
    }

    static final void handleError(Context context, Throwable throwable) throws Exception {
        ExceptionUtils.handleException(context, throwable);
    }

    /**
     * Ignores updates for other ad ids and for ads that are not app ads. For a match it redraws
     * the button from the reported status and progress.
     */
    private void onAdStatusChanged(long id, @NonNull com.ss.android.download.api.model.DownloadInfo status, int progress) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), status, new Integer(progress)}, this, changeQuickRedirect, false, 5744, new Class[]{Long.TYPE, com.ss.android.download.api.model.DownloadInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), status, new Integer(progress)}, this, changeQuickRedirect, false, 5744, new Class[]{Long.TYPE, com.ss.android.download.api.model.DownloadInfo.class, Integer.TYPE}, Void.TYPE);
        } else {
            if (this.mAdItem != null && this.mAdItem.isAppAd() && this.mAdItem.getId() == id) {
                Context context = this.getActivityContext();
                if (context != null) {
                    AdButtonFormatter.formatAdBtnParams(context, this.mAdItem, this.adBtnParams, status.status, progress, AdButtonFormatter.RESOURCE_COLOR_WHITE, true);
                    this.mAdIcon.setImageResource(this.adBtnParams.icon);
                    this.mAdAction.setText(this.adBtnParams.content);
                }

            }
        }
    }
}
