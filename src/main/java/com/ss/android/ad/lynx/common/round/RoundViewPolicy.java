/*
 * Holds four corner radii, a stroke, the view's full size rectangle and a padding-inset rectangle,
 * and builds from them one rounded-rectangle path. Radius changes rebuild the path on the view's
 * thread and redraw, and size changes rebuild it directly. afterDraw strokes that path; the other
 * draw hooks do nothing here, leaving subclasses to mask drawing with shouldClipPath and the
 * shared path and paint.
 */
package com.ss.android.ad.lynx.common.round;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.support.annotation.AttrRes;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round View Policy
 *
 */
public abstract class RoundViewPolicy implements IRoundViewPolicy {

    private static Xfermode XFERMODE_SRC_OVER = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);

    protected static Xfermode XFERMODE_DST_OUT = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    /**
     * Corner radii in the order top-left, top-right, bottom-right, bottom-left, each kept at zero
     * or above.
     */
    float[] mRadii = new float[]{0F, 0F, 0F, 0F};
    /**
     * Each corner's radius is written twice here as its x and y radius, in the eight-value layout
     * Path.addRoundRect expects.
     */
    private final float[] mTmpRadii = new float[8];

    /**
     * mClipPaint is shared by the stroke and by subclass masking, so each user must set its own
     * xfermode, style and colour; mLayerF is set only by onSizeChanged to (0, 0, width, height).
     */
    final View mTarget;
    final Paint mClipPaint;
    final Path mClipPath;
    final RectF mLayerF;
    final RectF mLayerPaddingF;
    private float mStrokeWidth;
    private int mStrokeColor;

    public RoundViewPolicy(@NonNull View target, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        mTarget = target;
        mClipPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mClipPath = new Path();
        mLayerF = new RectF();
        mLayerPaddingF = new RectF();
    }


    /**
     * True only if some radius is non-zero, the path has been built, and the padding rectangle has
     * non-zero width and height; with all radii at 0 it returns false and no masking happens.
     */
    boolean shouldClipPath() {
        boolean shouldClipPath = false;
        for (float radius : mRadii) {
            if (radius != 0F) {
                shouldClipPath = true;
                break;
            }
        }

        // The path stays empty until refreshClipPath has run with a non-zero view size.
        shouldClipPath = shouldClipPath && !mClipPath.isEmpty();

        shouldClipPath = shouldClipPath && mLayerPaddingF.width() != 0;

        shouldClipPath = shouldClipPath && mLayerPaddingF.height() != 0;

        return shouldClipPath;
    }

    /**
     * Right and bottom come from mLayerF, so the result depends on onSizeChanged having stored the
     * size first; for a 200x100 view with padding 10 on every side the rectangle is (10, 10, 190,
     * 90).
     */
    @CallSuper
    protected void refreshClipPath() {
        mClipPath.reset();
        // With a zero width or height the path is left empty, which makes shouldClipPath false.
        if (mTarget.getWidth() != 0 && mTarget.getHeight() != 0) {
            mLayerPaddingF.left = mTarget.getPaddingLeft();
            mLayerPaddingF.top = mTarget.getPaddingTop();
            mLayerPaddingF.right = mLayerF.width() - mTarget.getPaddingRight();
            mLayerPaddingF.bottom = mLayerF.height() - mTarget.getPaddingBottom();

            // Corner i fills slots 2i and 2i+1, so a top-right radius of 8 becomes slots 2 and 3.
            for (int i = 0; i < mRadii.length; i++) {
                mTmpRadii[i * 2] = mRadii[i];
                mTmpRadii[i * 2 + 1] = mRadii[i];
            }

            mClipPath.addRoundRect(mLayerPaddingF, mTmpRadii, Path.Direction.CW);
        }
    }

    @Override
    public void beforeDispatchDraw(Canvas canvas) {

    }

    @Override
    public void afterDispatchDraw(Canvas canvas) {

    }

    @Override
    public void beforeOnDraw(Canvas canvas) {

    }

    @Override
    public void afterOnDraw(Canvas canvas) {

    }

    @Override
    public void beforeDraw(Canvas canvas) {

    }

    /**
     * Applies the same radius to all four corners through the four-corner overload.
     */
    @CallSuper
    @Override
    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    /**
     * Draws the border along the same path used for clipping; SRC_OVER is set because a subclass
     * may have left a masking mode on the shared paint.
     */
    @Override
    public void afterDraw(Canvas canvas) {
        if (mStrokeWidth > 0) {
            mClipPaint.setXfermode(XFERMODE_SRC_OVER);
            mClipPaint.setStrokeWidth(mStrokeWidth);
            mClipPaint.setStyle(Paint.Style.STROKE);
            mClipPaint.setColor(mStrokeColor);
            canvas.drawPath(mClipPath, mClipPaint);
        }
    }

    /**
     * Negative radii are clamped to 0, and nothing happens when the clamped values equal the
     * stored ones, so repeated identical calls cause no rebuild or redraw.
     */
    @Override
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        topLeft = Math.max(topLeft, 0f);
        topRight = Math.max(topRight, 0f);
        bottomRight = Math.max(bottomRight, 0f);
        bottomLeft = Math.max(bottomLeft, 0f);

        if (topLeft != mRadii[0] || topRight != mRadii[1] || bottomRight != mRadii[2] || bottomLeft != mRadii[3]) {
            mRadii[0] = topLeft;
            mRadii[1] = topRight;
            mRadii[2] = bottomRight;
            mRadii[3] = bottomLeft;

            // The rebuild runs later on the view's message queue, which View.post accepts from any
            // thread, and the invalidate that follows redraws with the new path.
            mTarget.post(new Runnable() {
                @Override
                public void run() {
                    refreshClipPath();
                    mTarget.invalidate();
                }
            });
        }
    }

    @CallSuper
    @Override
    public void setStroke(float strokeWidth, int strokeColor) {
        // The width is compared after clamping, so setting -1 when the width is already 0 changes
        // nothing; a stroke changes no geometry, so only a redraw is requested.
        if (mStrokeWidth != Math.max(strokeWidth, 0F) || mStrokeColor != strokeColor) {
            mStrokeWidth = Math.max(strokeWidth, 0F);
            mStrokeColor = strokeColor;
            mTarget.postInvalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Sizes are compared as ints against the stored rectangle, and the path is rebuilt only
        // when width or height actually changes.
        if (w != (int) mLayerF.width() || h != (int) mLayerF.height()) {
            mLayerF.set(0, 0, w, h);
            refreshClipPath();
        }
    }

}
