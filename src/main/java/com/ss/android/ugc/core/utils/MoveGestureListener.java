/*
 * Turns a stream of touch events into at most one left or right slide event per gesture. Callers
 * pass each MotionEvent to onTouch, which feeds the internal GestureDetector, and that detector
 * calls back onDown, onScroll and onFling on this same object. onDown clears the per-gesture state
 * and onScroll adds up the scroll distances. Either a long, mostly horizontal scroll or a fast
 * horizontal fling then emits the current event on onLeftSlide or onRightSlide, with the two
 * swapped when the app layout is right-to-left.
 */
package com.ss.android.ugc.core.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bytedance.ies.uikit.util.RtlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;

import io.reactivex.subjects.PublishSubject;

public class MoveGestureListener extends GestureDetector.SimpleOnGestureListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Built with this listener, so every callback below runs from inside onTouch.
   */
  GestureDetector detector;
  /**
   * Set once a slide is emitted. It keeps later scroll and fling callbacks of the same gesture
   * silent until onDown clears it.
   */
  private boolean mHandled;
  public final PublishSubject<Object> onLeftSlide = PublishSubject.create();
  public final PublishSubject<Object> onRightSlide = PublishSubject.create();
  /**
   * Running sums of the onScroll distances since the last down event. Each distance is the
   * previous position minus the current one, so a negative mXTotal means the finger has moved
   * right.
   */
  private float mXTotal;
  private float mYTotal;

  public MoveGestureListener() {
    this.detector = new GestureDetector(this);
  }

  private void reset() {
    this.mHandled = false;
    this.mXTotal = 0.0F;
    this.mYTotal = 0.0F;
  }

  public boolean onDown(MotionEvent e) {
    if (PatchProxy.isSupport(new Object[] {e}, this, changeQuickRedirect, false, 4147, new Class[] {MotionEvent.class}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] {e}, this, changeQuickRedirect, false, 4147, new Class[] {MotionEvent.class}, Boolean.TYPE)).booleanValue();
    } else {
      // Must run at the start of each gesture, or the sums and the handled flag would carry over
      // from the previous one.
      this.reset();
      return super.onDown(e);
    }
  }

  public void onTouch(MotionEvent e) {
    if (PatchProxy.isSupport(new Object[] {e}, this, changeQuickRedirect, false, 4146, new Class[] {MotionEvent.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {e}, this, changeQuickRedirect, false, 4146, new Class[] {MotionEvent.class}, Void.TYPE);
    } else {
      this.detector.onTouchEvent(e);
    }
  }

  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if (PatchProxy.isSupport(new Object[] {e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 4148, new Class[] {MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] {e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 4148, new Class[] {MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)).booleanValue();
    } else if (e1 != null && e2 != null && !this.mHandled) {
      float xDiff = e2.getX() - e1.getX();
      float yDiff = e2.getY() - e1.getY();
      // Requires a mostly horizontal path between the down event and the current one: under 100
      // units vertically and over 100 horizontally.
      if (Math.abs(yDiff) < 100.0F && Math.abs(xDiff) > 100.0F) {
        if (Math.abs(velocityX) > 100.0F) {
          this.mHandled = true;
          // The direction comes from the scroll sum, not from xDiff, so a sum of zero is treated
          // like a leftward move.
          if (this.mXTotal < 0.0F) {
            if (RtlUtils.isAppRTL(Graph.depends().context())) {
              this.onLeftSlide.onNext(e2);
            } else {
              this.onRightSlide.onNext(e2);
            }
          } else if (RtlUtils.isAppRTL(Graph.depends().context())) {
            this.onRightSlide.onNext(e2);
          } else {
            this.onLeftSlide.onNext(e2);
          }

          return true;
        } else {
          return false;
        }
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    if (PatchProxy.isSupport(new Object[] {e1, e2, new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, 4149, new Class[] {MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[] {e1, e2, new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, 4149, new Class[] {MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)).booleanValue();
    } else if (e1 != null && e2 != null && !this.mHandled) {
      this.mXTotal += distanceX;
      this.mYTotal += distanceY;
      // Example: scrolls that sum to mXTotal -260 and mYTotal 40 pass both tests, since 260
      // exceeds 80 and 250. In a left-to-right layout onRightSlide then fires with e2.
      if (Math.abs(this.mXTotal) > Math.abs(this.mYTotal) * 2.0F && Math.abs(this.mXTotal) > 250.0F) {
        this.mHandled = true;
        if (this.mXTotal < 0.0F) {
          if (RtlUtils.isAppRTL(Graph.depends().context())) {
            this.onLeftSlide.onNext(e2);
          } else {
            this.onRightSlide.onNext(e2);
          }
        } else if (RtlUtils.isAppRTL(Graph.depends().context())) {
          this.onRightSlide.onNext(e2);
        } else {
          this.onLeftSlide.onNext(e2);
        }

        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }
}
