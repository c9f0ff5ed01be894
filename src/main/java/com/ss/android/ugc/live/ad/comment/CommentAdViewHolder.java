/*
 * Renders one ad entry in a video's comment list in one of two forms, chosen on each bind: an
 * embedded ad with title, action text, label and images, or a comment-convert card styled as a
 * comment, used when the ad allows it and carries comment info. bind stores the item, comment and
 * ad in fields that the other methods read, then picks the form with isCommentConvert and wires
 * that form's subscriptions. For app ads in the embedded form, a download listener keyed by this
 * holder's hashCode is bound on bind and on lifecycle RESUME, and unbound on PAUSE and in unbind;
 * its status callbacks rewrite the action-text span. Attach and click handlers send ad events and
 * tracking URLs through sendAdEvent, and the convert form also posts values into the shared
 * BlockContext. Most methods first ask PatchProxy whether a redirect is registered for their index
 * and, if one is, hand the call to it and return.
 */
package com.ss.android.ugc.live.ad.comment;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.depend.update.AppUtil;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdAuthor;
import com.ss.android.ugc.core.model.ad.SSAdComment;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.rxutils.rxlifecycle.LifecycleEvent;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.ad.download.AdDownloadControllers;
import com.ss.android.ugc.live.ad.download.AdDownloadEvents;
import com.ss.android.ugc.live.ad.download.AdDownloadListener;
import com.ss.android.ugc.live.ad.download.AdDownloadModels;
import com.ss.android.ugc.live.ad.download.AdDownloaderHolder;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter.AdBtnParams;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.ad.utils.AdTrackEvents;
import com.ss.android.ugc.live.detail.comment.CommentAdManager;
import com.ss.android.ugc.live.detail.comment.MentionMovementMethod;
import com.ss.android.ugc.live.detail.comment.MentionTextView;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.model.DetailCommentItem;
import com.ss.android.ugc.core.commerce.DislikeEvent;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.feed.util.FeedTimeUtils;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.live.widget.CenterImageSpan;
import com.ss.android.ugc.live.widget.HintColorSpan;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both forms live in the one inflated view, and bind toggles which one shows. The fields bound
 * below are looked up by numeric id when ButterKnife.bind runs in the constructor.
 */
public class CommentAdViewHolder extends BaseViewHolder<DetailCommentItem> {
    /**
     * PatchProxy.isSupport reads this at the top of most methods; when it reports a redirect,
     * accessDispatch runs in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131492912) View adCommentLayout;
    @BindView(2131492913) MentionTextView adContentText;
    @BindView(2131492911) VHeadView avatar;
    @BindView(2131493441) ImageView adCloseIcon;
    @BindView(2131492918) View adConvertLayout;
    @BindView(2131492914) VHeadView convertAvatar;
    @BindView(2131492917) TextView adConvertContentText;
    @BindView(2131494365) TextView adConvertNameText;
    @BindView(2131494368) TextView adNameText;
    @BindView(2131494366) TextView adConvertTimeText;
    @BindView(2131493509) ImageView adSmallView;
    @BindView(2131493591) LinearLayout adMultiContainer;
    /**
     * The three image views used by display type 3; bindImages fills them in list order.
     */
    @BindViews({2131493506, 2131493507, 2131493508}) List<ImageView> adMultiView;
    @BindView(2131493505) ImageView adLargeView;
    @BindView(2131494367) TextView adLabelText;
    @BindView(2131493440) ImageView adConvertLinkIcon;
    /**
     * Set in bind. When bind returns early because the item or its comment is null, this field and
     * itemComment keep the previous item's values.
     */
    private DetailCommentItem detailCommentItem;
    private CommentViewModel viewModel;
    /**
     * Read by nearly every method. bind sets it to null when the comment carries no ad info, and
     * the convert checks then fail.
     */
    private SSAd ad;
    private ItemComment itemComment;
    private int displayType;
    /**
     * A shared output that AdButtonFormatter.formatAdBtnParams fills with action text and icon.
     * bindAdContent, handleDownloadStatus, bindConvertComment and bindConvertText each overwrite
     * it, so it always holds the result of the last format call.
     */
    private AdBtnParams btnParams = new AdBtnParams();
    private CommentAdManager adManager;
    private io.reactivex.subjects.BehaviorSubject<LifecycleEvent> lifecycleSubject;
    private com.ss.android.lightblock.BlockContext blockContext;
    /**
     * Example: an attach at 1000 ms and another at 1150 ms differ by 150, which is under 200. The
     * second attach sends nothing and leaves this value at 1000.
     */
    private long lastShowTime = 0L; // 防止多次上报show

    /**
     * Inflates the item layout against parent without attaching it and binds the views. It then
     * subscribes to the host's lifecycle stream so the download listener follows the screen:
     * RESUME rebinds it, PAUSE drops it, and errors in the stream are swallowed.
     */
    public CommentAdViewHolder(FragmentActivity activity, ViewGroup parent, CommentViewModel viewModel, CommentAdManager adManager, io.reactivex.subjects.BehaviorSubject<LifecycleEvent> lifecycleSubject, com.ss.android.lightblock.BlockContext context) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.da, parent, false));
        this.activity = activity;
        this.viewModel = viewModel;
        this.adManager = adManager;
        this.lifecycleSubject = lifecycleSubject;
        this.blockContext = context;
        // Must run after inflation so the @BindView fields and @OnClick handlers attach to this
        // itemView.
        ButterKnife.bind(this, this.itemView);

        if (this.lifecycleSubject != null) {
            // A BehaviorSubject hands its latest event to a new subscriber at once. If that event
            // is RESUME, resumeDownload runs here while ad is still null, and bindDownload returns
            // without binding.
            this.lifecycleSubject.subscribe(event -> {
                if (event == LifecycleEvent.RESUME) {
                    resumeDownload();
                } else if (event == LifecycleEvent.PAUSE) {
                    pauseDownload();
                }
            }, throwable -> {
            });
        }
    }

    public DetailCommentItem getDetailCommentItem() {
        return detailCommentItem;
    }

    /**
     * True only when an ad is bound, the ad allows comment conversion and it has comment info.
     * This one answer selects the layout, the ad position, the event names and whether downloads
     * and dislike handling are wired.
     */
    private boolean isCommentConvert() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5005, new Class[0], Boolean.TYPE)) {
            return (boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5005, new Class[0], Boolean.TYPE);
        }
        return ad != null && ad.isAllowCommentConvert() && ad.getCommentInfo() != null;
    }

    /**
     * Fills the embedded form. The button params are formatted first, with status and progress 0,
     * because bindAdSpans reads btnParams for the action text and icon.
     */
    private void bindAdContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5009, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5009, new Class[0], Void.TYPE);
            return;
        }
        AdButtonFormatter.formatAdBtnParams(
                activity, ad, btnParams, 0, 0,
                AdButtonFormatter.RESOURCE_COLOR_PURPLE, true);
        bindAuthor();
        bindLabel();
        bindAdSpans();
        bindImages();
    }

    private void bindAuthor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5012, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5012, new Class[0], Void.TYPE);
            return;
        }
        SSAdAuthor author = ad.getAdAuthor();
        // With no author or no avatar image, the avatar falls back to the default and the name is
        // cleared, so the avatar and name are always set together.
        if (author == null || author.getImageModel() == null) {
            avatar.setImageResource(R.drawable.ub);
            adNameText.setText("");
            return;
        }
        ImageLoader.bindAvatar(avatar, author.getImageModel());
        adNameText.setText(author.getNickName());
    }

    /**
     * Only app ads are ever registered by bindDownload, so other ads return here. The URL and key
     * must match the ones used to bind, which is why both sides go through getDownloadKey.
     */
    private void unbindDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5014, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5014, new Class[0], Void.TYPE);
            return;
        }
        if (ad == null || !ad.isAppAd()) {
            return;
        }
        AdDownloaderHolder.getDownloader().unbind(ad.getDownloadUrl(), getDownloadKey());
    }

    /**
     * The holder's identity hash serves as the listener key. Each holder on screen gets its own
     * registration, and a recycled holder rebinding a new ad reuses the same key.
     */
    private int getDownloadKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5015, new Class[0], Integer.TYPE)) {
            return (int)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5015, new Class[0], Integer.TYPE);
        }
        return hashCode();
    }

    /**
     * Created once per holder and kept across binds; only its ad id changes.
     */
    private com.ss.android.download.api.download.DownloadStatusListener downloadModel;

    /**
     * Returns the single listener. With no ad bound, the id falls back to 0.
     */
    private com.ss.android.download.api.download.DownloadStatusListener getDownloadModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5016, new Class[0], com.ss.android.download.api.download.DownloadStatusListener.class)) {
            return (com.ss.android.download.api.download.DownloadStatusListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5016, new Class[0], com.ss.android.download.api.download.DownloadStatusListener.class);
        } else {
            long id = ad == null ? 0 : ad.getId();
            if (downloadModel == null) {
                downloadModel = new AdDownloadListener(id, this::handleDownloadStatus);
            }
            ((AdDownloadListener) downloadModel).setId(id);
            return downloadModel;
        }
    }

    /**
     * Status callback from the listener. It reformats btnParams with the reported status and
     * progress, then redraws the content spans so the action text follows the download.
     */
    private void handleDownloadStatus(long downloadId, @NonNull com.ss.android.download.api.model.DownloadInfo status, int progress) {
        if (PatchProxy.isSupport(new Object[]{downloadId, status, progress}, this, changeQuickRedirect, false, 5017, new Class[]{long.class, com.ss.android.download.api.model.DownloadInfo.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{downloadId, status, progress}, this, changeQuickRedirect, false, 5017, new Class[]{long.class, com.ss.android.download.api.model.DownloadInfo.class, int.class}, Void.TYPE);
            return;
        }
        // Example: the holder is rebound from ad 10 to ad 20. A late callback with downloadId 10
        // fails the id check and leaves the text alone. The convert form is skipped because it has
        // no action-text span.
        if (ad == null || !ad.isAppAd() || ad.getId() != downloadId || isCommentConvert()) {
            return;
        }
        AdButtonFormatter.formatAdBtnParams(activity, ad, btnParams, status.status, progress, AdButtonFormatter.RESOURCE_COLOR_PURPLE, true);
        bindAdSpans();
    }

    /**
     * Registers the listener for app ads, with a download model built for the current ad position.
     */
    private void bindDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5013, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5013, new Class[0], Void.TYPE);
            return;
        }
        if (ad == null || !ad.isAppAd()) {
            return;
        }
        AdDownloaderHolder.getDownloader().bind(getDownloadKey(), getDownloadModel(), AdDownloadModels.createDownloadModel(ad, getAdPosition()));
    }

    /**
     * Called from the lifecycle stream on RESUME. The convert form never binds a download
     * listener, so it is skipped here.
     */
    private void resumeDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5019, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5019, new Class[0], Void.TYPE);
            return;
        }
        if (!isCommentConvert()) {
            bindDownload();
        }
    }

    /**
     * Mirror of resumeDownload: the listener is dropped on PAUSE and comes back only on the next
     * RESUME or bind.
     */
    private void pauseDownload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5020, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5020, new Class[0], Void.TYPE);
            return;
        }
        if (!isCommentConvert()) {
            unbindDownload();
        }
    }

    /**
     * Position passed to download models, event parameters and click handlers: 7 for the embedded
     * form and 12 for the convert form. It follows whichever ad is currently bound.
     */
    private int getAdPosition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5024, new Class[0], Integer.TYPE)) {
            return (int)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5024, new Class[0], Integer.TYPE);
        }
        return !isCommentConvert() ? 7 : 12;
    }

    /**
     * The convert form added neither the dislike observer nor the download listener in bind, so
     * after the base unbind it returns early.
     */
    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4997, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4997, new Class[0], Void.TYPE);
            return;
        }
        super.unbind();
        if (isCommentConvert()) {
            return;
        }
        if (adManager != null) {
            // observeForever is not tied to a lifecycle. Without this removal the observer would
            // keep receiving dislike results after the holder is unbound.
            adManager.getAdDislikeResult().removeObserver(dislikeObserver);
        }
        unbindDownload();
    }

    /**
     * App-type ads go through the web-app handler and every other type through the web handler,
     * both with the current position and an empty extra string.
     */
    private void openAdItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5002, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5002, new Class[0], Void.TYPE);
            return;
        }
        int position = getAdPosition();
        if (TextUtils.equals("app", ad.getType())) {
            AdActionTracker.handleWebAppItem(activity, ad, position, "");
        } else {
            AdActionTracker.handleWebItem(activity, ad, position, "");
        }
    }

    /**
     * Sends a dislike with type 6, the same type dislikeObserver waits for before removing the
     * item from the list.
     */
    @OnClick(2131493441)
    public void onAdCloseIconClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4998, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4998, new Class[0], Void.TYPE);
            return;
        }
        // ClickUtils judges, with a 1000 ms window, whether this tap repeats an earlier one. A
        // repeat returns without sending a second dislike request.
        if(ClickUtils.isDoubleClick(R.id.qb, 1000)){
            return;
        }
        if (itemComment == null || adManager == null) {
            return;
        }
        adManager.dislikeAd(activity, ad.getId(), 6, "", ad.getLogExtra());
    }

    /**
     * Reports at most one show per attach, throttled by lastShowTime. The convert form logs
     * comment_first_ad / comment_first_show and also posts the ad id under AD_CONVERT_BOTTOM_HIDE.
     * The embedded form logs embeded_ad / show. hasV1 is false, so the show tracking URLs fire.
     */
    @Override
    public void onViewAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5003, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5003, new Class[0], Void.TYPE);
            return;
        }
        super.onViewAttachedToWindow();
        if (System.currentTimeMillis() - lastShowTime < 200) {
            return;
        }
        // Stored before reporting, so any reattach within 200 ms of this moment is skipped.
        lastShowTime = System.currentTimeMillis();
        boolean isConvert = isCommentConvert();
        sendAdEvent(isConvert ? "comment_first_ad" : "embeded_ad", isConvert ? "comment_first_show" : "show", false, getAdPosition());
        if (isCommentConvert()) {
            blockContext.putData("AD_CONVERT_BOTTOM_HIDE", ad == null ? 0 : ad.getId());
        }
    }

    /**
     * Convert form only: posts the ad id under AD_CONVERT_BOTTOM_SHOW, the counterpart of the HIDE
     * value posted on attach. With no ad bound, 0 is posted.
     */
    @Override
    public void onViewDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5004, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5004, new Class[0], Void.TYPE);
            return;
        }
        super.onViewDetachedFromWindow();
        if (isCommentConvert()) {
            blockContext.putData("AD_CONVERT_BOTTOM_SHOW", ad == null ? 0 : ad.getId());
        }
    }

    /**
     * Shows one of three image areas by display type: 1 shows the small view, 2 the large view and
     * 3 the row of three, and each case hides the other two. Any other type leaves all three
     * exactly as the previous bind set them.
     */
    private void bindImages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5011, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5011, new Class[0], Void.TYPE);
            return;
        }
        switch (displayType) {
            case 1:
                adSmallView.setVisibility(View.VISIBLE);
                adMultiContainer.setVisibility(View.GONE);
                adLargeView.setVisibility(View.GONE);
                ImageModel imageModel = ad.getImageModel();
                // With no image model, the small view is made visible but keeps whatever image it
                // last held.
                if (imageModel != null) {
                    ImageUtil.loadImage(adSmallView, imageModel);
                }
                break;
            case 2:
                adLargeView.setVisibility(View.VISIBLE);
                adSmallView.setVisibility(View.GONE);
                adMultiContainer.setVisibility(View.GONE);
                imageModel = ad.getImageModel();
                if (imageModel != null) {
                    ImageUtil.loadImage(adLargeView, imageModel);
                }
                break;
            case 3:
                adMultiContainer.setVisibility(View.VISIBLE);
                adSmallView.setVisibility(View.GONE);
                adLargeView.setVisibility(View.GONE);
                List<ImageModel> imageList = ad.getImageList();
                // Each of the three bound views shows the image at its index. A list of 5 fills 3
                // views, and a list of 2 clears the third view.
                for (int i = 0; i < adMultiView.size(); i++) {
                    if (imageList != null && i < imageList.size()) {
                        ImageUtil.loadImage(adMultiView.get(i), imageList.get(i));
                    } else {
                        adMultiView.get(i).setImageDrawable(null);
                    }
                }
                break;
        }
    }

    private void bindAdSpans() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5018, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5018, new Class[0], Void.TYPE);
            return;
        }
        // The text is the title, one space, then the action text, and only the action part is
        // styled.
        String content = TextUtils.concat(ad.getTitle(), " ", btnParams.content).toString();

        // Example: the title "Play now" (8 chars) and the action text "Download" give "Play now
        // Download". start is 9 and end is 17, so all three spans cover exactly "Download".
        int start = ad.getTitle().length() + 1;
        int end = content.length();

        // Draws btnParams.icon with the action text, in a resource colour, at an icon size of 22
        // dp.
        HintColorSpan iconSpan = new HintColorSpan(activity);
        iconSpan.setDrawable(btnParams.icon);
        iconSpan.setTextcolor(ResUtil.getColor(R.color.ck));
        iconSpan.setIconSize(ResUtil.dp2Px(22));

        // With the second argument true, 14 is read as dp, not pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);

        // Tapping the action text runs the same handling as an explicit open click: act on the ad
        // by type, then report the click.
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 5030, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 5030, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                onAdOpenClick();
            }
        };
        SpannableString msp = new SpannableString(content);
        msp.setSpan(iconSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        adContentText.setText(msp);
        // A TextView needs a movement method to pass touches to its ClickableSpan. It is set again
        // on every redraw.
        adContentText.setMovementMethod(MentionMovementMethod.getInstance());
    }

    private void bindLabel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5010, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5010, new Class[0], Void.TYPE);
            return;
        }
        // A null or empty label hides the view, so a label from an earlier ad does not linger.
        if (adLabelText != null) {
            if (!TextUtils.isEmpty(ad.getLabel())) {
                adLabelText.setText(ad.getLabel());
                adLabelText.setVisibility(View.VISIBLE);
            } else {
                adLabelText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts on the ad by type: web opens the landing page, dial goes to the dial handler, and app
     * starts a download with a fresh model and controller. Any other type does nothing here, yet
     * the click is still reported below under embeded_ad.
     */
    public void onAdOpenClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5000, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5000, new Class[0], Void.TYPE);
            return;
        }
        if (TextUtils.equals("web", ad.getType())) {
            AdActionTracker.handleWebItem(activity, ad, getAdPosition(), "");
        } else if (TextUtils.equals("dial", ad.getType())) {
            AdActionTracker.handleDialItem(activity, ad, getAdPosition());
        } else if (TextUtils.equals("app", ad.getType())) {
            // Created once per holder and reused for later ads and clicks.
            if (downloadEvent == null) {
                downloadEvent = AdDownloadEvents.createDownloadEvent("embeded_ad");
            }
            AdActionTracker.handleDownload(activity, ad.getDownloadUrl(), 2,
                    AdDownloadModels.createDownloadModel(ad, getAdPosition()), downloadEvent, AdDownloadControllers.createDownloadController(ad));
        }
        AdButtonFormatter.reportAdClickEvent(activity, ad, getAdPosition(), "embeded_ad", null);
    }

    /**
     * Fills the convert card. The avatar falls back from the comment's avatar, to the ad author's
     * image, to a default drawable, and each image source is used only when it has at least one
     * URL. The name falls back from the comment nickname, to the app name, to the ad nickname, to
     * a string resource.
     */
    private void bindConvertComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5006, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5006, new Class[0], Void.TYPE);
            return;
        }
        SSAdComment adComment = ad.getCommentInfo();
        if (adComment == null) {
            return;
        }
        // Formatted with the blue colour set; the link icon set further down reads btnParams.icon
        // from this call. bindConvertText formats again in purple afterwards, so btnParams ends in
        // the purple form.
        AdButtonFormatter.formatAdBtnParams(activity, ad, btnParams, 0, 0, AdButtonFormatter.RESOURCE_COLOR_BLUE, false);
        if (adComment.getAvatar() != null && !Lists.isEmpty(adComment.getAvatar().getUrls())) {
            ImageLoader.bindImage(convertAvatar, adComment.getAvatar());
        } else if (ad.getAdAuthor() != null && ad.getAdAuthor().getImageModel() != null && !Lists.isEmpty(ad.getAdAuthor().getImageModel().getUrls())) {
            ImageLoader.bindImage(convertAvatar, ad.getAdAuthor().getImageModel());
        } else {
            convertAvatar.setImageResource(R.drawable.ub);
        }
        convertAvatar.setAuthor(true);
        if (!TextUtils.isEmpty(adComment.getNickName())) {
            adConvertNameText.setText(adComment.getNickName());
        } else if (!TextUtils.isEmpty(ad.getAppName())) {
            adConvertNameText.setText(ad.getAppName());
        } else if (!TextUtils.isEmpty(ad.getNickName())) {
            adConvertNameText.setText(ad.getNickName());
        } else {
            adConvertNameText.setText(R.string.ti);
        }
        adConvertTimeText.setText(FeedTimeUtils.convertTime(adComment.getCommentTime()));
        adConvertLinkIcon.setImageResource(btnParams.icon);
        String content = ResUtil.getString(R.string.tb);
        // The trailing text comes from a fixed string resource, not from the ad.
        bindConvertText(content);
    }

    /**
     * Builds the comment text, then one space carrying a 22 dp icon, then content tinted with a
     * resource colour. Nothing is drawn when the ad has no comment info.
     */
    private void bindConvertText(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 5007, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 5007, new Class[]{String.class}, Void.TYPE);
            return;
        }
        SSAdComment adComment = ad.getCommentInfo();
        if (adComment == null) {
            return;
        }
        AdButtonFormatter.formatAdBtnParams(activity, ad, btnParams, 0, 0, AdButtonFormatter.RESOURCE_COLOR_PURPLE, false);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(adComment.getCommentText());
        Drawable drawable = activity.getResources().getDrawable(R.drawable.tq);
        drawable.setBounds(0, 0, ResUtil.dp2Px(22), ResUtil.dp2Px(22));
        CenterImageSpan iconSpan = new CenterImageSpan(drawable);
        // Example: the comment text "Nice app" has length 8. The space goes at index 8 and the
        // icon span covers 8 to 9, then content "Learn more" is coloured from 9 to 19.
        int start = adComment.getCommentText().length();
        builder.append(" ");
        builder.setSpan(iconSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start += 1;
        // When the content is empty, the result is just the text and the icon space.
        if (!TextUtils.isEmpty(content)) {
            builder.append(content);
            builder.setSpan(new ForegroundColorSpan(ResUtil.getColor(R.color.ck)), start, start + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        adConvertContentText.setText(builder);
    }

    /**
     * Handles taps on the embedded layout and on the parts of the convert card. One id hands a
     * convert-click request to the block context and stops. Two ids open the author's profile when
     * the feed item is a real native ad. Every other tap opens the ad and reports the click by
     * view.
     */
    @OnClick({2131492912, 2131492918, 2131492914, 2131494365, 2131493440, 2131492917})
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4999, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4999, new Class[]{View.class}, Void.TYPE);
            return;
        }
        int position = getAdPosition();
        // Posts an action_convert_click pair, holding the feed item's id and a
        // tag/control/position map, and returns without opening the ad here. Without a feed item
        // that carries an item, nothing happens.
        if (v.getId() == R.id.qp) {
            if (blockContext == null || blockContext.getData(FeedItem.class) == null || blockContext.getData(FeedItem.class).item == null) {
                return;
            }
            long id = blockContext.getData(FeedItem.class).item.getId();
            Map<String, String> params = new HashMap<>();
            params.put("tag", "comment_first_ad");
            params.put("control", "comment_ad");
            params.put("position", String.valueOf(position));
            blockContext.putData("action_convert_click", new Pair<>(id, params));
            return;
        }
        FeedItem feedItem = blockContext.getData(FeedItem.class);
        // For these two ids on a real native ad, the profile opens instead of the ad. hasV1 is
        // false, so click_source is logged without the extra click event and without the click
        // tracking URLs.
        if ((v.getId() == R.id.qn || v.getId() == R.id.qo)
                && FeedAdConverter.isRealNativeAd(feedItem)
                && feedItem != null && feedItem.item != null && feedItem.item.author() != null) {
            openUserProfile(activity, feedItem.item.author().getId(), "comment_list");
            sendAdEvent("comment_first_ad", "click_source", false, position);
            return;
        }
        // Every other click opens the ad first, then falls through to the click reporting below.
        openAdItem();
        // In each case below hasV1 is true, which adds the click event and fires the click
        // tracking URLs. An id not listed opens the ad with no report.
        switch (v.getId()) {
            case R.id.q_:
                // reportAdEvent passes an empty label, so only the click event is logged under
                // embeded_ad.
                reportAdEvent("embeded_ad", true, position);
                break;
            case R.id.qn:
            case R.id.qo:
                sendAdEvent("comment_first_ad", "click_source", true, position);
                break;
            case R.id.qm:
            case R.id.qr:
                sendAdEvent("comment_first_ad", "click_title", true, position);
                break;
        }
    }

    /**
     * Called once per item. A null item, comment or ad returns before any view is touched, so the
     * views keep the previous content. Otherwise it toggles the two layouts, binds the chosen form
     * and registers that form's subscriptions through register.
     */
    @Override
    public void bind(DetailCommentItem detailCommentItem, int position) {
        if (PatchProxy.isSupport(new Object[]{detailCommentItem, position}, this, changeQuickRedirect, false, 4996, new Class[]{DetailCommentItem.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{detailCommentItem, position}, this, changeQuickRedirect, false, 4996, new Class[]{DetailCommentItem.class, int.class}, Void.TYPE);
            return;
        }
        if (detailCommentItem == null || detailCommentItem.getItemComment() == null) {
            return;
        }
        this.detailCommentItem = detailCommentItem;
        itemComment = detailCommentItem.getItemComment();
        ad = itemComment.getAdInfo();
        if (ad == null) {
            return;
        }
        // Read once per bind; bindImages switches on it.
        displayType = ad.getDisplayType();

        adConvertLayout.setVisibility(isCommentConvert() ? View.VISIBLE : View.GONE);
        adCommentLayout.setVisibility(isCommentConvert() ? View.GONE : View.VISIBLE);
        if (isCommentConvert()) {
            bindConvertComment();
            // The convert form listens only for action-status pairs on the block context. It skips
            // the dislike observer, the dislike subject and the download listener, which is why
            // unbind, pause and resume skip them too.
            register(blockContext.getObservableNotNull("event_update_action_status", Pair.class).subscribe(this::onActionStatusUpdate, throwable -> {
            }));
            return;
        }

        bindAdContent();
        if (adManager != null) {
            // observeForever here is balanced by removeObserver in unbind.
            adManager.getAdDislikeResult().observeForever(dislikeObserver);
        }
        // Listens for dislike requests at this ad position; onAdDislike decides which ones apply
        // to this ad.
        register(Graph.combinationGraph().provideIAdDislikeSubject().adDislikeSubject(getAdPosition()).subscribe(this::onAdDislike, throwable -> {
        }));
        // Bound last, so the listener's status callbacks replace the action text that
        // bindAdContent has just drawn.
        bindDownload();
    }

    /**
     * Starts the profile screen with the view model's page, request id and log data. It then logs
     * other_profile with the user id, and with the bound comment's id as reply_id.
     */
    private void openUserProfile(Context context, long uid, String source) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(uid), source}, this, changeQuickRedirect, false, 5001, new Class[]{Context.class, long.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(uid), source}, this, changeQuickRedirect, false, 5001, new Class[]{Context.class, long.class, String.class}, Void.TYPE);
            return;
        }
        UserProfileActivity.startActivity(context, uid, source, viewModel.getEventPage(), viewModel.getRequestId(), viewModel.getLogPB());
        Map<String, String> map = new HashMap<>();
        map.put("event_type", "click");
        map.put("event_belong", "video");
        map.put("event_page", "comment");
        map.put("event_module", "comment_list");
        map.put("source", "reply");
        map.put("user_id", String.valueOf(uid));
        map.put("reply_id", String.valueOf(itemComment.getId()));
        MobClickCombinerHs.onEventV3("other_profile", map);
    }

    private void onActionStatusUpdate(Pair<Long, AdBtnParams> pair) {
        if (PatchProxy.isSupport(new Object[]{pair}, this, changeQuickRedirect, false, 5008, new Class[]{Pair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pair}, this, changeQuickRedirect, false, 5008, new Class[]{Pair.class}, Void.TYPE);
            return;
        }
        // The id the pair is compared with comes from the block context's feed item; it is 0 when
        // there is no feed item or no item in it.
        long adId = (blockContext == null || blockContext.getData(FeedItem.class) == null || blockContext.getData(FeedItem.class).item == null
                ? 0 : blockContext.getData(FeedItem.class).item.getId());
        if (pair == null || ad == null || pair.first != adId) {
            return;
        }
        if (pair.second == null) {
            return;
        }
    }

    /**
     * Reacts to results from the ad manager. Only type 6, the type sent by onAdCloseIconClick and
     * onAdDislike, removes this holder's item from the view model and shows a toast; null and
     * other types are ignored.
     */
    private Observer<DislikeEvent> dislikeObserver = result -> {
        if (result == null || result.getType() != 6) {
            return;
        }
        viewModel.remove(detailCommentItem);
        com.bytedance.ies.uikit.toast.ToastUtils2.displayToast(this.activity, R.string.zr);
    };
    /**
     * Created on the first app-type open click and reused after that.
     */
    private com.ss.android.download.api.download.DownloadEventConfig downloadEvent;

    /**
     * Turns a matching dislike request into the same type-6 dislike the close icon sends. A
     * request matches when its id equals either the ad id or the ad's item id.
     */
    private void onAdDislike(AdDislikeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 5023, new Class[]{AdDislikeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 5023, new Class[]{AdDislikeEvent.class}, Void.TYPE);
            return;
        }
        if (itemComment == null) {
            return;
        }
        // Example: ad id 10 and item id 55. Events for 10 or for 55 pass, and an event for 77 is
        // dropped.
        if (ad == null || adManager == null || event == null || !(event.getId() == ad.getId() || (event.getId() == ad.getItemId()))){
            return;
        }
        adManager.dislikeAd(activity, ad.getId(), 6, "", ad.getLogExtra());
    }

    /**
     * Set in the constructor. It serves as the context for every formatter, tracker, logger and
     * toast call here.
     */
    private FragmentActivity activity;
    /**
     * Passes an empty label to sendAdEvent, so only hasV1 decides which event and which tracking
     * URLs are sent.
     */
    private void reportAdEvent(String eventName, boolean hasV1, int position) {
        if (PatchProxy.isSupport(new Object[]{eventName, new Byte(hasV1 ? (byte)1 : (byte)0), new Integer(position)}, this, changeQuickRedirect, false, 5022, new Class[]{String.class, boolean.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventName, new Byte(hasV1 ? (byte)1 : (byte)0), new Integer(position)}, this, changeQuickRedirect, false, 5022, new Class[]{String.class, boolean.class, int.class}, Void.TYPE);
            return;
        }
        sendAdEvent(eventName, "", hasV1, position);
    }

    /**
     * Logs up to two events and fires one set of tracking URLs. Example: an attach in the embedded
     * form calls this with embeded_ad, show, false and 7; that logs embeded_ad / show and fires
     * the show URLs with the log extra for position 7.
     */
    private void sendAdEvent(String eventName, String label, boolean hasV1, int position) {
        if (PatchProxy.isSupport(new Object[]{eventName, label, new Byte(hasV1 ? (byte)1 : (byte)0), new Integer(position)}, this, changeQuickRedirect, false, 5021, new Class[]{String.class, String.class, boolean.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eventName, label, new Byte(hasV1 ? (byte)1 : (byte)0), new Integer(position)}, this, changeQuickRedirect, false, 5021, new Class[]{String.class, String.class, boolean.class, int.class}, Void.TYPE);
            return;
        }
        // With a non-empty name, a non-empty label logs name/label, and hasV1 true also logs
        // name/click.
        if (!TextUtils.isEmpty(eventName)) {
            if (!TextUtils.isEmpty(label)) {
                AdEventLogger.onEvent(activity, eventName, label, ad.getId(), 0, ad.buildEventCommonParams(position));
            }
            if (hasV1) {
                AdEventLogger.onEvent(activity, eventName, "click", ad.getId(), 0, ad.buildEventCommonParams(position));
            }
        }
        // Runs even when the event name is empty. hasV1 chooses between the click URL list tagged
        // click and the show URL list tagged show.
        if (hasV1) {
            if (!Lists.isEmpty(ad.getClickTrackUrlList())) {
                SSAdEventData eventData = AdTrackEvents.buildTrackEventData(
                        ad.getId(),
                        "click", ad.getLogExtraByShowPosition(position));
                AppUtil.sendAdsStats(ad.getClickTrackUrlList(), activity, eventData);
            }
        } else {
            // When the ad has no show tracking URLs, nothing is sent.
            if (!Lists.isEmpty(ad.getTrackUrlList())) {
                SSAdEventData eventData = AdTrackEvents.buildTrackEventData(
                        ad.getId(),
                        "show", ad.getLogExtraByShowPosition(position));
                AppUtil.sendAdsStats(ad.getTrackUrlList(), activity, eventData);
            }
        }
    }
}
