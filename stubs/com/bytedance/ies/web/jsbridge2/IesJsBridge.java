// Stand-in for the maker's JS bridge SDK (com.bytedance.ies.web.jsbridge2): joins a WebView's page
// to native code. The page calls window.<jsObjectName>.call(json) with {"func", "params",
// "__callback_id"}; the named method of the SupportBridge runs and its result goes back through
// the page's window.<jsObjectName>._handleMessageFromApp. sendJsEvent sends an event the same way.
package com.bytedance.ies.web.jsbridge2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IesJsBridge {
    private final WebView webView;
    private final String jsObjectName;
    private final boolean debug;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SupportBridge supportBridge;
    private volatile String currentUrl;

    private IesJsBridge(Builder builder) {
        this.webView = builder.webView;
        this.jsObjectName = builder.jsObjectName;
        this.debug = builder.debug;
    }

    public static Builder createWith(WebView webView) {
        return new Builder(webView);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void enableSupportBridge(SupportBridge bridge) {
        this.supportBridge = bridge;
        if (webView != null) {
            webView.addJavascriptInterface(this, jsObjectName);
        }
    }

    /** Called by the page (on the bridge's thread) with one JSON message. */
    @JavascriptInterface
    public void call(final String message) {
        mainHandler.post(() -> dispatch(message));
    }

    private void dispatch(String message) {
        String callbackId = null;
        JSONObject result = new JSONObject();
        try {
            JSONObject msg = new JSONObject(message);
            callbackId = msg.optString("__callback_id", null);
            String func = msg.optString("func");
            currentUrl = webView == null ? null : webView.getUrl();
            JavaMethod method = supportBridge == null ? null : supportBridge.find(func, currentUrl);
            if (method == null) {
                result.put("code", -1).put("msg", "no permission or no such method: " + func);
            } else {
                JSONObject data = method.call(msg.optJSONObject("params"));
                result.put("code", 1).put("data", data == null ? new JSONObject() : data);
            }
        } catch (Exception e) {
            if (debug) {
                Log.w("IesJsBridge", "call failed: " + message, e);
            }
            try {
                result.put("code", 0).put("msg", String.valueOf(e.getMessage()));
            } catch (Exception ignored) {
                // result stays as far as it got
            }
        }
        if (callbackId != null) {
            send("callback", callbackId, result);
        }
    }

    public void sendJsEvent(String event, JSONObject params) {
        send("event", event, params == null ? new JSONObject() : params);
    }

    private void send(String type, String id, JSONObject payload) {
        if (webView == null) {
            return;
        }
        try {
            JSONObject msg = new JSONObject();
            msg.put("__msg_type", type);
            msg.put(type.equals("callback") ? "__callback_id" : "__event_id", id);
            msg.put("__params", payload);
            final String script = "javascript:window." + jsObjectName + " && window." + jsObjectName
                    + "._handleMessageFromApp && window." + jsObjectName + "._handleMessageFromApp(" + msg + ")";
            mainHandler.post(() -> webView.evaluateJavascript(script, null));
        } catch (Exception e) {
            if (debug) {
                Log.w("IesJsBridge", "send failed", e);
            }
        }
    }

    public static class Builder {
        private final WebView webView;
        private String jsObjectName = "JSBridge";
        private final List<String> safeHosts = new ArrayList<>();
        private final List<String> publicFuncs = new ArrayList<>();
        private boolean debug;

        Builder(WebView webView) {
            this.webView = webView;
        }

        public Builder setJsObjectName(String name) {
            this.jsObjectName = name;
            return this;
        }

        public Builder addSafeHost(Collection<String> hosts) {
            if (hosts != null) {
                safeHosts.addAll(hosts);
            }
            return this;
        }

        public Builder addPublicFunc(Collection<String> funcs) {
            if (funcs != null) {
                publicFuncs.addAll(funcs);
            }
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setShouldFlattenData(boolean flatten) {
            return this;
        }

        public Builder setDataConverter(DataConverter converter) {
            return this;
        }

        public Builder setContext(Context context) {
            return this;
        }

        public IesJsBridge build() {
            return new IesJsBridge(this);
        }
    }
}
