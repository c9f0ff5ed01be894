/*
 * Opens the system SMS composer for a JS call, filled with the recipients from smsto and the text
 * from sms_body. It replies with code 1 when the composer was started or 0 otherwise. It only
 * opens the composer; sending is left to the user.
 */
package com.bytedance.polaris.browser.jsbridge.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.polaris.browser.jsbridge.IJsMessageCallBack;
import com.bytedance.polaris.browser.jsbridge.JsMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendSmsBridge implements IJsMessageCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WeakReference<Activity> activityRef;

    public SendSmsBridge(WeakReference<Activity> activityRef) {
        super();
        this.activityRef = activityRef;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * False when params, the activity reference or its activity is missing, when sms_body is
     * empty, or when starting the activity throws.
     */
    private boolean sendSms(JSONObject params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 305, new Class[]{JSONObject.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 305, new Class[]{JSONObject.class}, boolean.class);
        }
        if (params == null || activityRef == null) {
            return false;
        }
        Context context = this.activityRef.get();
        if(context == null) {
            return false;
        }
        JSONArray array = null;
        String msgBody = "";
        array = params.optJSONArray("smsto");
        // A missing smsto list is allowed and gives an empty recipient.
        if (array == null) {
            array = new JSONArray();
        }
        msgBody = params.optString("sms_body");
        if (StringUtils.isEmpty(msgBody)) {
            return false;
        }
        String[] recipientArray = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            try {
                // An entry that cannot be read stays null in the array.
                recipientArray[i] = array.getString(i);
            } catch (Exception e) {
            }
        }
        boolean result = false;
        try {
            // Recipients are joined with semicolons: ["123","456"] gives smsto:123;456.
            String recipient = TextUtils.join(";", recipientArray);

            Intent intent = new Intent();
            intent.setAction("android.intent.action.SENDTO");
            SendSmsBridge$_lancet.setIntentData(intent,Uri.parse("smsto:" + recipient));
            intent.putExtra("sms_body", msgBody);
            // Started from the activity context; a throw here, such as no app handling SENDTO,
            // gives false.
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Always returns true after writing code, so the reply carries 1 or 0 even when no composer
     * opened.
     */
    @Override
    public boolean processJsMsg(JsMessage msg, JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{msg, jsonObject}, this, changeQuickRedirect, false, 304, new Class[]{JsMessage.class, JSONObject.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{msg, jsonObject}, this, changeQuickRedirect, false, 304, new Class[]{JsMessage.class, JSONObject.class}, boolean.class);
        }
        JSONObject params = msg.params;
        try {
            jsonObject.put("code", sendSms(params) ? 1 : 0);
        } catch (JSONException e) {
        }
        return true;
    }
}
