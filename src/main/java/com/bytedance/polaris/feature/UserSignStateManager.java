/*
 * Caches the logged-in user's sign state, including the next treasure box time, and keeps it
 * current. A refresh runs as a UserSignStateThread on a ThreadPlus pool. It fetches the state over
 * HTTP and posts the parsed result to the main looper, where the cache, the caller's callback and
 * every registered OnTreasureBoxRefreshListener are updated in that order. updateUserSignState
 * applies state from JSON that was already received and uses the same main-thread path. Refreshes
 * start from callers, from a delayed handler message timed to the next treasure, and from
 * connectivity changes. A shared version counter lets the newest refresh or update win over older
 * responses still in flight.
 */
package com.bytedance.polaris.feature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.polaris.PolarisABSettings;
import com.bytedance.polaris.depend.IPolarisCallback;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.OnTreasureBoxRefreshListener;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.model.UserSignState;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.RedPacketApiUtils;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class UserSignStateManager implements WeakHandler.IHandler {
    /**
     * When PatchProxy.isSupport accepts a call, each method hands its arguments to
     * PatchProxy.accessDispatch and returns that result; its own body runs only when the check
     * fails.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in inst() never publishes a partly constructed
     * instance to another thread.
     */
    private static volatile UserSignStateManager sInstance;
    /**
     * Bound to the main looper, so cache writes from responses, listener calls and the delayed
     * 1001 refresh all run on the main thread.
     */
    public final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Null until the first applied refresh or update, and set back to null by clear(); the getters
     * treat null as "no state".
     */
    public UserSignState mUserSignState;
    /**
     * A set, so adding the same listener twice keeps one entry; it is walked on the main thread
     * after each applied refresh or update.
     */
    public Set<OnTreasureBoxRefreshListener> mListenerRefSet = new HashSet();
    /**
     * -1 means no known user; it is reset to -1 by clear() and by every failed request.
     */
    public long mUserId = -1;
    /**
     * Start time of the last request or update, compared against the AB interval to throttle
     * non-forced refreshes.
     */
    private long mLastRefreshTime;
    private BroadcastReceiver mNetworkReceiver;
    /**
     * Raised by each UserSignStateThread constructor and by each accepted updateUserSignState; a
     * response is written to the cache only if its captured value is still the latest.
     */
    private final AtomicInteger mStateVersion = new AtomicInteger();

    private UserSignStateManager() {
        // Goes through the lancet wrapper so a registration failure cannot escape inst().
        initNetworkMonitor(Polaris.getApplication());
    }

    /**
     * True only when a foundation depend is installed and reports itself enabled;
     * refreshTreasureBoxTime does nothing otherwise.
     */
    private boolean isFoundationEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 614, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 614, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return Polaris.getFoundationDepend() != null && Polaris.getFoundationDepend().isEnable();
    }

    public static UserSignStateManager inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 609, new Class[0], UserSignStateManager.class)) {
            return (UserSignStateManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 609, new Class[0], UserSignStateManager.class);
        }
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two racing threads from both constructing it.
        if (sInstance == null) {
            synchronized (UserSignStateManager.class) {
                if (sInstance == null) {
                    sInstance = new UserSignStateManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Used when no Context is available for receiver registration: sends the current thread's
     * stack frames, one per line, plus the Polaris init flag as a "polaris" event, and swallows
     * any failure, including a missing depend.
     */
    private void reportStackTrace() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 612, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 612, new Class[0], Void.TYPE);
            return;
        }
        try {
            Thread currentThread = Thread.currentThread();
            JSONObject eventParams = new JSONObject();
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement element : currentThread.getStackTrace()) {
                sb.append(element.toString()).append("\n");
            }
            eventParams.put("trace", sb.toString());
            eventParams.put("is_init", Polaris.isInit());
            Polaris.getFoundationDepend().onEventV3("polaris", eventParams);
        } catch (Throwable throwable) {
        }
    }

    /**
     * A null context is reported instead of registered. The receiver object is created once and
     * reused, so each further call registers that same instance again.
     */
    final void registerNetworkReceiver(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 611, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 611, new Class[]{Context.class}, Void.TYPE);
        } else if (context == null) {
            reportStackTrace();
        } else {
            if (this.mNetworkReceiver == null) {
                this.mNetworkReceiver = new BroadcastReceiver() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public long mLastNetworkChangeTime;

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 621, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 621, new Class[]{Context.class, Intent.class}, Void.TYPE);
                        } else if (NetworkUtils.isNetworkAvailable(context)) {
                            long currentTimeMillis = System.currentTimeMillis();
                            // Ignore connectivity changes arriving within a second of the last handled one
                            if (currentTimeMillis - this.mLastNetworkChangeTime >= 1000) {
                                this.mLastNetworkChangeTime = currentTimeMillis;
                                // Forced, so it bypasses the AB refresh interval; the one-second
                                // gap above is the only throttle here.
                                UserSignStateManager.this.refreshTreasureBoxTime((IPolarisCallback<UserSignState>) null, true);
                            }
                        }
                    }
                };
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(this.mNetworkReceiver, intentFilter);
        }
    }

    /**
     * Does not touch the listeners, a pending 1001 message or mLastRefreshTime.
     */
    public void clear() {
        this.mUserSignState = null;
        this.mUserId = -1;
    }

    public long getPreUserId() {
        return this.mUserId;
    }

    public long getLotteryTime() {
        return this.mUserSignState == null ? 0 : this.mUserSignState.nextTreasureTime;
    }

    public boolean hasSignIn() {
        return this.mUserSignState != null && this.mUserSignState.hasSigned;
    }

    /**
     * Returns -3 when logged out, and -2 when there is no state or either time is non-positive.
     * Otherwise it returns the time until the next treasure, clamped at 0. Example:
     * nextTreasureTime 5000 and getServerTime() 3200 give 1800, while a server time of 6000 gives
     * -1000, which is returned as 0.
     */
    public long getTreasureBoxAvailableCountDownTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 619, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 619, new Class[0], Long.TYPE)).longValue();
        } else if (!Polaris.getFoundationDepend().isLogin()) {
            return -3;
        } else {
            if (this.mUserSignState == null) {
                return -2;
            }
            if (this.mUserSignState.nextTreasureTime <= 0 || this.mUserSignState.responseTime <= 0) {
                return -2;
            }
            long lotteryTime = getLotteryTime() - this.mUserSignState.getServerTime();
            if (lotteryTime < 0) {
                return 0;
            }
            return lotteryTime;
        }
    }

    public void addOnTreasureBoxRefreshListener(OnTreasureBoxRefreshListener onTreasureBoxRefreshListener) {
        if (PatchProxy.isSupport(new Object[]{onTreasureBoxRefreshListener}, this, changeQuickRedirect, false, 616, new Class[]{OnTreasureBoxRefreshListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onTreasureBoxRefreshListener}, this, changeQuickRedirect, false, 616, new Class[]{OnTreasureBoxRefreshListener.class}, Void.TYPE);
        } else if (onTreasureBoxRefreshListener != null) {
            this.mListenerRefSet.add(onTreasureBoxRefreshListener);
        }
    }

    @Override
    public void handleMsg(Message message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 613, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 613, new Class[]{Message.class}, Void.TYPE);
        } else if (message != null) {
            switch (message.what) {
                case 1001:
                    refreshTreasureBoxTime((IPolarisCallback<UserSignState>) null, true);
                    return;
                default:
                    return;
            }
        }
    }

    public void removeOnTreasureBoxRefreshListener(OnTreasureBoxRefreshListener onTreasureBoxRefreshListener) {
        if (PatchProxy.isSupport(new Object[]{onTreasureBoxRefreshListener}, this, changeQuickRedirect, false, 617, new Class[]{OnTreasureBoxRefreshListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onTreasureBoxRefreshListener}, this, changeQuickRedirect, false, 617, new Class[]{OnTreasureBoxRefreshListener.class}, Void.TYPE);
        } else if (onTreasureBoxRefreshListener != null) {
            this.mListenerRefSet.remove(onTreasureBoxRefreshListener);
        }
    }

    /**
     * Schedules one forced refresh for the moment the next treasure becomes available. The given
     * state needs positive times and the cached state must be signed in. Example: nextTreasureTime
     * 90000 and server time 30000 queue message 1001 with a 60000 ms delay. A zero or negative gap
     * schedules nothing.
     */
    public void tryCountDownNextRefreshTime(UserSignState userSignState) {
        if (PatchProxy.isSupport(new Object[]{userSignState}, this, changeQuickRedirect, false, 618, new Class[]{UserSignState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userSignState}, this, changeQuickRedirect, false, 618, new Class[]{UserSignState.class}, Void.TYPE);
        } else if (userSignState != null && hasSignIn() && userSignState.nextTreasureTime > 0 && userSignState.getServerTime() > 0) {
            long serverTime = userSignState.nextTreasureTime - userSignState.getServerTime();
            if (serverTime > 0) {
                // Dropping any pending 1001 first keeps at most one scheduled refresh, timed from
                // the latest state.
                this.mHandler.removeMessages(1001);
                this.mHandler.sendEmptyMessageDelayed(1001, serverTime);
            }
        }
    }

    /**
     * Applies state from an already fetched JSON object's "data" field. It returns false and
     * changes nothing when the depend, the json, the data, the parsed state or a positive user id
     * is missing, or on any throwable. Otherwise it caches the state and notifies listeners on the
     * main thread, but calls no refresh callback.
     */
    public boolean updateUserSignState(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 620, new Class[]{JSONObject.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 620, new Class[]{JSONObject.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
            if (foundationDepend == null || json == null) {
                return false;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return false;
            }
            UserSignState state = UserSignState.extract(data);
            if (state == null) {
                return false;
            }
            long userId = foundationDepend.getUserId();
            if (userId <= 0) {
                return false;
            }
            foundationDepend.onEventV3("refresh_treasure_detail_by_jsbridge", (JSONObject) null);
            // Bumping the version makes any UserSignStateThread started earlier discard its
            // response instead of overwriting this state.
            mStateVersion.incrementAndGet();
            this.mUserSignState = state;
            this.mUserId = userId;
            // Counts as a refresh, so non-forced refreshes within the AB interval after this are
            // skipped.
            this.mLastRefreshTime = System.currentTimeMillis();
            this.mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 622, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 622, new Class[0], Void.TYPE);
                        return;
                    }
                    // The field is read when the runnable runs, so a newer write made before then
                    // is what gets scheduled and delivered.
                    UserSignStateManager.this.tryCountDownNextRefreshTime(UserSignStateManager.this.mUserSignState);
                    for (OnTreasureBoxRefreshListener listener : UserSignStateManager.this.mListenerRefSet) {
                        if (listener != null) {
                            listener.onRefresh(UserSignStateManager.this.mUserSignState);
                        }
                    }
                }
            });
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * When force is true, a request is forced. Otherwise one is sent only if the AB-configured
     * interval has passed since the last refresh. A logged-out user clears the cache unless the AB
     * setting allows refreshing without login. Nothing happens while the foundation is disabled.
     */
    public void refreshTreasureBoxTime(IPolarisCallback<UserSignState> callback, boolean force) {
        if (PatchProxy.isSupport(new Object[]{callback, new Byte(force ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 615, new Class[]{IPolarisCallback.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback, new Byte(force ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 615, new Class[]{IPolarisCallback.class, Boolean.TYPE}, Void.TYPE);
        } else if (isFoundationEnabled()) {
            IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
            if (foundationDepend != null && !foundationDepend.isLogin() && !PolarisABSettings.inst().isRefreshUserSignStateWithoutLogin()) {
                // Drops the cached state and user id without notifying listeners or cancelling a
                // pending 1001 message.
                inst().clear();
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            if (force) {
                // Stamped before submitting, so later non-forced calls within the interval are
                // skipped even while this request is still in flight. Example: with a 60000
                // interval and a stamp of 100000, a call at 130000 is skipped and a call at 160000
                // sends.
                this.mLastRefreshTime = currentTimeMillis;
                ThreadPlus.submitRunnable(new UserSignStateThread(callback));
            } else if (currentTimeMillis - this.mLastRefreshTime >= PolarisABSettings.inst().getRefreshUserSignStateInterval()) {
                this.mLastRefreshTime = currentTimeMillis;
                ThreadPlus.submitRunnable(new UserSignStateThread(callback));
            }
        }
    }

    private void initNetworkMonitor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 610, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 610, new Class[]{Context.class}, Void.TYPE);
        } else {
            UserSignStateManagerLancet.registerReceiverSafely(this, context);
        }
    }

    /**
     * One sign-state request. Its version is captured when refreshTreasureBoxTime constructs it,
     * so any refresh or update started afterwards makes its result stale.
     */
    private class UserSignStateThread implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * May be null. When set, it gets exactly one of onSuccess or onFailed, on the main thread.
         */
        public final IPolarisCallback<UserSignState> mCallback;
        private final int mVersion;

        UserSignStateThread(IPolarisCallback<UserSignState> callback) {
            this.mCallback = callback;
            this.mVersion = mStateVersion.incrementAndGet();
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 623, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 623, new Class[0], Void.TYPE);
                return;
            }
            int errorCode = 0;
            JSONObject responseJson = null;
            try {
                IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
                if (foundationDepend != null) {
                    foundationDepend.onEventV3("request_treasure_detail", (JSONObject) null);
                }
                StringBuilder sb = new StringBuilder(Constants.USER_SIGN_STATE_URL);
                UriUtils.appendCommonParams(sb, true);
                String url = sb.toString();
                String response = Polaris.getFoundationDepend().executeGet(20480, url);
                // Separate try so a failure while logging the result event cannot turn a good
                // response into a request failure.
                try {
                    JSONObject resultParams = new JSONObject();
                    resultParams.put("response", TextUtils.isEmpty(response) ? "" : response);
                    if (foundationDepend != null) {
                        foundationDepend.onEventV3("request_treasure_detail_result", resultParams);
                    }
                } catch (Throwable ignored) {
                }
                if (!StringUtils.isEmpty(response)) {
                    responseJson = new JSONObject(response);
                    if (RedPacketApiUtils.isApiSuccess(responseJson)) {
                        JSONObject data = responseJson.optJSONObject("data");
                        if (data != null) {
                            // The state is parsed here and applied on the main thread, unless a
                            // newer refresh or update has started since this request was sent.
                            final UserSignState parsedState = UserSignState.extract(data);
                            // Read on the worker thread. It is -1 when parsing gave null, so a
                            // fresh-version response can store a null state with user id -1.
                            final long parsedUserId = parsedState != null && foundationDepend != null ? foundationDepend.getUserId() : -1;
                            UserSignStateManager.this.mHandler.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 624, new Class[0], Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 624, new Class[0], Void.TYPE);
                                        return;
                                    }
                                    // Example: this thread took version 4; if an update or another
                                    // refresh has since raised the counter to 5, the cache is left
                                    // alone, yet the countdown, callback and listeners still run
                                    // with whatever is cached.
                                    if (UserSignStateThread.this.mVersion == mStateVersion.get()) {
                                        UserSignStateManager.this.mUserSignState = parsedState;
                                        UserSignStateManager.this.mUserId = parsedUserId;
                                    }
                                    UserSignStateManager.this.tryCountDownNextRefreshTime(UserSignStateManager.this.mUserSignState);
                                    if (UserSignStateThread.this.mCallback != null) {
                                        UserSignStateThread.this.mCallback.onSuccess(UserSignStateManager.this.mUserSignState);
                                    }
                                    for (OnTreasureBoxRefreshListener listener : UserSignStateManager.this.mListenerRefSet) {
                                        if (listener != null) {
                                            listener.onRefresh(UserSignStateManager.this.mUserSignState);
                                        }
                                    }
                                }
                            });
                            // Returning here skips the failure post below, so success and failure
                            // are never both delivered.
                            return;
                        }
                    } else {
                        // The API reported failure: the code comes from the response and the user
                        // id is forgotten.
                        errorCode = RedPacketApiUtils.getErrorCode(responseJson);
                        UserSignStateManager.this.mUserId = -1;
                    }
                } else {
                    // 10000 marks an empty response.
                    errorCode = 10000;
                    UserSignStateManager.this.mUserId = -1;
                }
            } catch (Throwable throwable) {
                // 10001 marks an IOException and 10002 any other throwable, including JSON parse
                // errors.
                if (throwable instanceof IOException) {
                    errorCode = 10001;
                } else {
                    errorCode = 10002;
                }
                try {
                    JSONObject errorParams = new JSONObject();
                    errorParams.put("err_code", errorCode);
                    errorParams.put("msg", throwable.getMessage());
                    IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
                    if (foundationDepend != null) {
                        foundationDepend.onEventV3("request_treasure_detail_error", errorParams);
                    }
                } catch (Throwable ignored) {
                }
                UserSignStateManager.this.mUserId = -1;
            }
            // A successful response without a "data" object also reaches here, with errorCode
            // still 0 and the parsed response kept for the message.
            final int failedCode = errorCode;
            final JSONObject failedResponse = responseJson;
            UserSignStateManager.this.mHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 625, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 625, new Class[0], Void.TYPE);
                    } else if (UserSignStateThread.this.mCallback != null) {
                        // The message is built from the code and the response JSON, which is null
                        // when the request failed before parsing.
                        UserSignStateThread.this.mCallback.onFailed(failedCode, RedPacketApiUtils.getErrorMessage(failedCode, failedResponse));
                    }
                }
            });
        }
    }
}
