/*
 * Draws one dot per banner and fills the dot of the current page. setViewPager moves the internal
 * pager listener from the old pager to the new one. That listener updates the current dot and
 * passes every page event on to the listeners added here. setCount changes the number of dots,
 * remaps the current dot and asks for a new layout, because the width depends on the count.
 */
package com.ss.android.ugc.live.feed.banner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The dots under a banner strip: one per banner, the current one filled. It follows the pager it
 * is set on, and passes the pager's page changes on to its own listeners.
 */
public class RoundIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * At density 2 the radius is 6 px and the gap is 12 px.
     */
    private final float radius;
    private final float gap;
    /**
     * Outside listeners get page events through this view, not from the pager directly.
     */
    private final List<ViewPager.OnPageChangeListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int count;
    private int current;

    private final ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            for (ViewPager.OnPageChangeListener l : listeners) {
                l.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The pager may report positions past the banner count, so the index wraps. For
            // example, with 4 banners, position 9 lights dot 1. A count of zero keeps the index at
            // 0.
            current = count > 0 ? position % count : 0;
            invalidate();
            for (ViewPager.OnPageChangeListener l : listeners) {
                l.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (ViewPager.OnPageChangeListener l : listeners) {
                l.onPageScrollStateChanged(state);
            }
        }
    };

    public RoundIndicatorView(Context context) {
        this(context, null);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public void setViewPager(ViewPager pager) {
        // Detaching from the old pager stops its page changes from moving these dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pagerListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pagerListener);
            // Starts from the pager's current page, wrapped by the banner count.
            current = count > 0 ? pager.getCurrentItem() % count : 0;
        }
        invalidate();
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Null and repeated listeners are ignored, so each listener gets every event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setCount(int count) {
        this.count = count;
        // Remaps the current dot for the new count, because the old index may be past the last
        // dot.
        current = viewPager != null && count > 0 ? viewPager.getCurrentItem() % count : 0;
        // The width depends on the count, so a new measure is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the dots' diameters plus the gaps between them. For example, 3 dots at radius 6
        // and gap 12 give 36 + 24 = 60 px, plus padding. No dots give 0 px plus padding.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size within what the parent allows.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * 2 * radius + Math.max(0, count - 1) * gap;
        // Centres the dot strip in the view. For example, a width of 100 and a strip of 60 put the
        // first centre at 20 + 6 = 26.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The current dot is opaque white and the others are white at about half alpha.
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, radius, paint);
            // Each next centre moves by one diameter plus the gap, so the centres run 26, 44, 62
            // in the example above.
            x += 2 * radius + gap;
        }
    }
}
