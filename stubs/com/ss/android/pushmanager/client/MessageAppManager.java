// Stand-in for the push manager SDK (com.ss.android.pushmanager), which no registry serves. It reaches no push
// server, and the host registers no adapter or hook with it.
package com.ss.android.pushmanager.client;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.pushmanager.PushDependencies;

import org.json.JSONException;
import org.json.JSONObject;

/** Push tracking: which messages were opened and clicked. */
public class MessageAppManager {
  private static final MessageAppManager sInstance = new MessageAppManager();

  public static MessageAppManager inst() {
    return sInstance;
  }

  /** A message from the given push type was opened; with no push adapter, nothing reports it. */
  public void trackPush(Context context, int pushType, Object extra) {
  }

  /** A notification (or, when not a notification, an alert) of the message id was clicked. */
  public void trackClickPush(Context context, long msgId, boolean isNotification, String postBack,
      String extra) {
    JSONObject json = new JSONObject();
    try {
      if (!TextUtils.isEmpty(postBack)) {
        json.put("post_back", postBack);
      }
      if (!TextUtils.isEmpty(extra)) {
        json.put("extra", extra);
      }
    } catch (JSONException ignored) {
    }
    PushDependencies.getIMessageDepend().onEvent(context, "umeng", "apn",
        isNotification ? "news_notify_click" : "news_alert_click", msgId, -1L, json);
  }
}
