/*
 * Fetches the flow-entrance info for the article-detail-top invite slot on a background thread and
 * passes the outcome to every registered callback on the main thread. gotoInvitePage submits one
 * InviteThread per call when the network is up. InviteThread builds the GET URL, checks the JSON
 * envelope, and hands either the data object or a failure message to notifySuccess or
 * notifyFailure, which post to mHandler. Results are not stored, so a callback added after a fetch
 * finishes does not see it. Each method first asks PatchProxy.isSupport and, when that returns
 * true, runs PatchProxy.accessDispatch instead of its own body.
 */
package com.bytedance.polaris.feature;

import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.ListenerContainer;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.polaris.depend.IPolarisCallback;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.model.FlowEntranceInfo;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.RedPacketApiUtils;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class InviteInDetailTopManager implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read without a lock on the fast path and written under the class lock, so volatile makes a
     * fully built instance visible to other threads.
     */
    private static volatile InviteInDetailTopManager instance;
    /**
     * Bound to the main looper, so every Runnable posted by notifySuccess and notifyFailure runs
     * on the UI thread; it is used only through post.
     */
    public final WeakHandler mHandler;
    /**
     * Iterated only inside the posted runnables, so callbacks are always invoked on the main
     * thread.
     */
    public ListenerContainer<IPolarisCallback<FlowEntranceInfo>> mCallbacks;

    /**
     * Carries out one request per instance; gotoInvitePage creates a new one for each call, so
     * repeated calls can run in parallel and each one notifies all callbacks.
     */
    private class InviteThread implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private InviteThread() {
        }

        /**
         * Called on the worker thread. FlowEntranceInfo.extract runs later on the main thread, and
         * every callback receives the same info object.
         */
        private void notifySuccess(final JSONObject data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 458, new Class[]{JSONObject.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 458, new Class[]{JSONObject.class}, Void.TYPE);
            } else {
                InviteInDetailTopManager.this.mHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 460, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 460, new Class[0], Void.TYPE);
                            return;
                        }
                        FlowEntranceInfo info = FlowEntranceInfo.extract(data);
                        for (IPolarisCallback<FlowEntranceInfo> callback : InviteInDetailTopManager.this.mCallbacks) {
                            callback.onSuccess(info);
                        }
                    }
                });
            }
        }

        /**
         * Every callback gets onFailed with code 10002 whatever the cause; only the message text
         * tells the empty, no-data, API-failure and exception cases apart.
         */
        private void notifyFailure(final String message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 459, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 459, new Class[]{String.class}, Void.TYPE);
            } else {
                InviteInDetailTopManager.this.mHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 461, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 461, new Class[0], Void.TYPE);
                            return;
                        }
                        for (IPolarisCallback<FlowEntranceInfo> callback : InviteInDetailTopManager.this.mCallbacks) {
                            callback.onFailed(10002, message);
                        }
                    }
                });
            }
        }

        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 457, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 457, new Class[0], Void.TYPE);
                return;
            }
            // Any throwable, including a JSON parse error or an IOException from executeGet, is
            // reported through notifyFailure, so callbacks still get onFailed for that request.
            try {
                // The query is built by appending to the base URL: key=article_detail_top, then
                // the common parameters from UriUtils, then enter_from=detail_top.
                StringBuilder stringBuilder = new StringBuilder(Constants.INVITE_DETAIL_URL);
                stringBuilder.append("?key=article_detail_top");
                UriUtils.appendCommonParams(stringBuilder, true);
                stringBuilder.append("&enter_from=detail_top");
                // A blocking network call, which is why run must execute on the ThreadPlus pool
                // and not on the main thread.
                String response = Polaris.getFoundationDepend().executeGet(20480, stringBuilder.toString());
                if (StringUtils.isEmpty(response)) {
                    notifyFailure("api returns empty from invite in detail top");
                    return;
                }
                JSONObject json = new JSONObject(response);
                // RedPacketApiUtils.isApiSuccess decides whether the envelope succeeded; even then
                // a missing or non-object "data" is treated as a failure.
                if (RedPacketApiUtils.isApiSuccess(json)) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        notifySuccess(data);
                    } else {
                        notifyFailure("api returns no data from invite in detail top");
                    }
                } else {
                    notifyFailure("api failed from invite in detail top");
                }
            } catch (Throwable th) {
                notifyFailure("exception from invite in detail top");
            }
        }
    }

    /**
     * Lazy double-checked creation. The outer null check skips the lock once the instance exists,
     * and the inner check stops two racing threads from each building one.
     */
    public static InviteInDetailTopManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 453, new Class[0], InviteInDetailTopManager.class)) {
            return (InviteInDetailTopManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 453, new Class[0], InviteInDetailTopManager.class);
        }
        if (instance == null) {
            synchronized (InviteInDetailTopManager.class) {
                if (instance == null) {
                    instance = new InviteInDetailTopManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only starts a background fetch whose result reaches the registered callbacks. When the
     * network is unavailable the call returns silently and no callback is invoked.
     */
    public void gotoInvitePage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 454, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 454, new Class[0], Void.TYPE);
        } else if (NetworkUtils.isNetworkAvailable(Polaris.getApplication())) {
            com.bytedance.common.utility.concurrent.ThreadPlus.submitRunnable(new InviteThread());
        }
    }

    /**
     * Left empty because the handler is only used to post Runnables and never receives messages.
     */
    public void handleMsg(Message message) {
    }

    public InviteInDetailTopManager() {
        this.mCallbacks = new ListenerContainer();
        this.mHandler = new WeakHandler(Looper.getMainLooper(), this);
    }

    /**
     * A null callback is ignored.
     */
    public void addCallback(IPolarisCallback<FlowEntranceInfo> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 455, new Class[]{IPolarisCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 455, new Class[]{IPolarisCallback.class}, Void.TYPE);
        } else if (callback != null) {
            this.mCallbacks.add(callback);
        }
    }

    /**
     * Removes only a non-null callback that is already registered; otherwise the call does
     * nothing.
     */
    public void removeCallback(IPolarisCallback<FlowEntranceInfo> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 456, new Class[]{IPolarisCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 456, new Class[]{IPolarisCallback.class}, Void.TYPE);
        } else if (callback != null && this.mCallbacks.contains(callback)) {
            this.mCallbacks.remove(callback);
        }
    }
}
