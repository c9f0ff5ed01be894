package com.bytedance.sdk.bridge;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bytedance.sdk.bridge.model.BridgeContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The web bridge of a page: the page calls window.JSBridge.call(message), where message is the JSON
 * {"func": bridge name, "params": {...}, "callback_id": id}. The generated indexes name the class
 * and method that serve the name; the method runs on the main thread of the registered page's
 * activity, its parameters filled from params by name (or with the call's BridgeContext).
 */
public class JsBridge {
    private static final SubscriberIndex[] INDEXES = {new BridgeIndex_ttcjpaybase()};

    private final WebView webView;
    private final Activity subscriber;

    private JsBridge(WebView webView, Activity subscriber) {
        this.webView = webView;
        this.subscriber = subscriber;
    }

    /** Lets the page in webView call the bridge methods of the subscriber's class. */
    public static void register(WebView webView, Activity subscriber) {
        webView.addJavascriptInterface(new JsBridge(webView, subscriber), "JSBridge");
    }

    @JavascriptInterface
    public void call(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String name = json.optString("func");
            Map<Class<?>, SubscriberInfo> infos = new HashMap<>();
            for (SubscriberIndex index : INDEXES) {
                index.getSubscriberInfoMap(infos, name);
            }
            SubscriberInfo info = infos.get(subscriber.getClass());
            final SubscriberMethod method = info == null ? null : info.getMethodInfo(name);
            if (method == null) {
                return;
            }
            JSONObject params = json.optJSONObject("params") != null ? json.optJSONObject("params") : new JSONObject();
            final Object[] args = new Object[method.getParameters().length];
            for (int i = 0; i < args.length; i++) {
                MethodParameter parameter = method.getParameters()[i];
                if (parameter.getParamType() == MethodParameter.TYPE_CONTEXT) {
                    args[i] = new BridgeContext(webView, subscriber, json.optString("callback_id"));
                } else if (parameter.getJavaType() == Integer.TYPE) {
                    args[i] = params.optInt(parameter.getName(), (Integer) parameter.getDefaultValue());
                } else {
                    args[i] = params.optString(parameter.getName(), (String) parameter.getDefaultValue());
                }
            }
            subscriber.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        method.getMethod().invoke(subscriber, args);
                    } catch (ReflectiveOperationException e) {
                        Log.w("JsBridge", method.getBridgeName(), e);
                    }
                }
            });
        } catch (JSONException e) {
            Log.w("JsBridge", "bad message: " + message, e);
        }
    }
}
