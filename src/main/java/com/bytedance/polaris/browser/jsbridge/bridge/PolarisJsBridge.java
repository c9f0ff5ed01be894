/*
 * Dispatches calls from a Polaris page to handlers keyed by method name and sends results back to
 * the page's JavaScript. register fills the map. handleMessage looks a handler up and lets it fill
 * a fresh result object, which goes back through sendCallbackMsg at once only when processJsMsg
 * returns true. onResume and onPause pass the page lifecycle on to every registered handler.
 */
package com.bytedance.polaris.browser.jsbridge.bridge;

import android.webkit.WebView;

import com.bytedance.polaris.browser.jsbridge.IJsMessageCallBack;
import com.bytedance.polaris.browser.jsbridge.JsMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The JS bridge of a Polaris page: hands each call to the handler registered for its method and
 * sends results back to the page through ToutiaoJSBridge._handleMessageFromToutiao.
 */
public class PolarisJsBridge {
    /**
     * Held weakly so the bridge does not keep the web view alive; once it is collected, results
     * are dropped without error.
     */
    private final WeakReference<WebView> webViewRef;
    private final Map<String, IJsMessageCallBack> handlers = new HashMap<>();

    public PolarisJsBridge(WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    public void register(String func, IJsMessageCallBack handler) {
        // A second registration under the same method name replaces the first.
        handlers.put(func, handler);
    }

    /** Runs the call; false when no handler takes the method. */
    public boolean handleMessage(JsMessage msg) {
        // A null message or a method with no handler ends in false.
        IJsMessageCallBack handler = msg == null ? null : handlers.get(msg.func);
        if (handler == null) {
            return false;
        }
        JSONObject result = new JSONObject();
        if (handler.processJsMsg(msg, result)) {
            sendCallbackMsg(msg.callbackId, result);
        }
        // True means a handler took the call, even when it returned false and nothing was sent.
        return true;
    }

    public void onResume() {
        for (IJsMessageCallBack handler : handlers.values()) {
            handler.onResume();
        }
    }

    public void onPause() {
        for (IJsMessageCallBack handler : handlers.values()) {
            handler.onPause();
        }
    }

    public void sendCallbackMsg(String callbackId, JSONObject params) {
        // A call without a callback id gets no reply at all.
        if (callbackId == null) {
            return;
        }
        JSONObject msg = new JSONObject();
        try {
            msg.put("__msg_type", "callback");
            msg.put("__callback_id", callbackId);
            // A null result still goes out as an empty object, so __params is always present.
            msg.put("__params", params == null ? new JSONObject() : params);
        } catch (JSONException e) {
            return;
        }
        WebView webView = webViewRef.get();
        if (webView != null) {
            // The message's JSON text is inlined as the script's argument; WebView calls such as
            // evaluateJavascript belong on the main thread.
            webView.evaluateJavascript("javascript:ToutiaoJSBridge._handleMessageFromToutiao(" + msg + ")", null);
        }
    }
}
