// Stand-in for the push manager SDK (com.ss.android.pushmanager), which no registry serves. It reaches no push
// server; it keeps the adapters and hooks the host registers.
package com.ss.android.pushmanager.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.pushmanager.PushDependencies;
import com.ss.android.pushmanager.thirdparty.IPushAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/** Routes push tracking to the adapter of the push type a message came from. */
public class MessageAppManager {
  private static final MessageAppManager sInstance = new MessageAppManager();
  private final SparseArray<IPushAdapter> mAdapters = new SparseArray<>();

  public static MessageAppManager inst() {
    return sInstance;
  }

  public synchronized IPushAdapter getPushAdapter(int pushType) {
    return mAdapters.get(pushType);
  }

  /** A message from the given push type was opened; its adapter reports it to its server. */
  public void trackPush(Context context, int pushType, Object extra) {
    IPushAdapter adapter = getPushAdapter(pushType);
    if (adapter != null) {
      adapter.trackPush(context, pushType, extra);
    }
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
