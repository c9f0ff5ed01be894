/*
 * Draws a red packet background: a solid-colored rounded rectangle with a gradient-filled top band
 * on top of it, whose lower edge curves down like an envelope flap. onDraw calls drawBorder first
 * and drawFill second, so the gradient flap covers the top of the solid body. Both paths are
 * rebuilt on every draw from the current width and height and the shared CORNER_RADIUS.
 */
package com.bytedance.polaris.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.polaris.depend.Polaris;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RedPacketBgView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Path borderPath;
    private Path fillPath;
    private Paint borderPaint;
    private Paint fillPaint;


    /**
     * Three colors cover the first 35% of the diagonal gradient; CLAMP keeps the last color for
     * the rest.
     */
    private static int[] GRADIENT_COLORS = new int[]{Color.parseColor("#FFF88981"), Color.parseColor("#FFF36962"), Color.parseColor("#FFEF514A")};
    private static float[] GRADIENT_STOPS = new float[]{0f, 0.15f, 0.35f};

    /**
     * Computed once when the class loads, using Polaris.getApplication(), so the application must
     * be available before this view class is first used.
     */
    public static final int CORNER_RADIUS = (int) UIUtils2.dip2Px(Polaris.getApplication(), 5);

    /**
     * Every constructor sets up the paths and paints used in onDraw.
     */
    public RedPacketBgView(Context context) {
        super(context);
        init();
    }

    public RedPacketBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both paints are anti-aliased and use FILL_AND_STROKE. fillPaint gets its gradient shader on
     * each drawFill call.
     */
    private void init() {
        borderPath = new Path();
        fillPath = new Path();

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.parseColor("#FFE13D35"));
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    public RedPacketBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 717, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 717, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        drawBorder(canvas);
        drawFill(canvas);

    }

    private void drawFill(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 719, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 719, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        fillPath.reset();
        int width = getWidth();
        int height = getHeight();

        // The gradient runs from the top-left corner of the view to its bottom-right corner.
        LinearGradient linearGradient = new LinearGradient(0, 0, width, height, GRADIENT_COLORS, GRADIENT_STOPS, Shader.TileMode.CLAMP);
        fillPaint.setShader(linearGradient);

        fillPath.moveTo(0, CORNER_RADIUS);
        RectF left = new RectF(0, 0, CORNER_RADIUS * 2, CORNER_RADIUS * 2);
        fillPath.addArc(left, 180, 90);
        fillPath.lineTo(width - CORNER_RADIUS, 0);
        RectF fillRight = new RectF(width - CORNER_RADIUS * 2, 0, width, CORNER_RADIUS * 2);
        fillPath.addArc(fillRight, 270, 90);
        fillPath.lineTo(0, CORNER_RADIUS);

        // This oval is a circle of radius width centered at (width/2, 0). The arc from 60 to 120
        // degrees runs from (width, 0.866 * width) through (width/2, width) to (0, 0.866 * width).
        // For width 300, the flap's sides end near y = 260 and its lowest point is y = 300.
        RectF bottomArea = new RectF(-width / 2, -width, width / 2 * 3, width);
        fillPath.addArc(bottomArea, 60, 60);
        // These lines connect the arc's end back to the top band, so the filled area spans from y
        // = CORNER_RADIUS down to the curve.
        fillPath.lineTo(0, CORNER_RADIUS);
        fillPath.lineTo(width, CORNER_RADIUS);
        canvas.drawPath(fillPath, fillPaint);
    }

    /**
     * Paints the solid body as three pieces with borderPaint. They are a top strip with rounded
     * top corners, a rectangle between y = CORNER_RADIUS and height - CORNER_RADIUS, and a bottom
     * strip with rounded bottom corners.
     */
    private void drawBorder(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 718, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 718, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        int width = getWidth();
        int height = getHeight();

        borderPath.reset();
        borderPath.moveTo(0, CORNER_RADIUS);
        RectF leftRect = new RectF(0, 0, CORNER_RADIUS * 2, CORNER_RADIUS * 2);
        borderPath.addArc(leftRect, 180, 90);
        borderPath.lineTo(width - CORNER_RADIUS, 0);
        RectF rightRect = new RectF(width - CORNER_RADIUS * 2, 0, width, CORNER_RADIUS * 2);
        borderPath.addArc(rightRect, 270, 90);
        borderPath.lineTo(0, CORNER_RADIUS);
        canvas.drawPath(borderPath, borderPaint);

        borderPath.reset();
        borderPath.moveTo(0, CORNER_RADIUS);
        borderPath.lineTo(0, height - CORNER_RADIUS);
        borderPath.lineTo(width, height - CORNER_RADIUS);
        borderPath.lineTo(width, CORNER_RADIUS);
        canvas.drawPath(borderPath, borderPaint);

        borderPath.reset();
        borderPath.moveTo(0, height - CORNER_RADIUS);
        RectF bottomLeftRect = new RectF(0, height - CORNER_RADIUS * 2, CORNER_RADIUS * 2, height);
        // Negative sweeps trace the bottom corners counterclockwise. The left arc runs from the
        // left side down to the bottom edge, and the right arc runs from the bottom edge up to the
        // right side.
        borderPath.addArc(bottomLeftRect, 180, -90);
        borderPath.lineTo(width - CORNER_RADIUS, height);
        RectF bottomRightRect = new RectF(width - CORNER_RADIUS * 2, height - CORNER_RADIUS * 2, width, height);
        borderPath.addArc(bottomRightRect, 90, -90);
        borderPath.lineTo(width, height - CORNER_RADIUS);
        borderPath.lineTo(0, height - CORNER_RADIUS);
        canvas.drawPath(borderPath, borderPaint);
    }
}
