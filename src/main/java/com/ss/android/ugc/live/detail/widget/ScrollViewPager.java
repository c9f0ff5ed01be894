package com.ss.android.ugc.live.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.ss.android.ugc.core.widget.VerticalViewPager;
import com.ss.android.ugc.livelite.R;

/**
 * The detail pager with a loading row under its last page: when the pager streams its items, the
 * page can be pushed up to show that more are loading; once they came the pager settles on the
 * next item.
 */
public class ScrollViewPager extends ScrollView {
    private final VerticalViewPager viewPager;
    private final View loadingView;
    private boolean showLoading;

    public ScrollViewPager(Context context) {
        this(context, null);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        viewPager = new VerticalViewPager(context);
        // A fragment pager adapter keeps its pages under the pager's id: one id for every view made.
        viewPager.setId(R.id.detail_pager);
        content.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        FrameLayout loading = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        loading.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int loadingHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        content.addView(loading, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, loadingHeight));
        loadingView = loading;
        loadingView.setVisibility(GONE);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The pager fills the view; the loading row is only seen when the view is scrolled.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        if (lp.height != h) {
            lp.height = h;
            post(viewPager::requestLayout);
        }
    }

    public VerticalViewPager getLoadingViewPager() {
        return viewPager;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        loadingView.setVisibility(showLoading ? VISIBLE : GONE);
        if (!showLoading && getScrollY() > 0) {
            scrollTo(0, 0);
        }
    }

    /**
     * Items arrived while the loading row was shown: scroll back and go on to the item after the
     * one that was last.
     */
    public void handleItemsLoaded(int lastPosition) {
        if (getScrollY() > 0) {
            smoothScrollTo(0, 0);
            if (viewPager.getAdapter() != null && lastPosition + 1 < viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(lastPosition + 1);
            }
        }
    }

    /**
     * Touches go to the pager; the view itself only scrolls on the last page, and only when it
     * streams its items.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!showLoading || viewPager.getAdapter() == null
                || viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
