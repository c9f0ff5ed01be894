/*
 * Runs one HTTP request for a JS call on its own thread and hands the result to handler as a
 * message: what 14, arg1 1 for success or 0 for failure, arg2 the callback id and obj a
 * JSONObject. A JSON body is flattened into a map that also gets the common parameters. GET puts
 * that map in the query string, while POST sends either the raw body as JSON or the map as form
 * pairs. A failure yields an object with errorCode and errorMessage.
 */
package com.bytedance.polaris.browser.jsbridge.bridge;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.utils.JsonUtils;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeHttpRequestThread extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Handler handler;
    private final WeakReference<Activity> activityRef;
    private final String url;
    private final String method;
    private final String body;
    private final String dataType;
    private final String callbackId;
    
    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 303, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 303, new Class[0], void.class);
            return;
        }
        // 18 stays the code only if failure comes before a result is known and no activity is left
        // to classify the exception.
        int errorCode = 18;
        try {
            String result = null;
            String method =  this.method;
            String url =  this.url;
            // A non-http URL, or a method other than get or post, leaves result null. Parsing null
            // then throws, so the catch block answers with errorCode 17 unless a live activity
            // supplies another.
            if (UriUtils.isHttpUrl(url)) {
                Uri parseUri = Uri.parse(url);
                Map<String, String> queryItems;
                if(!StringUtils.isEmpty(body)){
                    queryItems = JsonUtils.jsonToMap(new JSONObject(body));
                }else{
                    queryItems = new HashMap<String, String>();
                }
                // Common parameters go into the same map, so they are sent along with the body's
                // keys.
                UriUtils.appendCommonParams(queryItems, true);

                // The method is matched regardless of case, so GET and get both work.
                if (method.toLowerCase().equals("get")) {
                    Uri.Builder builder = parseUri.buildUpon();
                    if (queryItems != null && !queryItems.isEmpty()) {
                        for (String key : queryItems.keySet()) {
                            if (!TextUtils.isEmpty(key)) {
                                builder.appendQueryParameter(key, queryItems.get(key));
                            }
                        }
                    }
                    try {
                        result = Polaris.getFoundationDepend().executeGet(20480, builder.build().toString());
                    } catch (Error t) {
                        throw new RuntimeException(t);
                    }
                } else if (method.toLowerCase().equals("post")) {
                    if ("json".equals(dataType)) {
                        // Sends the body unchanged; the common parameters reach the server only
                        // through wrapCommonParam on the URL.
                        byte[] buf = body.getBytes("UTF-8");
                        result = Polaris.getFoundationDepend().executePost(20480, UriUtils.wrapCommonParam(url), buf, "application/json; charset=utf-8");
                    } else {
                        List<Pair<String, String>> nameValuePairs = new ArrayList<Pair<String, String>>();
                        if (queryItems != null && !queryItems.isEmpty()) {
                            for (String key : queryItems.keySet()) {
                                if (!TextUtils.isEmpty(key)) {
                                    nameValuePairs.add(new Pair<String,String>(key, queryItems.get(key)));
                                }
                            }
                        }
                        result = Polaris.getFoundationDepend().executePost(20480, url, nameValuePairs);
                    }
                }

            }
            // An empty result sets 17 before parsing, e.g. an empty response body fails to parse
            // and reports errorCode 17.
            errorCode = !StringUtils.isEmpty(result) ? 18 : 17;
            JSONObject json = new JSONObject(result);
            Message msg = Message.obtain();
            msg.what = 14;
            msg.arg1 = 1;
            // callbackId must be a decimal integer string to fit in arg2.
            msg.arg2 = Integer.valueOf(callbackId);
            msg.obj = json;
            handler.sendMessage(msg);
        } catch (Exception e) {
            // With a live activity, checkApiException picks the code and replaces 17 or 18.
            Activity activity  = activityRef != null ? activityRef.get(): null;
            if(activity !=null) {
                errorCode = Polaris.getBusinessDepend().checkApiException(activity, e);
            }
            String errorMessage = e.getMessage();
            JSONObject json = new JSONObject();
            try {
                json.put("errorCode", errorCode);
                json.put("errorMessage", errorMessage);
            } catch (JSONException e2) {
            }
            Message msg = Message.obtain();
            msg.what = 14;
            msg.arg1 = 0;
            msg.arg2 = Integer.valueOf(callbackId);
            msg.obj = json;
            handler.sendMessage(msg);
        }
    }

    SafeHttpRequestThread(Handler handler, WeakReference<Activity> activityRef, String url, String method,  String body, String dataType, String callbackId) {
        this.handler = handler;
        this.activityRef = activityRef;
        this.url = url;
        this.method = method;
        this.body = body;
        this.dataType = dataType;
        this.callbackId = callbackId;
    }
}
