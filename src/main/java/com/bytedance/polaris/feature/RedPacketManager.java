/*
 * Fetches red packet offers over the network, keeps the latest one per packet type in memory, and
 * shows the guide dialogs that present them. getRedPicket runs its checks, clears the cached entry
 * and submits a RedPacketThread to a thread pool. The worker builds the request URL, parses the
 * reply into a RedPacket stored in mRedPacket, and posts notifications to the main looper through
 * mHandler. Every failure goes through onError, which reports to all registered
 * RedPacketCallbacks. tryShowRedPacketGuide builds one of two dialogs from a dialog config; their
 * click listeners log events, dismiss the dialog, clear the showing flag and report the close to
 * PolarisDialogManager.
 */
package com.bytedance.polaris.feature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.ListenerContainer;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.polaris.base.PolarisSettings;
import com.bytedance.polaris.depend.IPolarisAccountRefreshCallback;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.IPolarisLoginCallback;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.depend.RedPacketCallback;
import com.bytedance.polaris.dialog.PolarisDialogConfig;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.model.RedPacket;
import com.bytedance.polaris.model.RedPacketLoggedIn;
import com.bytedance.polaris.ui.RedPacketGuideDialog;
import com.bytedance.polaris.ui.RedPacketLoggedInGuideDialog;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.Logger;
import com.bytedance.polaris.utils.RedPacketApiUtils;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Process-wide singleton that implements WeakHandler.IHandler so mHandler can reference it; since
 * handleMsg is empty, the handler is used here only to post runnables onto the main thread.
 */
public class RedPacketManager implements WeakHandler.IHandler {

    /**
     * volatile so the double-checked locking in inst() never hands out a reference to a partly
     * built instance.
     */
    private static volatile RedPacketManager instance;
    /**
     * Static hook read by every PatchProxy.isSupport check in this class; when a check reports
     * true, the call goes to accessDispatch and the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main looper, so runnables posted from the worker thread, and the callback loops
     * inside them, run on the UI thread.
     */
    public final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * Set just before the dialog is shown; the guide click listeners dismiss the dialog through
     * this field, so it must point at the dialog they were attached to.
     */
    public RedPacketGuideDialog mRedPacketGuideDialog;
    /**
     * Same role as mRedPacketGuideDialog for the logged-in dialog, dismissed through this field by
     * both logged-in listeners.
     */
    public RedPacketLoggedInGuideDialog mRedPacketLoggedInGuideDialog;

    /**
     * Set to true right before either dialog is shown and back to false by the negative listeners,
     * the logged-in positive listener and GuideLoginCallback.
     */
    private boolean showingRedPacketDialog = false;
    /**
     * Set after the first dialog is shown; while true, tryShowRedPacketGuide returns true without
     * building another dialog. Nothing in this class sets it back to false.
     */
    public boolean mHasShowBigDialog = false;

    /**
     * Latest packet per type, written by the worker thread and read or removed from callers, which
     * is why a concurrent map is used.
     */
    public Map<Integer, RedPacket> mRedPacket = new ConcurrentHashMap<>();
    /**
     * Listeners told about success (onRedPacketNotify) and failure (onRedPacketFailed); both loops
     * run on the main thread via mHandler.
     */
    public ListenerContainer<RedPacketCallback> mCallbacks = new ListenerContainer<>();
    /**
     * Captured once in the constructor; getRedPicket and RedPacketThread use this copy, while
     * other methods fetch the depend again from Polaris.
     */
    public final IPolarisFoundationDepend mFoundationDepend;


    public boolean hasShowBigDialog() {
        return mHasShowBigDialog;
    }

    public boolean isShowingRedPacketDialog() {
        return showingRedPacketDialog;
    }

    /**
     * Private so inst() is the only way to obtain the manager.
     */
    private RedPacketManager() {
        mFoundationDepend = Polaris.getFoundationDepend();
    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
     * second test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static RedPacketManager inst() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, 555, new Class[]{}, RedPacketManager.class)) {
            return (RedPacketManager) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, 555, new Class[]{}, RedPacketManager.class);
        }
        if (instance == null) {
            synchronized (RedPacketManager.class) {
                if (instance == null) {
                    instance = new RedPacketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the time stored by saveNextNewUserRedPacketRequestTime from the "red_packet"
     * preferences; returns 0 when there is no application context or nothing has been stored yet.
     */
    public long getNextRequestRedPacketTime() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 557, new Class[]{}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 557, new Class[]{}, Long.TYPE)).longValue();
        }
        Context context = Polaris.getApplication();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("red_packet", Context.MODE_PRIVATE);
            return preferences.getLong("new_user_red_packet_next_request_time", 0L);
        }
        return 0L;
    }

    /**
     * Asks Polaris for a red packet only while the logged-in guide flag is unset; that flag is
     * written in the RedPacketLoggedIn branch of tryShowRedPacketGuide, so once it is true no
     * further request is made here.
     */
    public void tryGetLoggedInUserRedPacket() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 559, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 559, new Class[]{}, Void.TYPE);
            return;
        }
        if (!PolarisSettings.inst().getBoolean("key_redpacket_guide_logged_in_has_show_k", false)) {
            Polaris.tryGetRedPacket(10003, 10001, false, "feed", true);
        }
    }

    /**
     * Stops requesting once key_redpacket_guide_has_show is true, which tryShowRedPacketGuide
     * stores after the new-user dialog is shown. The start event logged here is paired with the
     * end event logged by RedPacketThread.
     */
    public void tryGetNewUserRedPacket() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 558, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 558, new Class[]{}, Void.TYPE);
            return;
        }
        if (PolarisSettings.inst().getBoolean("key_redpacket_guide_has_show", false)) {
            return;
        }
        Polaris.getFoundationDepend().onEventV3("rd_redpacket_request_start", null);
        Polaris.tryGetRedPacket(10001, 10001, false, "feed", true);
    }

    /**
     * Intentionally empty: mHandler is only used with post, so no messages are expected here.
     */
    @Override
    public void handleMsg(Message msg) {

    }

    /**
     * Written just before a dialog is shown and cleared from the listeners, all through inst(), so
     * every caller sees the one shared flag.
     */
    public void setIsShowingRedPacketDialog(boolean isShowingRedPacketDialog) {
        this.showingRedPacketDialog = isShowingRedPacketDialog;
    }

    /**
     * Null callbacks are ignored, so the notification loops never meet a null entry added through
     * this method.
     */
    public void addCallback(RedPacketCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 556, new Class[]{RedPacketCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 556, new Class[]{RedPacketCallback.class}, Void.TYPE);
        } else {
            if (callback == null) {
                return;
            }
            this.mCallbacks.add(callback);
        }
    }

    /**
     * Removes only a non-null callback that is currently registered; anything else is a no-op.
     */
    public void removeCallback(RedPacketCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 561, new Class[]{RedPacketCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 561, new Class[]{RedPacketCallback.class}, Void.TYPE);
        } else if (callback != null && this.mCallbacks.contains(callback)) {
            this.mCallbacks.remove(callback);
        }
    }

    /**
     * Dropping the cached entry means the duplicate check in getRedPicket no longer blocks a new
     * request for this type.
     */
    public void removeRedPacket(int redPacketType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(redPacketType)}, this, changeQuickRedirect, false, 565, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(redPacketType)}, this, changeQuickRedirect, false, 565, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mRedPacket.remove(Integer.valueOf(redPacketType));
        }
    }

    /**
     * Returns the cached packet, or null when none was fetched yet, a request for this type is in
     * flight, or it was removed.
     */
    public RedPacket getMemoryRedPacketByType(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 564, new Class[]{Integer.TYPE}, RedPacket.class)) {
            return (RedPacket) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 564, new Class[]{Integer.TYPE}, RedPacket.class);
        }
        return this.mRedPacket.get(Integer.valueOf(type));
    }

    /**
     * Writes to the same preferences file and key that getNextRequestRedPacketTime reads. commit
     * writes synchronously; with no application context nothing is stored.
     */
    public void saveNextNewUserRedPacketRequestTime(long requestTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(requestTime)}, this, changeQuickRedirect, false, 560, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(requestTime)}, this, changeQuickRedirect, false, 560, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        Context context = Polaris.getApplication();
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("red_packet", Context.MODE_PRIVATE);
            if (preferences == null) {
                return;
            }
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putLong("new_user_red_packet_next_request_time", requestTime);
                editor.commit();
            }
        }
    }

    /**
     * Returns false when there is no live activity, the packet fails its checks, or the foundation
     * depend is missing. Returns true when a dialog is shown, when a big dialog was already shown,
     * or when the data is of neither known type. Example: a RedPacket with isPop true and
     * taskStatus 1 on the first call shows the dialog and returns true; the same packet with
     * taskStatus 0 returns false.
     */
    public boolean tryShowRedPacketGuide(PolarisDialogConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, 566, new Class[]{PolarisDialogConfig.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, 566, new Class[]{PolarisDialogConfig.class}, Boolean.TYPE)).booleanValue();
        }
        Activity activity = Polaris.getCurActivity();
        // Activity.isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so older devices rely on
        // isFinishing alone.
        if (activity != null && !activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
            Object data = config.getData();
            if (data instanceof RedPacket) {
                RedPacket redPacket = (RedPacket) config.getData();
                // Only packets marked to pop with taskStatus equal to 1 get the dialog.
                if (redPacket == null || !redPacket.isPop || redPacket.taskStatus != 1) {
                    return false;
                }
                IPolarisFoundationDepend depend = Polaris.getFoundationDepend();
                if (depend == null) {
                    return false;
                }
                // Already showed a big dialog in this process: report success without showing a
                // second one.
                if (this.mHasShowBigDialog) {
                    return true;
                }
                this.mRedPacketGuideDialog = new RedPacketGuideDialog(activity, redPacket);
                // The positive listener keeps the activity so it can open login and later start
                // RedPacketActivity from it.
                this.mRedPacketGuideDialog.setOnPositiveListener(new GuidePositiveClickListener(this, redPacket, depend, activity));
                this.mRedPacketGuideDialog.setOnNegativeListener(new GuideNegativeClickListener(this, depend, redPacket));
                // Raised before show so the flag is already true while the dialog is on screen;
                // the listeners and GuideLoginCallback clear it.
                inst().setIsShowingRedPacketDialog(true);
                this.mRedPacketGuideDialog.show();
                this.mHasShowBigDialog = true;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("red_packet_position", "feed");
                    // is_logged_in is 1 or 0 from depend.isLogin; a failure while building or
                    // sending the event is only logged and does not undo the show.
                    jsonObject.put("is_logged_in", depend.isLogin() ? 1 : 0);
                    jsonObject.put("is_k_plan", redPacket.skinType);
                    depend.onEventV3("big_red_packet_show", jsonObject);
                } catch (Throwable th) {
                    Logger.d(th);
                }
                // Persisting this flag makes tryGetNewUserRedPacket skip all later requests.
                PolarisSettings.inst().putVal("key_redpacket_guide_has_show", true);
            } else if (data instanceof RedPacketLoggedIn) {
                RedPacketLoggedIn redPacketLoggedIn = (RedPacketLoggedIn) config.getData();
                if (redPacketLoggedIn == null) {
                    return false;
                }
                // This runs before the depend and mHasShowBigDialog checks, so it is stored even
                // when no dialog is shown. The put after the show below overwrites it with true
                // after an actual show.
                PolarisSettings.inst().putVal("key_redpacket_guide_logged_in_has_show_k", !redPacketLoggedIn.repeat);
                IPolarisFoundationDepend depend = Polaris.getFoundationDepend();
                if (depend == null) {
                    return false;
                }
                if (this.mHasShowBigDialog) {
                    return true;
                }
                this.mRedPacketLoggedInGuideDialog = new RedPacketLoggedInGuideDialog(activity, redPacketLoggedIn);
                this.mRedPacketLoggedInGuideDialog.setOnPositiveListener(new LoggedInGuidePositiveClickListener(this, depend, redPacketLoggedIn));
                this.mRedPacketLoggedInGuideDialog.setOnNegativeListener(new LoggedInGuideNegativeClickListener(this, depend, redPacketLoggedIn));
                inst().setIsShowingRedPacketDialog(true);
                this.mRedPacketLoggedInGuideDialog.show();
                this.mHasShowBigDialog = true;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("is_logged_in", depend.isLogin() ? 1 : 0);
                    jsonObject.put("is_k_plan", 1);
                    // is_money is 1 only when amountType equals "rmb".
                    jsonObject.put("is_money", redPacketLoggedIn.amountType.equals("rmb") ? 1 : 0);
                    depend.onEventV3("gold_coin_packet_show", jsonObject);
                } catch (Throwable th) {
                    Logger.d(th);
                }
                PolarisSettings.inst().putVal("key_redpacket_guide_logged_in_has_show_k", true);
            }
            // Any other dialog data also counts as handled.
            return true;
        }
        return false;
    }

    /**
     * Reports a failed request. Every registered RedPacketCallback gets onRedPacketFailed on the
     * main thread, with a message built by RedPacketApiUtils.getErrorMessage from the code and the
     * response, which is null for locally detected errors. The direct call to the login callback
     * happens on the calling thread, which is the worker thread when invoked from RedPacketThread.
     */
    public void onError(final int reqId, final int errorCode, final JSONObject response, final IPolarisLoginCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(reqId), new Integer(errorCode), response, callback}, this, changeQuickRedirect, false, 562, new Class[]{Integer.TYPE, Integer.TYPE, JSONObject.class, IPolarisLoginCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reqId), new Integer(errorCode), response, callback}, this, changeQuickRedirect, false, 562, new Class[]{Integer.TYPE, Integer.TYPE, JSONObject.class, IPolarisLoginCallback.class}, Void.TYPE);
            return;
        }
        this.mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 567, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 567, new Class[0], Void.TYPE);
                    return;
                }
                for (RedPacketCallback cb : RedPacketManager.this.mCallbacks) {
                    cb.onRedPacketFailed(reqId, errorCode, RedPacketApiUtils.getErrorMessage(errorCode, response));
                }
            }
        });
        // Only request id 10002 reports the failure to the login callback as well; other ids or a
        // null callback stop here.
        if (reqId != 10002 || callback == null) {
            return;
        }
        callback.onFailed(errorCode, RedPacketApiUtils.getErrorMessage(errorCode, response));
    }

    /**
     * Checks run in order and the first failing one ends the call through onError: no network
     * gives 10001, a disabled depend gives 10005, and a cached packet of this type for the current
     * user gives 10007 unless onlyDisplay is true. Example: a type-10001 packet cached for user 42
     * while user 42 is signed in and onlyDisplay is false yields error 10007 and no request; with
     * onlyDisplay true the cache entry is dropped and a new request is submitted.
     */
    public void getRedPicket(final int reqId, final int redPacketType, final boolean requestInviteCode, final String from, final boolean onlyDisplay, final IPolarisLoginCallback polarisLoginCallback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(reqId), new Integer(redPacketType), new Byte(requestInviteCode ? (byte) 1 : (byte) 0), from, new Byte(onlyDisplay ? (byte) 1 : (byte) 0), polarisLoginCallback}, this, changeQuickRedirect, false, 563, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, String.class, Boolean.TYPE, IPolarisLoginCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(reqId), new Integer(redPacketType), new Byte(requestInviteCode ? (byte) 1 : (byte) 0), from, new Byte(onlyDisplay ? (byte) 1 : (byte) 0), polarisLoginCallback}, this, changeQuickRedirect, false, 563, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, String.class, Boolean.TYPE, IPolarisLoginCallback.class}, Void.TYPE);
        } else if (!NetworkUtils.isNetworkAvailable(Polaris.getApplication())) {
            onError(reqId, 10001, null, polarisLoginCallback);
        } else if (!this.mFoundationDepend.isEnable()) {
            onError(reqId, 10005, null, polarisLoginCallback);
        } else {
            RedPacket redPacket = this.mRedPacket.get(Integer.valueOf(redPacketType));
            if (redPacket != null && redPacket.userId == this.mFoundationDepend.getUserId() && !onlyDisplay) {
                onError(reqId, 10007, null, polarisLoginCallback);
                return;
            }
            // Removing before submitting means getMemoryRedPacketByType returns null for this type
            // until the worker stores the fresh packet.
            this.mRedPacket.remove(Integer.valueOf(redPacketType));
            com.bytedance.common.utility.concurrent.ThreadPlus.submitRunnable(new RedPacketThread(reqId, redPacketType, requestInviteCode, from, onlyDisplay, polarisLoginCallback));
        }
    }

    /**
     * One network request, run on a thread-pool thread; the fields hold the arguments given to
     * getRedPicket.
     */
    private class RedPacketThread implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String from;
        public int mReqId;
        private boolean needInviteCode;
        private boolean onlyDisplay;
        private final int packetType;
        private IPolarisLoginCallback loginCallback;

        RedPacketThread(int reqId, int packetType, boolean needInviteCode, String from, boolean onlyDisplay, IPolarisLoginCallback loginCallback) {
            this.mReqId = reqId;
            this.packetType = packetType;
            this.needInviteCode = needInviteCode;
            this.from = from;
            this.onlyDisplay = onlyDisplay;
            this.loginCallback = loginCallback;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 581, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 581, new Class[0], Void.TYPE);
                return;
            }
            try {
                // URL layout: base URL, common params, task_id=6, invite_code=1 only when
                // requested, from only when non-empty, then only_display. Example: needInviteCode
                // false, from "feed", onlyDisplay true gives
                // ...&task_id=6&from=feed&only_display=true.
                StringBuilder params = new StringBuilder(Constants.REDPACKET_URL);
                UriUtils.appendCommonParams(params, true);
                params.append("&task_id=").append(6);
                if (this.needInviteCode) {
                    params.append("&invite_code=1");
                }
                if (!TextUtils.isEmpty(this.from)) {
                    params.append("&from=" + this.from);
                }
                params.append("&only_display=" + String.valueOf(this.onlyDisplay).toLowerCase());
                String url = params.toString();
                // Blocking GET on this worker thread; a null or empty reply is treated as error
                // 10002 below.
                String responseStr = RedPacketManager.this.mFoundationDepend.executeGet(20480, url);
                if (StringUtils.isEmpty(responseStr)) {
                    RedPacketManager.this.onError(this.mReqId, 10002, null, this.loginCallback);
                    return;
                }
                JSONObject response = new JSONObject(responseStr);
                // When the API reports failure, the error code comes from the response and the
                // response is passed on so the message can be read from it.
                if (!RedPacketApiUtils.isApiSuccess(response)) {
                    RedPacketManager.this.onError(this.mReqId, RedPacketApiUtils.getErrorCode(response), response, this.loginCallback);
                    return;
                }
                JSONObject jsonData = response.optJSONObject("data");
                if (jsonData != null) {
                    // The packet records the request id and login callback because the guide
                    // listeners and GuideLoginCallback later branch on them.
                    final RedPacket redPacket = RedPacket.extract(jsonData);
                    redPacket.setReqId(this.mReqId);
                    redPacket.setPolarisLoginCallback(this.loginCallback);
                    // Stored before the notify is posted, so callbacks that read
                    // getMemoryRedPacketByType in onRedPacketNotify find the new packet.
                    RedPacketManager.this.mRedPacket.put(Integer.valueOf(this.packetType), redPacket);
                    RedPacketManager.this.mHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 582, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 582, new Class[0], Void.TYPE);
                                return;
                            }
                            for (RedPacketCallback cb : RedPacketManager.this.mCallbacks) {
                                cb.onRedPacketNotify(RedPacketThread.this.mReqId);
                            }
                        }
                    });
                } else {
                    // A successful reply without a "data" object is reported as 10002, the same
                    // code as an empty reply.
                    RedPacketManager.this.onError(this.mReqId, 10002, null, this.loginCallback);
                }
                // The end event is logged after both the data and no-data branches, but not after
                // the early returns for an empty reply or an API failure.
                JSONObject extra = new JSONObject();
                try {
                    extra.put("response", responseStr);
                } catch (Exception e) {
                }
                Polaris.getFoundationDepend().onEventV3("rd_redpacket_request_end", extra);
            } catch (Throwable t) {
                if (t instanceof IOException) {
                    RedPacketManager.this.onError(this.mReqId, 10001, null, this.loginCallback);
                } else {
                    RedPacketManager.this.onError(this.mReqId, 10000, null, this.loginCallback);
                }
            }
        }
    }

    /**
     * Positive button of the new-user guide dialog; it keeps the packet, depend and activity so
     * the login flow and GuideLoginCallback can use them.
     */
    public static class GuidePositiveClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final Activity activity;
        final IPolarisFoundationDepend depend;
        final RedPacket packet;
        final RedPacketManager manager;

        GuidePositiveClickListener(RedPacketManager manager, RedPacket redPacket, IPolarisFoundationDepend depend, Activity activity) {
            this.manager = manager;
            this.packet = redPacket;
            this.depend = depend;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 568, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 568, new Class[]{View.class}, Void.TYPE);
            } else {
                RedPacketManager$GuidePositiveClickListener$_lancet.dispatchViewClick(this, v);
            }
        }

        /**
         * Logs the click, dismisses the dialog, reports the close and opens login with a
         * GuideLoginCallback. The showing flag is left set here; GuideLoginCallback clears it when
         * login returns.
         */
        final void onPositiveClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 569, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 569, new Class[]{View.class}, Void.TYPE);
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("red_packet_position", "feed");
                jsonObject.put("is_k_plan", this.packet.skinType);
                this.depend.onEventV3("big_red_packet_click", jsonObject);
            } catch (Throwable th) {
            }
            // Dismisses through the manager field, which tryShowRedPacketGuide set to the dialog
            // this listener was attached to.
            this.manager.mRedPacketGuideDialog.dismiss();
            Polaris.getFoundationDepend().onEventV3("rd_click_redpacket_login", null);
            PolarisDialogManager.inst().onDialogClose(false, false);
            // Invitation-code upload is turned off during this login; GuideLoginCallback turns it
            // back on only when a request-10001 login fails.
            InvitationCodeManager.inst().setEnableUploadInvitationCodeOnLogin(false);
            this.depend.openLogin(this.activity, null, null, "big_red_packet", null, new GuideLoginCallback(this));
        }
    }

    /**
     * Handles the end of the login started from the guide dialog, branching on the packet's
     * request id. For 10001, success starts RedPacketActivity and failure re-enables
     * invitation-code upload; for 10002, the packet's login callback gets onSuccess or
     * onFailed(10003, null); other ids only clear the showing flag.
     */
    public static class GuideLoginCallback implements IPolarisAccountRefreshCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        final GuidePositiveClickListener listener;

        GuideLoginCallback(GuidePositiveClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAccountRefresh(boolean success) {
            if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 570, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 570, new Class[]{Boolean.TYPE}, Void.TYPE);
                return;
            }
            // Cleared first so the flag drops whatever the login outcome or request id.
            RedPacketManager.inst().setIsShowingRedPacketDialog(false);
            if (this.listener.packet.getReqId() == 10001) {
                if (success) {
                    try {
                        Intent intent = new Intent(this.listener.activity, RedPacketActivity.class);
                        intent.putExtra("from", "feed");
                        // The activity receives the same skin type that was logged with the dialog
                        // events.
                        intent.putExtra("extra_skin_type", this.listener.packet.skinType);
                        this.listener.activity.startActivity(intent);
                        return;
                    } catch (Throwable th) {
                        Logger.d(th);
                        return;
                    }
                }
                InvitationCodeManager.inst().setEnableUploadInvitationCodeOnLogin(true);
            } else if (this.listener.packet.getReqId() != 10002) {
            } else {
                if (success) {
                    if (this.listener.packet.getPolarisLoginCallback() != null) {
                        this.listener.packet.getPolarisLoginCallback().onSuccess();
                        return;
                    }
                    return;
                }
                IPolarisLoginCallback callback = this.listener.packet.getPolarisLoginCallback();
                if (callback == null) {
                    return;
                }
                // Login failure for request 10002 is reported with code 10003 and no message, the
                // same result the negative listener gives.
                this.listener.packet.getPolarisLoginCallback().onFailed(10003, null);
            }
        }
    }

    /**
     * Close button of the new-user guide dialog; it keeps the packet so it can tell a pending
     * login callback that the user declined.
     */
    public static class GuideNegativeClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final IPolarisFoundationDepend depend;
        final RedPacket packet;
        final RedPacketManager manager;

        GuideNegativeClickListener(RedPacketManager manager, IPolarisFoundationDepend depend, RedPacket redPacket) {
            this.manager = manager;
            this.depend = depend;
            this.packet = redPacket;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 572, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 572, new Class[]{View.class}, Void.TYPE);
            } else {
                RedPacketManager$GuideNegativeClickListener$_lancet.dispatchViewClick(this, v);
            }
        }

        /**
         * Unlike the positive path, this clears the showing flag at once and reports the close
         * with both arguments true.
         */
        final void onNegativeClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 573, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 573, new Class[]{View.class}, Void.TYPE);
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("red_packet_position", "feed");
                jsonObject.put("is_logged_in", this.depend.isLogin() ? 1 : 0);
                jsonObject.put("is_k_plan", this.packet.skinType);
                this.depend.onEventV3("close_big_packet", jsonObject);
            } catch (Throwable th) {
            }
            this.manager.mRedPacketGuideDialog.dismiss();
            RedPacketManager.inst().setIsShowingRedPacketDialog(false);
            PolarisDialogManager.inst().onDialogClose(true, true);
            // Records in PolarisSettings that the user closed the dialog.
            PolarisSettings.inst().putVal("key_redpacket_guide_dismiss_by_user", true);
            // Only request id 10002 with a login callback is told about the close, via
            // onFailed(10003, null).
            if (this.packet.getReqId() != 10002 || this.packet.getPolarisLoginCallback() == null) {
                return;
            }
            this.packet.getPolarisLoginCallback().onFailed(10003, null);
        }
    }

    /**
     * Positive button of the logged-in dialog: no login step, it switches the app to the task tab.
     */
    public static class LoggedInGuidePositiveClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final IPolarisFoundationDepend depend;
        final RedPacketLoggedIn redPacketLoggedIn;
        final RedPacketManager manager;

        LoggedInGuidePositiveClickListener(RedPacketManager manager, IPolarisFoundationDepend depend, RedPacketLoggedIn redPacketLoggedIn) {
            this.manager = manager;
            this.depend = depend;
            this.redPacketLoggedIn = redPacketLoggedIn;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 575, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 575, new Class[]{View.class}, Void.TYPE);
            } else {
                RedPacketManager$LoggedInGuidePositiveClickListener$_lancet.dispatchViewClick(this, v);
            }
        }

        final void onPositiveClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 576, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 576, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Dismissal, flag reset and close report come before the tab change and the click
            // event, so they still happen if the event fails.
            this.manager.mRedPacketLoggedInGuideDialog.dismiss();
            RedPacketManager.inst().setIsShowingRedPacketDialog(false);
            PolarisDialogManager.inst().onDialogClose(false, false);
            this.depend.changeToTaskTab();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("is_logged_in", this.depend.isLogin() ? 1 : 0);
                jsonObject.put("is_k_plan", 1);
                // is_money is 1 only when amountType equals "rmb", matching the show event.
                jsonObject.put("is_money", this.redPacketLoggedIn.amountType.equals("rmb") ? 1 : 0);
                this.depend.onEventV3("gold_coin_packet_click", jsonObject);
            } catch (Throwable th) {
                Logger.d(th);
            }
        }
    }

    /**
     * Close button of the logged-in dialog; it mirrors the positive listener but reports the close
     * with both arguments true and does not switch tabs.
     */
    public static class LoggedInGuideNegativeClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final IPolarisFoundationDepend depend;
        final RedPacketLoggedIn redPacketLoggedIn;
        final RedPacketManager manager;

        LoggedInGuideNegativeClickListener(RedPacketManager manager, IPolarisFoundationDepend depend, RedPacketLoggedIn redPacketLoggedIn) {
            this.manager = manager;
            this.depend = depend;
            this.redPacketLoggedIn = redPacketLoggedIn;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 578, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 578, new Class[]{View.class}, Void.TYPE);
            } else {
                RedPacketManager$LoggedInGuideNegativeClickListener$_lancet.dispatchViewClick(this, v);
            }
        }

        final void onNegativeClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 579, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 579, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Same order as the positive path: dismiss, clear the flag, report the close, then log
            // the event.
            this.manager.mRedPacketLoggedInGuideDialog.dismiss();
            RedPacketManager.inst().setIsShowingRedPacketDialog(false);
            PolarisDialogManager.inst().onDialogClose(true, true);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("is_logged_in", this.depend.isLogin() ? 1 : 0);
                jsonObject.put("is_k_plan", 1);
                jsonObject.put("is_money", this.redPacketLoggedIn.amountType.equals("rmb") ? 1 : 0);
                this.depend.onEventV3("close_gold_coin_packet", jsonObject);
            } catch (Throwable th) {
                Logger.d(th);
            }
        }
    }
}
