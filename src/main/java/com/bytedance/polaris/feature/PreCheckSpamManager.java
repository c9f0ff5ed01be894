/*
 * Runs a pre-check request for an event type on the ThreadPlus pool and returns the result to the
 * caller's callback on the main looper. preCheck only submits a PreCheckRunnable. The runnable
 * builds the URL, performs the GET and reads err_no, then ends by calling notifySuccess or
 * notifyFailure. Each of those posts the callback through the shared main-thread mHandler. No
 * result or request state is kept between calls.
 */
package com.bytedance.polaris.feature;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.polaris.depend.IPolarisCallback;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class PreCheckSpamManager {

    /**
     * Created eagerly when the class loads, so inst() needs no locking.
     */
    private static PreCheckSpamManager sInstance = new PreCheckSpamManager();

    /**
     * Main-thread handler shared by every runnable for posting callbacks.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public static PreCheckSpamManager inst() {
        return sInstance;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns at once; a null callback is allowed, and then notifySuccess and notifyFailure simply
     * post nothing.
     */
    public void preCheck(String event, IPolarisCallback<JSONObject> callback) {
        // When a patch is installed for this method, PatchProxy runs it instead of the body below;
        // each method in this file opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{event, callback}, this, changeQuickRedirect, false, 485, new Class[]{String.class, IPolarisCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event, callback}, this, changeQuickRedirect, false, 485, new Class[]{String.class, IPolarisCallback.class}, Void.TYPE);
            return;
        }
        ThreadPlus.submitRunnable(new PreCheckRunnable(callback, event));
    }

    class PreCheckRunnable implements Runnable
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        IPolarisCallback<JSONObject> callback;
        String eventType;

        public PreCheckRunnable(IPolarisCallback<JSONObject> callback, String event) {
            this.callback = callback;
            this.eventType = event;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 486, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 486, new Class[0], Void.TYPE);
                return;
            }
            try {
                // A null or empty event type fails with -1 before any network call.
                if(TextUtils.isEmpty(eventType)) {
                    notifyFailure(-1, "");
                    return;
                }

                StringBuilder builder = new StringBuilder(Constants.PRE_CHECK_SPAM);
                UriUtils.appendCommonParams(builder, true);
                builder.append("&event_type=").append(eventType);
                IPolarisFoundationDepend depend = Polaris.getFoundationDepend();
                if(depend == null) {
                    notifyFailure(-1, "");
                    return;
                }
                String json = depend.executeGet(-1, builder.toString());
                if(TextUtils.isEmpty(json)) {
                    notifyFailure(-1, "");
                    return;
                }

                // A malformed body makes the JSONObject constructor throw, which the catch below
                // turns into failure -1.
                JSONObject result = new JSONObject(json);
                if(result == null) {
                    notifyFailure(-1, "");
                    return;
                } else {
                    // A missing err_no reads as -1, so only an explicit 0 counts as success; the
                    // data object passed on may be null.
                    int errCode = result.optInt("err_no", -1);
                    if(errCode == 0) {
                        notifySuccess(result.optJSONObject("data"));
                    } else {
                        notifyFailure(errCode, "");
                        return;
                    }
                }

            } catch (Throwable t) {
                // Any throwable, parse errors included, becomes failure -1 for the callback.
                notifyFailure(-1, "");
            }
        }

        /**
         * Posts to the main looper; an exception thrown by the callback is caught and dropped
         * there, not passed to the main thread.
         */
        private void notifySuccess(final JSONObject data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 488, new Class[]{JSONObject.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 488, new Class[]{JSONObject.class}, Void.TYPE);
                return;
            }
            if (mHandler != null && callback != null) {
                mHandler.post(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 490, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 490, new Class[0], Void.TYPE);
                            return;
                        }
                        try {
                            callback.onSuccess(data);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }

        /**
         * Every caller here passes an empty message; the code carries either the server err_no or
         * -1.
         */
        private void notifyFailure(final int errNo, final String errMsg) {
            if (PatchProxy.isSupport(new Object[]{new Integer(errNo), errMsg}, this, changeQuickRedirect, false, 487, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(errNo), errMsg}, this, changeQuickRedirect, false, 487, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                return;
            }
            if (mHandler != null && callback != null) {
                mHandler.post(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 489, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 489, new Class[0], Void.TYPE);
                            return;
                        }
                        try {
                            callback.onFailed(errNo, errMsg);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }
}
