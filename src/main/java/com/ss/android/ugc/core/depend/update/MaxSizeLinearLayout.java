/*
 * LinearLayout that caps its measured width and height at maximums read from XML attributes.
 * onMeasure lowers the size in an incoming spec to the cap while keeping the spec's mode, then
 * lets LinearLayout measure as usual. A cap of zero, the default, means no limit.
 */
package com.ss.android.ugc.core.depend.update;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

public class MaxSizeLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pixel caps, where zero means no cap. Only the AttributeSet constructor sets them, so a view
     * built with the single-argument constructor keeps both at 0 and is never capped.
     */
    private int mMaxWidth;
    private int mMaxHeight;

    public MaxSizeLinearLayout(Context context) {
        super(context);
    }

    public MaxSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxSizeLinearLayout, 0, 0);
        // Indices 0 and 1 follow the attribute order in the MaxSizeLinearLayout styleable array.
        // An attribute that is absent yields 0, which means no cap.
        mMaxWidth = ta.getDimensionPixelSize(0, 0);
        mMaxHeight = ta.getDimensionPixelSize(1, 0);
        // TypedArray instances are shared and must be recycled once read.
        ta.recycle();
    }

    /**
     * Robust hot-patch hook: a matching patch measures in place of the body below.
     */
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)  {
        if (PatchProxy
            .isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)},
                this, changeQuickRedirect, false, 2081, new Class[]{int.class, int.class},
                void.class)) {
            PatchProxy.accessDispatch(
                new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                changeQuickRedirect, false, 2081, new Class[]{int.class, int.class}, void.class);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = 0;
        int heightMode = 0;
        // Applies only when the parent offers more than the cap. With mMaxWidth 300 px, an AT_MOST
        // 500 px spec becomes AT_MOST 300 px, and an EXACTLY 500 px spec becomes EXACTLY 300 px. A
        // 200 px offer, or an UNSPECIFIED spec of size 0, is left alone.
        if (mMaxWidth > 0 && mMaxWidth < width) {
            widthMode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, widthMode);
        }
        // Same rule for height, checked independently, so either dimension can be capped without
        // the other.
        if (mMaxHeight > 0 && mMaxHeight < height) {
            heightMode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, heightMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
