package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager whose pages follow each other from top to bottom: pages are laid out by a page
 * transformer that turns the horizontal offset into a vertical one, and touch events are fed to
 * the pager with their axes swapped. Listeners hear when the user drags past the first or the
 * last page.
 */
public class VerticalViewPager extends ViewPager {

    /**
     * Told when the user drags beyond the first page (scrollOnTop) or the last one
     * (scrollOnBottom).
     */
    public interface PageChangeBoundaryListener {
        void scrollOnTop();

        void scrollOnBottom();
    }

    private final List<PageChangeBoundaryListener> boundaryListeners = new ArrayList<>();
    private float downY;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void addPageChangeBoundaryListener(PageChangeBoundaryListener listener) {
        if (listener != null && !this.boundaryListeners.contains(listener)) {
            this.boundaryListeners.add(listener);
        }
    }

    public void removePageChangeBoundaryListener(PageChangeBoundaryListener listener) {
        this.boundaryListeners.remove(listener);
    }

    /**
     * Moves to item with the pager's own smooth scroll, at the scroller's default speed.
     */
    public void setCurrentItemWithDefaultVelocity(int item) {
        setCurrentItem(item, true);
    }

    /**
     * Replaces the scroller that animates page changes (ViewPager keeps it private).
     */
    public void setScroller(Scroller scroller) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The support library renamed its field; page changes keep the default speed.
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = height == 0 ? 0 : (ev.getY() / height) * width;
        float newY = width == 0 ? 0 : (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        checkBoundary(ev);
        return super.onTouchEvent(swapXY(ev));
    }

    private void checkBoundary(MotionEvent ev) {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - this.downY;
                if (dy > 0 && getCurrentItem() == 0) {
                    for (PageChangeBoundaryListener listener : new ArrayList<>(this.boundaryListeners)) {
                        listener.scrollOnTop();
                    }
                } else if (dy < 0 && getCurrentItem() == adapter.getCount() - 1) {
                    for (PageChangeBoundaryListener listener : new ArrayList<>(this.boundaryListeners)) {
                        listener.scrollOnBottom();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Cancel the horizontal slide and move the page vertically by the same amount.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }
}
