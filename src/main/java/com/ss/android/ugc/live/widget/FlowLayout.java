/*
 * A ViewGroup that places children left to right in rows. It starts a new row when the next child,
 * margins included, would pass the width inside the padding, or when a NewLineProvider child asks
 * for one. onMeasure walks the children to sum row heights and find the widest row. onLayout
 * repeats the same split using the final width, stores the rows in mLineViews and mLineHeights,
 * and positions each child within its row. Children must carry MarginLayoutParams, which the
 * layout-params overrides enforce.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 子view按行排列，一行放不下时换行
 */
public class FlowLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The rows and their heights are rebuilt from scratch on each onLayout and are only meaningful
     * after it runs.
     */
    private List<List<View>> mLineViews = new ArrayList<List<View>>();
    private List<Integer> mLineHeights = new ArrayList<Integer>();
    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 14370, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 14370, new Class[]{int.class, int.class}, Void.TYPE);
            return;
        }

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // measureChild accounts for this layout's padding but not the child's margins, so
            // margins are added to the measured size afterwards.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                .getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps when the child does not fit the remaining width inside padding, or asks for a
            // new line as layout breaks for it. A child wider than the whole line still gets its
            // own line and overflows.
            if (child instanceof NewLineProvider && ((NewLineProvider) child).isNewLineView() || lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                // The previous row is closed here. When the first child breaks, an empty row of
                // width 0 and height 0 is closed, which adds nothing.
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The last child closes the final row. With no children, width and height stay 0 and
            // the wrapped size is padding alone.
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        // EXACTLY uses the given size. AT_MOST and UNSPECIFIED wrap the content, and the result is
        // not capped at sizeWidth. With 10 padding on each side and rows 150 and 200 wide and 40
        // and 30 tall, the wrapped size is 220 wide and 70 plus top and bottom padding tall.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : getPaddingLeft() + width + getPaddingRight(),
            modeHeight == MeasureSpec.EXACTLY ? sizeHeight : getPaddingTop() + height + getPaddingBottom());

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 14371, new Class[]{boolean.class, int.class, int.class, int.class, int.class},
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 14371, new Class[]{boolean.class, int.class, int.class, int.class,
                int.class}, Void.TYPE);
            return;
        }

        mLineViews.clear();
        mLineHeights.clear();
        // The split uses the final width rather than the measure spec, so rows can differ from
        // those counted in onMeasure if the two widths disagree.
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin;
            int barLevelWidth = childWidth + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A NewLineProvider child asking for a new line forces a break even when it would fit,
            // as in measure.
            if (child instanceof NewLineProvider && ((NewLineProvider) child).isNewLineView() || lineWidth + barLevelWidth > width - getPaddingLeft() - getPaddingRight()) {
                // A break before any child has joined the row stores an empty row of height 0,
                // which shifts nothing below it.
                mLineHeights.add(lineHeight);
                mLineViews.add(lineViews);
                lineWidth = 0;
                lineHeight = childHeight;
                lineViews = new ArrayList<View>();
            }
            // GONE children still take part in the row split; only their placement below is
            // skipped.
            lineWidth += barLevelWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);
        }
        mLineHeights.add(lineHeight);
        mLineViews.add(lineViews);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = mLineViews.size();
        for (int i = 0; i < lineNum; i++) {
            List<View> line = mLineViews.get(i);
            lineHeight = mLineHeights.get(i);
            for (int j = 0; j < line.size(); j++) {
                View child = line.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Children are top-aligned in their row, each offset by its own left and top
                // margins. The row height is that of the tallest child including its margins.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                // Advances by the child's full width plus both margins; GONE children skip this
                // and take no space.
                left += child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            }
            left = getPaddingLeft();
            top += lineHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{attrs}, this, changeQuickRedirect, false, 14372, new Class[]{AttributeSet.class}, LayoutParams.class)) {
            return (LayoutParams) PatchProxy.accessDispatch(new Object[]{attrs}, this, changeQuickRedirect, false, 14372, new Class[]{AttributeSet.class}, LayoutParams.class);
        }

        // MarginLayoutParams built from XML read the layout margin attributes, which the measure
        // and layout passes rely on.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Keeps the margins when the given params already carry them; otherwise only width and
        // height are copied.
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes ViewGroup convert them through generateLayoutParams before
        // adding the child, so the MarginLayoutParams casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }

    /**
     * A child implementing this can force a row break before itself. Both passes check it, so
     * measure and layout split rows the same way.
     */
    public static interface NewLineProvider {
        public boolean isNewLineView();
    }
}
