/*
 * Shows the hashtag row under a detail video and animates its pop tip. onViewCreated binds the
 * views and subscribes to two streams. The Media item goes to bindHashTag, which fills the title,
 * the activity label and the click handler. A true visible-hint flag makes showHashTagPopTips
 * reveal the tip and start displayUpdateAnimate. That animation slides and blinks the tip while
 * widening hashInnerContainer, and onStop cancels the AnimatorSet it stores. A click logs a
 * hashtag_click event, then either finishes the activity or opens the hashtag page.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.DetailDrawViewModel;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.livelite.R;

public class DetailBottomHashTagInfoBlock extends ViewModelBlock {
    /**
     * Same Robust hook as in the other classes: a set patch takes over every guarded method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493347)
    ViewGroup mHashTagLayout;
    @BindView(2131493346)
    TextView mHashTagInfoTv;
    @BindView(2131493344)
    TextView mHashUpdateInfo;
    @BindView(2131492907)
    TextView activityText;
    @BindView(2131493424)
    ViewGroup hashInnerContainer;
    /**
     * Holds the last animation started by displayUpdateAnimate so onStop can cancel it; it is null
     * until the first one starts.
     */
    private AnimatorSet animatorSet;
    /**
     * These two flags decide whether onViewCreated subscribes to the max-ems setting; both start
     * false.
     */
    private boolean hasNewStyleHashTag;
    private boolean hasNewStyleMusic;

    public DetailBottomHashTagInfoBlock() {
    }

    /**
     * The tip slides by its own width plus 2 dp; for example, a 100 px tip at density 2 moves 104
     * px.
     */
    private int getSlideDistance(TextView hashUpdateInfo) {
        return PatchProxy.isSupport(new Object[]{hashUpdateInfo}, this, changeQuickRedirect, false, 7187, new Class[]{TextView.class}, Integer.TYPE) ? ((Integer)PatchProxy.accessDispatch(new Object[]{hashUpdateInfo}, this, changeQuickRedirect, false, 7187, new Class[]{TextView.class}, Integer.TYPE)).intValue() : hashUpdateInfo.getWidth() + ResUtil.dp2Px(2.0F);
    }

    // only the tips time is checked, the hashtag id is not used
    private boolean isTipsTimeValid(long hashTagId, long tipsTime) {
        return tipsTime > 0L;
    }

    /**
     * The tip is revealed only when the Media has a hashtag, the visible-hint flag is true, the
     * pop-tips text is non-empty and its tips time is positive. If any check fails, the tip is
     * left as it was.
     */
    private void showHashTagPopTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7185, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7185, new Class[0], Void.TYPE);
        } else if (this.getData(Media.class) != null && this.getData(Media.class).getHashTag() != null) {
            if (this.getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                HashTag dataItem = this.getData(Media.class).getHashTag();
                if (dataItem != null && !TextUtils.isEmpty(dataItem.getPopTips())) {
                    if (this.isTipsTimeValid(dataItem.getId(), dataItem.getTipsTime())) {
                        this.mHashUpdateInfo.setVisibility(View.VISIBLE);
                        this.mHashUpdateInfo.setText(dataItem.getPopTips());
                        // Posted to the container's queue so the animation runs after the current
                        // pass, letting the new text be measured before any widths are read.
                        this.hashInnerContainer.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7194, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7194, new Class[0], Void.TYPE);
                                } else {
                                    DetailBottomHashTagInfoBlock.this.displayUpdateAnimate(DetailBottomHashTagInfoBlock.this.mHashUpdateInfo);
                                }

                            }
                        });
                    }
                }
            }
        }
    }

    private void cancelAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7189, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7189, new Class[0], Void.TYPE);
        } else {
            // Null when no animation has started yet. Cancelling a running set also fires the
            // blink listener's onAnimationEnd, which restores full alpha.
            if (this.animatorSet != null) {
                this.animatorSet.cancel();
            }

        }
    }

    private int getLayoutId() {
        return R.layout.c5;
    }

    final void bindHashTag(Media item) throws Exception {
        HashTag hashTag = item.getHashTag();
        // A hashtag counts only with a positive id and a non-empty title; otherwise the whole row
        // is hidden.
        if (hashTag != null && hashTag.getId() > 0L && !TextUtils.isEmpty(hashTag.getTitle())) {
            // Native ads never show the row, even when the hashtag is valid.
            if (item.isNativeAd()) {
                this.mHashTagLayout.setVisibility(View.GONE);
            } else {
                this.mHashTagLayout.setVisibility(View.VISIBLE);
                this.mHashTagLayout.setOnClickListener(v -> onHashTagClicked(item, hashTag, v));
                this.mHashTagInfoTv.setText(hashTag.getTitle());
                // The tip text is filled here but stays invisible until showHashTagPopTips reveals
                // it.
                this.mHashUpdateInfo.setText(hashTag.getPopTips());
                String activityStr = hashTag.getActivityText();
                // The activity label is hidden for a null or empty string and shown otherwise, so
                // rebinding with another item resets it either way.
                if (TextUtils.isEmpty(activityStr)) {
                    this.activityText.setVisibility(View.GONE);
                } else {
                    this.activityText.setText(activityStr);
                    this.activityText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            this.mHashTagLayout.setVisibility(View.GONE);
        }

    }

    final void onHashTagClicked(Media item, HashTag hashTag, View v) {
        DetailDrawViewModel detailDrawViewModel = this.getViewModelActivity(DetailDrawViewModel.class);
        // The click is logged first, with action_type set to draw or click according to the
        // activity-scoped DetailDrawViewModel.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "video_detail").putModule("multifunction").put("video_id", item.getId()).put("enter_from", this.getString("enter_from")).put("action_type", detailDrawViewModel.isDraw() ? "draw" : "click").put("hashtag_content", hashTag.getTitle()).put("hashtag_id", hashTag.getId()).put("request_id", this.getString("request_id")).put("log_pb", this.getString("log_pb")).submit("hashtag_click");
        FeedDataKey feedDataKey = this.getData(FeedDataKey.class);
        // When the feed behind this page is the aggregation list for this same hashtag id, the
        // activity is finished rather than a new hashtag page being opened on top.
        if (feedDataKey.getId() == hashTag.getId() && TextUtils.equals(feedDataKey.getLabel(), "hashtag_aggregation")) {
            this.getActivity().finish();
        } else {
            HashTagUnionActivity.startHashTag(v.getContext(), hashTag, item.getId(), this.getString("request_id"), this.getString("log_pb"), "video_detail", this.getString("enter_from"));
        }

    }

    final void applyTitleMaxEms(Boolean newStyle) throws Exception {
        // A false value leaves the current max ems unchanged; it does not undo an earlier limit of
        // 8.
        if (newStyle.booleanValue()) {
            this.mHashTagInfoTv.setMaxEms(8);
        }

    }

    final void onVisibleHintChanged(Boolean visible) throws Exception {
        // Only true triggers the tip; a false value does not stop a running animation, which is
        // left to onStop.
        if (visible.booleanValue()) {
            this.showHashTagPopTips();
        }

    }

    public void displayUpdateAnimate(final TextView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 7188, new Class[]{TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 7188, new Class[]{TextView.class}, Void.TYPE);
        } else {
            // appearAnimator and blinkAnimator both drive alpha from 0 to 1, while slideAnimator
            // moves the tip right by getSlideDistance.
            ObjectAnimator appearAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F});
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, this.getSlideDistance(view)});
            ObjectAnimator blinkAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F});
            // Four repeats in REVERSE make five passes (0 to 1, back to 0, and so on) that end at
            // 1; at the 320 ms set duration this takes 1600 ms.
            blinkAnimator.setRepeatCount(4);
            blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
            blinkAnimator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7195, new Class[]{Animator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7195, new Class[]{Animator.class}, Void.TYPE);
                    } else {
                        super.onAnimationEnd(animation);
                        // Forces full alpha however the blink ends, including a cancel from
                        // onStop.
                        view.setAlpha(1.0F);
                    }
                }
            });
            this.animatorSet = new AnimatorSet();
            // The set's duration overrides each child's own, so every pass of all three animators
            // lasts 320 ms.
            this.animatorSet.setDuration(320L);
            this.animatorSet.playTogether(appearAnimator, slideAnimator);
            // Calling play without with, before or after gives blink no ordering, so it starts
            // together with the appear and slide pair.
            this.animatorSet.play(blinkAnimator);
            this.animatorSet.start();
            // widens the container along with the sliding tips text
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Container width captured when the listener is created, at animation start; it is
                // clamped and then kept across updates.
                private int initialWidth;

                {
                    this.initialWidth = DetailBottomHashTagInfoBlock.this.hashInnerContainer.getWidth();
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 7196, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 7196, new Class[]{ValueAnimator.class}, Void.TYPE);
                    } else {
                        float translation = (Float) animation.getAnimatedValue();
                        int maxWidth = DetailBottomHashTagInfoBlock.this.mHashTagInfoTv.getWidth() + ResUtil.dp2Px(5.0F);
                        // The stored base shrinks to at most the title width plus 5 dp and never
                        // grows back. For example, a 300 px base with a 200 px title and 5 dp = 10
                        // px gives a base of 210, and a 104 px translation then sets the container
                        // to 314 px.
                        this.initialWidth = Math.min(this.initialWidth, maxWidth);
                        ViewGroup.LayoutParams params = DetailBottomHashTagInfoBlock.this.hashInnerContainer.getLayoutParams();
                        params.width = (int) (this.initialWidth + translation);
                        DetailBottomHashTagInfoBlock.this.hashInnerContainer.setLayoutParams(params);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so parent only supplies layout params.
        return PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 7183, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View)PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 7183, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(this.getLayoutId(), parent, false);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7186, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7186, new Class[0], Void.TYPE);
        } else {
            super.onStop();
            // Stopping cancels any running tip animation, so it does not continue while the block
            // is stopped.
            this.cancelAnimation();
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7184, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7184, new Class[0], Void.TYPE);
        } else {
            // Views must be bound before anything below touches them.
            ButterKnife.bind(this, this.mView);
            // INVISIBLE hides the tip but keeps its layout space until showHashTagPopTips shows
            // it.
            this.mHashUpdateInfo.setVisibility(View.INVISIBLE);
            // The error handlers are empty lambdas, so a failure, including an exception thrown by
            // bindHashTag, ends the stream silently instead of crashing.
            this.getObservableNotNull(Media.class).subscribe(this::bindHashTag, throwable -> {
            });
            this.getObservable("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(this::onVisibleHintChanged, throwable -> {
            });
            if (this.hasNewStyleMusic || this.hasNewStyleHashTag) {
                // Registered with the block; when the flag is true it applies the 8-em title
                // limit.
                this.register(this.getObservableNotNull("new_style_hashtag_music_hepai", Boolean.class).subscribe(this::applyTitleMaxEms, throwable -> {
                }));
            }
        }

    }
}
