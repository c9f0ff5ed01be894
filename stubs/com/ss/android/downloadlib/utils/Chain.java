// Stand-in for the ad download library (com.ss.android.downloadlib), which no registry serves. Downloads are
// real (the downloader engine fetches them); dialogs are plain ones.
package com.ss.android.downloadlib.utils;

import android.os.Handler;
import android.os.Looper;

/** A first step and what runs on the main thread once that step lets the chain go on. */
public class Chain {
  public interface Step {
    /** Does the step's work; calls proceed when the next step may run, or never. */
    void run(Runnable proceed);
  }

  private final Step mFirst;
  private Runnable mNext;

  public Chain(Step first) {
    mFirst = first;
  }

  public Chain nextOnMain(Runnable next) {
    mNext = next;
    return this;
  }

  public void start() {
    final Runnable next = mNext;
    mFirst.run(() -> {
      if (next != null) {
        new Handler(Looper.getMainLooper()).post(next);
      }
    });
  }
}
