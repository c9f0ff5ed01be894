/*
 * Keeps the four corner radii in one eight-float array, plus a rounded flag. setRadius fills both
 * and invalidates the view; draw then clips the canvas to a rounded path before the web view
 * paints, and skips the clip when no radius is positive.
 */
package com.ss.android.ugc.browser.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView clipped to a rectangle with rounded corners (each corner may differ); radius 0 draws
 * it square.
 */
public class RoundRectWebView extends WebView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * Path.addRoundRect takes an x and a y radius for each corner, in the order top-left,
     * top-right, bottom-right, bottom-left; both values are the same here, so every corner is
     * circular.
     */
    private final float[] radii = new float[8];
    private boolean rounded;

    public RoundRectWebView(Context context) {
        super(context);
    }

    public RoundRectWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRectWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    /**
     * Top-left, top-right, bottom-right, bottom-left, in pixels.
     */
    public void setRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        // Negative radii are clamped to 0; for example setRadius(12, -4, 0, 0) gives
        // 12,12,0,0,0,0,0,0 with rounded true.
        radii[0] = radii[1] = Math.max(0f, leftTop);
        radii[2] = radii[3] = Math.max(0f, rightTop);
        radii[4] = radii[5] = Math.max(0f, rightBottom);
        radii[6] = radii[7] = Math.max(0f, leftBottom);
        rounded = leftTop > 0 || rightTop > 0 || rightBottom > 0 || leftBottom > 0;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!rounded) {
            super.draw(canvas);
            return;
        }
        // The page scrolls inside the view, so the clip follows the scroll offset.
        rect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        // Saving and then restoring to this count keeps the clip from affecting later drawing on
        // the same canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
