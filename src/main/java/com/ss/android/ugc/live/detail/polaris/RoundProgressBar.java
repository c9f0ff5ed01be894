/*
 * Draws a circular progress indicator: a filled background disc and, on top of it, a stroked arc
 * whose length is progress/max of the circle's circumference, starting startFraction of the way
 * along the circle. The constructor reads colours, sizes and the start fraction from styled
 * attributes into the two paints. onDraw calls drawBackground and then drawProgress, and both
 * recompute the shared centre from the view size. When the arc runs past the end of the circle
 * path, drawProgress splits it into two segments. Each method first gives PatchProxy the chance to
 * run a replacement body instead of its own.
 */
package com.ss.android.ugc.live.detail.polaris;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

public class RoundProgressBar extends ProgressBar {
    /**
     * Hot-patch hook read by every PatchProxy check here: when PatchProxy reports a replacement
     * for a method's numeric id, that method returns the dispatched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private float radius;
    private int strokeWidth;
    private int progressColor;
    private int gradientStartColor;
    private int gradientEndColor;
    /**
     * Canvas size at the last draw that attached the shader; both start at 0, so the first draw on
     * a non-empty canvas always enters the shader branch.
     */
    private int lastCanvasWidth;
    private int lastCanvasHeight;

    private Paint backgroundPaint; // draw circle background
    private Path circlePath; // circle path
    private PathMeasure pathMeasure;
    private float startFraction; // start position as a fraction of the circle length
    private int canvasWidth, canvasHeight;
    /**
     * Arc length in pixels for the current progress, recomputed on every draw.
     */
    private float sweepLength;
    private float startOffset;
    private float centerX, centerY;
    private Path segmentPath;
    private LinearGradient gradientShader;
    private Paint progressPaint;   // draw progress

    /**
     * Swaps the progress paint colour for a resource colour and redraws; showProgress puts back
     * the colour read from attributes, and neither changes the shader.
     */
    public void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7618, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7618, new Class[0], Void.TYPE);
        } else {
            progressPaint.setColor(ResUtil.getColor(R.color.nl));
            this.invalidate();
        }
    }

    public void showProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7619, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7619, new Class[0], Void.TYPE);
        } else {
            progressPaint.setColor(progressColor);
            this.invalidate();
        }
    }

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Integer division places the centre on whole pixels, so a width of 101 gives centerX 50.
     */
    private void drawBackground(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 7616, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 7616, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
            canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 7615, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 7615, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Background is drawn before progress so the arc is painted over the disc.
            super.onDraw(canvas);
            drawBackground(canvas);
            drawProgress(canvas);
        }
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.ss.android.ugc.live.R.styleable.RoundProgressBarAttr);
        backgroundPaint = new Paint();
        progressPaint = new Paint();
        // Attribute indices follow the styleable array's entry order: 0 radius, 1 background
        // colour, 2 progress colour, 3 and 4 gradient ends, 5 stroke width, 6 start fraction.
        int backgroundColor = typedArray.getColor(1, 0x51000000);
        progressColor = typedArray.getColor(2, 0xFFFF0000);
        gradientStartColor = typedArray.getColor(3, 0xFFFFD852);
        gradientEndColor = typedArray.getColor(4, 0xFFFFD852);
        strokeWidth = typedArray.getDimensionPixelSize(5, dip2Px(context, 4));
        radius = typedArray.getDimension(0, dip2Px(context, 26));
        startFraction = typedArray.getFloat(6, 0.755f);
        typedArray.recycle();
        backgroundPaint.setColor(backgroundColor);
        // Filling and stroking with the same stroke width makes the disc reach radius +
        // strokeWidth/2, the same outer edge as the progress stroke, which is centred on the
        // radius.
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        // Round caps are used only when the setting is non-zero, the same condition that shortens
        // the sweep in drawProgress.
        if (SettingKeys2.PROGRESS_BAR_STYLE.getValue() != 0) {
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    private void drawProgress(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 7617, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 7617, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            canvasWidth = canvas.getWidth();
            canvasHeight = canvas.getHeight();
            // The gradient is built once, from the first non-empty canvas size, and later size
            // changes only reattach that same shader and record the new size.
            if (canvasWidth != lastCanvasWidth || canvasHeight != lastCanvasHeight) {
                if (gradientShader == null) {
                    gradientShader = new LinearGradient(0, 0, canvasWidth, canvasHeight, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
                }
                progressPaint.setShader(gradientShader);
                lastCanvasHeight = canvasHeight;
                lastCanvasWidth = canvasWidth;
            }
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
            if (circlePath == null) {
                circlePath = new Path();
            }
            // The path is cleared and one circle is added on every draw, and pathMeasure is set to
            // the current path state so it measures the current circumference.
            this.circlePath.reset();
            this.circlePath.addCircle(centerX, centerY, radius, Path.Direction.CW);
            // A new segment path on each draw keeps segments from the previous frame out of this
            // one.
            this.segmentPath = new Path();
            if (pathMeasure == null) {
                pathMeasure = new PathMeasure(circlePath, false);
            } else {
                pathMeasure.setPath(circlePath, false);
            }

            // With radius 78 px the circumference is about 490 px, so progress 5000 of max 10000
            // gives a sweep of about 245 px.
            sweepLength = pathMeasure.getLength() * (1.0f * getProgress() / getMax());
            // Round caps project half a stroke width past each segment end, so the usable length
            // is reduced by strokeWidth/2 before scaling by progress.
            if (SettingKeys2.PROGRESS_BAR_STYLE.getValue() != 0) {
                sweepLength = (pathMeasure.getLength() - (float)strokeWidth / 2) * (1.0f * getProgress() / getMax());
            }
            this.startOffset = pathMeasure.getLength() * startFraction;
            // With startFraction 0.755 the start is about 370 px on a 490 px circle, and a 245 px
            // sweep ends at 615 px, so the else branch draws 370–490 and then 0–125.
            if (sweepLength + startOffset < pathMeasure.getLength()) {
                // getSegment returns false for an empty range, so at progress 0 nothing is drawn.
                if (pathMeasure.getSegment(startOffset, startOffset + sweepLength, segmentPath, true)) {
                    canvas.drawPath(segmentPath, progressPaint);
                }
            } else {
                if (pathMeasure.getSegment(startOffset, pathMeasure.getLength(), segmentPath, true)) {
                    canvas.drawPath(segmentPath, progressPaint);
                }
                if (pathMeasure.getSegment(0, sweepLength + startOffset - pathMeasure.getLength(), segmentPath, true)) {
                    canvas.drawPath(segmentPath, progressPaint);
                }
            }
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 26 dp at density 2.75 is 71.5,
     * which becomes 72.
     */
    public static int dip2Px(Context context, float dpValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 7614, new Class[]{Context.class, float.class}, Integer.TYPE)) {

            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 7614, new Class[]{Context.class, float.class}, Integer.TYPE)).intValue();
        } else {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
    }
}
