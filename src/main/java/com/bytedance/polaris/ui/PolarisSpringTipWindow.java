/*
 * A small popup tip shows one line of text above an anchor view, pops in with a spring-eased scale
 * and fade, and fades out before it closes. newPolarisSpringTipsWindow sizes the window from the
 * text length and builds it. showAtAnchor then picks the x position, places the arrow, records in
 * mIsScaleFromCenter where the entry scale should pivot, and calls showAtLocation, which starts
 * the entry animation. A tap on the tip goes through TipClickListener, which may switch to the
 * task tab and then calls the animated dismiss. Most methods first offer the call to a PatchProxy
 * patch and return early if one takes it.
 */
package com.bytedance.polaris.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class PolarisSpringTipWindow extends PopupWindow {
    /**
     * Passed to PatchProxy.isSupport in each guarded method to decide whether a patch handles the
     * call instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View mRootView;
    private String text;
    /**
     * Full window width in pixels. showAtAnchor uses it to center or clamp the window, and the
     * entry animation uses it to place the X pivot.
     */
    public float mWidth;
    private TextView tipTextView;
    private View arrowView;
    /**
     * showAtAnchor writes this before showing, and the posted entry animation reads it. True
     * pivots the scale at the horizontal center; false pivots at 75% of the width, for a window
     * pinned to the right edge.
     */
    public boolean mIsScaleFromCenter = true;
    /**
     * True only while the 80 ms dismiss fade runs; callers read it through isShowDismissAnimation.
     */
    public boolean mIsShowDismissAnimation = false;
    public Context mContext;

    public static PolarisSpringTipWindow newPolarisSpringTipsWindow(Activity activity, String text) {
        if (PatchProxy.isSupport(new Object[]{activity, text}, null, changeQuickRedirect, true, 700, new Class[]{Activity.class, String.class}, PolarisSpringTipWindow.class)) {
            return (PolarisSpringTipWindow) PatchProxy.accessDispatch(new Object[]{activity, text}, null, changeQuickRedirect, true, 700, new Class[]{Activity.class, String.class}, PolarisSpringTipWindow.class);
        }
        // Returns null for a missing activity or empty text, so callers must check the result
        // before showing it.
        if (activity == null || TextUtils.isEmpty(text)) {
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.kb, null);
        // Width is estimated as one 13sp glyph per character plus 16dp, and then another 16dp is
        // added. For example, with 4 characters at 3 px per unit this gives 4 * 39 + 48 = 204, so
        // the window is 252 px wide.
        float textWidth = UIUtils2.sp2px(activity, 13) * text.length() + UIUtils2.dip2Px(activity, 16);
        float width = textWidth + UIUtils2.dip2Px(activity, 16);
        return new PolarisSpringTipWindow(activity, view, width, text);
    }

    /**
     * Moves the arrow under the anchor. It is centered in the tip when the window itself is
     * centered on the anchor. Otherwise it is left-aligned with a margin derived from middleToX,
     * which is measured from the window's left edge.
     */
    private void updateArrowPosition(boolean isCenter, float middleToX) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isCenter ? (byte) 1 : (byte) 0), new Float(middleToX)}, this, changeQuickRedirect, false, 703, new Class[]{boolean.class, float.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isCenter ? (byte) 1 : (byte) 0), new Float(middleToX)}, this, changeQuickRedirect, false, 703, new Class[]{boolean.class, float.class}, void.class);
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        if (isCenter) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.leftMargin = 0;
        } else {
            // Passing 0 removes the centering rule so that the left alignment and margin take
            // effect.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // Subtracts half of 15dp and rounds. For example, with middleToX = 202 and 15dp = 45
            // px, the margin is (int)(202 - 22.5 + 0.5) = 180.
            lp.leftMargin = (int) (middleToX * 1 - UIUtils2.dip2Px(mContext, 15) / 2 + 0.5);
        }
        arrowView.setLayoutParams(lp);
    }

    public void showAtAnchor(View rootView, View anchor) {
        if (PatchProxy.isSupport(new Object[]{rootView, anchor}, this, changeQuickRedirect, false, 702, new Class[]{View.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{rootView, anchor}, this, changeQuickRedirect, false, 702, new Class[]{View.class, View.class}, void.class);
            return;
        }
        // Nothing is shown when anchor is null.
        if (anchor != null) {
            int[] positions = new int[2];
            anchor.getLocationInWindow(positions);
            int centerX = (int) (1f * anchor.getWidth() / 2 + positions[0]);
            float padding = UIUtils2.dip2Px(mContext, 10);
            int newX = 0;
            // Only the right edge is tested. If a window centered on the anchor would come within
            // 10dp of the root's right side, it is pinned at that padding instead. For example,
            // with root width 1080, padding 30, mWidth 252 and centerX 1000: 1000 + 126 > 1050, so
            // newX = 798 and the arrow sits 202 px from the window's left edge.
            if (centerX + mWidth / 2 > rootView.getWidth() - padding) {
                newX = (int) (rootView.getWidth() - padding - mWidth + 0.5);
                updateArrowPosition(false, centerX - newX);
                mIsScaleFromCenter = false;
            } else {
                newX = (int) (centerX - mWidth / 2);
                updateArrowPosition(true, 0);
                mIsScaleFromCenter = true;
            }
            // The window is 57dp tall, so putting its top 57dp above the anchor's top makes its
            // bottom edge meet the anchor.
            showAtLocation(rootView, Gravity.NO_GRAVITY, newX, positions[1] - (int) UIUtils2.dip2Px(mContext, 57));
        }
    }

    public boolean isShowDismissAnimation() {
        return mIsShowDismissAnimation;
    }

    /**
     * Fades the content out over 80 ms and only then closes the popup through super.dismiss. It
     * closes from both onAnimationEnd and onAnimationCancel, so the window still closes if the
     * fade is cut short.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 704, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 704, new Class[0], void.class);
            return;
        }
        ValueAnimator alphaAnimator = ObjectAnimator.ofFloat(mRootView, View.ALPHA, 1, 0);
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mIsShowDismissAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 709, new Class[]{Animator.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, 709, new Class[]{Animator.class}, void.class);
                    return;
                }
                mIsShowDismissAnimation = false;
                PolarisSpringTipWindow.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, 710, new Class[]{Animator.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, 710, new Class[]{Animator.class}, void.class);
                    return;
                }
                mIsShowDismissAnimation = false;
                PolarisSpringTipWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        alphaAnimator.setDuration(80);
        alphaAnimator.start();
    }

    public PolarisSpringTipWindow(Context context, View contentView, float width, String text) {
        // Height is fixed at 57dp, and false makes the popup non-focusable. Both the anchor
        // placement and the animation pivot rely on this height.
        super(contentView, (int) width, (int) UIUtils2.dip2Px(context, 57), false);
        mRootView = contentView;
        // The layout must contain both ids looked up here. updateArrowPosition later casts the
        // arrow's layout params to RelativeLayout.LayoutParams.
        tipTextView = (TextView) contentView.findViewById(R.id.a7e);
        arrowView = contentView.findViewById(R.id.a7f);
        this.text = text;
        tipTextView.setText(text);
        mWidth = width;
        mContext = context;
        // Taps anywhere on the tip go to TipClickListener.
        mRootView.setOnClickListener(new TipClickListener(this));
    }

    /**
     * Shows the window fully transparent, then posts the entry animation to the content view's
     * queue so that it runs later on the UI thread, after this call returns.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(gravity), new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 701, new Class[]{View.class, int.class, int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{parent, new Integer(gravity), new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 701, new Class[]{View.class, int.class, int.class, int.class}, void.class);
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        // Alpha 0 keeps the content from appearing at full size before the posted animation
        // starts.
        mRootView.setAlpha(0);
        getContentView().post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 708, new Class[0], void.class)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 708, new Class[0], void.class);
                    return;
                }
                // Scale runs from half size to full size on both axes over 400 ms with
                // SpringInterpolator(1.3f). Alpha goes from 0 to 1 during the first 100 ms of
                // that.
                float scale = 0.5f;
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mRootView, View.SCALE_X, scale, 1);
                if (mIsScaleFromCenter) {
                    mRootView.setPivotX(mWidth * 0.5f);
                } else {
                    // Pinned windows have their arrow right of center, so growth starts from three
                    // quarters of the width. This is a fixed ratio, not the exact arrow position.
                    mRootView.setPivotX(mWidth * 0.75f);
                }
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mRootView, View.SCALE_Y, 0.5f, 1);
                float height = UIUtils2.dip2Px(mContext, 57);
                // A Y pivot at the 57dp window height is the bottom edge, so the tip grows upward
                // from the side that faces the anchor.
                mRootView.setPivotY(height);
                AnimatorSet scaleAnimator = new AnimatorSet();
                scaleAnimator.play(scaleXAnimator).with(scaleYAnimator);
                scaleAnimator.setDuration(400);
                scaleAnimator.setInterpolator(new SpringInterpolator(1.3f));
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mRootView, View.ALPHA, 0, 1);
                alphaAnimator.setDuration(100);
                AnimatorSet set = new AnimatorSet();
                set.play(scaleAnimator).with(alphaAnimator);
                set.start();
            }
        });

    }

    /**
     * Each listener is bound to one window. onClick delegates to
     * PolarisSpringTipWindow$TipClickListener$_lancet, which calls handleClick and then logs the
     * click.
     */
    public static class TipClickListener implements View.OnClickListener {
        final PolarisSpringTipWindow window;

        TipClickListener(PolarisSpringTipWindow window) {
            this.window = window;
        }

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 705, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 705, new Class[]{View.class}, Void.TYPE);
            } else {
                PolarisSpringTipWindow$TipClickListener$_lancet.trackClick(this, view);
            }
        }

        final void handleClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 706, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 706, new Class[]{View.class}, Void.TYPE);
            } else {
                // The tab switch is skipped when no foundation dependency is registered, but the
                // window is dismissed either way.
                IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
                if (foundationDepend != null) {
                    foundationDepend.changeToTaskTab();
                }
                this.window.dismiss();
            }
        }
    }
}
