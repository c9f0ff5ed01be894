/*
 * Counts down whole seconds and reports each remaining value to a TickListener. start works out
 * how many seconds are left from a wall-clock start time in milliseconds and a duration in
 * seconds. It reports that value at once and queues message 101 one second later. Each delivery to
 * handleMsg decrements the count, reports it and queues the next message until the count reaches
 * 0. The constructor only stores state, so start or restart must be called to begin, and stop
 * removes any pending message.
 */
package com.ss.android.ugc.core.widget;

import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * time countdown
 */
public final class Ticker implements WeakHandler.IHandler {
  public static ChangeQuickRedirect changeQuickRedirect;
  private WeakHandler mHandler;
  private long mStartTime;
  private long mRemainTick;
  private long mDuration;
  private TickListener mListener;

  public interface TickListener {
    void onTick(long remainTime);
  }

  public void stop() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4543, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4543, new Class[0], Void.TYPE);
      return;
    }
    mHandler.removeMessages(101);
  }

  public void start() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4542, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4542, new Class[0], Void.TYPE);
      return;
    }
    // Example: a duration of 60 with a start time 5.9 s ago gives 60 - 5 = 55, because elapsed
    // milliseconds are divided by 1000 as integers. A start time more than the duration ago
    // reports 0 and queues nothing.
    mRemainTick = mDuration - (System.currentTimeMillis() - mStartTime) / 1000;
    if (mRemainTick <= 0) {
      mRemainTick = 0;
    } else {
      mHandler.sendEmptyMessageDelayed(101, 1000);
    }

    if (mListener != null) {
      mListener.onTick(mRemainTick);
    }
  }

  @Override public void handleMsg(Message msg) {
    if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 4545, new Class[]{Message.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 4545, new Class[]{Message.class}, Void.TYPE);
      return;
    }
    // Each tick subtracts one second instead of rereading the clock. The final report is 0, and no
    // further message is queued after it.
    mRemainTick--;
    if (mRemainTick <= 0) {
      mRemainTick = 0;
    } else {
      mHandler.sendEmptyMessageDelayed(101, 1000);
    }

    if (mListener != null) {
      mListener.onTick(mRemainTick);
    }
  }

  public void restart(long startTime, int duration) {
    if (PatchProxy.isSupport(new Object[]{startTime, duration}, this, changeQuickRedirect, false, 4544, new Class[]{long.class, int.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{startTime, duration}, this, changeQuickRedirect, false, 4544, new Class[]{long.class, int.class},
          void.class);
      return;
    }
    // Removing the pending message first stops a second tick chain from running alongside the new
    // one; start does not clear it itself.
    stop();
    mStartTime = startTime;
    mDuration = duration;
    start();
  }

  public Ticker(long startTime, int duration, TickListener listener) {
    mStartTime = startTime;
    mDuration = duration;
    mListener = listener;
    mHandler = new WeakHandler(this);
  }
}
