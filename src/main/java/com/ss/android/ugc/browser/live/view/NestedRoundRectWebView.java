/*
 * Makes a rounded-rect web view act as a nested scrolling child, so a parent can share its
 * vertical drags and flings. onTouchEvent works on a copy of each event: on move it offers the
 * drag to the parent first, then splits the rest into this view's share and an unconsumed
 * remainder, and on release it may start a fling on mScroller. computeScroll replays that fling
 * frame by frame through the same parent-first split, using the non-touch type. Each method other
 * than the constructors first checks PatchProxy.isSupport; if it reports a redirect, the arguments
 * go to accessDispatch and the method's own body is skipped.
 */
package com.ss.android.ugc.browser.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.NestedScrollingChild2;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.browser.R;

public class NestedRoundRectWebView extends RoundRectWebView implements NestedScrollingChild2 {
  /**
   * Redirect hook passed to every PatchProxy check in this class; nothing in this class assigns
   * it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Id of the tracked pointer, or -1 for none; set on down and reset on up and cancel, and moves
   * are ignored while it is -1 or absent from the event.
   */
  private int mActivePointerId = -1;

  private NestedScrollingChildHelper mChildHelper;

  /**
   * Raw screen Y of the last down or move, so drag deltas do not depend on where the view itself
   * sits or scrolls.
   */
  private float mLastMotionY;

  /**
   * Scroller Y seen at the previous computeScroll frame, and each frame's delta is currY minus
   * this; fling seeds it with the starting scrollY, and a finished scroller resets it to 0.
   */
  private int mLastScrollerY;

  private int mMaximumVelocity;

  private int mMinimumVelocity;

  private OverScroller mScroller;

  /**
   * Scratch output reused by each pre-scroll dispatch; index 1 holds the vertical amount the
   * parent consumed.
   */
  private final int[] mScrollConsumed = new int[2];

  /**
   * Window-offset output filled by the helper during touch dispatches; fling frames pass null
   * instead.
   */
  private final int[] mScrollOffset = new int[2];

  /**
   * Obtained lazily at the start of each touch event and recycled on up or cancel, so it is null
   * between gestures.
   */
  private VelocityTracker mVelocityTracker;

  public NestedRoundRectWebView(Context context) {
    super(context);
    init(context, null);
  }

  public NestedRoundRectWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public NestedRoundRectWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * The helper must exist before setNestedScrollingEnabled, which delegates to it; without
   * attributes, nested scrolling stays on. The fling speed limits come from the device's scaled
   * ViewConfiguration.
   */
  private void init(Context context, AttributeSet attrs) {
    if (PatchProxy.isSupport(new Object[] { context, attrs }, this, changeQuickRedirect, false, 1812, new Class[] { Context.class, AttributeSet.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { context, attrs }, this, changeQuickRedirect, false, 1812, new Class[] { Context.class, AttributeSet.class }, void.class);
      return;
    }
    boolean nestedScrollingEnabled = true;
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NestedRoundRectWebView);
      // Index 0 is the first attribute of the NestedRoundRectWebView styleable; when the layout
      // omits it, the default true applies.
      nestedScrollingEnabled = typedArray.getBoolean(0, true);
      typedArray.recycle();
    }
    this.mChildHelper = new NestedScrollingChildHelper(this);
    setNestedScrollingEnabled(nestedScrollingEnabled);
    this.mScroller = new OverScroller(context);
    ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
    this.mMinimumVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
    this.mMaximumVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
  }

  /**
   * Called at the top of every onTouchEvent, so the up branch can use mVelocityTracker without a
   * null check even after an earlier gesture recycled it.
   */
  private void initVelocityTrackerIfNotExists() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1813, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1813, new Class[0], void.class);
      return;
    }
    if (this.mVelocityTracker == null)
      this.mVelocityTracker = VelocityTracker.obtain();
  }

  /**
   * Returns the tracker to the pool and clears the field so the next touch obtains a fresh one.
   */
  private void recycleVelocityTracker() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1814, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1814, new Class[0], void.class);
      return;
    }
    if (this.mVelocityTracker != null) {
      this.mVelocityTracker.recycle();
      this.mVelocityTracker = null;
    }
  }

  /**
   * Called by the framework while drawing; each step of an active fling goes first to the parent
   * and is then split between this view and the parent's unconsumed share, and
   * postInvalidateOnAnimation keeps frames coming until the scroller finishes.
   */
  @Override
  public void computeScroll() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1816, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1816, new Class[0], void.class);
      return;
    }
    if (this.mScroller.computeScrollOffset()) {
      int currY = this.mScroller.getCurrY();
      int deltaY = currY - this.mLastScrollerY;
      if (dispatchNestedPreScroll(0, deltaY, this.mScrollConsumed, null, ViewCompat.TYPE_NON_TOUCH))
        deltaY -= this.mScrollConsumed[1];
      if (deltaY != 0) {
        int scrollY = getScrollY();
        // Only the part that does not scroll this view is handed on as unconsumed.
        int unconsumedY;
        // At scrollY 0 the whole delta, in either direction, goes to the parent and this view
        // stays put; otherwise only a step that would take scrollY below 0 spills over. For
        // example, scrollY 30 and delta -50 give unconsumed -20 and consumed -30, ending at 0,
        // while scrollY 30 and delta +10 give unconsumed 0.
        if (scrollY == 0) {
          unconsumedY = deltaY;
        } else if (scrollY + deltaY <= 0) {
          unconsumedY = deltaY + scrollY;
        } else {
          unconsumedY = 0;
        }
        int consumedY = deltaY - unconsumedY;
        scrollBy(0, consumedY);
        dispatchNestedScroll(0, consumedY, 0, unconsumedY, null, ViewCompat.TYPE_NON_TOUCH);
      }
      // Updated even when the parent took the whole step, so the next frame's delta is measured
      // from here.
      this.mLastScrollerY = currY;
      ViewCompat.postInvalidateOnAnimation(this);
    } else {
      // Once the scroller is done, the non-touch nested scroll is ended so the parent stops
      // expecting fling steps.
      if (hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH))
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
      this.mLastScrollerY = 0;
    }
  }

  /**
   * Starts a non-touch nested scroll and an OverScroller fling from the current scroll position;
   * the x range is 0 to 0 and y is unbounded, so only computeScroll's split limits where this view
   * stops. A positive velocityY moves scrollY up.
   */
  public void fling(int velocityY) {
    if (PatchProxy.isSupport(new Object[] { Integer.valueOf(velocityY) }, this, changeQuickRedirect, false, 1815, new Class[] { int.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { Integer.valueOf(velocityY) }, this, changeQuickRedirect, false, 1815, new Class[] { int.class }, void.class);
      return;
    }
    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
    this.mScroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
    // The scroller starts at scrollY, so seeding this makes the first frame's delta the distance
    // moved since the fling began.
    this.mLastScrollerY = getScrollY();
    ViewCompat.postInvalidateOnAnimation(this);
  }

  /**
   * The nested scrolling interface methods from here on delegate to mChildHelper, which keeps
   * separate parent links for the touch and non-touch types.
   */
  @Override
  public boolean hasNestedScrollingParent() {
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1825, new Class[0], boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1825, new Class[0], boolean.class)).booleanValue() : this.mChildHelper.hasNestedScrollingParent();
  }

  @Override
  public boolean hasNestedScrollingParent(int type) {
    return PatchProxy.isSupport(new Object[] { Integer.valueOf(type) }, this, changeQuickRedirect, false, 1826, new Class[] { int.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { Integer.valueOf(type) }, this, changeQuickRedirect, false, 1826, new Class[] { int.class }, boolean.class)).booleanValue() : this.mChildHelper.hasNestedScrollingParent(type);
  }

  @Override
  public boolean isNestedScrollingEnabled() {
    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1820, new Class[0], boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1820, new Class[0], boolean.class)).booleanValue() : this.mChildHelper.isNestedScrollingEnabled();
  }

  @Override
  public void setNestedScrollingEnabled(boolean enabled) {
    if (PatchProxy.isSupport(new Object[] { new Byte(enabled ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 1819, new Class[] { boolean.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { new Byte(enabled ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 1819, new Class[] { boolean.class }, void.class);
      return;
    }
    this.mChildHelper.setNestedScrollingEnabled(enabled);
  }

  /**
   * The helper is told after the superclass so it can end any nested scroll still open for this
   * view.
   */
  @Override
  public void onDetachedFromWindow() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1818, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1818, new Class[0], void.class);
      return;
    }
    super.onDetachedFromWindow();
    this.mChildHelper.onDetachedFromWindow();
  }

  /**
   * Works on a copy so its location can be shifted by what the parent scrolled without altering
   * the caller's event; the copy feeds the tracker and the superclass and is then recycled.
   * Actions are compared with getAction, so multi-pointer actions match no branch and are only
   * tracked and passed on.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (PatchProxy.isSupport(new Object[] { event }, this, changeQuickRedirect, false, 1817, new Class[] { MotionEvent.class }, boolean.class))
      return ((Boolean)PatchProxy.accessDispatch(new Object[] { event }, this, changeQuickRedirect, false, 1817, new Class[] { MotionEvent.class }, boolean.class)).booleanValue();
    initVelocityTrackerIfNotExists();
    MotionEvent motionEvent = MotionEvent.obtain(event);
    int action = event.getAction();
    if (action != MotionEvent.ACTION_DOWN) {
      if (action != MotionEvent.ACTION_UP) {
        if (action != MotionEvent.ACTION_MOVE) {
          if (action == MotionEvent.ACTION_CANCEL) {
            this.mActivePointerId = -1;
            stopNestedScroll(ViewCompat.TYPE_TOUCH);
            recycleVelocityTracker();
          }
        } else if (this.mActivePointerId != -1 && event.findPointerIndex(this.mActivePointerId) != -1) {
          float rawY = event.getRawY();
          // Positive when the finger moves up: a last value of 500 and a raw value of 480 give
          // deltaY 20.
          int deltaY = Math.round(this.mLastMotionY - rawY);
          this.mLastMotionY = rawY;
          if (dispatchNestedPreScroll(0, deltaY, this.mScrollConsumed, this.mScrollOffset, ViewCompat.TYPE_TOUCH)) {
            // The copy is shifted by the parent's consumed amount, so the superclass sees that
            // much less finger travel.
            motionEvent.offsetLocation(0.0F, this.mScrollConsumed[1]);
            deltaY -= this.mScrollConsumed[1];
          }
          // Same split as in computeScroll, but this view is not scrolled here; its own scroll is
          // left to the superclass's handling of the copy.
          int scrollY = getScrollY();
          int unconsumedY;
          if (scrollY == 0) {
            unconsumedY = deltaY;
          } else if (scrollY + deltaY <= 0) {
            unconsumedY = scrollY + deltaY;
          } else {
            unconsumedY = 0;
          }
          // If the parent took the remainder, the copy is shifted again by unconsumedY.
          if (dispatchNestedScroll(0, deltaY - unconsumedY, 0, unconsumedY, this.mScrollOffset, ViewCompat.TYPE_TOUCH))
            motionEvent.offsetLocation(0.0F, unconsumedY);
        }
      } else {
        // Velocity in pixels per second, capped at mMaximumVelocity.
        this.mVelocityTracker.computeCurrentVelocity(1000, this.mMaximumVelocity);
        int velocityY = (int)this.mVelocityTracker.getYVelocity();
        // The touch nested scroll ends and the tracker is recycled before any fling, which then
        // opens its own non-touch nested scroll.
        this.mActivePointerId = -1;
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
        recycleVelocityTracker();
        // Negated because a finger moving up gives a negative velocity, while fling treats
        // positive as increasing scrollY.
        if (Math.abs(velocityY) > this.mMinimumVelocity)
          fling(-velocityY);
      }
    } else {
      // The raw Y starts the drag, and the pointer at index 0 becomes the tracked one.
      this.mLastMotionY = event.getRawY();
      this.mActivePointerId = event.getPointerId(0);
      startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
      // computeScrollOffset refreshes the scroller first so isFinished is current; a running fling
      // is then stopped so the finger takes over.
      this.mScroller.computeScrollOffset();
      if (!this.mScroller.isFinished())
        this.mScroller.abortAnimation();
    }
    // Null after up or cancel recycled it, so those final events are not recorded.
    if (this.mVelocityTracker != null)
      this.mVelocityTracker.addMovement(motionEvent);
    // The superclass receives the shifted copy, and its result is what this method returns.
    boolean handled = super.onTouchEvent(motionEvent);
    motionEvent.recycle();
    return handled;
  }

  @Override
  public boolean startNestedScroll(int axes) {
    return PatchProxy.isSupport(new Object[] { Integer.valueOf(axes) }, this, changeQuickRedirect, false, 1821, new Class[] { int.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { Integer.valueOf(axes) }, this, changeQuickRedirect, false, 1821, new Class[] { int.class }, boolean.class)).booleanValue() : this.mChildHelper.startNestedScroll(axes);
  }

  @Override
  public boolean startNestedScroll(int axes, int type) {
    return PatchProxy.isSupport(new Object[] { Integer.valueOf(axes), Integer.valueOf(type) }, this, changeQuickRedirect, false, 1822, new Class[] { int.class, int.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { Integer.valueOf(axes), Integer.valueOf(type) }, this, changeQuickRedirect, false, 1822, new Class[] { int.class, int.class }, boolean.class)).booleanValue() : this.mChildHelper.startNestedScroll(axes, type);
  }

  @Override
  public void stopNestedScroll() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1823, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1823, new Class[0], void.class);
      return;
    }
    this.mChildHelper.stopNestedScroll();
  }

  @Override
  public void stopNestedScroll(int type) {
    if (PatchProxy.isSupport(new Object[] { Integer.valueOf(type) }, this, changeQuickRedirect, false, 1824, new Class[] { int.class }, void.class)) {
      PatchProxy.accessDispatch(new Object[] { Integer.valueOf(type) }, this, changeQuickRedirect, false, 1824, new Class[] { int.class }, void.class);
      return;
    }
    this.mChildHelper.stopNestedScroll(type);
  }

  @Override
  public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
    return PatchProxy.isSupport(new Object[] { Float.valueOf(velocityX), Float.valueOf(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 1831, new Class[] { float.class, float.class, boolean.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { Float.valueOf(velocityX), Float.valueOf(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 1831, new Class[] { float.class, float.class, boolean.class }, boolean.class)).booleanValue() : this.mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
  }

  @Override
  public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
    return PatchProxy.isSupport(new Object[] { Float.valueOf(velocityX), Float.valueOf(velocityY) }, this, changeQuickRedirect, false, 1832, new Class[] { float.class, float.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { Float.valueOf(velocityX), Float.valueOf(velocityY) }, this, changeQuickRedirect, false, 1832, new Class[] { float.class, float.class }, boolean.class)).booleanValue() : this.mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
  }

  /**
   * The overloads without a type argument are the older interface; the helper treats them as
   * touch-type calls.
   */
  @Override
  public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
    return PatchProxy.isSupport(new Object[] { Integer.valueOf(dx), Integer.valueOf(dy), consumed, offsetInWindow }, this, changeQuickRedirect, false, 1829, new Class[] { int.class, int.class, int[].class, int[].class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { Integer.valueOf(dx), Integer.valueOf(dy), consumed, offsetInWindow }, this, changeQuickRedirect, false, 1829, new Class[] { int.class, int.class, int[].class, int[].class }, boolean.class)).booleanValue() : this.mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
  }

  @Override
  public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
    return PatchProxy.isSupport(new Object[] { Integer.valueOf(dx), Integer.valueOf(dy), consumed, offsetInWindow, Integer.valueOf(type) }, this, changeQuickRedirect, false, 1830, new Class[] { int.class, int.class, int[].class, int[].class, int.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { Integer.valueOf(dx), Integer.valueOf(dy), consumed, offsetInWindow, Integer.valueOf(type) }, this, changeQuickRedirect, false, 1830, new Class[] { int.class, int.class, int[].class, int[].class, int.class }, boolean.class)).booleanValue() : this.mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
  }

  @Override
  public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
    return PatchProxy.isSupport(new Object[] { Integer.valueOf(dxConsumed), Integer.valueOf(dyConsumed), Integer.valueOf(dxUnconsumed), Integer.valueOf(dyUnconsumed), offsetInWindow }, this, changeQuickRedirect, false, 1827, new Class[] { int.class, int.class, int.class, int.class, int[].class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { Integer.valueOf(dxConsumed), Integer.valueOf(dyConsumed), Integer.valueOf(dxUnconsumed), Integer.valueOf(dyUnconsumed), offsetInWindow }, this, changeQuickRedirect, false, 1827, new Class[] { int.class, int.class, int.class, int.class, int[].class }, boolean.class)).booleanValue() : this.mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
  }

  @Override
  public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
    return PatchProxy.isSupport(new Object[] { Integer.valueOf(dxConsumed), Integer.valueOf(dyConsumed), Integer.valueOf(dxUnconsumed), Integer.valueOf(dyUnconsumed), offsetInWindow, Integer.valueOf(type) }, this, changeQuickRedirect, false, 1828, new Class[] { int.class, int.class, int.class, int.class, int[].class, int.class }, boolean.class) ? ((Boolean)PatchProxy.accessDispatch(new Object[] { Integer.valueOf(dxConsumed), Integer.valueOf(dyConsumed), Integer.valueOf(dxUnconsumed), Integer.valueOf(dyUnconsumed), offsetInWindow, Integer.valueOf(type) }, this, changeQuickRedirect, false, 1828, new Class[] { int.class, int.class, int.class, int.class, int[].class, int.class }, boolean.class)).booleanValue() : this.mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
  }
}
