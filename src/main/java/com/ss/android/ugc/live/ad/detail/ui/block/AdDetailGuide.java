/*
 * Shows an end-of-video guide panel for an ad on the video detail page once the ad's video has
 * looped a set number of times. It hides the panel again on replay, action click, back key, slide
 * to another item or profile navigation. Play-end, dialog-status and guide-info events arrive
 * through observables registered in onViewCreated; onPlayLoopEnd counts loops and calls showGuide,
 * which pauses playback by posting action_pause_play and sets intercept_pause_resume_action.
 * setGuideHidden either posts action_resume_play at once or leaves pendingResume for onResume to
 * finish. onPostInit fills the panel from the ad, and the action container's background follows
 * the ad's learn-more colour and the download status.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.detail.vm.AutoPlayEventViewModel;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.widget.FlowLayout;
import com.ss.android.ugc.livelite.R;

import java.util.Map;

/**
 * 「广告」——「视频详情页」——「引导尾页」
 *
 * 视频循环播放达到指定次数后展示引导尾页
 */
public class AdDetailGuide extends BaseVideoAdActionBlock {
    /**
     * Checked by each PatchProxy.isSupport call below; when it reports support, the method body is
     * skipped and PatchProxy.accessDispatch runs with the same arguments and index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Panel recoloured by setActionBackground; the binding class resolves it to R.id.a09, the id
     * that getActionParams checks.
     */
    @BindView(2131494504)
    View actionContainer;
    @BindView(2131492889)
    HSImageView iconView;
    @BindView(2131492891)
    AutoRTLTextView titleView;
    @BindView(2131492892)
    RatingBar ratingBarView;
    @BindView(2131492888)
    AutoRTLTextView downloadCountView;
    @BindView(2131492890)
    FlowLayout labelContainer;
    @BindView(2131492887)
    AutoRTLTextView descView;

    /**
     * Obtained at the end of onViewCreated; onReplayClick and onPostActionClick use it to flag a
     * mask-button click, so they rely on onViewCreated having run.
     */
    private AutoPlayEventViewModel autoPlayViewModel;

    /*是否有对话框弹出*/
    private boolean dialogShowing;
    /**
     * True from showGuide until the next onResume; onResume sends its extra play stat only while
     * this is still set.
     */
    private boolean guideShowing;
    /**
     * Set by setGuideHidden(false) when the panel is hidden without resuming; onResume then posts
     * the resume and clears it.
     */
    private boolean pendingResume;
    /**
     * Play ends counted for the current item; resetState puts it back to zero on slide.
     */
    private int loopCount;
    /**
     * Download status from the previous updateDownloadProgress call; -1 means no call yet.
     */
    private int lastDownloadStatus = -1;
    private int initStage;

    @Override
    public int getLayoutResId() {
        return R.layout.gw;
    }

    /**
     * Run on slide so the next item starts with zero loops and no dialog, pending-resume or guide
     * flag; lastDownloadStatus and initStage are left as they are.
     */
    private void resetState() {
        loopCount = 0;
        dialogShowing = false;
        pendingResume = false;
        guideShowing = false;
    }

    /**
     * Hides the panel and resumes playback at once through setGuideHidden(true).
     */
    private void dismissGuide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5247, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5247, new Class[0], Void.TYPE);
        } else {
            setGuideHidden(true);
        }
    }

    /**
     * Fired by slideEvent; the argument is not read, and every slide clears the state and posts a
     * resume for the id held in feedItem.
     */
    void onFeedItemChanged(FeedItem data) {
        resetState();
        dismissGuide();
    }


    /**
     * Applies the ad's learn-more colour to the action container and, for app ads, to the download
     * progress bar: layer 0 of its layered drawable gets a 1dp stroke in that colour and layer 1 a
     * SRC_OVER colour filter. Any exception, such as a layer not matching the cast type, is
     * swallowed and the bar keeps its look.
     */
    final void applyLearnMoreColor() {
        int bgColor = ad.getLearnMoreBgColor();
        setActionBackground(bgColor);
        if (ad.isAppAd()) {
            try {
                LayerDrawable layer = (LayerDrawable) mNativeAdDownloadProgressBar.getProgressDrawable();
                GradientDrawable b1 = (GradientDrawable) layer.getDrawable(0);
                Drawable b2 = layer.getDrawable(1);
                b1.setStroke((int) com.bytedance.common.utility.UIUtils2.dip2Px(getContext(), 1.0F), bgColor);
                b2.setColorFilter(bgColor, PorterDuff.Mode.SRC_OVER);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The comment, share and report handlers all write the same flag, so whichever dialog reported
     * last decides; showGuide does nothing while it is true.
     */
    void onCommentDialogStatus(Boolean showing) throws Exception {
        dialogShowing = showing;
    }

    void onShareDialogStatus(Boolean showing) throws Exception {
        dialogShowing = showing;
    }

    void onReportDialogStatus(Boolean showing) throws Exception {
        dialogShowing = showing;
    }

    /**
     * Hides the panel without resuming; playback resumes later in onResume through pendingResume.
     */
    void onGotoProfile(Long id) {
        setGuideHidden(false);
    }

    /**
     * After the base click handling, flags a mask-button click, hides the panel with immediate
     * resume and reports a play stat, passing 6 like the other stats calls in this block.
     */
    @Override
    public void onPostActionClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5240, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5240, new Class[0], Void.TYPE);
        } else {
            super.onPostActionClick();
            SSAd adItem = FeedAdConverter.fromFeed(getData(FeedItem.class));
            autoPlayViewModel.setClickMaskButton(true);
            setGuideHidden(true);
            AdButtonFormatter.sendAdPlayStats(getContext(), adItem, 6);
        }
    }

    /**
     * Flags the mask click, hides the panel with immediate resume, then reports a "play" replay
     * stat for ad.
     */
    @OnClick({2131494500})
    public void onReplayClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5239, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5239, new Class[0], Void.TYPE);
        } else {
            autoPlayViewModel.setClickMaskButton(true);
            dismissGuide();
            AdButtonFormatter.sendAdReplayStats(getContext(), ad, "play", true, 6, false);
        }
    }

    /**
     * After the base update, colour 0 makes the action container fully transparent.
     */
    @Override
    public void updateViewBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5245, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5245, new Class[0], Void.TYPE);
        } else {
            super.updateViewBackground();
            setActionBackground(0);
        }
    }

    /**
     * While a dialog is showing nothing happens; when called from onPlayLoopEnd the guide is then
     * skipped for this item, because loopCount has already reached the target and only grows from
     * there.
     */
    private void showGuide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5246, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5246, new Class[0], Void.TYPE);
            return;
        }
        if (!dialogShowing) {
            guideShowing = true;
            // The intercept flag is stored without notifying, and only then are the pause and
            // guide-status events posted.
            putDataWithoutNotify("intercept_pause_resume_action", true);
            putData("action_pause_play", feedItem.item.getId());
            putData("action_guide_status", true);
            mView.setVisibility(View.VISIBLE);
            // A draw_ad button_show event is logged each time the panel becomes visible.
            AdEventLogger.onEvent(getContext(), "draw_ad",
                    "button_show", ad.getId(), 0L, ad.buildEventCommonParams(6));

        }
    }

    /**
     * A pending resume is finished only when the fragment is marked visible and holds a FeedItem:
     * play resumes for the item id (0 if it has no item), the intercept flag is cleared and, if
     * the guide was shown, a play stat is sent. guideShowing is cleared on every resume either
     * way.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5238, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5238, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        boolean shown = getBoolean("FRAGMENT_USE_VISIBLE_HINT");
        if (shown && getData(FeedItem.class) != null) {
            if (pendingResume) {
                pendingResume = false;
                FeedItem it = getData(FeedItem.class);
                putData("action_resume_play", (it != null && it.item != null) ? it.item.getId() : 0L);
                putDataWithoutNotify("intercept_pause_resume_action", false);
                if (guideShowing) {
                    AdButtonFormatter.sendAdPlayStats(getContext(), FeedAdConverter.fromFeed(it), 6);
                }
            }
        }
        guideShowing = false;
    }

    /**
     * Only play ends for the current item count. Example with getGuideShowLoop() 2: the first end
     * reports auto_replay, the second shows the guide, and later ends report auto_replay again
     * because loopCount has passed 2. A target of 0 or less is never matched, so the guide never
     * shows from here.
     */
    void onPlayLoopEnd(Long playedID) throws Exception {
        if (feedItem != null && feedItem.item != null && feedItem.item.getId() == playedID) {
            SSAd adItem = FeedAdConverter.fromFeed(feedItem);
            AdButtonFormatter.sendAdPlayOverStats(getContext(), adItem, 6);
            loopCount++;
            if (loopCount == ad.getGuideShowLoop()) {
                showGuide();
            } else {
                // 上报自动播放并且不展示引导尾页
                AdButtonFormatter.sendAdReplayStats(mContext, adItem, "auto_replay", false, 6, true);
            }
        }
    }

    /**
     * The panel starts hidden. Play-end, slide, profile, dialog-status and guide-info events are
     * bound here; errors in the Rx streams are only printed.
     */
    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5237, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5237, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        mView.setVisibility(View.GONE);
        register(getObservable("event_each_play_end", Long.class)
                .subscribe(this::onPlayLoopEnd, Throwable::printStackTrace));

        getViewModelActivity(DetailAndProfileViewModel.class)
                .slideEvent()
                .observe(getLifeCyclerOwner(), this::onFeedItemChanged);
        getViewModelActivity(DetailAndProfileViewModel.class)
                .gotoProfileEvent()
                .observe(getLifeCyclerOwner(), this::onGotoProfile);

        // 拦截点击，避免穿透到下层视图
        mView.setOnClickListener(v -> {
            noOpClick(v);
        });
        register(getObservable("COMMENT_DIALOG_STATUS", Boolean.class)
                .subscribe(this::onCommentDialogStatus, Throwable::printStackTrace));
        register(getObservable("SHARE_DIALOG_STATUS", Boolean.class)
                .subscribe(this::onShareDialogStatus, Throwable::printStackTrace));
        register(getObservable("REPORT_DIALOG_STATUS", Boolean.class)
                .subscribe(this::onReportDialogStatus, Throwable::printStackTrace));
        register(getObservableNotNull("guide_with_detail_info_show", Long.class).subscribe(this::onGuideDetailInfoShow, Throwable::printStackTrace));
        autoPlayViewModel = android.arch.lifecycle.ViewModelProviders.of(getActivity()).get(AutoPlayEventViewModel.class);
    }

    private static void noOpClick(View v) {

    }

    /**
     * For the current item, sets initStage to 2, refills the panel through onPostInit and shows it
     * at once, whatever loopCount is.
     */
    void onGuideDetailInfoShow(Long id) throws Exception {
        if (feedItem != null && feedItem.item != null && feedItem.item.getId() == id) {
            initStage = 2;
            onPostInit();
            showGuide();
        }
    }

    /**
     * Clicks on the action container (R.id.a09) get action_source center_bar added to the base
     * params; other views get the base map unchanged.
     */
    @Override
    public Map<String, String> getActionParams(View v) {
        Map<String, String> params;
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5241, new Class[]{View.class}, Map.class)) {
            params = (Map) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5241, new Class[]{View.class}, Map.class);
        } else {
            params = super.getActionParams(v);
            if (v != null && v.getId() == R.id.a09) {
                params.put("action_source", "center_bar");
            }
        }
        return params;
    }


    /**
     * Fills the panel only when ad is set. Avatar and nickname are always set, while description,
     * rating, install count and category labels are each shown only when present (rating above 0)
     * and hidden otherwise.
     */
    @Override
    public void onPostInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5243, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5243, new Class[0], Void.TYPE);
            return;
        }
        super.onPostInit();
        if (ad != null) {
            ImageLoader.bindImage(iconView, ad.author().getAvatarLarge());
            titleView.setText(ad.author().getNickName());
            if (!TextUtils.isEmpty(ad.getDescription())) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(ad.getDescription());
            } else {
                descView.setVisibility(View.GONE);
            }

            if (ad.getAppLike() > 0.0F) {
                ratingBarView.setRating(ad.getAppLike());
                ratingBarView.setVisibility(View.VISIBLE);
            } else {
                ratingBarView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(ad.getAppInstall())) {
                String installNum = getContext().getString(R.string.te, ad.getAppInstall());
                downloadCountView.setText(installNum);
                downloadCountView.setVisibility(View.VISIBLE);
            } else {
                downloadCountView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(ad.getAppCategory())) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                labelContainer.removeAllViews();
                // Categories are split on single spaces; empty parts and parts longer than 5 chars
                // are skipped, and at most 4 labels are added. Example: "Games  Puzzle Strategy
                // Card Chess Music" gives Games, Puzzle, Card and Chess, skipping the empty part
                // from the double space and the 8-char Strategy, and the loop stops at Music.
                String[] items = ad.getAppCategory().split(" ");
                int count = 0;
                for (String category : items) {
                    if (TextUtils.isEmpty(category) || category.length() > 5) {
                        continue;
                    }
                    // 只取 4 个
                    if (count >= 4) {
                        break;
                    }
                    TextView cateView = (TextView) inflater.inflate(R.layout.g0, labelContainer, false);
                    cateView.setText(category);
                    labelContainer.addView(cateView);
                    count ++;
                }
                // The container is shown even when every part was skipped and no label was added.
                labelContainer.setVisibility(View.VISIBLE);
            } else {
                labelContainer.setVisibility(View.GONE);
            }
            // Colouring is queued on the view instead of running inline.
            mView.post(new Runnable() {
                @Override
                public void run() {
                    applyLearnMoreColor();
                }
            });
        }
    }

    /**
     * Back while the panel is visible hides it with immediate resume and consumes the key; every
     * other case returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 5242, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 5242, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mView.getVisibility() == View.VISIBLE) {
                dismissGuide();
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏引导尾页；hidden 为 true 时立即恢复播放，否则留到 onResume 时恢复
     */
    private void setGuideHidden(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5248, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5248, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Either way the guide status goes false and the panel goes GONE; only hidden true posts
        // the resume and clears the intercept flag, reading feedItem.item, so a current item is
        // required.
        pendingResume = !hidden;
        if (hidden) {
            putData("action_resume_play", feedItem.item.getId());
            putDataWithoutNotify("intercept_pause_resume_action", false);
        }
        putData("action_guide_status", false);
        mView.setVisibility(View.GONE);
    }

    /**
     * Recolours on a status change only for statuses without progress. Example: on the first call
     * with such a status, lastDownloadStatus -1 differs from it and is not 0, so the colour is
     * applied; a repeated status, or a change away from status 0, leaves the background alone. The
     * status is stored on every call.
     */
    @Override
    public void updateDownloadProgress(long totalBytes, @NonNull com.ss.android.download.api.model.DownloadInfo downloadModel, int percent) {
        if (PatchProxy.isSupport(new Object[]{new Long(totalBytes), downloadModel, new Integer(percent)}, this, changeQuickRedirect, false, 5244, new Class[]{Long.TYPE, com.ss.android.download.api.model.DownloadInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(totalBytes), downloadModel, new Integer(percent)}, this, changeQuickRedirect, false, 5244, new Class[]{Long.TYPE, com.ss.android.download.api.model.DownloadInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.updateDownloadProgress(totalBytes, downloadModel, percent);

        if (hasProgress(downloadModel.status)) {
            // 如果有了progress，则没必要切换背景
        } else {
            // 相邻的下载状态相同，则不需要切换背景
            if (lastDownloadStatus != downloadModel.status && lastDownloadStatus != 0) {
                setActionBackground(ad.getLearnMoreBgColor());
            }
        }
        lastDownloadStatus = downloadModel.status;
    }

    /**
     * A GradientDrawable background is tinted in place so its shape stays; any other background,
     * null included, gets a plain colour. Exceptions are swallowed.
     */
    private void setActionBackground(@ColorInt int bgColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, false, 5249, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, false, 5249, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            Drawable bg = actionContainer.getBackground();
            if (bg instanceof GradientDrawable) {
                ((GradientDrawable) bg).setColor(bgColor);
            } else {
                actionContainer.setBackgroundColor(bgColor);
            }
        } catch (Exception e) {

        }
    }
}
