package com.android.ttcjpaysdk.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The web view of the SDK's H5 pages. sendNotification fires a DOM event of the given type on
 * the page's window, with data as the event's detail.
 */
public class TTCJPayCustomWebView extends WebView {

    public TTCJPayCustomWebView(Context context) {
        super(context);
    }

    public TTCJPayCustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void sendNotification(String data, String type) {
        String script = "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(type == null ? "" : type)
                + ", {detail: " + JSONObject.quote(data == null ? "" : data) + "}));";
        evaluateJavascript(script, null);
    }
}
