/*
 * Abstract base for one JSON HTTP request whose result goes to a single IPolarisCallback on the
 * main thread. Subclasses supply getUrl and, for POST, getRequestBody. run checks the foundation
 * depend, the network and the URL, performs a GET or a POST, and maps the err_no/err_tips/data
 * envelope to a code, a message and a data object. deliverResult wraps these in a RequestResult
 * and sends it as message what=1 through a main-looper WeakHandler. handleMsg then calls onSuccess
 * for code 0 and onFailed for any other code. run makes the request synchronously on whichever
 * thread calls it.
 */
package com.bytedance.polaris.feature;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.polaris.depend.IPolarisCallback;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.utils.Logger;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public abstract class NetworkRequestRunnable implements WeakHandler.IHandler, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; in that case handleMsg drops every result.
     */
    private IPolarisCallback<JSONObject> callback;
    private WeakHandler handler;
    private NetworkRequestType requestType;

    /**
     * Defaults to an empty message and an empty JSON object, and deliverResult also replaces null
     * values, so callbacks never receive null for either.
     */
    class RequestResult {
        int code;
        JSONObject data;
        String message;

        RequestResult() {
            this.message = "";
            this.data = new JSONObject();
        }
    }

    enum NetworkRequestType {
        POST,
        GET;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Called only for POST requests, where its bytes are sent as a JSON body.
     */
    public abstract byte[] getRequestBody();

    /**
     * Called twice for a valid request, once to validate and once to send, so it must return the
     * same URL both times.
     */
    public abstract String getUrl();

    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 471, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 471, new Class[0], Void.TYPE);
            return;
        }
        try {
            IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
            if (foundationDepend == null) {
                deliverResult(10000, "", null);
            } else if (NetworkUtils.isNetworkAvailable(Polaris.getApplication())) {
                String url = getUrl();
                if (TextUtils.isEmpty(url)) {
                    deliverResult(10000, "", null);
                    return;
                }
                String response;
                // A URL that UriUtils.isHttpUrl rejects is reported as 10000 without any request.
                if (!UriUtils.isHttpUrl(url)) {
                    deliverResult(10000, "", null);
                    return;
                } else if (NetworkRequestType.GET.equals(this.requestType)) {
                    response = foundationDepend.executeGet(20480, getUrl());
                } else if (NetworkRequestType.POST.equals(this.requestType)) {
                    response = foundationDepend.executePost(20480, getUrl(), getRequestBody(), "application/json; charset=utf-8");
                } else {
                    deliverResult(10000, "", null);
                    return;
                }
                if (TextUtils.isEmpty(response)) {
                    deliverResult(10002, "", null);
                    return;
                }
                JSONObject json = new JSONObject(response);
                JSONObject emptyData = new JSONObject();
                // A missing err_no becomes -1, which handleMsg treats as a failure. Example:
                // {"err_no":0,"data":{"a":1}} gives onSuccess({"a":1});
                // {"err_no":5,"err_tips":"x"} gives onFailed(5,"x"). A "data" value that is not an
                // object yields null here, and deliverResult replaces it with an empty object.
                deliverResult(json.has("err_no") ? json.optInt("err_no", -1) : -1, json.has("err_tips") ? json.optString("err_tips", "") : "", json.has("data") ? json.optJSONObject("data") : emptyData);
            } else {
                // No network is reported as 10008.
                deliverResult(10008, "", null);
            }
        } catch (Throwable th) {
            // An exception is logged and reported to the callback as 10002.
            Logger.d("NetworkRequestRunnable", th.getMessage(), th);
            deliverResult(10002, "", null);
        }
    }

    /**
     * Only handles what==1 messages that carry a RequestResult. Any exception thrown by the
     * callback is caught and logged, so it does not propagate out of the handler.
     */
    public void handleMsg(Message message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 473, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 473, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        try {
            if (this.callback != null && message != null && message.what == 1 && (message.obj instanceof RequestResult)) {
                RequestResult requestResult = (RequestResult) message.obj;
                if (requestResult.code == 0) {
                    this.callback.onSuccess(requestResult.data);
                } else {
                    this.callback.onFailed(requestResult.code, requestResult.message);
                }
            }
        } catch (Throwable th) {
            Logger.d("NetworkRequestRunnable", th.getMessage(), th);
        }
    }

    /**
     * The GET default is overwritten by the argument, so passing null leaves requestType null and
     * run reports 10000.
     */
    public NetworkRequestRunnable(IPolarisCallback<JSONObject> callback, NetworkRequestType networkRequestType) {
        this.requestType = NetworkRequestType.GET;
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
        this.callback = callback;
        this.requestType = networkRequestType;
    }

    /**
     * Normalises the message and data, then removes any what=1 message still queued, so at most
     * one undelivered result is waiting at a time.
     */
    private void deliverResult(int code, String message, JSONObject data) {
        RequestResult requestResult;
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 472, new Class[]{Integer.TYPE, String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 472, new Class[]{Integer.TYPE, String.class, JSONObject.class}, Void.TYPE);
            return;
        }
        try {
            if (this.handler != null) {
                requestResult = new RequestResult();
                requestResult.code = code;
                requestResult.message = TextUtils.isEmpty(message) ? "" : message;
                if (data == null) {
                    data = new JSONObject();
                }
                requestResult.data = data;
                if (this.handler.hasMessages(1)) {
                    this.handler.removeMessages(1);
                }
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = requestResult;
                this.handler.sendMessage(msg);
            }
        } catch (Throwable th) {
            Logger.d("NetworkRequestRunnable", th.getMessage(), th);
        }
    }
}
