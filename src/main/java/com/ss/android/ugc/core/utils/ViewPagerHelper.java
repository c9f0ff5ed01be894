package com.ss.android.ugc.core.utils;

import android.support.v4.view.ViewPager;

/**
 * ViewPager helpers.
 */
public class ViewPagerHelper {
    private ViewPagerHelper() {
    }

    /**
     * A page change listener bound to its pager; subclasses override the events they need.
     */
    public static class PageChangeListener implements ViewPager.OnPageChangeListener {
        protected final ViewPager pager;

        public PageChangeListener(ViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
