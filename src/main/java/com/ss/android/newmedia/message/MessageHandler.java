/*
 * Forwards incoming push messages to the shared message show handler, and reports push events
 * through the message dependency under a fixed category and tag.
 */
package com.ss.android.newmedia.message;

import android.content.Context;

import com.ss.android.pushmanager.PushDependencies;

import org.json.JSONObject;

public class MessageHandler extends MessageReceiverService {
    @Override
    public void onHandMessage(Context context, int type, String message, int modelSourceType, String extra) {
        PushRuntime.inst.getMessageShowHandler().handle3rdMessage(
                context,
                type, message, modelSourceType, extra, false);
    }

    public static void onApnEvent(Context context, String label, long value, long ext_value, JSONObject... para) {
        if (para != null && para.length > 0) {
            // Only the first JSON object of the varargs is sent; further ones are dropped, and a
            // null or empty array sends null.
            PushDependencies.getIMessageDepend().onEvent(context, "umeng", "apn", label, value, ext_value, para[0]);
        } else {
            PushDependencies.getIMessageDepend().onEvent(context, "umeng", "apn", label, value, ext_value, null);
        }
    }
}
