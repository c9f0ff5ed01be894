/*
 * Attaching starts a repeating 900 ms linear animator from 0 to 1 whose value goes into phase and
 * forces a redraw. onDraw turns phase into three bar heights. Detaching cancels the animator and
 * drops it, so each new attach makes a fresh one.
 */
package com.ss.android.ugc.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The small "playing" mark beside a live entry: three bars rising and falling out of step while
 * the view is attached.
 */
public class MyMusicView extends View {
    private static final int BARS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public MyMusicView(Context context) {
        this(context, null);
    }

    public MyMusicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFE2C55);
    }

    public void setBarColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the redraws once the view is gone.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Three bars and two gaps, each gap as wide as a bar: a content width of 50 gives slot 10
        // and bars starting at 0, 20 and 40.
        float slot = width / (float) (2 * BARS - 1);
        for (int i = 0; i < BARS; i++) {
            // Each bar lags the one before by a third of a cycle, which keeps them out of step.
            double angle = 2 * Math.PI * (phase + i / (double) BARS);
            // The level stays between 0.3 and 1.0 of the height; at phase 0 the first bar has sin
            // 0, so 0.3 + 0.7 * 0.5 = 0.65.
            float level = 0.3f + 0.7f * (float) (0.5 + 0.5 * Math.sin(angle));
            float left = getPaddingLeft() + 2 * i * slot;
            float bottom = getPaddingTop() + height;
            canvas.drawRect(left, bottom - level * height, left + slot, bottom, paint);
        }
    }
}
