// Stand-in for the Lynx renderer's native-module bridge (com.zenlafen.jsbridge), which no registry serves.
package com.zenlafen.jsbridge;

import android.content.Context;

/** Base of the native modules that script calls by name; with no script engine here, none is called. */
public abstract class LynxModule {
  protected Context mContext;

  public LynxModule(Context context, Object param) {
    mContext = context;
  }
}
