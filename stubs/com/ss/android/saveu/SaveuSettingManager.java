// Stand-in for the Saveu hot fix and plugin update SDK (com.ss.android.saveu), which no registry serves. No
// patch or settings server is reached here and no patch code is loaded.
package com.ss.android.saveu;

import android.content.Context;
import android.os.SystemClock;

/** Settings of the SDK, and the fetch of the module settings, at most once per interval. */
public class SaveuSettingManager {
  private static SaveuSettingManager sInstance;
  private long mSettingInterval = 3600000L;
  private long mLastRequestTime = -1;

  private SaveuSettingManager(Context context) {
  }

  public static synchronized SaveuSettingManager getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new SaveuSettingManager(context);
    }
    return sInstance;
  }

  public void setSettingInterval(long interval) {
    mSettingInterval = interval;
  }

  public void setPluginOpen(boolean open) {
  }

  public void setMonitorListener(SaveuMonitorListener listener) {
  }

  /**
   * Asks for the module settings unless the last request is younger than the interval. Returns
   * whether a request was made; with no settings server here nothing comes back.
   */
  public synchronized boolean getTTModuleSettings() {
    long now = SystemClock.elapsedRealtime();
    if (mLastRequestTime >= 0 && now - mLastRequestTime < mSettingInterval) {
      return false;
    }
    mLastRequestTime = now;
    return true;
  }
}
