package com.ss.android.ugc.browser.live.fragment.ad.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.bytedance.ies.web.jsbridge2.JavaMethod;
import com.bytedance.ies.web.jsbridge2.SupportBridge;
import com.google.gson.JsonObject;

import org.json.JSONObject;

/**
 * The bridge calls of an ad form card page (getPageData, closeCardDialog, cardClick, cardStatus,
 * messageTip). The bridge hands a method its parameters only, so the call is told apart by them:
 * "message" shows a tip, "status" reports the card status, "action_type" (or "type") a card
 * action; a call with none of them asks for the page data.
 */
public class AdJsBridgeHandler implements JavaMethod {
    /**
     * The card the page belongs to.
     */
    public interface AdCardListener {
        JsonObject getPageData();

        void onAction(int actionType);

        void onCarsStatus(int status);
    }

    private final Context context;
    private final SupportBridge bridge;
    private final AdCardListener listener;

    public AdJsBridgeHandler(Context context, SupportBridge bridge, AdCardListener listener) {
        this.context = context;
        this.bridge = bridge;
        this.listener = listener;
    }

    @Override
    public JSONObject call(JSONObject params) throws Exception {
        JSONObject p = params != null ? params : new JSONObject();
        if (listener == null) {
            return new JSONObject();
        }
        if (p.has("message")) {
            String message = p.optString("message");
            if (context != null && !TextUtils.isEmpty(message)) {
                ToastUtils2.displayToast(context, message);
            }
        } else if (p.has("status")) {
            listener.onCarsStatus(p.optInt("status"));
        } else if (p.has("action_type") || p.has("type")) {
            listener.onAction(p.has("action_type") ? p.optInt("action_type") : p.optInt("type"));
        } else {
            JsonObject data = listener.getPageData();
            return data == null ? new JSONObject() : new JSONObject(data.toString());
        }
        return new JSONObject();
    }
}
