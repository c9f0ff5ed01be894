/*
 * Fetches task statistics for a date list off the calling thread and delivers the outcome to a
 * callback on the main thread. getTaskStats wraps its arguments in a GetTaskStatsRunnable and
 * submits it to ThreadPlus. The runnable builds the GET_TASK_STATS URL, calls the foundation
 * dependency's executeGet and parses the JSON reply. notifySuccess and notifyFailure post the
 * callback through mHandler, which all requests share.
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

public class GetTaskStatsManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads and returned by inst().
     */
    private static GetTaskStatsManager instance = new GetTaskStatsManager();
    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread,
     * whichever thread ran the request.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on a ThreadPlus thread: performs a blocking GET and reports exactly one outcome to
     * the callback on the main thread.
     */
    class GetTaskStatsRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * May be null; then both notify methods do nothing and the result is dropped.
         */
        IPolarisCallback<JSONObject> callback;
        /**
         * Appended as-is as the datelist query parameter; a null or empty value fails before any
         * request is made.
         */
        String dateList;

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 422, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 422, new Class[0], Void.TYPE);
                return;
            }
            try {
                JSONObject json;
                int errCode;
                IPolarisFoundationDepend depend;
                String response;
                // Every early exit below reports -1 with an empty message, so the callback cannot
                // tell a missing date list from a missing dependency or an empty reply.
                if (TextUtils.isEmpty(this.dateList)) {
                    notifyFailure(-1, "");
                } else {
                    StringBuilder url = new StringBuilder(Constants.GET_TASK_STATS);
                    UriUtils.appendCommonParams(url, true);
                    url.append("&datelist=").append(this.dateList);
                    depend = Polaris.getFoundationDepend();
                    if (depend == null) {
                        notifyFailure(-1, "");
                    } else {
                        response = depend.executeGet(-1, url.toString());
                        if (TextUtils.isEmpty(response)) {
                            notifyFailure(-1, "");
                        } else {
                            // Malformed JSON throws here; the catch below reports it to the
                            // callback as a -1 failure.
                            json = new JSONObject(response);
                            if (json == null) {
                                notifyFailure(-1, "");
                                return;
                            }
                            // A missing err_no defaults to -1, so only an explicit 0 succeeds; a
                            // reply with err_no 5 reaches the callback as onFailed(5, "").
                            errCode = json.optInt("err_no", -1);
                            if (errCode != 0) {
                                notifyFailure(errCode, "");
                            } else {
                                // A success reply without a data object becomes a -1 failure
                                // inside notifySuccess.
                                notifySuccess(json.optJSONObject("data"));
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                // Any throwable, including JSON parse errors and exceptions from executeGet, ends
                // in a single -1 failure.
                notifyFailure(-1, "");
            }
        }

        public GetTaskStatsRunnable(IPolarisCallback<JSONObject> callback, String dateList) {
            this.callback = callback;
            this.dateList = dateList;
        }

        /**
         * Posts onSuccess with the parsed data to the main thread. It does nothing when the
         * handler or callback is null, and it turns a null result into a -1 failure.
         */
        private void notifySuccess(final JSONObject result) {
            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 424, new Class[]{JSONObject.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 424, new Class[]{JSONObject.class}, Void.TYPE);
            } else if (GetTaskStatsManager.this.mHandler != null && this.callback != null) {
                if (result == null) {
                    notifyFailure(-1, "");
                } else {
                    GetTaskStatsManager.this.mHandler.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 426, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 426, new Class[0], Void.TYPE);
                                return;
                            }
                            try {
                                // Exceptions thrown by the callback are caught and dropped so they
                                // never propagate into the main looper.
                                GetTaskStatsRunnable.this.callback.onSuccess(result);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        }

        /**
         * Posts onFailed with the given code and message to the main thread. The values are
         * captured as finals so the posted runnable still sees them after this method returns.
         */
        private void notifyFailure(final int code, final String message) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 423, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 423, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            } else if (GetTaskStatsManager.this.mHandler != null && this.callback != null) {
                GetTaskStatsManager.this.mHandler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 425, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 425, new Class[0], Void.TYPE);
                            return;
                        }
                        try {
                            GetTaskStatsRunnable.this.callback.onFailed(code, message);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }

    public static GetTaskStatsManager inst() {
        return instance;
    }

    /**
     * Returns at once; the outcome arrives later on the main thread through onSuccess or onFailed,
     * and not at all if callback is null.
     */
    public void getTaskStats(String dateList, IPolarisCallback<JSONObject> callback) {
        if (PatchProxy.isSupport(new Object[]{dateList, callback}, this, changeQuickRedirect, false, 421, new Class[]{String.class, IPolarisCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dateList, callback}, this, changeQuickRedirect, false, 421, new Class[]{String.class, IPolarisCallback.class}, Void.TYPE);
        } else {
            // Each call submits its own runnable; nothing merges or deduplicates repeated requests
            // for the same date list.
            ThreadPlus.submitRunnable(new GetTaskStatsRunnable(callback, dateList));
        }
    }
}
