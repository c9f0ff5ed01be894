/*
 * Drives an ad card on a video detail page. The card fades in once enough of the video has been
 * watched, and fades out on close, on a card click, at each play end, or when a dialog opens.
 * onViewCreated hides the view and subscribes to player, pager and dialog events. startTimer polls
 * the play position every 200ms, and tryShowCard compares videoDurationMs times playCount plus
 * that position with the ad's card show delay. showCard and hideCard share two lazily built
 * ValueAnimators and cancel each other, so only one runs at a time. Download updates recolour the
 * action container and are also published through DetailBottomCommentEventViewModel.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.download.api.model.DownloadInfo;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The fields ad, feedItem, mView and mNativeAdDownloadProgressBar are not declared here and are
 * inherited from BaseVideoAdActionBlock.
 */
public class AdConvertCardBlock extends BaseVideoAdActionBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pixel offset the card slides up from, converted from 20dp once at class load. The fade
     * listeners set translationY to (1 - value) times this, so at value 0.5 the card sits 10dp low
     * and at 1 it rests at 0.
     */
    public static final float CARD_TARGET_TRANSLATION_Y = ResUtil.dp2Px(20.0f);
    @BindView(R.id.a0n) HSImageView avatarView;
    /**
     * Not set by the view binding. currentPlayTime reads it with no null check, so it must be
     * assigned before polling starts.
     */
    PlayerManager playerManager;
    @BindView(R.id.a0o) TextView titleView;
    @BindView(R.id.a0r) RatingBar ratingBar;
    @BindView(R.id.a0s) TextView downloadCountView;
    @BindView(R.id.a0t) TextView descView;
    @BindView(R.id.a09) View actionContainer;
    /**
     * Length of one full play in milliseconds, set by updateVideoDuration; 0 when the IPlayable is
     * null.
     */
    private long videoDurationMs;
    /**
     * Completed loops of the current item, raised by incrementPlayCount and cleared by resetCard.
     * Together with videoDurationMs it turns repeated plays into total watched time.
     */
    private int playCount;
    /**
     * While true, showCard does nothing; it changes only through setDialogShowing.
     */
    private boolean dialogShowing;
    /**
     * The running play-time poll. Each startTimer replaces it and cancelTimer disposes it.
     */
    private Disposable timerDisposable;
    /**
     * Both animators are built on first use by initAnimators and then reused for every show and
     * hide.
     */
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    /**
     * Status from the previous download update. The value -1 means no update has been seen since
     * the last reset.
     */
    private int lastDownloadStatus = -1;
    /**
     * Id of the view passed to the last onOpenClick, or -1 when none. onDownloadStart uses it once
     * and then clears it.
     */
    private int clickedViewId = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.gy;
    }

    /**
     * Gravity.BOTTOM pins the card to the bottom of its FrameLayout parent.
     * This only works while the parent is a FrameLayout, or the cast fails.
     */
    final void alignToBottom() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.mView.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        this.mView.setLayoutParams(lp);
    }

    @Override
    public boolean ignoreConvertClick() {
        return true;
    }

    /**
     * Runs at each play end. It stops polling, clears the play count and download status so the
     * next play starts fresh, and hides with isReclick true so no close event is reported.
     */
    private void resetCard() {
        // When PatchProxy.isSupport reports a redirect, the call goes to accessDispatch and the
        // body is skipped; every guarded method in this class follows this pattern.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5204, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5204, new Class[0],
                    Void.TYPE);
            return;
        }
        this.cancelTimer();
        this.playCount = 0;
        this.lastDownloadStatus = -1;
        this.hideCard(true);
    }

    private void cancelTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5208, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5208, new Class[0],
                    Void.TYPE);
            return;
        }
        // The disposable is null before the first startTimer, and an already disposed timer is
        // left alone.
        if (this.timerDisposable != null && !this.timerDisposable.isDisposed()) {
            this.timerDisposable.dispose();
        }
    }

    /**
     * Paints the action container with the learn-more colour. For app ads it also gives progress
     * layer 0 a 1dp stroke and layer 1 an SRC_OVER filter in that colour. The casts expect a
     * LayerDrawable whose first layer is a GradientDrawable; any other shape throws, and the catch
     * leaves the bar untinted.
     */
    final void applyLearnMoreColor() {
        int color = ad.getLearnMoreBgColor();
        applyActionColor(color);
        if (ad.isAppAd()) {
            try {
                LayerDrawable drawable = (LayerDrawable) mNativeAdDownloadProgressBar.getProgressDrawable();

                GradientDrawable progressDrawable = (GradientDrawable) drawable.getDrawable(0);
                Drawable clipDrawable = drawable.getDrawable(1);

                progressDrawable.setStroke((int) com.bytedance.common.utility.UIUtils2.dip2Px(this.getContext(), 1), color);
                clipDrawable.setColorFilter(color, PorterDuff.Mode.SRC_OVER);
            } catch (Exception ignored) {
                ;
            }
        }
    }

    @OnClick({R.id.a0m})
    public void onCardClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5200, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5200, new Class[0],
                    Void.TYPE);
            return;
        }
        // isDoubleClick, keyed on the view id, drops a quick repeat tap; the click is then handled
        // with the source card_other.
        if (!ClickUtils.isDoubleClick(R.id.a0m)) {
            handleCardClick("card_other");
        }

    }

    @OnClick({R.id.a0p})
    public void onCloseClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5202, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5202, new Class[0],
                    Void.TYPE);
            return;
        }
        // This is the only path that calls hideCard with false, so it is the only one that reports
        // a close event.
        if (!ClickUtils.isDoubleClick(R.id.a0p)) {
            this.hideCard(false);
        }

    }

    @OnClick({R.id.a0v})
    public void onMoreButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5201, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5201, new Class[0],
                    Void.TYPE);
            return;
        }
        // Same flow as onCardClick, reported with the source more_button.
        if (!ClickUtils.isDoubleClick(R.id.a0v)) {
            handleCardClick("more_button");
        }

    }

    @Override
    public void updateViewBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5198, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5198, new Class[0],
                    Void.TYPE);
        } else {
            super.updateViewBackground();
            // Colour 0 is fully transparent as an ARGB int. The learn-more colour comes back only
            // through applyLearnMoreColor or a download status change.
            applyActionColor(0);
        }

    }

    /**
     * Every 200ms on the main thread, while the fragment is visible, reads the player position and
     * passes it to onPlayProgress. Each call first stops any earlier timer, so only one runs at
     * a time.
     */
    private void startTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5207, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5207, new Class[0],
                    Void.TYPE);
        } else {
            this.cancelTimer();
            // Polls the current play time to decide when the card should appear
            this.timerDisposable = io.reactivex.Observable.interval(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .filter(new FragmentVisibleFilter(this)).map(new PlayTimeMapper(this))
                    .subscribe(new PlayProgressConsumer(this), ErrorLogConsumer.ERROR_LOG);
            // Besides being registered with the block, the disposable is kept in timerDisposable
            // so cancelTimer can stop it early.
            register(this.timerDisposable);
        }

    }

    /**
     * Fades the card in unless a dialog is open. A running hide animation is cancelled first so
     * the two animators never both drive alpha. If no show animator exists, the card is simply
     * made visible. Each call sets hide_custom_info and reports an othershow event, even if the
     * card is already showing.
     */
    private void showCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5211, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5211, new Class[0],
                    Void.TYPE);
        } else {
            if (!this.dialogShowing) {
                if (this.hideAnimator != null && this.hideAnimator.isStarted()) {
                    this.hideAnimator.cancel();
                }

                this.initAnimators();
                if (this.showAnimator != null) {
                    this.showAnimator.start();
                } else {
                    this.mView.setVisibility(View.VISIBLE);
                }

                this.putData("hide_custom_info", 1);
                AdButtonFormatter.reportAdCommonEvent(this.getContext(), this.ad, "draw_ad", "othershow", "card", 6);
            }

        }
    }

    @Override
    public void onDownloadStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5199, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5199, new Class[0],
                    Void.TYPE);
        } else {
            super.onDownloadStart();
            // Reports a download_button click only when the last onOpenClick came from one of
            // these three ids. Resetting clickedViewId means a later download start without a new
            // click reports nothing.
            if (this.clickedViewId == R.id.a09 || this.clickedViewId == R.id.a0a || this.clickedViewId == R.id.a0_) {
                this.clickedViewId = -1;
                AdButtonFormatter.reportAdCommonEvent(this.getContext(), this.ad, "draw_ad", "otherclick", "download_button", 6);
            }
        }

    }

    /**
     * Each animator is created only once. The show animator runs 0 to 1 over 500ms after an 83ms
     * delay; the hide animator runs 1 to 0 over 500ms with no delay.
     */
    private void initAnimators() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5213, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5213, new Class[0],
                    Void.TYPE);
        } else {
            if (this.showAnimator == null) {
                this.showAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
                this.showAnimator.setDuration(500L);
                this.showAnimator.setStartDelay(83L);
                this.showAnimator.addUpdateListener(new FadeInUpdateListener(this));
                this.showAnimator.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 5231,
                                new Class[]{Animator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 5231,
                                    new Class[]{Animator.class}, Void.TYPE);
                        } else {
                            super.onAnimationStart(animation);
                            // The card is set to alpha 0 and 20dp down before it becomes visible,
                            // so it is not seen at full alpha before the first update.
                            AdConvertCardBlock.this.mView.setAlpha(0.0F);
                            AdConvertCardBlock.this.mView.setVisibility(View.VISIBLE);
                            AdConvertCardBlock.this.mView.setTranslationY(CARD_TARGET_TRANSLATION_Y);
                        }

                    }
                });
            }

            if (this.hideAnimator == null) {
                this.hideAnimator = ValueAnimator.ofFloat(new float[]{1.0F, 0.0F});
                this.hideAnimator.setDuration(500L);
                this.hideAnimator.addUpdateListener(new FadeOutUpdateListener(this));
                this.hideAnimator.addListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 5232,
                                new Class[]{Animator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 5232,
                                    new Class[]{Animator.class}, Void.TYPE);
                        } else {
                            super.onAnimationEnd(animation);
                            // ValueAnimator.cancel also calls onAnimationEnd, so a hide cancelled
                            // by showCard sets GONE as well. The show animator's start listener
                            // then makes the view visible again.
                            AdConvertCardBlock.this.mView.setVisibility(View.GONE);
                        }

                    }
                });
            }

        }
    }

    @Override
    public void onPostInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5196, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5196, new Class[0],
                    Void.TYPE);
        } else {
            super.onPostInit();
            // Fills the card from the ad's author and app fields. Each optional row is hidden when
            // its value is missing: the rating when getAppLike is 0 or less, and the install count
            // or description when empty.
            ImageLoader.bindImage(this.avatarView, this.ad.author().getAvatarLarge());
            this.titleView.setText(this.ad.author().getNickName());
            if (this.ad.getAppLike() > 0.0F) {
                this.ratingBar.setRating(this.ad.getAppLike());
                this.ratingBar.setVisibility(View.VISIBLE);
            } else {
                this.ratingBar.setVisibility(View.GONE);
            }

            String installCount;
            if (!TextUtils.isEmpty(this.ad.getAppInstall())) {
                installCount = this.getContext().getString(R.string.te, this.ad.getAppInstall());
                this.downloadCountView.setText(installCount);
                this.downloadCountView.setVisibility(View.VISIBLE);
            } else {
                this.downloadCountView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(this.ad.getDescription())) {
                this.descView.setText(this.ad.getDescription());
                this.descView.setVisibility(View.VISIBLE);
            } else {
                this.descView.setVisibility(View.GONE);
            }

            // Posted to the view's queue, so it runs on a later main-thread turn instead of inside
            // init.
            this.mView.post(new LearnMoreColorTask(this));
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5195, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5195, new Class[0],
                    Void.TYPE);
        } else {
            super.onViewCreated();
            // The card starts GONE and appears only through showCard.
            this.mView.setVisibility(View.GONE);
            this.mView.post(new CardAlignBottomTask(this));
            // Every stream reports errors to ErrorLogConsumer.ERROR_LOG. Play success and pager
            // slide are filtered by item id; play end, duration and the four status flags are not.
            this.register(this.getObservable(IPlayable.class)
                    .subscribe(new VideoDurationConsumer(this), ErrorLogConsumer.ERROR_LOG));
            this.register(this.getObservable("event_each_play_end", Long.class)
                    .subscribe(new EachPlayEndConsumer(this), ErrorLogConsumer.ERROR_LOG));
            this.register(
                    this.getObservable("event_play_success", Long.class).filter(new PlaySuccessItemFilter(this))
                    .subscribe(new PlaySuccessConsumer(this), ErrorLogConsumer.ERROR_LOG));
            this.register(
                    this.getObservable("event_pager_slide", Long.class).filter(new PagerSlideItemFilter(this))
                    .subscribe(new PlayCountConsumer(this), ErrorLogConsumer.ERROR_LOG));
            this.register(this.getObservable("COMMENT_DIALOG_STATUS", Boolean.class)
                    .subscribe(new CommentDialogStatusConsumer(this), ErrorLogConsumer.ERROR_LOG));
            this.register(this.getObservable("SHARE_DIALOG_STATUS", Boolean.class)
                    .subscribe(new ShareDialogStatusConsumer(this), ErrorLogConsumer.ERROR_LOG));
            this.register(this.getObservable("REPORT_DIALOG_STATUS", Boolean.class)
                    .subscribe(new ReportDialogStatusConsumer(this), ErrorLogConsumer.ERROR_LOG));
            this.register(this.getObservable("action_guide_status", Boolean.class)
                    .subscribe(new ActionGuideStatusConsumer(this), ErrorLogConsumer.ERROR_LOG));
        }
    }

    /**
     * The id is ignored, so any play end resets the card.
     */
    final void onEachPlayEnd(Long itemId) throws Exception {
        this.resetCard();
    }

    /**
     * Each successful play restarts polling from scratch and drops any earlier timer.
     */
    final void onPlaySuccess(Long itemId) throws Exception {
        this.startTimer();
    }

    /**
     * Ignores the id and returns the FRAGMENT_USE_VISIBLE_HINT flag from the block's data.
     */
    final boolean isFragmentVisible(Long itemId) throws Exception {
        return this.getBoolean("FRAGMENT_USE_VISIBLE_HINT");
    }

    final Integer currentPlayTime(Long itemId) throws Exception {
        // Ignores the id and boxes the player's current position as an Integer.
        return playerManager.getCurPlayTime();
    }

    /**
     * Example: at animated value 0.25, alpha is 0.25 and the card sits 0.75 × 20dp = 15dp below
     * its rest position.
     */
    final void onFadeInUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        this.mView.setAlpha(value);
        this.mView.setTranslationY((1.0F - value) * CARD_TARGET_TRANSLATION_Y);
    }

    final boolean matchesCurrentItem(Long itemId) throws Exception {
        // Ids are compared by value through longValue(); a missing feed item or item never
        // matches.
        return this.feedItem != null && this.feedItem.item != null && this.feedItem.item.getId() == itemId
                .longValue();
    }

    final boolean matchesCurrentItemOnSlide(Long itemId) throws Exception {
        return this.feedItem != null && this.feedItem.item != null && this.feedItem.item.getId() == itemId
                .longValue();
    }

    final void incrementPlayCount(Long itemId) throws Exception {
        // Repeats the id test, so even an unfiltered call counts only the current item.
        if (this.feedItem != null && this.feedItem.item != null && this.feedItem.item.getId() == itemId.longValue()) {
            ++this.playCount;
        }

    }

    /**
     * Same mapping as onFadeInUpdate. With the hide animator running from 1 to 0, the card fades
     * out while sliding down to 20dp.
     */
    final void onFadeOutUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        this.mView.setAlpha(value);
        this.mView.setTranslationY((1.0F - value) * CARD_TARGET_TRANSLATION_Y);
    }

    private void applyActionColor(@ColorInt int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 5206,
                new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 5206,
                    new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // A GradientDrawable background keeps its shape and only its fill changes; any other
            // background is replaced by a flat colour. Exceptions, such as a null actionContainer
            // after unbind, are swallowed.
            try {
                Drawable background = this.actionContainer.getBackground();
                if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(color);
                } else {
                    this.actionContainer.setBackgroundColor(color);
                }
            } catch (Exception ignored) {
                ;
            }
        }

    }

    // Shows the card once the total watched time reaches the ad's configured delay
    private void tryShowCard(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5209,
                new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5209,
                    new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.videoDurationMs * (long) this.playCount + (long) position >= (long) this.ad.getCardShowDelay()) {
            this.showCard();
            this.cancelTimer();
        }

    }

    final void updateVideoDuration(IPlayable data) throws Exception {
        // Seconds are scaled by 1000, so 12.5 becomes 12500ms, and anything below a millisecond is
        // truncated.
        this.videoDurationMs = data == null ? 0L : (long) (data.getVideoModel().getDuration() * 1000.0D);
    }

    private void handleCardClick(String clickSource) {
        if (PatchProxy.isSupport(new Object[]{clickSource}, this, changeQuickRedirect, false, 5205,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{clickSource}, this, changeQuickRedirect, false, 5205,
                    new Class[]{String.class}, Void.TYPE);
        } else {
            // The ad is taken from the block's FeedItem data, not from the ad field; if conversion
            // yields null, the click does nothing.
            FeedItem item = this.getData(FeedItem.class);
            SSAd ad = FeedAdConverter.fromFeed(item);
            if (ad != null) {
                String requestId = this.getString("request_id");
                // Ads whose type is "web" go to handleWebItem and every other type goes to
                // handleWebAppItem. Then a click with the given source is reported and the card
                // hides without a close event.
                if (TextUtils.equals("web", ad.getType())) {
                    AdActionTracker.handleWebItem(this.getActivity(), ad, 6, requestId);
                } else {
                    AdActionTracker.handleWebAppItem(this.getActivity(), ad, 6, requestId);
                }

                AdButtonFormatter.reportAdCommonEvent(this.getContext(), ad, "draw_ad", "click", clickSource, 6, true);
                this.hideCard(true);
            }
        }

    }

    private void hideCard(boolean isReclick) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isReclick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 5212, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isReclick ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 5212, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // A running show is cancelled so the hide fades from the current state.
            // show_custom_info is set on every call, even when the card was already hidden.
            if (this.showAnimator != null && this.showAnimator.isStarted()) {
                this.showAnimator.cancel();
            }

            this.initAnimators();
            if (this.hideAnimator != null) {
                this.hideAnimator.start();
            } else {
                this.mView.setVisibility(View.GONE);
            }

            this.putData("show_custom_info", 1);
            if (!isReclick) {
                AdButtonFormatter.reportAdCommonEvent(this.getContext(), this.ad, "draw_ad", "close", "card", 6);
            }
        }

    }

    private void setDialogShowing(boolean showing) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 5210, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showing ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 5210, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Opening a dialog hides a visible card; closing one only clears the flag and does not
            // bring the card back.
            this.dialogShowing = showing;
            if (showing && this.mView.getVisibility() == View.VISIBLE) {
                this.hideCard(true);
            }

        }
    }

    @Override
    public void onOpenClick(View view, Map<String, String> extra) {
        if (PatchProxy.isSupport(new Object[]{view, extra}, this, changeQuickRedirect, false, 5203,
                new Class[]{View.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, extra}, this, changeQuickRedirect, false, 5203,
                    new Class[]{View.class, Map.class}, Void.TYPE);
        } else {
            // Records the clicked view before the base type handles it, so onDownloadStart can
            // tell the card's action ids from other sources.
            this.clickedViewId = view == null ? -1 : view.getId();
            super.onOpenClick(view, extra);
        }
    }

    @Override
    public void updateDownloadProgress(long id, @NonNull DownloadInfo downloadInfo, int progress) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), downloadInfo, new Integer(progress)}, this,
                changeQuickRedirect, false, 5197, new Class[]{Long.TYPE, DownloadInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), downloadInfo, new Integer(progress)}, this,
                    changeQuickRedirect, false, 5197, new Class[]{Long.TYPE, DownloadInfo.class, Integer.TYPE},
                    Void.TYPE);
        } else {
            super.updateDownloadProgress(id, downloadInfo, progress);
            // Restores the learn-more colour when the status moves to one without progress, unless
            // the previous status was 0. For example, the first update after a reset (previous -1)
            // repaints if it has no progress, and a repeat of the same status never does.
            if (!this.hasProgress(downloadInfo.status) && this.lastDownloadStatus != downloadInfo.status &&
                    this.lastDownloadStatus != 0) {
                this.applyActionColor(this.ad.getLearnMoreBgColor());
            }

            this.lastDownloadStatus = downloadInfo.status;
            // The pager's action button, shown for this page, follows the same download.
            Map<String, Object> info = new HashMap<>();
            info.put("media_id", feedItem.item.getId());
            info.put("download_info", downloadInfo);
            info.put("download_percent", progress);
            // The view model is scoped to the activity, so the same instance is shared across that
            // activity.
            ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class).getDownloadInfoWrapper().setValue(info);
        }

    }

    /**
     * Forwards a play position to tryShowCard.
     */
    final void onPlayProgress(int playTime) {
        this.tryShowCard(playTime);
    }

    /**
     * Forwards a status flag to setDialogShowing, where true hides a visible card.
     */
    final void onDialogStatusChanged(boolean showing) {
        this.setDialogShowing(showing);
    }
}
