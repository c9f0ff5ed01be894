/*
 * Keeps an ordered list of child views that the inner PagerAdapter serves as pages, and
 * appendChild and removeChild edit that list and then notify the adapter. Autoplay is one Runnable
 * reposted on a main-looper Handler: start posts it, each run moves one page and posts itself
 * again, and stop, a failed advance or detaching from the window ends the chain through mStarted
 * and removeCallbacks. dispatchDraw paints the dots over the pages after the children are drawn,
 * reading mDots, the colors and the current item on each draw.
 */
package com.zenlafen.tasm.behavior.ui.swiper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager behind UISwiper: each child UI's view is a page. Autoplay moves to the next page every
 * interval, wrapping to the first page only when looping is on; indicator dots are drawn at the
 * bottom when enabled.
 */
public class SwiperView extends ViewPager {
  /**
   * Page order is list order, and the adapter returns these views themselves as its page objects.
   */
  private final List<View> mPages = new ArrayList<>();
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private boolean mAutoPlay;
  private boolean mLoop;
  private boolean mStarted;
  private boolean mDots;
  /**
   * Read at each post, so a new interval applies from the next scheduled move.
   */
  private int mInterval = 5000;
  private int mDuration = 500;
  /**
   * Colors are ARGB: inactive dots default to black at alpha 0x4C, and the active dot to opaque
   * black.
   */
  private int mIndicatorColor = 0x4C000000;
  private int mIndicatorActiveColor = 0xFF000000;

  private final Runnable mAdvance = new Runnable() {
    @Override
    public void run() {
      if (!mStarted) {
        return;
      }
      // With 3 pages and page 2 showing, next is 3, which wraps to 0 when looping and otherwise
      // becomes -1 and stops autoplay; a single page never moves.
      int count = mPages.size();
      int next = getCurrentItem() + 1;
      if (next >= count) {
        next = mLoop ? 0 : -1;
      }
      if (next >= 0 && count > 1) {
        setCurrentItem(next, true);
        mHandler.postDelayed(this, mInterval);
      } else {
        mStarted = false;
      }
    }
  };

  private final PagerAdapter mAdapter = new PagerAdapter() {
    @Override
    public int getCount() {
      return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // A view can have only one parent, so a page still attached elsewhere is detached before it
      // is added here.
      View page = mPages.get(position);
      if (page.getParent() != null) {
        ((ViewGroup) page.getParent()).removeView(page);
      }
      container.addView(page);
      return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
      // Views no longer in the list give POSITION_NONE, so after notifyDataSetChanged the pager
      // drops them, and the rest move to their new index.
      int index = mPages.indexOf(object);
      return index < 0 ? POSITION_NONE : index;
    }
  };

  public SwiperView(Context context) {
    super(context);
    setAdapter(mAdapter);
    setWillNotDraw(false);
  }

  public void appendChild(int index, LynxUI child) {
    // An index past the end is clamped to the size, so the view is appended.
    mPages.add(Math.min(index, mPages.size()), child.getView());
    mAdapter.notifyDataSetChanged();
  }

  public void removeChild(LynxUI child) {
    if (mPages.remove(child.getView())) {
      mAdapter.notifyDataSetChanged();
    }
  }

  public int getPageCount() {
    return mPages.size();
  }

  public void setAutoPlayEnable(boolean autoPlay) {
    mAutoPlay = autoPlay;
    if (autoPlay) {
      // Starts only if autoplay is not already running and there is a page to show.
      if (!mStarted && !mPages.isEmpty()) {
        start();
      }
    } else {
      stop();
    }
  }

  public boolean isAutoPlay() {
    return mAutoPlay;
  }

  public void setLoopEnable(boolean loop) {
    mLoop = loop;
  }

  public void setInterval(int interval) {
    mInterval = interval;
  }

  /** Length of one page change in ms; kept for the scroller, which uses the pager's own speed here. */
  public void setDuration(int duration) {
    mDuration = duration;
  }

  public void enableIndicatorDots(boolean enable) {
    mDots = enable;
    invalidate();
  }

  public void setIndicatorColor(int color) {
    mIndicatorColor = color;
    invalidate();
  }

  public void setIndicatorActiveColor(int color) {
    mIndicatorActiveColor = color;
    invalidate();
  }

  public boolean isStart() {
    return mStarted;
  }

  public void start() {
    // Removing any queued run first keeps a single advance chain when start is called twice; the
    // first move comes one interval later.
    mHandler.removeCallbacks(mAdvance);
    mStarted = true;
    mHandler.postDelayed(mAdvance, mInterval);
  }

  public void stop() {
    mStarted = false;
    mHandler.removeCallbacks(mAdvance);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Stopping here removes the queued run, so no advance fires on a view that has left the
    // window.
    stop();
    super.onDetachedFromWindow();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    int count = mPages.size();
    if (!mDots || count == 0) {
      return;
    }
    // Dots have a 4 dp radius, sit 16 dp apart and are centered across the width, 16 dp above the
    // bottom. With width 1080, density 3 and 3 dots, radius is 12, gap is 48 and startX is scrollX
    // + (1080 - 96) / 2 = scrollX + 492. scrollX is added because the pager's canvas is scrolled
    // to the current page.
    float radius = 4 * getResources().getDisplayMetrics().density;
    float gap = radius * 4;
    float startX = getScrollX() + (getWidth() - gap * (count - 1)) / 2f;
    float y = getHeight() - radius * 4;
    for (int i = 0; i < count; i++) {
      mDotPaint.setColor(i == getCurrentItem() ? mIndicatorActiveColor : mIndicatorColor);
      canvas.drawCircle(startX + i * gap, y, radius, mDotPaint);
    }
  }
}
