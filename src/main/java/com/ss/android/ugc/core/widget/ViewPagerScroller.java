/*
 * Makes every scroll started through this Scroller last mScrollDuration milliseconds, whatever
 * duration the caller asks for. initViewPagerScroll hands the instance to a VerticalViewPager,
 * whose page scrolls then go through the startScroll overrides below. setScrollDuration changes
 * the time used by scrolls started after it.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Scroller that runs every scroll with a fixed duration, used to change the page scroll speed.
 */
public class ViewPagerScroller extends Scroller {

  /**
   * Robust patch hook: when PatchProxy.isSupport finds a redirect for a method in this class,
   * accessDispatch runs it and the method's own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Duration in milliseconds applied to every scroll, 2000 unless setScrollDuration changes it. It
   * is read when startScroll runs, so a scroll already running keeps the duration it started with.
   */
  private int mScrollDuration = 2000;

  public void setScrollDuration(int scrollDuration) {
    mScrollDuration = scrollDuration;
  }

  public ViewPagerScroller(Context context) {
    super(context);
  }

  /**
   * Installs this scroller on the given pager through its setScroller method; a null pager throws
   * NullPointerException.
   */
  public void initViewPagerScroll(VerticalViewPager viewPager) {
    if (PatchProxy.isSupport(new Object[]{viewPager}, this, changeQuickRedirect, false, 4654, new Class[]{VerticalViewPager.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{viewPager}, this, changeQuickRedirect, false, 4654, new Class[]{VerticalViewPager.class}, Void.TYPE);
    } else {
      viewPager.setScroller(this);
    }
  }

  public ViewPagerScroller(Context context, Interpolator interpolator) {
    super(context, interpolator);
  }

  public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
    super(context, interpolator, flywheel);
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy) {
    if (PatchProxy.isSupport(new Object[]{startX, startY, dx, dy}, this, changeQuickRedirect, false, 4653, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{startX, startY, dx, dy}, this, changeQuickRedirect, false, 4653, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
    } else {
      // The plain four-argument form would use Scroller's default duration, so it is rerouted to
      // the five-argument super call with mScrollDuration.
      super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    if (PatchProxy.isSupport(new Object[]{startX, startY, dx, dy, duration}, this, changeQuickRedirect, false, 4652, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{startX, startY, dx, dy, duration}, this, changeQuickRedirect, false, 4652, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
    } else {
      // The requested duration is dropped: a call asking for 250 ms still scrolls over
      // mScrollDuration, 2000 ms by default.
      super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }
  }
}
