// Stand-in for the APM SDK's frame rate tracer (com.bytedance.apm.trace.fps), which no registry serves.
package com.bytedance.apm.trace.fps;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Choreographer;

/**
 * Counts the frames drawn between start and stop and hands the rate (frames per second) to the
 * callback at stop. startRecyclerView traces each scroll of the list, from its start to its rest.
 */
public class FpsTracer {
  public interface IFPSCallBack {
    void fpsCallBack(double fps);
  }

  private IFPSCallBack mCallBack;
  private boolean mRunning;
  private int mFrames;
  private long mStartTime;

  private final Choreographer.FrameCallback mFrameCallback = new Choreographer.FrameCallback() {
    @Override
    public void doFrame(long frameTimeNanos) {
      if (mRunning) {
        mFrames++;
        Choreographer.getInstance().postFrameCallback(this);
      }
    }
  };

  public FpsTracer(String scene) {
  }

  public void setIFPSCallBack(IFPSCallBack callBack) {
    mCallBack = callBack;
  }

  public void start() {
    runOnMain(() -> {
      if (mRunning) {
        return;
      }
      mRunning = true;
      mFrames = 0;
      mStartTime = SystemClock.uptimeMillis();
      Choreographer.getInstance().postFrameCallback(mFrameCallback);
    });
  }

  public void stop() {
    runOnMain(() -> {
      if (!mRunning) {
        return;
      }
      mRunning = false;
      Choreographer.getInstance().removeFrameCallback(mFrameCallback);
      long elapsed = SystemClock.uptimeMillis() - mStartTime;
      if (elapsed > 0 && mCallBack != null) {
        mCallBack.fpsCallBack(mFrames * 1000.0 / elapsed);
      }
    });
  }

  public void startRecyclerView(RecyclerView recyclerView) {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView view, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          stop();
        } else {
          start();
        }
      }
    });
  }

  private static void runOnMain(Runnable r) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      r.run();
    } else {
      new Handler(Looper.getMainLooper()).post(r);
    }
  }
}
