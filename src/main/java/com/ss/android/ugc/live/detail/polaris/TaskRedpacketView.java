/*
 * Composite view that inflates a layout holding a red-packet image, a gold view, a progress bar
 * with range 0–10000, and two containers for the active and inactive states. The show methods make
 * exactly one of the two containers visible, and isInactive reads that state back. The two play
 * methods animate the red packet and the gold view in opposite directions together: one shrinks
 * and fades out while the other grows and fades in. buildAnimators builds the scale and alpha
 * animators for each view. changeVisibility switches between the two views without animating them.
 */
package com.ss.android.ugc.live.detail.polaris;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

public class TaskRedpacketView extends LinearLayout {
    private View goldView;
    @IgnoreStyleCheck
    public TextView goldTv;
    @IgnoreStyleCheck
    public ImageView redPacketIv;
    private ViewGroup activeContainer;
    private ViewGroup inactiveContainer;
    private RoundCornerProgressBar progressBar;
    /**
     * Shared by all six animators of a play, so a full swap lasts 400 ms.
     */
    private long animationDuration = 400;
    /**
     * Holds only the latest set started by a play method, and cancelAnimation and
     * isAnimationPlaying look only at it.
     */
    private AnimatorSet animatorSet;
    public static ChangeQuickRedirect changeQuickRedirect;

    public RoundCornerProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Cancelling stops the animators at their current values, so the views can be left part-way
     * scaled and faded until changeVisibility resets them.
     */
    public void cancelAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7625, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7625, new Class[0], Void.TYPE);
        } else if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    public boolean isAnimationPlaying() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7626, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7626, new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            if (animatorSet != null && animatorSet.isRunning()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Checks only the inactive container, which works because showActiveProgress and showInActive
     * always set the two containers to opposite states.
     */
    public boolean isInactive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7624, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7624, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (inactiveContainer.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public void showActiveProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7622, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7622, new Class[0], Void.TYPE);
        } else {
            activeContainer.setVisibility(View.VISIBLE);
            inactiveContainer.setVisibility(View.GONE);
        }
    }

    public void showInActive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7623, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7623, new Class[0], Void.TYPE);
        } else {
            inactiveContainer.setVisibility(View.VISIBLE);
            activeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Both views are made visible first so the shrinking red packet (1 to 0) stays on screen while
     * the gold view grows (0 to 1).
     */
    public void playGoldInAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7621, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7621, new Class[0], Void.TYPE);
        } else {
            redPacketIv.setVisibility(VISIBLE);
            goldView.setVisibility(VISIBLE);
            animatorSet = new AnimatorSet();
            // The combined list has six animators: indices 0–2 belong to the red packet and 3–5 to
            // the gold view.
            List<Animator> redpacketAnimator = new ArrayList<>(buildAnimators(redPacketIv, false));
            List<Animator> goldAnimator = buildAnimators(goldView, true);
            redpacketAnimator.addAll(goldAnimator);
            // play on the first animator and with on the rest make all six start together.
            AnimatorSet.Builder builder = animatorSet.play(redpacketAnimator.get(0));
            for (int i = 1; i < redpacketAnimator.size(); i++) {
                builder.with(redpacketAnimator.get(i));
            }
            animatorSet.start();
        }
    }

    /**
     * Reverse of playGoldInAnimation: the red packet grows from 0 to 1 while the gold view shrinks
     * and fades to 0, but the gold view stays VISIBLE afterwards.
     */
    public void playGoldOutAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7628, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7628, new Class[0], Void.TYPE);
        } else {
            redPacketIv.setVisibility(VISIBLE);
            goldView.setVisibility(VISIBLE);
            animatorSet = new AnimatorSet();
            List<Animator> redpacketAnimator = new ArrayList<>(buildAnimators(redPacketIv, true));
            List<Animator> goldAnimator = buildAnimators(goldView, false);
            redpacketAnimator.addAll(goldAnimator);
            AnimatorSet.Builder builder = animatorSet.play(redpacketAnimator.get(0));
            for (int i = 1; i < redpacketAnimator.size(); i++) {
                builder.with(redpacketAnimator.get(i));
            }
            animatorSet.start();
        }
    }

    public TaskRedpacketView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The shown view's alpha and scale are reset because an earlier out animation leaves it at 0,
     * which would keep it invisible.
     */
    public void changeVisibility(boolean showRedpack) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showRedpack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7627, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showRedpack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7627, new Class[]{boolean.class}, Void.TYPE);
        } else if (showRedpack) {
            redPacketIv.setVisibility(VISIBLE);
            redPacketIv.setAlpha(1.f);
            redPacketIv.setScaleX(1.f);
            redPacketIv.setScaleY(1.f);
            goldView.setVisibility(GONE);
        } else {
            redPacketIv.setVisibility(GONE);
            goldView.setVisibility(VISIBLE);
            goldView.setAlpha(1.f);
            goldView.setScaleX(1.f);
            goldView.setScaleY(1.f);
        }

    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 7620, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 7620, new Class[]{Context.class}, Void.TYPE);
        } else {
            // Inflating with no parent and then calling addView gives the inflated root this
            // LinearLayout's default layout parameters.
            View view = LayoutInflater.from(context).inflate(R.layout.i3, null);
            addView(view);

            redPacketIv = (ImageView) findViewById(R.id.a1l);
            goldView = findViewById(R.id.a36);
            goldTv = (TextView) findViewById(R.id.a37);
            activeContainer = findViewById(R.id.a35);
            inactiveContainer = findViewById(R.id.a34);
            progressBar = findViewById(R.id.ss);
            // A max of 10000 gives a step of 0.01 percent, so progress 2500 is a quarter of the
            // bar.
            progressBar.setMax(10000);
            progressBar.setProgress(0);
        }
    }

    public TaskRedpacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Builds scaleX, scaleY and alpha animators on one view with the same range, duration and
     * interpolator; the property names are resolved to the view's setScaleX, setScaleY and
     * setAlpha setters.
     */
    private List<Animator> buildAnimators(View target, boolean isGoneAnimateIn) {
        if (PatchProxy.isSupport(new Object[]{target, new Byte(isGoneAnimateIn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7629, new Class[]{View.class, boolean.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{target, new Byte(isGoneAnimateIn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7629, new Class[]{View.class, boolean.class}, List.class);
        } else {
            List<Animator> animators = new ArrayList<>();
            // true animates from 0 to 1 (appearing) and false from 1 to 0 (disappearing), and the
            // same flag picks the interpolator from RedpacketAnimHelper.
            float from = isGoneAnimateIn ? 0f : 1.f;
            float to = isGoneAnimateIn ? 1.f : 0f;
            ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(target, "scaleX", from, to);
            scaleAnim.setInterpolator(RedpacketAnimHelper.getRedpacketInterpolator(isGoneAnimateIn));
            scaleAnim.setDuration(animationDuration);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", from, to);
            scaleYAnim.setInterpolator(RedpacketAnimHelper.getRedpacketInterpolator(isGoneAnimateIn));
            scaleYAnim.setDuration(animationDuration);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, "alpha", from, to);
            alphaAnim.setDuration(animationDuration);
            alphaAnim.setInterpolator(RedpacketAnimHelper.getRedpacketInterpolator(isGoneAnimateIn));
            animators.add(scaleAnim);
            animators.add(scaleYAnim);
            animators.add(alphaAnim);
            return animators;
        }
    }

    public TaskRedpacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
