// Stand-in for the Lynx renderer's inspector helpers (com.zenlafen.tasm.inspector.helper), which no registry
// serves. With no DevTools connection in this build they act on the view only.
package com.zenlafen.tasm.inspector.helper;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.zenlafen.tasm.LynxView;

/** Replays the mouse events of a DevTools screencast as touches on the view. */
public class TouchEmulator {
  private final LynxView mView;
  private long mDownTime;

  public TouchEmulator(LynxView view) {
    mView = view;
  }

  public void emulateTouch(String type, int x, int y, float deltaX, float deltaY) {
    int action;
    if ("mousePressed".equals(type)) {
      action = MotionEvent.ACTION_DOWN;
      mDownTime = SystemClock.uptimeMillis();
    } else if ("mouseMoved".equals(type)) {
      action = MotionEvent.ACTION_MOVE;
    } else if ("mouseReleased".equals(type)) {
      action = MotionEvent.ACTION_UP;
    } else {
      return;
    }
    MotionEvent event = MotionEvent.obtain(mDownTime, SystemClock.uptimeMillis(), action, x, y, 0);
    mView.dispatchTouchEvent(event);
    event.recycle();
  }
}
