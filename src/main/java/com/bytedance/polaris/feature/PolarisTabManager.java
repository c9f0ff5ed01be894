/*
 * Keeps one process-wide copy of a PolarisTab fetched over the network and hands each fetch result
 * to listeners on the main looper. refreshPolarisTab weighs network availability, the current
 * user, the force flag, a minimum refresh interval and isLoading. From these it either submits a
 * PolarisTabThread to the ThreadPlus pool or fails at once. The worker builds the request URL,
 * parses the response into mPolarisTab, and ends through notifyClient or onError. Both of those
 * post to mHandler, so the per-call listener and then every registered client get the result on
 * the main thread. isLoading and mLastRefreshTime are shared between the caller and the worker and
 * gate the next refresh.
 */
package com.bytedance.polaris.feature;

import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.ListenerContainer;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.polaris.PolarisABSettings;
import com.bytedance.polaris.depend.IPolarisCallback;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.model.PolarisTab;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.RedPacketApiUtils;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.json.JSONObject;

public class PolarisTabManager implements WeakHandler.IHandler  {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by inst() with double-checked locking; volatile so another thread never sees
     * a partly built instance.
     */
    private static volatile PolarisTabManager sInstance = null;
    /**
     * Handler bound to the main looper, used here only to post callback runnables, which is why
     * handleMsg has nothing to do.
     */
    private final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Written by the worker thread and read from any thread; null before the first successful
     * fetch, after clear(), and when the user changes.
     */
    public volatile PolarisTab mPolarisTab;
    /**
     * User id seen by the previous refreshPolarisTab call; a mismatch with the current id discards
     * the cached tab.
     */
    public long userId = 0;
    /**
     * Wall-clock millis of the last submitted fetch; 0 means the interval check cannot refuse the
     * next non-forced refresh.
     */
    public long mLastRefreshTime;
    public ListenerContainer<IPolarisCallback<PolarisTab>> mClients = new ListenerContainer<IPolarisCallback<PolarisTab>>();
    /**
     * True from fetch submission until the worker's finally block; a non-forced refresh is refused
     * while it is set.
     */
    public boolean isLoading = false;
    private final IPolarisFoundationDepend mFoundationDepend = Polaris.getFoundationDepend();

    public PolarisTab getPolarisTab() {
        return mPolarisTab;
    }
    /**
     * Resets the cache and the throttle, so the next non-forced refresh fetches at once unless a
     * fetch is still loading.
     */
    public void clear(){
        mPolarisTab = null;
        mLastRefreshTime = 0;
    }
    private PolarisTabManager() {
    }

    public static PolarisTabManager inst() {
        // When a patch is installed for this method, PatchProxy runs it and returns its result
        // instead of the body below; the same guard opens every method in this file.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 476, new Class[0], PolarisTabManager.class)) {
            return (PolarisTabManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 476, new Class[0], PolarisTabManager.class);
        }
        if (sInstance == null) {
            synchronized (PolarisTabManager.class) {
                if (sInstance == null) {
                    sInstance = new PolarisTabManager();
                }
            }
        }
        return sInstance;
    }


    @Override
    public void handleMsg(Message msg) {

    }

    /**
     * Null clients are ignored, so the notify loops never meet one added here.
     */
    public void addClient(IPolarisCallback<PolarisTab> client) {
        if (PatchProxy.isSupport(new Object[]{client}, this, changeQuickRedirect, false, 477, new Class[]{IPolarisCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{client}, this, changeQuickRedirect, false, 477, new Class[]{IPolarisCallback.class}, Void.TYPE);
            return;
        }
        if (client != null) {
            mClients.add(client);
        }
    }

    /**
     * Called from the worker after a successful parse; posting to the main looper keeps the
     * callbacks off the pool thread.
     */
    public void notifyClient(final PolarisTab tab, final IPolarisCallback<PolarisTab> listener) {
        if (PatchProxy.isSupport(new Object[]{tab, listener}, this, changeQuickRedirect, false, 479, new Class[]{PolarisTab.class, IPolarisCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tab, listener}, this, changeQuickRedirect, false, 479, new Class[]{PolarisTab.class, IPolarisCallback.class}, Void.TYPE);
            return;
        }
        mHandler.post(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 482, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 482, new Class[0], Void.TYPE);
                    return;
                }
                // Runs on the main looper: the caller's listener first, as onError does, then the
                // clients in registration order.
                if (listener != null) {
                    listener.onSuccess(tab);
                }
                for (IPolarisCallback<PolarisTab> client : mClients) {
                    if (client != null) {
                        client.onSuccess(tab);
                    }
                }
            }
        });
    }

    public void removeClient(IPolarisCallback<PolarisTab> client) {
        if (PatchProxy.isSupport(new Object[]{client}, this, changeQuickRedirect, false, 478, new Class[]{IPolarisCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{client}, this, changeQuickRedirect, false, 478, new Class[]{IPolarisCallback.class}, Void.TYPE);
            return;
        }
        if (client != null) {
            mClients.remove(client);
        }
    }

    /**
     * With no network or no foundation dependency this returns without calling the listener; on
     * every other path it either starts a fetch or posts onError to the listener.
     */
    public void refreshPolarisTab(IPolarisCallback<PolarisTab> listener, boolean isForce) {
        if (PatchProxy.isSupport(new Object[]{listener, new Byte(isForce ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 480, new Class[]{IPolarisCallback.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener, new Byte(isForce ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 480, new Class[]{IPolarisCallback.class, Boolean.TYPE}, Void.TYPE);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(Polaris.getApplication())) return;
        IPolarisFoundationDepend depend = mFoundationDepend;
        if (depend == null) return;
        // cached tab belongs to another user: drop it and force a refresh
        if (mPolarisTab != null && userId != depend.getUserId()) {
            mPolarisTab = null;
            isForce = true;
        }
        // Recorded even when no tab is cached, so the next call compares against this user.
        userId = depend.getUserId();

        // A forced refresh skips both the interval and the isLoading checks, so it can start a
        // worker while another is still running.
        if (isForce) {
            isLoading = true;
            mLastRefreshTime = System.currentTimeMillis();
            ThreadPlus.submitRunnable(new PolarisTabThread(listener));
        } else if (System.currentTimeMillis() - mLastRefreshTime < PolarisABSettings.inst().getRefreshUserInfoInterval()) {
            onError(10004, null, listener);
        } else if(isLoading) {
            onError(10004, null, listener);
        } else {
            isLoading = true;
            mLastRefreshTime = System.currentTimeMillis();
            ThreadPlus.submitRunnable(new PolarisTabThread(listener));
        }
    }



    /**
     * RedPacketApiUtils.getErrorMessage builds the message from the code and the optional server
     * JSON; the per-call listener hears first, then every client, all on the main looper.
     */
    public void onError(final int errorCode, final JSONObject data, final IPolarisCallback<PolarisTab> listener) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), data, listener}, this, changeQuickRedirect, false, 481, new Class[]{Integer.TYPE, JSONObject.class, IPolarisCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), data, listener}, this, changeQuickRedirect, false, 481, new Class[]{Integer.TYPE, JSONObject.class, IPolarisCallback.class}, Void.TYPE);
            return;
        }
        mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 483, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 483, new Class[0], Void.TYPE);
                    return;
                }
                if (listener != null) {
                    listener.onFailed(errorCode, RedPacketApiUtils.getErrorMessage(errorCode, data));
                }

                for (IPolarisCallback<PolarisTab> callback : mClients) {
                    if (callback != null) {
                        callback.onFailed(errorCode, RedPacketApiUtils.getErrorMessage(errorCode, data));
                    }
                }
            }
        });
    }

    /**
     * Background fetch for one refresh; callback is the listener passed to refreshPolarisTab and
     * may be null.
     */
    private class PolarisTabThread implements Runnable{
        private final IPolarisCallback<PolarisTab> callback;

        public static ChangeQuickRedirect changeQuickRedirect;

        PolarisTabThread(IPolarisCallback<PolarisTab> listener) {
            callback = listener;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 484, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 484, new Class[0], Void.TYPE);
                return;
            }
            try {
                StringBuilder builder = new StringBuilder(Constants.LUCK_CAT_TAB);
                UriUtils.appendCommonParams(builder, true);
                // The URL is the tab endpoint, then the common params, then sub_version=2.
                String url = builder.append("&sub_version=2").toString();
                String response = Polaris.getFoundationDepend().executeGet(20480, url);
                // An empty body, a failed API status and a missing data object all end in 10002;
                // the latter two pass the response so the message can draw on it.
                if (StringUtils.isEmpty(response)) {
                    onError(10002, null, callback);
                    return;
                }

                JSONObject responseJson = new JSONObject(response);
                if (!RedPacketApiUtils.isApiSuccess(responseJson)) {
                    onError(10002, responseJson, callback);
                    return;
                }
                JSONObject dataJson = responseJson.optJSONObject("data");
                if (dataJson == null) {
                    onError(10002, responseJson, callback);
                    return;
                }

                PolarisTab tab = new PolarisTab();
                tab.extract(dataJson);
                // The cache is replaced before notifying, so getPolarisTab already returns the new
                // tab when the callbacks run.
                mPolarisTab = tab;
                if (Polaris.getFoundationDepend() != null) {
                    notifyClient(mPolarisTab, callback);
                }
            }
            catch (Throwable e) {
                // An IOException reports 10001 and zeroes mLastRefreshTime so a retry is not
                // throttled; JSON and other failures report 10000 and keep the throttle.
                if (e instanceof IOException) {
                    onError(10001, null, callback);
                    mLastRefreshTime = 0;
                } else {
                    onError(10000, null, callback);
                }
            } finally {
                // Runs on every path, early returns included, so a finished fetch never leaves
                // later non-forced refreshes blocked.
                isLoading = false;
            }
        }
    }

}
