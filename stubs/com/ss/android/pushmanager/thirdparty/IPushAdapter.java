// Stand-in for the push manager SDK (com.ss.android.pushmanager), which no registry serves. It reaches no push
// server, and the host registers no adapter or hook with it.
package com.ss.android.pushmanager.thirdparty;

import android.content.Context;

/** One third-party push channel (Umeng, Aliyun, ...), addressed by its push type. */
public interface IPushAdapter {
  boolean isPushAvailable(Context context, int pushType);

  void registerPush(Context context, int pushType);

  void unregisterPush(Context context, int pushType);

  void setAlias(Context context, String alias, int pushType);

  void trackPush(Context context, int pushType, Object extra);
}
