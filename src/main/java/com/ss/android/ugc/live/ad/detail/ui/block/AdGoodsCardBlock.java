/*
 * Shows an ad goods card over a video once enough of it has been watched, and hides it on close,
 * on click, on pager slide or while a dialog is open. Each bound feed item is turned into an ad,
 * and its native card info fills the views. When the current item starts playing, a 200 ms poll
 * adds whole plays times the video duration to the player position and compares the sum with the
 * ad's card delay. The show and hide animators are built lazily and reused. The cardHidden flag,
 * set by dialog status events, blocks showing. Other blocks are signalled through putData keys.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdCardInfo;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.tools.utils.ClickUtils;
import com.ss.android.ugc.live.widget.HintColorSpan;
import com.ss.android.ugc.livelite.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AdGoodsCardBlock extends ViewModelBlock {
  /**
   * Offset in pixels of the fully hidden card below its resting place; both animators scale it by
   * (1 - value), so it is at 20dp at value 0 and at rest at value 1.
   */
  public static final float CARD_TARGET_TRANSLATION_Y = ResUtil.dp2Px(20F);
  /**
   * Completed plays of the bound item since the last reset; it grows on matching play-end events
   * and is zeroed by resetCard.
   */
  private int playCount;
  /**
   * Video length in milliseconds taken from the playable, or 0 when there is none.
   */
  private long durationMs;
  private FeedItem feedItem;
  private SSAd ad;
  /**
   * While true, showCard returns without showing.
   */
  private boolean cardHidden;
  private ValueAnimator showAnimator;
  private ValueAnimator hideAnimator;
  /**
   * The running poll; cancelTimer disposes it.
   */
  private Disposable timerDisposable;

  @BindView(2131493396) HSImageView avatarView;
  @BindView(2131493398) TextView descView;
  @BindView(2131493399) HSImageView goodsImgView;
  @BindView(2131493400) Button purchaseBtn;
  @BindView(2131493402) TextView titleView;

  @BindColor(2131099678) int tagBgDefaultColor;
  @BindColor(2131099972) int titleTextColor;
  @BindDimen(2131231166) int tagBgRaidus;
  @BindDimen(2131231167) int tagTextSize;
  @BindDimen(2131231168) int titleTextSize;

  PlayerManager playerManager;

  @Override public void onViewCreated() {
    super.onViewCreated();
    ButterKnife.bind(this, mView);

    // The card starts gone and only appears through showCard.
    mView.setVisibility(View.GONE);
    // Posted so the layout params exist once the view is attached; the cast in alignToBottom needs
    // a FrameLayout parent.
    mView.post(this::alignToBottom);

    getObservableNotNull(FeedItem.class).subscribe(this::bindFeedItem, Throwable::printStackTrace);
    register(getObservable(IPlayable.class).subscribe(this::setPlayable, Throwable::printStackTrace));

    register(getObservable("event_each_play_end", Long.class)
        .subscribe(this::onItemPlayed, Throwable::printStackTrace));

    // The poll starts only when the play-success id matches the bound item.
    register(getObservable("event_play_success", Long.class).filter(this::isCurrentItemPlaying)
        .subscribe(this::onStartTick, Throwable::printStackTrace));

    // Sliding the pager to this item clears the play count and hides the card, so the delay counts
    // from zero again.
    register(getObservable("event_pager_slide", Long.class)
        .filter(this::isCurrentItem)
        .subscribe(this::onResetTick, Throwable::printStackTrace));

    // This stream and the three below all feed setCardHidden, so the latest value from any of them
    // wins.
    register(getObservable("COMMENT_DIALOG_STATUS", Boolean.class)
        .subscribe(this::setCardHidden, Throwable::printStackTrace));

    register(getObservable("SHARE_DIALOG_STATUS", Boolean.class)
        .subscribe(this::setCardHidden, Throwable::printStackTrace));
    register(getObservable("REPORT_DIALOG_STATUS", Boolean.class)
        .subscribe(this::setCardHidden, Throwable::printStackTrace));
    register(getObservable("action_guide_status", Boolean.class)
        .subscribe(this::setCardHidden, Throwable::printStackTrace));
  }

  private void resetCard() {
    cancelTimer();
    playCount = 0;
    hideCard(false);
  }

  private void cancelTimer() {
    if (timerDisposable != null && !timerDisposable.isDisposed()) {
      timerDisposable.dispose();
    }
  }

  /**
   * The spans cover only the tag's characters, and SPAN_EXCLUSIVE_EXCLUSIVE keeps them from
   * spreading to the space and text appended after it.
   */
  private void showTagText(String text, String tag, int tagBgColor, int tagTextColor) {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    HintColorSpan backgroundColorSpan = new HintColorSpan(getContext());
    backgroundColorSpan.setBackgroundcolor(tagBgColor);
    backgroundColorSpan.setRadius(tagBgRaidus);
    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(tagTextSize);
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(tagTextColor);
    AlignmentSpan alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
    ssb.append(tag);
    ssb.setSpan(backgroundColorSpan, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(sizeSpan, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(colorSpan, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(alignmentSpan, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    ssb.append(" ");
    ssb.append(text);
    descView.setText(ssb);
  }

  @OnClick(2131493397) public void onCloseClick() {
    // A repeat tap within the guard's window is ignored; only this path reports a close.
    if (!ClickUtils.isDoubleClick(R.id.a15)) {
      hideCard(true);
    }
  }

  private void startTimer() {
    // Polls the player every 200 ms on the main thread, only while the visible-hint flag is set.
    // Registering it ties its disposal to the block's lifecycle. An earlier timer is stopped
    // first, so only one runs at a time.
    cancelTimer();
    timerDisposable = Observable.interval(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .filter(this::isVisibleHint)
        .map(this::getPlayTime)
        .subscribe(this::onPlayProgress, Throwable::printStackTrace);
    register(timerDisposable);
  }

  private void showCard() {
    // If the delay is reached while hidden, onPlayProgress still cancels the poll, so the card
    // waits for the next play-success to restart it.
    if (cardHidden) {
      return;
    }

    // 上一次的隐藏动画没有结束，先取消
    if (hideAnimator != null && hideAnimator.isStarted()) {
      hideAnimator.cancel();
    }
    prepareAnimators();
    if (showAnimator != null) {
      showAnimator.start();
    } else {
      mView.setVisibility(View.VISIBLE);
    }
    // change_bg_color goes back to 0 when the hide animation ends.
    putData("hide_custom_info", 1);
    putData("change_bg_color", 1);
    // An impression is reported each time this path runs past the hidden check.
    AdButtonFormatter.reportAdCommonEvent(getContext(), ad, "draw_ad", "othershow", "shop_card", 6);
  }

  private void bindCardInfo() {
    if (ad == null || ad.getNativeCardInfo() == null) {
      return;
    }

    SSAdCardInfo.NativeCardInfo info = ad.getNativeCardInfo();
    ImageLoader.bindImage(avatarView, info.getIconUrl());
    ImageLoader.bindImage(goodsImgView, info.getImgUrl());
    // Falls back to the author's nickname when there is no seller name.
    titleView.setText(
        TextUtils.isEmpty(info.getSellerName()) ? ad.author().getNickName() : info.getSellerName());
    if (!TextUtils.isEmpty(info.getBtnText())) {
      purchaseBtn.setText(info.getBtnText());
    }
    if (!TextUtils.isEmpty(info.getBtnBgColor())) {
      // The cast needs the button background to be a GradientDrawable; the same drawable is
      // recoloured and set again, with setBackground used from API 16 onward.
      GradientDrawable drawable = (GradientDrawable) purchaseBtn.getBackground();
      drawable.setColor(Color.parseColor(info.getBtnBgColor()));
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        purchaseBtn.setBackground(drawable);
      } else {
        purchaseBtn.setBackgroundDrawable(drawable);
      }
    }
    // The tag is drawn only when both the tag and its text colour are given; the tag background
    // falls back to tagBgDefaultColor, and the description falls back to the ad's in both
    // branches.
    if (!TextUtils.isEmpty(info.getSourceTag()) && !TextUtils.isEmpty(info.getTagTextColor())) {
      showTagText(TextUtils.isEmpty(info.getDesc()) ? ad.getDescription() : info.getDesc(),
          info.getSourceTag(), TextUtils.isEmpty(info.getTagBgColor())
              ? tagBgDefaultColor
              : Color.parseColor(info.getTagBgColor()), Color.parseColor(info.getTagTextColor()));
    } else {
      descView.setText(TextUtils.isEmpty(info.getDesc()) ? ad.getDescription() : info.getDesc());
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.h0, container, false);
  }

  final void alignToBottom() {
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mView.getLayoutParams();
    lp.gravity = Gravity.BOTTOM;
    mView.setLayoutParams(lp);
  }

  final void onResetTick(Long dummy) throws Exception {
    resetCard();
  }

  final void onStartTick(Long dummy) throws Exception {
    startTimer();
  }

  /**
   * Ticks pass only while this flag is set, so no threshold check happens while it is false.
   */
  final boolean isVisibleHint(Long dummy) throws Exception {
    return getBoolean("FRAGMENT_USE_VISIBLE_HINT");
  }

  final Integer getPlayTime(Long dummy) throws Exception {
    return playerManager.getCurPlayTime();
  }

  /**
   * The value runs from 1 to 0, so alpha fades as the offset grows from 0 to
   * CARD_TARGET_TRANSLATION_Y.
   */
  final void updateHideAlpha(ValueAnimator animator) {
    final float v = (float) animator.getAnimatedValue();
    mView.setAlpha(v);
    mView.setTranslationY((1 - v) * CARD_TARGET_TRANSLATION_Y);
  }

  final boolean isCurrentItem(Long id) throws Exception {
    return feedItem != null && feedItem.item != null && feedItem.item.getId() == id;
  }

  /**
   * Same id match as isCurrentItem, applied to play-success events.
   */
  final boolean isCurrentItemPlaying(Long id) throws Exception {
    return feedItem != null && feedItem.item != null && feedItem.item.getId() == id;
  }

  /**
   * Only end events whose id matches the bound item are counted.
   */
  final void onItemPlayed(Long dummy) throws Exception {
    if (feedItem == null || feedItem.item.getId() != dummy) {
      return;
    }
    playCount++;
  }

  /**
   * The value runs from 0 to 1; at 0.5 the alpha is 0.5 and the card sits 10dp below rest.
   */
  final void updateShowAlpha(ValueAnimator animator) {
    final float v = (float) animator.getAnimatedValue();
    mView.setAlpha(v);
    mView.setTranslationY((1 - v) * CARD_TARGET_TRANSLATION_Y);
  }

  private void onPlayProgress(int progressInMs) {
    // Example: duration 15000, playCount 1 and position 3000 give 18000, so with a delay of 18000
    // the card shows on this tick and the poll stops, which shows it once per poll start.
    if (durationMs * playCount + progressInMs >= ad.getCardShowDelay()) {
      showCard();
      cancelTimer();
    }
  }

  /**
   * Binding fills the views but never shows the card; showing waits for the poll.
   */
  final void bindFeedItem(FeedItem feedItem) throws Exception {
    this.feedItem = feedItem;
    ad = FeedAdConverter.fromFeed(feedItem);
    if (ad == null || ad.getNativeCardInfo() == null) {
      mView.setVisibility(View.GONE);
    } else {
      bindCardInfo();
    }
  }

  /**
   * Only hides a visible card; passing false lifts the block but does not show it again.
   */
  private void setCardHidden(boolean isHidden) {
    cardHidden = isHidden;
    if (isHidden && mView.getVisibility() == View.VISIBLE) {
      hideCard(false);
    }
  }

  /**
   * A running show is cancelled first so the two animations don't overlap; show_custom_info lets
   * other blocks restore what showCard hid.
   */
  private void hideCard(boolean isReportClose) {
    if (showAnimator != null && showAnimator.isStarted()) {
      showAnimator.cancel();
    }
    prepareAnimators();

    if (hideAnimator != null) {
      hideAnimator.start();
    } else {
      mView.setVisibility(View.GONE);
    }
    putData("show_custom_info", 1);
    if (isReportClose) {
      AdButtonFormatter.reportAdCommonEvent(getContext(), ad, "draw_ad", "close", "shop_card", 6);
    }
  }

  /**
   * All five card views share this handler.
   */
  @OnClick({ 2131493399, 2131493398, 2131493400, 2131493396, 2131493402 })
  public void onAdClick(View v) {
    if (ad == null) {
      return;
    }

    // If any guard call reports a double click, the tap is dropped.
    if (ClickUtils.isDoubleClick(R.id.a17)
        || ClickUtils.isDoubleClick(R.id.a18)
        || ClickUtils.isDoubleClick(R.id.a19)
        || ClickUtils.isDoubleClick(R.id.a14)
        || ClickUtils.isDoubleClick(R.id.a16)) {
      return;
    }

    // The label stays empty when the view id matches none of the five.
    String label = "";
    int id = v.getId();
    if (id == R.id.a17) {
      label = "shop_image";
    } else if (id == R.id.a18) {
      label = "shop_text";
    } else if (id == R.id.a19) {
      label = "shop_button";
    } else if (id == R.id.a14) {
      label = "shop_photo";
    } else if (id == R.id.a16) {
      label = "shop_name";
    }

    String requestId = getString("request_id");
    // Opens the goods page, reports the click with the label, then hides the card without a close
    // report.
    AdActionTracker.handleGoodsWebItem(getActivity(), ad, 6, requestId);
    AdButtonFormatter.reportAdCommonEvent(getContext(), ad, "draw_ad", "click", label, 6, true);
    hideCard(false);
  }

  final void setPlayable(IPlayable playable) throws Exception {
    if (playable == null) {
      durationMs = 0;
    } else {
      // Seconds become milliseconds, e.g. 12.5 gives 12500.
      durationMs = (long) (playable.getVideoModel().getDuration() * 1000.0);
    }
  }

  /**
   * Each animator is built once and reused. The show animator waits 83 ms, and its start listener
   * sets alpha 0 and the full offset before making the view visible, so the card does not flash at
   * rest. The hide animator's end listener sets GONE and clears change_bg_color.
   */
  private void prepareAnimators() {
    if (showAnimator == null) {
      showAnimator = ValueAnimator.ofFloat(0f, 1f);
      showAnimator.setDuration(500);
      showAnimator.setStartDelay(83);
      showAnimator.addUpdateListener(this::updateShowAlpha);
      showAnimator.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationStart(Animator animation) {
          super.onAnimationStart(animation);
          mView.setAlpha(0);
          mView.setVisibility(View.VISIBLE);
          mView.setTranslationY(CARD_TARGET_TRANSLATION_Y);
        }
      });
    }
    if (hideAnimator == null) {
      hideAnimator = ValueAnimator.ofFloat(1f, 0f);
      hideAnimator.setDuration(500);
      hideAnimator.addUpdateListener(this::updateHideAlpha);
      hideAnimator.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          mView.setVisibility(View.GONE);
          putData("change_bg_color", 0);
        }
      });
    }
  }
}
