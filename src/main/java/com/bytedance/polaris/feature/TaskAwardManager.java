/*
 * Requests a task's award from the server and reports the outcome to an IPolarisCallback on the
 * main thread. inst() lazily creates one shared instance. getAwardByTaskId checks that the feature
 * is enabled, the user is logged in and the network is up, reporting a fixed error code through
 * onError on the first failed check; otherwise it submits an AwardRunnable to ThreadPlus. That
 * runnable posts a JSON body off the main thread, parses the reply and hands back either the
 * "data" object or an error code through mHandler. Each method first asks PatchProxy whether a
 * replacement is registered and delegates to it if so.
 */
package com.bytedance.polaris.feature;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.polaris.depend.IPolarisCallback;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.RedPacketApiUtils;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.json.JSONObject;

public class TaskAwardManager implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in inst() never lets another thread see a partly
     * constructed instance.
     */
    private static volatile TaskAwardManager instance;
    /**
     * Bound to the main looper, so every success and failure callback runs on the UI thread,
     * whichever thread posts it.
     */
    public final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    public IPolarisFoundationDepend mFoundationDepend = Polaris.getFoundationDepend();
    /**
     * The application context, used here only for the network availability check.
     */
    private Context context = Polaris.getApplication();

    private TaskAwardManager() {
    }

    public static TaskAwardManager inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 603, new Class[0], TaskAwardManager.class)) {
            return (TaskAwardManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 603, new Class[0], TaskAwardManager.class);
        }
        // The second null check inside the lock stops two threads that both saw null from each
        // constructing an instance.
        if (instance == null) {
            synchronized (TaskAwardManager.class) {
                if (instance == null) {
                    instance = new TaskAwardManager();
                }
            }
        }
        return instance;
    }

    @Override // com.bytedance.common.utility.collection.WeakHandler.IHandler
    public void handleMsg(Message message) {
    }

    public void getAwardByTaskId(String taskId, IPolarisCallback<JSONObject> callback, JSONObject params) {
        if (PatchProxy.isSupport(new Object[]{taskId, callback, params}, this, changeQuickRedirect, false, 604, new Class[]{String.class, IPolarisCallback.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{taskId, callback, params}, this, changeQuickRedirect, false, 604, new Class[]{String.class, IPolarisCallback.class, JSONObject.class}, Void.TYPE);
            return;
        }
        // The checks run in this order, so a disabled feature reports 10005 even when the user is
        // also logged out and offline.
        if (!Polaris.getFoundationDepend().isEnable()) {
            onError(10005, null, callback);
            return;
        }
        if (!this.mFoundationDepend.isLogin()) {
            onError(10003, null, callback);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            onError(10008, null, callback);
            return;
        }
        // The network call is blocking, so it runs on a ThreadPlus worker rather than the calling
        // thread.
        ThreadPlus.submitRunnable(new AwardRunnable(taskId, callback, params));
    }

    /**
     * Does nothing when callback is null; tips is null for every precondition failure and for
     * local errors in AwardRunnable.
     */
    public void onError(final int errorCode, final String tips, final IPolarisCallback<JSONObject> callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), tips, callback}, this, changeQuickRedirect, false, 605, new Class[]{Integer.TYPE, String.class, IPolarisCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), tips, callback}, this, changeQuickRedirect, false, 605, new Class[]{Integer.TYPE, String.class, IPolarisCallback.class}, Void.TYPE);
        } else if (callback != null) {
            // Deliver the failure on the main thread
            this.mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 606, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 606, new Class[0], Void.TYPE);
                    } else if (callback != null) {
                        callback.onFailed(errorCode, tips);
                    }
                }
            });
        }
    }

    /**
     * Non-static inner class, so it reaches the outer manager's mFoundationDepend, mHandler and
     * onError.
     */
    private class AwardRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private JSONObject body;
        public final IPolarisCallback<JSONObject> mCallback;
        private String taskId;

        AwardRunnable(String taskId, IPolarisCallback<JSONObject> callback, JSONObject body) {
            this.taskId = taskId;
            this.mCallback = callback;
            this.body = body;
        }

        @Override // java.lang.Runnable
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 607, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 607, new Class[0], Void.TYPE);
                return;
            }
            String response = null;
            try {
                StringBuilder sb = new StringBuilder(Constants.TASK_AWARD_URL);
                // For taskId "42" the URL becomes TASK_AWARD_URL + "/42" before common params are
                // added; a null or empty id leaves the base URL.
                if (!TextUtils.isEmpty(this.taskId)) {
                    sb.append("/").append(this.taskId);
                }
                UriUtils.appendCommonParams(sb, true);
                // A null body is sent as "{}", encoded as UTF-8 to match the declared content
                // type.
                byte[] bodyByte = (this.body != null ? this.body : new JSONObject()).toString().getBytes("utf-8");
                // Posts synchronously on this worker thread and returns the reply body as a
                // string.
                response = TaskAwardManager.this.mFoundationDepend.executePost(20480, sb.toString(), bodyByte, "application/json; charset=utf-8");
                // A null or empty reply is reported as 10002 without attempting to parse it.
                if (StringUtils.isEmpty(response)) {
                    TaskAwardManager.this.onError(10002, null, this.mCallback);
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                // When the server reports failure, its own error code and err_tips text are passed
                // to the callback.
                if (!RedPacketApiUtils.isApiSuccess(jsonObject)) {
                    String errMsg = jsonObject.optString("err_tips");
                    TaskAwardManager.this.onError(RedPacketApiUtils.getErrorCode(jsonObject), errMsg, this.mCallback);
                    return;
                }
                final JSONObject data = jsonObject.optJSONObject("data");
                if (data != null && TaskAwardManager.this.mHandler != null) {
                    // The success callback is posted to the main looper, matching how failures are
                    // delivered through onError.
                    TaskAwardManager.this.mHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // java.lang.Runnable
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 608, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 608, new Class[0], Void.TYPE);
                            } else if (AwardRunnable.this.mCallback != null) {
                                AwardRunnable.this.mCallback.onSuccess(data);
                            }
                        }
                    });
                }
            } catch (Throwable th) {
                // An IOException from encoding or the network maps to 10009; any other throwable,
                // such as a JSONException from a malformed reply, maps to 10000.
                TaskAwardManager.this.onError(th instanceof IOException ? 10009 : 10000, null, this.mCallback);
            }
        }
    }
}
