/*
 * A FrameLayout that either intercepts every touch event for itself or leaves child dispatch to
 * the default FrameLayout behavior, depending on a flag set by setInterception.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

public class InterceptionFrameLayout extends FrameLayout {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Defaults to true, so children get no touches until setInterception(false) is called.
   */
  private boolean isInterception = true;

  public InterceptionFrameLayout(Context context) {
    super(context);
  }

  public InterceptionFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InterceptionFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    return isInterception;
  }

  public void setInterception(boolean interception) {
    isInterception = interception;
  }
}
