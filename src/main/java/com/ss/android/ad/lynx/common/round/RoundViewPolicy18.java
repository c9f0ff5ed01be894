/*
 * Clips a view's drawing to the rounded path with an offscreen layer: beforeDraw opens a layer
 * over the padding rectangle and afterDraw draws the border, erases everything outside the path
 * and restores. Both steps run only when shouldClipPath is true, so the two calls must wrap the
 * same draw and see the same state, or the save and restore will not balance.
 */
package com.ss.android.ad.lynx.common.round;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round View Impl
 *
 */
public class RoundViewPolicy18 extends RoundViewPolicy {

    /**
     * Keeps destination pixels only where the drawn shape is opaque.
     */
    private static Xfermode XFERMODE_DST_IN = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Path mTmpPath;

    public RoundViewPolicy18(@NonNull View target, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(target, attrs, defStyleAttr, defStyleRes);
        mTmpPath = new Path();
    }

    /**
     * API 26 and later use the saveLayer overload without flags; older versions pass ALL_SAVE_FLAG
     * to the flagged one.
     */
    private void trySaveLayer(Canvas canvas) {
        if (shouldClipPath()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.saveLayer(mLayerPaddingF, null);
            }else {
                canvas.saveLayer(mLayerPaddingF, null, Canvas.ALL_SAVE_FLAG);
            }
        }
    }

    @Override
    public void beforeDraw(Canvas canvas) {
        trySaveLayer(canvas);
    }

    @Override
    public void afterDraw(Canvas canvas) {
        // The border is drawn into the layer before the mask, so only the half of the stroke
        // inside the path remains visible.
        super.afterDraw(canvas);
        if (shouldClipPath()) {
            // Only the paint's opacity matters for DST_IN and DST_OUT, so an opaque white fill is
            // used as the mask.
            mClipPaint.setColor(Color.WHITE);
            mClipPaint.setStyle(Paint.Style.FILL);
            mClipPaint.setStrokeWidth(0F);
            // Up to API 27 the path itself is drawn with DST_IN, keeping the inside and clearing
            // the rest of the layer.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                mClipPaint.setXfermode(XFERMODE_DST_IN);
                canvas.drawPath(mClipPath, mClipPaint);
            } else {
                // From API 28 on, the region outside the path (the full view rectangle minus the
                // path) is drawn with DST_OUT, clearing it and giving the same result.
                mClipPaint.setXfermode(XFERMODE_DST_OUT);
                mTmpPath.reset();
                mTmpPath.addRect(0F, 0F, (int) mLayerF.width(), (int) mLayerF.height(), Path.Direction.CW);
                mTmpPath.op(mClipPath, Path.Op.DIFFERENCE);
                canvas.drawPath(mTmpPath, mClipPaint);
            }
            // Closes the layer opened in beforeDraw and composites the clipped result onto the
            // canvas.
            canvas.restore();
        }
    }
}
