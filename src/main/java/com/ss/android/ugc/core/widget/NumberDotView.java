/*
 * Draws a count centered in the view, optionally on a filled circle. The constructor sets up a dot
 * paint and a centered 12sp text paint, and caches half the font's top and bottom metrics.
 * setDotTextSize refreshes that cache, and onDraw uses it through getTextY to place the baseline.
 * Only counts above zero are stored or drawn, and the circle appears only after
 * isDrawCircle(true).
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

/**
 * ***********************************************
 * <p>
 * 可显示消息数的红点or其他TextView
 * <p>
 * ************************************************
 */
public class NumberDotView extends View {

    /**
     * Checked by PatchProxy at each method entry; a supported redirect replaces the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts at 0, which draws no text; setDotNumber only stores positive values, so passing 0 or
     * less keeps the previous count.
     */
    private int dotNumber;
    private Paint mDotPaint;
    private Paint mTextPaint;
    /**
     * 0 means use half the measured width as the circle radius.
     */
    private float mRadius;
    private float mTextSize;
    private boolean mDrawCircle;
    /**
     * Half of the font's top (negative) and bottom (positive) metrics, used by getTextY to center
     * the text vertically.
     */
    private float mFontMetricsTop;
    private float mFontMetricsBottom;
    private Context mContext;

    public NumberDotView(Context context) {
        this(context, null);
    }

    public NumberDotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mDotPaint = new Paint();
        mDotPaint.setColor(context.getResources().getColor(R.color.gx));
        mDotPaint.setAntiAlias(true);
        mTextPaint = new Paint();
        mTextPaint.setColor(context.getResources().getColor(R.color.h3));
        mTextPaint.setAntiAlias(true);
        // Default 12sp converted to pixels; setDotTextSize replaces it.
        mTextSize = UIUtils2.sp2px(context, 12);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Must follow setTextSize, since the metrics depend on the text size.
        mFontMetricsTop = mTextPaint.getFontMetrics().top / 2;
        mFontMetricsBottom = mTextPaint.getFontMetrics().bottom / 2;
        mDrawCircle = false;
    }

    /**
     * 仅当数值大于0时设置dotNumber并重绘
     */
    public void setDotNumber(int number) {
        if (PatchProxy.isSupport(new Object[]{number}, this, changeQuickRedirect, false, 4398, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{number}, this, changeQuickRedirect, false, 4398, new Class[]{int.class}, Void.TYPE);

        } else if (number > 0) {
            this.dotNumber = number;
            invalidate();
        }
    }

    /**
     * 设置text字体大小
     */
    public void setDotTextSize(int textSize) {

        if (PatchProxy.isSupport(new Object[]{textSize}, this, changeQuickRedirect, false, 4399, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textSize}, this, changeQuickRedirect, false, 4399, new Class[]{int.class}, Void.TYPE);
        } else {
            // Recomputes the halved metrics from the new size so getTextY keeps the text centered.
            mTextSize = UIUtils2.sp2px(mContext, textSize);
            mTextPaint.setTextSize(mTextSize);
            mFontMetricsTop = mTextPaint.getFontMetrics().top / 2;
            mFontMetricsBottom = mTextPaint.getFontMetrics().bottom / 2;
        }

    }

    /**
     * 设置字体颜色
     */
    public void setDotTextColor(@ColorRes int textColor) {
        if (PatchProxy.isSupport(new Object[]{textColor}, this, changeQuickRedirect, false, 4400, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textColor}, this, changeQuickRedirect, false, 4400, new Class[]{int.class}, Void.TYPE);
        } else {
            // Takes a color resource id, resolved through the stored context, not an ARGB value.
            mTextPaint.setColor(mContext.getResources().getColor(textColor));
        }
    }

    /**
     * 设置背景色
     */
    public void setDotColor(@ColorRes int dotColor) {
        if (PatchProxy.isSupport(new Object[]{dotColor}, this, changeQuickRedirect, false, 4401, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dotColor}, this, changeQuickRedirect, false, 4401, new Class[]{int.class}, Void.TYPE);
        } else {
            mDotPaint.setColor(mContext.getResources().getColor(dotColor));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 4402, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 4402, new Class[]{int.class, int.class}, Void.TYPE);
        } else {
            // Size comes only from the parent's specs; the count does not change it.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 4403, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 4403, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            super.onDraw(canvas);

            if (mDrawCircle) {
                // Half the measured width by integer division (25px gives 12) unless setRadius
                // gave a nonzero radius; the circle is centered in the view.
                float radius = getMeasuredWidth() / 2;
                if (mRadius != 0) {
                    radius = mRadius;
                }
                canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius, mDotPaint);//画圆
            }
            if (dotNumber > 0) {
                // Drawn centered horizontally, since the text paint aligns to center, with its
                // baseline from getTextY.
                canvas.drawText("" + dotNumber, getMeasuredWidth() / 2, getTextY(), mTextPaint);//画字
            }
        }
    }

    private int getTextY() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4404, new Class[0], Integer.TYPE)) {
            return ((int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4404, new Class[0], Integer.TYPE));
        } else {
            // Shifts the middle by half of -(top + bottom) to center the font box. Height 40, top
            // -22 and bottom 6 give cached -11 and 3, so y = 20 + 11 - 3 = 28.
            int y = (int) (getMeasuredHeight() / 2 - mFontMetricsTop - mFontMetricsBottom);
            return y;
        }
    }

    /**
     * Only stores the flag; onDraw reads it on the next draw.
     */
    public void isDrawCircle(boolean mDrawCircle) {
        this.mDrawCircle = mDrawCircle;
    }

    /**
     * A nonzero value overrides the width-based radius; 0 restores it.
     */
    public void setRadius(int radius) {
        this.mRadius = radius;
    }

}
