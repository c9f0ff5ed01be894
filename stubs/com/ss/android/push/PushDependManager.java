// Stand-in for the push SDK's host hooks (com.ss.android.push), which no registry serves. Push channel keys
// would come from the host, which registers none.
package com.ss.android.push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;
import android.util.Pair;

public class PushDependManager {
  private static final PushDependManager sInstance = new PushDependManager();
  private volatile boolean mLoggerDebug;

  public static PushDependManager inst() {
    return sInstance;
  }

  public boolean loggerDebug() {
    return mLoggerDebug;
  }

  public void loggerD(String tag, String message) {
    if (mLoggerDebug) {
      Log.d(tag, message);
    }
  }

  /** Key and secret of the push channel of the given type: null, as the host sets none. */
  public Pair<String, String> getPushConfig(int pushType) {
    return null;
  }

  public boolean isMainProcess(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (am != null && am.getRunningAppProcesses() != null) {
      int pid = Process.myPid();
      for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
        if (info.pid == pid) {
          return context.getPackageName().equals(info.processName);
        }
      }
    }
    return true;
  }
}
