/*
 * Draws a short string, such as a count, centred over an optional filled circle, and sizes its own
 * layout params to fit. setDotNumber stores the text, takes the width from getRealWidth and a
 * fixed 16 dp height, and writes both into the view's layout params. onDraw recomputes that same
 * width to place the circle and the text, and uses getTextY for the baseline. The colour and
 * text-size setters change the two Paint objects that onDraw reads. Most methods first ask
 * PatchProxy whether a hotfix replaces them.
 */
package com.ss.android.ugc.live.redpoint.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class StringDotView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed view height in dp; getRealWidth also uses it as the minimum width.
     */
    private static final Integer heightDip = 16;
    private static final Integer textSizeSp = 12;
    /**
     * Stays false until isDrawCircle(true), so by default only the text is drawn.
     */
    private boolean showCircle;
    private Paint circlePaint;
    private Paint textPaint;
    private Context context;
    private String dotNumber;
    private float textSizePx;
    /**
     * Zero means onDraw uses half the computed width instead.
     */
    private float radius;
    private float textTopOffset;
    private float textBottomOffset;

    public String getDotNumber() {
        return dotNumber;
    }

    /**
     * 使文字水平垂直居中
     */
    private int getTextY() {
        // When a patch is registered for this method, PatchProxy runs it and returns its result,
        // and the body below is skipped; the same guard appears in the other methods.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13669, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13669, new Class[0], Integer.TYPE);
        }
        // Since top is negative and bottom positive, this is half the height minus the font box's
        // midpoint, so the box is centred vertically; e.g. height 48, halved top -15, halved
        // bottom 4 gives a baseline at 24 + 15 - 4 = 35.
        return (int) (getMeasuredHeight() / 2 - textTopOffset - textBottomOffset);
    }

    private float getRealWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13670, new Class[0], Float.TYPE)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13670, new Class[0], Float.TYPE);
        }
        // Result is max(text width + 4 dp, 16 dp) + 4 dp. At density 2, text 14 px wide gives 22
        // px, which is raised to 32 px, then 40 px is returned.
        float minWidth = UIUtils2.dip2Px(context, heightDip);
        float width = (dotNumber == null ? 0f : textPaint.measureText(dotNumber)) + UIUtils2.dip2Px(context, 4f);
        if (width < minWidth) {
            width = minWidth;
        }
        // After the clamp above this condition always holds, so the extra 4 dp is always added.
        if (width >= minWidth) {
            width += UIUtils2.dip2Px(context, 4f);
        }
        return width;
    }

    /**
     * 是否绘制背景色
     *
     * @param draw if set true the circle will draw
     */
    public void isDrawCircle(boolean draw) {
        showCircle = draw;
    }

    /**
     * default is half of the final width
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public StringDotView(Context context) {
        this(context, null);
    }

    /**
     * Unit is sp
     */
    public void setDotTextSize(int textSize) {
        if (PatchProxy.isSupport(new Object[]{textSize}, this, changeQuickRedirect, false, 13664, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{textSize}, this, changeQuickRedirect, false, 13664, new Class[]{int.class}, void.class);
            return;
        }
        // Only the paint and offsets change here; the layout width set by setDotNumber is not
        // recomputed until that is called again.
        textSizePx = UIUtils2.sp2px(context, textSize);
        textPaint.setTextSize(textSizePx);
        textTopOffset = textPaint.getFontMetrics().top / 2;
        textBottomOffset = textPaint.getFontMetrics().bottom / 2;
        invalidate();
    }

    /**
     * 设置圆点背景颜色
     */
    public void setDotColor(@ColorRes int colorResId) {
        if (PatchProxy.isSupport(new Object[]{colorResId}, this, changeQuickRedirect, false, 13666, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{colorResId}, this, changeQuickRedirect, false, 13666, new Class[]{int.class}, void.class);
            return;
        }
        // No invalidate follows, so the new colour shows on the next draw.
        circlePaint.setColor(context.getResources().getColor(colorResId));
    }

    public void setDotNumber(String number) {
        if (PatchProxy.isSupport(new Object[]{number}, this, changeQuickRedirect, false, 13663, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{number}, this, changeQuickRedirect, false, 13663, new Class[]{String.class}, void.class);
            return;
        }
        // Null or empty input leaves the previous text and size untouched.
        if (TextUtils.isEmpty(number)) {
            return;
        }
        this.dotNumber = number;
        invalidate();

        // getLayoutParams must be non-null here, so the view needs params already, for example by
        // having been added to a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) getRealWidth();
        params.height = (int) UIUtils2.dip2Px(context, heightDip);
        setLayoutParams(params);
    }

    public void setDotTextColor(@ColorRes int colorResId) {
        if (PatchProxy.isSupport(new Object[]{colorResId}, this, changeQuickRedirect, false, 13665, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{colorResId}, this, changeQuickRedirect, false, 13665, new Class[]{int.class}, void.class);
            return;
        }
        // Like setDotColor, this takes effect only on the next draw.
        textPaint.setColor(context.getResources().getColor(colorResId));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 13668, new Class[]{Canvas.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 13668, new Class[]{Canvas.class}, void.class);
            return;
        }
        super.onDraw(canvas);
        // The circle is centred on the fixed 16 dp height, while the text baseline comes from the
        // measured height in getTextY.
        float size = UIUtils2.dip2Px(context, heightDip);
        float realWidth = getRealWidth();
        if (showCircle) {
            // The circle is centred horizontally at half the computed width; with the default
            // radius it spans that full width.
            canvas.drawCircle(realWidth / 2, size / 2, radius != 0 ? radius : realWidth / 2, circlePaint);
        }
        if (!TextUtils.isEmpty(dotNumber)) {
            // Drawing at realWidth / 2 centres the text because textPaint uses center alignment.
            canvas.drawText("" + dotNumber, realWidth / 2, getTextY(), textPaint);
        }
    }

    public StringDotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 13667, new Class[]{int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 13667, new Class[]{int.class, int.class}, void.class);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public StringDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Circle colour starts from a resource colour and can be replaced by setDotColor.
        circlePaint = new Paint();
        circlePaint.setColor(context.getResources().getColor(R.color.gx));
        circlePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.h3));
        textPaint.setAntiAlias(true);
        textSizePx = UIUtils2.sp2px(context, textSizeSp);
        textPaint.setTextSize(textSizePx);
        // Center alignment makes the x passed to drawText the horizontal middle of the string.
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The font top is negative and the bottom is positive. Halving both here lets getTextY
        // subtract their midpoint directly. These values are recomputed when the text size
        // changes.
        textTopOffset = textPaint.getFontMetrics().top / 2;
        textBottomOffset = textPaint.getFontMetrics().bottom / 2;

        showCircle = false;
    }
}
