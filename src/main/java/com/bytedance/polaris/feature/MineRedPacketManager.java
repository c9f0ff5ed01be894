/*
 * Loads the logged-in user's red-packet info into a cached UserInfoEntity and delivers it to a
 * per-call callback and to all registered clients on the main thread. refreshMineRedpacket decides
 * whether to fetch, based on login state, a change of user id, a throttle interval from
 * PolarisABSettings and the isLoading flag. It then runs MineRedPacketThread on the ThreadPlus
 * pool. The worker fetches and parses the data, records userId, and reports through notifyClient
 * or onError, both of which post to a main-looper handler. mInformation, userId, mLastRefreshTime
 * and isLoading are written both by the calling thread and by the worker thread, and clear() drops
 * the cache and resets the throttle.
 */
package com.bytedance.polaris.feature;

import android.os.Looper;
import android.os.Message;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.ListenerContainer;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.polaris.PolarisABSettings;
import com.bytedance.polaris.depend.IPolarisCallback;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.model.UserInfoEntity;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.RedPacketApiUtils;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.json.JSONObject;

public class MineRedPacketManager implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read without a lock on the fast path of inst(), so volatile makes a fully constructed
     * manager visible across threads.
     */
    private static volatile MineRedPacketManager instance;
    private final WeakHandler handler;
    /**
     * Replaced by a fresh entity on each successful fetch. refreshMineRedpacket nulls it when the
     * logged-in user id no longer matches userId.
     */
    public UserInfoEntity mInformation;
    /**
     * Wall-clock milliseconds at which the last fetch was started. A value of 0 makes the next
     * interval check pass, because now minus 0 is far larger than any configured interval.
     */
    public long mLastRefreshTime;
    public ListenerContainer<IPolarisCallback<UserInfoEntity>> mClients;
    /**
     * Captured once at construction and used by refreshMineRedpacket, while the worker thread
     * reads Polaris.getFoundationDepend() again on its own.
     */
    private final IPolarisFoundationDepend foundationDepend;
    /**
     * Set to true whenever a fetch is submitted; while it stays true, non-forced refreshes fail
     * with 10004.
     */
    public boolean isLoading;

    private class MineRedPacketThread implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * May be null; notifyClient and onError check for null before using it, so the registered
         * clients are still notified.
         */
        private final IPolarisCallback<UserInfoEntity> callback;

        MineRedPacketThread(IPolarisCallback<UserInfoEntity> callback) {
            this.callback = callback;
        }

        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 470, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 470, new Class[0], Void.TYPE);
                return;
            }
            try {
                StringBuilder stringBuilder = new StringBuilder(Constants.MINE_REDPACKET_URL);
                UriUtils.appendCommonParams(stringBuilder, true);
                // sub_version=2 is appended after the common parameters, so the request always
                // carries it.
                stringBuilder.append("&sub_version=2");
                String string = stringBuilder.toString();
                // A blocking GET on the pool thread; the response string replaces the URL in the
                // same variable.
                string = Polaris.getFoundationDepend().executeGet(20480, string);
                if (StringUtils.isEmpty(string)) {
                    MineRedPacketManager.this.isLoading = false;
                    MineRedPacketManager.this.onError(10002, null, this.callback);
                    return;
                }
                JSONObject json = new JSONObject(string);
                if (RedPacketApiUtils.isApiSuccess(json)) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        // A new entity is assigned before extract fills it from the data object,
                        // so the previous cache is discarded even if extraction throws. The
                        // exception is then reported as 10000.
                        MineRedPacketManager.this.mInformation = new UserInfoEntity();
                        MineRedPacketManager.this.mInformation.extract(data);
                        IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
                        if (foundationDepend != null) {
                            // Records whose data is cached, so a later refresh can spot an account
                            // switch and force a refetch.
                            MineRedPacketManager.this.userId = foundationDepend.getUserId();
                            MineRedPacketManager.this.notifyClient(MineRedPacketManager.this.mInformation, this.callback);
                            // isLoading is cleared on this success path and on the error paths.
                            MineRedPacketManager.this.isLoading = false;
                            return;
                        }
                        return;
                    }
                    MineRedPacketManager.this.isLoading = false;
                    MineRedPacketManager.this.onError(10002, json, this.callback);
                    return;
                }
                MineRedPacketManager.this.isLoading = false;
                MineRedPacketManager.this.onError(10002, json, this.callback);
            } catch (Throwable th) {
                MineRedPacketManager.this.isLoading = false;
                // 10001 means a network IOException. The refresh timestamp is reset so the next
                // non-forced call is not held back by the interval; isLoading is cleared as well.
                if (th instanceof IOException) {
                    MineRedPacketManager.this.onError(10001, null, this.callback);
                    MineRedPacketManager.this.mLastRefreshTime = 0;
                    return;
                }
                MineRedPacketManager.this.onError(10000, null, this.callback);
            }
        }
    }

    /**
     * Id of the user the cached mInformation belongs to; it is 0 until the first successful fetch.
     */
    public long userId;

    /**
     * Left empty because the handler is only used for post.
     */
    public void handleMsg(Message message) {
    }

    /**
     * Private constructor, so inst() is the only way to obtain the manager.
     */
    private MineRedPacketManager() {
        this.userId = 0;
        this.mClients = new ListenerContainer();
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
        this.isLoading = false;
        this.foundationDepend = Polaris.getFoundationDepend();
    }

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static MineRedPacketManager inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 462, new Class[0], MineRedPacketManager.class)) {
            return (MineRedPacketManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 462, new Class[0], MineRedPacketManager.class);
        }
        if (instance == null) {
            synchronized (MineRedPacketManager.class) {
                if (instance == null) {
                    instance = new MineRedPacketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registered clients are told about every later success and failure, including those started
     * by other callers; a null client is ignored.
     */
    public void addClient(IPolarisCallback<UserInfoEntity> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 463, new Class[]{IPolarisCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 463, new Class[]{IPolarisCallback.class}, Void.TYPE);
        } else if (callback != null) {
            this.mClients.add(callback);
        }
    }

    /**
     * A null client is ignored.
     */
    public void removeClient(IPolarisCallback<UserInfoEntity> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 464, new Class[]{IPolarisCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 464, new Class[]{IPolarisCallback.class}, Void.TYPE);
        } else if (callback != null) {
            this.mClients.remove(callback);
        }
    }

    /**
     * After this call the next non-forced refresh fetches at once, unless isLoading is still true.
     */
    public void clear() {
        this.mInformation = null;
        this.mLastRefreshTime = 0;
    }

    /**
     * Posts to the main thread. The per-call callback is notified first, then each non-null
     * client, so a callback that is also registered as a client gets onSuccess twice.
     */
    public void notifyClient(final UserInfoEntity userInfoEntity, final IPolarisCallback<UserInfoEntity> callback) {
        if (PatchProxy.isSupport(new Object[]{userInfoEntity, callback}, this, changeQuickRedirect, false, 465, new Class[]{UserInfoEntity.class, IPolarisCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userInfoEntity, callback}, this, changeQuickRedirect, false, 465, new Class[]{UserInfoEntity.class, IPolarisCallback.class}, Void.TYPE);
        } else {
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 468, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 468, new Class[0], Void.TYPE);
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(userInfoEntity);
                    }
                    for (IPolarisCallback<UserInfoEntity> client : MineRedPacketManager.this.mClients) {
                        if (client != null) {
                            client.onSuccess(userInfoEntity);
                        }
                    }
                }
            });
        }
    }

    /**
     * force forces a fetch. Without it, a call within the AB-configured interval of the last start,
     * or while a load is in flight, fails with 10004. A logged-out user gets 10003. With no network
     * or no foundation depend nothing happens and no callback fires.
     */
    public void refreshMineRedpacket(IPolarisCallback<UserInfoEntity> callback, boolean force) {
        if (PatchProxy.isSupport(new Object[]{callback, new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 466, new Class[]{IPolarisCallback.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 466, new Class[]{IPolarisCallback.class, Boolean.TYPE}, Void.TYPE);
        } else if (NetworkUtils.isNetworkAvailable(Polaris.getApplication()) && this.foundationDepend != null) {
            if (this.foundationDepend.isLogin()) {
                // If the cache belongs to a different user id, it is dropped and the fetch is
                // forced. For example, with userId 5 and a current id of 7, the stale info is
                // cleared and the request bypasses both the throttle and the loading check.
                if (this.mInformation != null && this.userId != this.foundationDepend.getUserId()) {
                    this.mInformation = null;
                    force = true;
                }
                // The forced path skips the isLoading check, so a forced refresh can start while
                // another fetch is still running.
                if (force) {
                    this.isLoading = true;
                    this.mLastRefreshTime = System.currentTimeMillis();
                    com.bytedance.common.utility.concurrent.ThreadPlus.submitRunnable(new MineRedPacketThread(callback));
                } else if (System.currentTimeMillis() - this.mLastRefreshTime < PolarisABSettings.inst().getRefreshUserInfoInterval()) {
                    onError(10004, null, callback);
                } else if (this.isLoading) {
                    onError(10004, null, callback);
                } else {
                    this.isLoading = true;
                    this.mLastRefreshTime = System.currentTimeMillis();
                    com.bytedance.common.utility.concurrent.ThreadPlus.submitRunnable(new MineRedPacketThread(callback));
                }
            } else {
                // A logged-out user gets 10003 without any request being made.
                onError(10003, null, callback);
            }
        }
    }

    /**
     * Posts the failure to the main thread. The per-call callback and every non-null client
     * receive the same code, and the message is recomputed for each recipient from the code and
     * the response.
     */
    public void onError(final int errorCode, final JSONObject response, final IPolarisCallback<UserInfoEntity> callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), response, callback}, this, changeQuickRedirect, false, 467, new Class[]{Integer.TYPE, JSONObject.class, IPolarisCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), response, callback}, this, changeQuickRedirect, false, 467, new Class[]{Integer.TYPE, JSONObject.class, IPolarisCallback.class}, Void.TYPE);
        } else {
            this.handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 469, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 469, new Class[0], Void.TYPE);
                        return;
                    }
                    if (callback != null) {
                        // RedPacketApiUtils.getErrorMessage builds the message from the code and
                        // the optional response JSON. response is null for local failures.
                        callback.onFailed(errorCode, RedPacketApiUtils.getErrorMessage(errorCode, response));
                    }
                    for (IPolarisCallback<UserInfoEntity> client : MineRedPacketManager.this.mClients) {
                        if (client != null) {
                            client.onFailed(errorCode, RedPacketApiUtils.getErrorMessage(errorCode, response));
                        }
                    }
                }
            });
        }
    }
}
