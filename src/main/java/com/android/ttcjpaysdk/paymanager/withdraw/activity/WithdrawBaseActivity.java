package com.android.ttcjpaysdk.paymanager.withdraw.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.ttcjpaysdk.base.BaseFragment;
import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.callback.ActivityCallback;
import com.android.ttcjpaysdk.paymanager.mybankcard.activity.IPMBaseActivity;
import com.android.ttcjpaysdk.view.SwipeBackLayout;

/**
 * Base of the withdraw pages: a status-bar colour and swipe-back chosen by the page, a flag for a
 * request in flight (back waits for it), and closing after the page slid out.
 */
public abstract class WithdrawBaseActivity extends IPMBaseActivity {
    protected volatile boolean mIsQueryConnecting;
    private SwipeBackLayout swipeBackLayout;

    public abstract String onUpdateStatusBarColor();

    public abstract boolean onUpdateSwipeEnable();

    public boolean getIsQueryConnecting() {
        return mIsQueryConnecting;
    }

    public void setIsQueryConnecting(boolean isQueryConnecting) {
        this.mIsQueryConnecting = isQueryConnecting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(statusBarLayout);
    }

    @Override
    public void onSetStatusBar() {
        super.onSetStatusBar();
        try {
            statusBarLayout.setBackgroundColor(Color.parseColor(onUpdateStatusBarColor()));
        } catch (Exception e) {
            // a colour that cannot be parsed leaves the strip transparent
        }
        if (onUpdateSwipeEnable()) {
            swipeBackLayout = new SwipeBackLayout(this);
            swipeBackLayout.setBackgroundColor("#00000000");
        }
    }

    /** The page lies over the previous one: the window itself is see-through. */
    protected void setHalfTranslucent() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Fades a view's background from one colour to another in 300 ms. */
    protected void viewBgColorAnimation(final View view, int fromColor, int toColor) {
        if (view == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Slides the page out and closes the activity when the slide is over.
     */
    protected void finishAfterAnimation(BaseFragment fragment) {
        if (fragment instanceof PaymentFragment) {
            ((PaymentFragment) fragment).inOrOutWithAnimation(true, false);
        }
        viewBgColorAnimation(backgroundLayout, 0x4D000000, 0x01000000);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    finish();
                    if (WithdrawBaseActivity.this instanceof ActivityCallback) {
                        ((ActivityCallback) WithdrawBaseActivity.this).onFinish();
                    }
                }
            }
        }, PaymentFragment.ANIMATION_DURATION);
    }
}
