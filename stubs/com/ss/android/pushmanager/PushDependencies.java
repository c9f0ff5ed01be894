// Stand-in for the push manager SDK (com.ss.android.pushmanager), which no registry serves. It reaches no push
// server, and the host registers no adapter or hook with it.
package com.ss.android.pushmanager;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class PushDependencies {
  /** Writes the event to the log. */
  private static final IMessageDepend LOG_DEPEND = new IMessageDepend() {
    @Override
    public void onEvent(Context context, String category, String tag, String label, long value,
        long extValue, JSONObject extra) {
      Log.d("PushDependencies", category + "/" + tag + "/" + label + " " + value + " " + extValue + " " + extra);
    }
  };

  public static IMessageDepend getIMessageDepend() {
    return LOG_DEPEND;
  }
}
