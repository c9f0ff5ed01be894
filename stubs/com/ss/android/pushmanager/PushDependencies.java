// Stand-in for the push manager SDK (com.ss.android.pushmanager), which no registry serves. It reaches no push
// server; it keeps the adapters and hooks the host registers.
package com.ss.android.pushmanager;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class PushDependencies {
  /** Used until the host sets its own: writes the event to the log. */
  private static final IMessageDepend LOG_DEPEND = new IMessageDepend() {
    @Override
    public void onEvent(Context context, String category, String tag, String label, long value,
        long extValue, JSONObject extra) {
      Log.d("PushDependencies", category + "/" + tag + "/" + label + " " + value + " " + extValue + " " + extra);
    }
  };

  private static volatile IMessageDepend sMessageDepend;

  public static IMessageDepend getIMessageDepend() {
    IMessageDepend depend = sMessageDepend;
    return depend != null ? depend : LOG_DEPEND;
  }
}
