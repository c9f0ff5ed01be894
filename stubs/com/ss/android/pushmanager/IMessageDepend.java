// Stand-in for the push manager SDK (com.ss.android.pushmanager), which no registry serves. It reaches no push
// server, and the host registers no adapter or hook with it.
package com.ss.android.pushmanager;

import android.content.Context;

import org.json.JSONObject;

/** The host's event log, used for push events. */
public interface IMessageDepend {
  void onEvent(Context context, String category, String tag, String label, long value, long extValue,
      JSONObject extra);
}
