/*
 * Turns the root view's touch stream into a long-press check. ACTION_DOWN records the point and
 * event time, a move of more than 20 px on either axis cancels the press, and ACTION_UP opens the
 * menu when the press lasted at least the long-press timeout; any other action resets.
 */
package com.zenlafen.tasm.inspector;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zenlafen.tasm.inspector.helper.DevToolsHelper;

/**
 * Watches touches on the root view while the debug menu is enabled: a press held still for the long
 * press time opens the DevTools debug menu.
 */
public class CloseClickListener {
  private final LynxInspectorOwner mOwner;
  private final DevToolsHelper mDevToolsHelper;
  private float mDownX;
  private float mDownY;
  /**
   * -1 means no press is being tracked; it is set back after every up and after any cancelling
   * event.
   */
  private long mDownTime = -1;

  public CloseClickListener(LynxInspectorOwner owner, DevToolsHelper devToolsHelper) {
    mOwner = owner;
    mDevToolsHelper = devToolsHelper;
  }

  public void onRootViewTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mDownX = event.getX();
        mDownY = event.getY();
        mDownTime = event.getEventTime();
        break;
      case MotionEvent.ACTION_MOVE:
        // For example, a down at (100, 100) followed by a move to (115, 125) cancels, since 25 >
        // 20 on y.
        if (Math.abs(event.getX() - mDownX) > 20 || Math.abs(event.getY() - mDownY) > 20) {
          mDownTime = -1;
        }
        break;
      case MotionEvent.ACTION_UP:
        if (mDownTime >= 0 && event.getEventTime() - mDownTime >= ViewConfiguration.getLongPressTimeout()
            && mDevToolsHelper != null) {
          mDevToolsHelper.showDebugMenu();
        }
        mDownTime = -1;
        break;
      default:
        mDownTime = -1;
        break;
    }
  }
}
