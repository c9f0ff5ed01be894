/*
 * The layout direction is read only when an adapter is set. For a right-to-left layout the adapter
 * is wrapped in ReversingAdapter, so the base pager sees the pages reversed, while getAdapter,
 * getCurrentItem and setCurrentItem pass positions through map so callers see logical ones. A
 * later change of direction does not rewrap the adapter.
 */
package com.ss.android.ugc.live.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that follows the layout direction: in a right-to-left layout the first page sits on
 * the right. Callers keep using logical positions (0 = first page); the pager maps them.
 */
public class OpenMindedRtlViewPager extends ViewPager {
    private ReversingAdapter reversingAdapter;

    public OpenMindedRtlViewPager(Context context) {
        super(context);
    }

    public OpenMindedRtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected boolean isRtl() {
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (reversingAdapter != null) {
            // The old wrapper stops listening first, so its delegate no longer forwards changes to
            // a pager that dropped it.
            reversingAdapter.detach();
            reversingAdapter = null;
        }
        if (adapter != null && isRtl()) {
            reversingAdapter = new ReversingAdapter(adapter);
            super.setAdapter(reversingAdapter);
            // Logical page 0 is the last raw position: with 4 pages the pager starts at raw
            // position 3.
            super.setCurrentItem(reversingAdapter.map(0), false);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        // Callers get back the adapter they passed in, not the wrapper.
        return reversingAdapter != null ? reversingAdapter.delegate : super.getAdapter();
    }

    @Override
    public int getCurrentItem() {
        int item = super.getCurrentItem();
        // Mapping is its own inverse: with 4 pages, raw 3 reads as 0 and raw 0 as 3.
        return reversingAdapter != null ? reversingAdapter.map(item) : item;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(reversingAdapter != null ? reversingAdapter.map(item) : item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(reversingAdapter != null ? reversingAdapter.map(item) : item, smoothScroll);
    }

    /** Shows the delegate's pages in reverse order; position maps are their own inverse. */
    static final class ReversingAdapter extends PagerAdapter {
        final PagerAdapter delegate;
        private int knownCount;
        /**
         * A change in the delegate is passed on to the pager, which re-checks its items during
         * that call, so knownCount is updated only afterwards and still holds the old count while
         * getItemPosition runs.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                knownCount = delegate.getCount();
            }
        };

        ReversingAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            knownCount = delegate.getCount();
            delegate.registerDataSetObserver(observer);
        }

        void detach() {
            delegate.unregisterDataSetObserver(observer);
        }

        int map(int position) {
            // The clamp keeps the result at 0 or above, for instance with an empty adapter, where
            // 0 - 1 - 0 would give -1.
            return Math.max(0, delegate.getCount() - 1 - position);
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return delegate.instantiateItem(container, map(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Positions from the base pager are raw, so each one is mapped back before reaching
            // the delegate.
            delegate.destroyItem(container, map(position), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.setPrimaryItem(container, map(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = delegate.getItemPosition(object);
            // When the count changes, an unmoved item still moves in the reversed order (count 4
            // to 5: raw 1 was reversed 2 and is now 3), so it is reported as gone and recreated.
            if (position == POSITION_UNCHANGED && delegate.getCount() != knownCount) {
                return POSITION_NONE;
            }
            // Negative answers such as POSITION_NONE are flags, not positions, and pass through
            // unmapped.
            return position >= 0 ? map(position) : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(map(position));
        }

        @Override
        public float getPageWidth(int position) {
            return delegate.getPageWidth(map(position));
        }
    }
}
