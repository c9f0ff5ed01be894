/*
 * A ProgressBar that draws its own rounded-rectangle track and traces progress as a gradient
 * stroke along the track's outline. The stroke starts a fixed fraction of the way round rather
 * than at the path's start. The constructor reads colors, stroke width, corner radius and that
 * start fraction from styled attributes, and onDraw paints the filled track, then the progress.
 * drawProgress measures the outline, turns progress/max into a distance along it, and splits the
 * stroke into two pieces when it runs past the path's end. A setting turns on round stroke caps
 * and a slightly shorter distance.
 */
package com.ss.android.ugc.live.detail.polaris;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class RoundCornerProgressBar extends ProgressBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint backgroundPaint;
    private Paint borderPaint = new Paint();
    private Paint progressPaint;

    private int gradientStartColor;
    private int gradientEndColor;

    private int strokeWidth;
    private float cornerRadius;
    /**
     * Fraction of the outline length at which progress begins.
     */
    private float startRatio;

    /**
     * Size the gradient shader was last built for. Both start at 0, so the first draw with a
     * nonzero canvas builds the shader, and later draws rebuild it only when the size changes.
     */
    private int lastWidth;
    private int lastHeight;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each getter falls back to its default when that styleable index is not set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerProgressBarAttr);
        backgroundPaint = new Paint();
        progressPaint = new Paint();
        int backgroundColor = typedArray.getColor(1, 1358954496);
        int progressColor = typedArray.getColor(2, 0xffff0000);
        gradientStartColor = typedArray.getColor(3, 0xffff4e33);
        gradientEndColor = typedArray.getColor(4, 0xffffcf44);

        // Defaults are a 2dp stroke and a 16dp corner radius, converted to pixels by dip2Px.
        strokeWidth = typedArray.getDimensionPixelSize(5, dip2Px(context, 2));
        cornerRadius = typedArray.getDimension(0, dip2Px(context, 16));
        startRatio = typedArray.getFloat(6, 0.31f);
        typedArray.recycle();


        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(strokeWidth);

        borderPaint.setColor(backgroundColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(strokeWidth);

        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        // Round caps extend past each segment end by half the stroke; drawProgress reads the same
        // setting to shorten the distance.
        if (SettingKeys2.PROGRESS_BAR_STYLE.getValue() != 0) {
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 7610, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 7610, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            drawBackground(canvas);
            drawProgress(canvas);
        }
    }

    public static int dip2Px(Context context, final float dpValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 7611, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context, new Float(dpValue)}, null, changeQuickRedirect, true, 7611, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 2dp at density 2.75 gives 5.5
        // + 0.5 = 6.
        return (int) (dpValue * scale + 0.5f);
    }

    private void drawBackground(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 7612, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 7612, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            // Insetting by half the stroke keeps the outer edge of the stroke inside the view.
            // Integer division means a 5px stroke insets by 2.
            RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint);
        }
    }

    private void drawProgress(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 7613, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 7613, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        if ((width != lastWidth) || (height != lastHeight)) {
            // The gradient runs diagonally from the top-left to the bottom-right of the canvas,
            // and CLAMP holds the end colors beyond it.
            LinearGradient linearGradient = new LinearGradient(0, 0, width, height, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            progressPaint.setShader(linearGradient);
            lastHeight = height;
            lastWidth = width;
        }
        // Uses the same inset rectangle as drawBackground, so the progress stroke lies exactly
        // over the track outline.
        RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        Path path = new Path();
        // CW makes progress advance clockwise around the outline.
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
        Path dst = new Path();
        PathMeasure pathMeasure = new PathMeasure(path, false);
        //全长
        float length = pathMeasure.getLength();
        float progress = getProgress();
        float max = getMax();
        // 进度条真实的相对于start point的相对坐标
        float distance = (progress * 1.0f) / max * length;
        if (SettingKeys2.PROGRESS_BAR_STYLE.getValue() != 0) {
            // Example: with stroke 6 and length 600 at half progress, the distance is (600 - 3) *
            // 0.5 = 298.5.
            distance = (pathMeasure.getLength() - strokeWidth / 2f) * (progress * 1.0f / max); // 如果用圆角则 strokeWidth 还要再除以二
        }
        //起点的相对坐标
        float offset = pathMeasure.getLength() * startRatio;
        // Continuing the example, offset = 0.31 * 600 = 186, and 186 + 300 = 486 < 600, so one
        // segment from 186 to 486 is drawn. At progress 80 the distance is 480 and 666 >= 600, so
        // the else branch draws 186 to 600 and then 0 to 66.
        if (distance + offset < pathMeasure.getLength()) {
            // getSegment returns false for a zero-length segment, so nothing is drawn at zero
            // progress.
            if (pathMeasure.getSegment(offset, distance + offset, dst, true)) {
                canvas.drawPath(dst, progressPaint);
            }
        } else {
            if (pathMeasure.getSegment(offset, pathMeasure.getLength(), dst, true)) {
                canvas.drawPath(dst, progressPaint);
            }
            if (pathMeasure.getSegment(0, distance + offset - pathMeasure.getLength(), dst, true)) {
                canvas.drawPath(dst, progressPaint);
            }
        }
    }
}
