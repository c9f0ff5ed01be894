/*
 * Shows a splash ad image and reports attach and detach to a global listener. For splash type 4 it
 * turns a tap into a click report: it records where the finger went down, then on release sends
 * the 3x3 grid cell of that point plus the raw release coordinates to the interaction. mSplashAd
 * must be set before any touch arrives, and the interaction must be set before a release.
 */
package com.ss.android.ad.splash.core;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ad.splash.core.model.SplashClickInfo;

public class BDASplashImageView extends ImageView {

    public SplashAd mSplashAd;
    private float downX;
    private float downY;
    private SplashAdInteraction interaction;

    private void init() {
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The global listener is looked up on each call and may be absent.
        if (GlobalInfo.getSplashAdImageWindowChangeListener() != null) {
            GlobalInfo.getSplashAdImageWindowChangeListener().onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (GlobalInfo.getSplashAdImageWindowChangeListener() != null) {
            GlobalInfo.getSplashAdImageWindowChangeListener().onDetachedFromWindow();
        }
    }

    void setInteraction(SplashAdInteraction interaction) {
        this.interaction = interaction;
    }

    public BDASplashImageView(Context context) {
        super(context);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For type 4, every event is consumed by returning true, even though the base handler
        // still runs. The click report is built from the DOWN position and the UP raw screen
        // position.
        if (mSplashAd.getSplashType() == 4) {
            super.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                SplashClickInfo info = new SplashClickInfo.Builder()
                        .setClickArea(getClickAreaIndex(downX, downY))
                        .setClickAdAreaPoint((int) event.getRawX(), (int) event.getRawY()).build();
                interaction.onImageAdClick(this.mSplashAd, info);
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Maps a point to a row-major cell index from 0 to 8 on a 3x3 grid, or returns -1 if the view
     * has no size yet. For example, in a 300x600 view, (150, 500) gives fractions 0.5 and 0.83, so
     * column 1 and row 2, and the index is 2*3+1 = 7.
     */
    private int getClickAreaIndex(float x, float y) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        if (viewWidth <= 0 || viewHeight <= 0) {
            return -1;
        } else {
            float xFraction = x / viewWidth;
            float yFraction = y / viewHeight;

            // Fractions below 0.33 map to 0, fractions from 0.33 to 0.67 map to 1, and anything
            // above maps to 2. Points outside the view still clamp into columns 0 or 2.
            int xIndex = xFraction < 0.33f ? 0 : (0.33f <= xFraction && xFraction <= 0.67f) ? 1 : 2;

            int yIndex = yFraction < 0.33f ? 0 : (0.33f <= yFraction && yFraction <= 0.67f) ? 1 : 2;

            return yIndex * 3 + xIndex;
        }
    }

    public BDASplashImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BDASplashImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
}
