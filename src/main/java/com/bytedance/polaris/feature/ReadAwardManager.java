/*
 * Requests read and share coin awards from a server on background threads and delivers each
 * outcome to an OnAwardListener on the main thread. getAward and getShareAward check
 * preconditions, record the groupId in a static list to block repeat requests, then hand an
 * AwardRunnable to ThreadPlus. The runnable picks an endpoint by award type, builds the query,
 * performs a GET through the foundation dependency, parses the JSON reply and posts success or
 * failure through mHandler. The single instance comes from inst(), and ids added to either list
 * are not removed anywhere in this class.
 */
package com.bytedance.polaris.feature;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.OnAwardListener;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.model.ReadAward;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.RedPacketApiUtils;
import com.bytedance.polaris.utils.UriUtils;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import org.json.JSONObject;

public class ReadAwardManager implements WeakHandler.IHandler {
    /**
     * Volatile so the double-checked locking in inst() cannot hand another thread a partly
     * constructed instance.
     */
    private static volatile ReadAwardManager instance;
    /**
     * GroupIds already submitted by getAward; because entries stay, a later call for the same id
     * gets error 10006 even if the first request failed.
     */
    private static ArrayList<Long> awardingIds = new ArrayList<Long>();
    /**
     * GroupIds already submitted by getShareAward; a repeat id returns silently with no callback.
     */
    private static ArrayList<Long> shareAwardIds = new ArrayList<Long>();
    private Context context;
    /**
     * Bound to the main looper, so every listener callback posted through it runs on the main
     * thread, whichever worker thread produced the result.
     */
    public final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    /**
     * Read once when the singleton is built, while getAward's enable check asks Polaris for the
     * dependency again on each call.
     */
    public IPolarisFoundationDepend mFoundationDepend = Polaris.getFoundationDepend();

    /**
     * Private so callers must go through inst(); the application context is used only for the
     * network availability checks.
     */
    private ReadAwardManager() {
        context = Polaris.getApplication();
    }

    /**
     * Nothing is dispatched as messages; the handler is used only through post.
     */
    @Override
    public void handleMsg(Message msg) {
    }

    /**
     * Source-only marker for award type ints; the code uses 1 for read and 2 for share.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AWARD_TYPE {
    }

    // 在后台线程请求奖励接口。
    private class AwardRunnable implements Runnable {
        public final OnAwardListener mAwardListener;

        @AWARD_TYPE
        public int mAwardType;

        private long groupId;
        private boolean impressionPush;
        private String goldCoin;
        private int taskId;

        /**
         * Used for share awards: taskId stays 0, impressionPush false and goldCoin null, so the
         * URL carries task_id=0 and neither impression_type nor gold_coin.
         */
        AwardRunnable(long groupId, @AWARD_TYPE int awardType, OnAwardListener awardListener) {
            this.groupId = groupId;
            this.mAwardType = awardType;
            this.mAwardListener = awardListener;
        }

        public AwardRunnable(int taskId, long groupId, boolean impressionPush, @AWARD_TYPE int awardType, String goldCoin, OnAwardListener awardListener) {
            this.groupId = groupId;
            this.impressionPush = impressionPush;
            this.mAwardType = awardType;
            this.goldCoin = goldCoin;
            this.mAwardListener = awardListener;
            this.taskId = taskId;
        }

        @Override
        public void run() {
            try {
                StringBuilder stringBuilder;
                // Any type other than 1 or 2 ends with error 10000 and no request is sent.
                if (mAwardType == 1) {
                    stringBuilder = new StringBuilder(Constants.READ_AWARD_URL);
                } else if (mAwardType == 2) {
                    stringBuilder = new StringBuilder(Constants.SHARE_AWARD_URL);
                } else {
                    // 不支持的类型，回调
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAwardListener != null) {
                                mAwardListener.onAwardError(10000, "unsupport type : " + mAwardType);
                            }
                        }
                    });
                    return;
                }

                UriUtils.appendCommonParams(stringBuilder, true);
                // With groupId 42, taskId 7 and impressionPush true, the tail becomes
                // "&group_id=42&task_id=7&impression_type=push".
                stringBuilder.append("&group_id=").append(groupId);
                stringBuilder.append("&task_id=").append(taskId);
                if (impressionPush) {
                    stringBuilder.append("&impression_type=").append("push");
                }

                if (!TextUtils.isEmpty(goldCoin)) {
                    stringBuilder.append("&gold_coin=").append(goldCoin);
                }

                String url = stringBuilder.toString();

                // A null or empty body is reported as 10002 with no response object.
                final String response = mFoundationDepend.executeGet(20480, url);
                if (StringUtils.isEmpty(response)) {
                    onError(10002, null, mAwardListener);
                } else {
                    JSONObject jsonObject = new JSONObject(response);
                    // On failure the whole response is passed along so the error message can be
                    // drawn from it.
                    if (RedPacketApiUtils.isApiSuccess(jsonObject)) {
                        final JSONObject dataJson = jsonObject.optJSONObject("data");
                        if (dataJson != null) {
                            // Both the read (type 1) and share (type 2) responses build a
                            // ReadAward and call onAwardSuccess; a missing "data" object
                            // produces no callback at all.
                            final ReadAward award = ReadAward.extract(dataJson);
                            // The request's groupId is stamped onto the award so the listener can
                            // tell which item it belongs to.
                            award.groupId = groupId;

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mAwardListener != null) {
                                        mAwardListener.onAwardSuccess(award);
                                    }
                                }
                            });
                        }
                    } else {
                        onError(RedPacketApiUtils.getErrorCode(jsonObject), jsonObject, mAwardListener);
                    }
                }
            } catch (final Throwable e) {
                // IOException is reported as 10009 and any other failure as 10000; both are
                // posted to the main looper like every other outcome.
                final int errorCode = e instanceof IOException ? 10009 : 10000;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mAwardListener != null) {
                            mAwardListener.onAwardError(errorCode, Log.getStackTraceString(e));
                        }
                    }
                });
            }
        }
    }

    /**
     * Double-checked locking: only the first calls pay for the lock, and the inner check stops two
     * racing threads from both constructing.
     */
    public static ReadAwardManager inst() {
        if (instance == null) {
            synchronized (ReadAwardManager.class) {
                if (instance == null) {
                    instance = new ReadAwardManager();
                }
            }
        }

        return instance;
    }

    // 获取分享奖励。
    public void getShareAward(long groupId, OnAwardListener onAwardListener) {
        // Each failed condition returns without any callback, and unlike getAward there is no
        // isEnable check.
        if (!mFoundationDepend.isLogin() || !NetworkUtils.isNetworkAvailable(context) || groupId <= 0 || shareAwardIds.contains(groupId)) {
            return;
        }

        // Recorded before submitting, so a second call arriving while the first request is still
        // running is already rejected.
        shareAwardIds.add(groupId);
        ThreadPlus.submitRunnable(new AwardRunnable(groupId, 2, onAwardListener));
    }

    /**
     * Local failures pass a null response, so the message then depends only on the error code.
     */
    public void onError(final int errCode, final JSONObject responseObject, final OnAwardListener awardListener) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (awardListener != null) {
                    awardListener.onAwardError(errCode, RedPacketApiUtils.getErrorMessage(errCode, responseObject));
                }
            }
        });
    }

    /**
     * Check order decides the reported code: a user who is logged out and offline gets 10003,
     * because login is checked before the network, while a groupId of zero or less gets no
     * callback at all.
     */
    public void getAward(int taskId, long groupId, boolean impressionPush, String goldCoin, OnAwardListener awardListener) {
        // 只负责获取金币，不负责任何展现。
        // groupId 不大于0，没法获取，直接返回。
        if (groupId <= 0) {
            return;
        }

        // 如果没有开启，直接返回。
        if (!Polaris.getFoundationDepend().isEnable()) {
            onError(10005, null, awardListener);
            return;
        }

        // 没有登录，不能获取Award。
        if (!mFoundationDepend.isLogin()) {
            onError(10003, null, awardListener);
            return;
        }

        // 网络不可用，直接返回。
        if (!NetworkUtils.isNetworkAvailable(context)) {
            onError(10008, null, awardListener);
            return;
        }

        // 防止重复获取，这里记录所有获取的groupId，如果已经包含，不需要继续获取。
        if (awardingIds.contains(groupId)) {
            onError(10006, null, awardListener);
            return;
        }

        // Added before the task is submitted, so a duplicate arriving while the request is in
        // flight gets 10006 instead of a second request.
        awardingIds.add(groupId);
        ThreadPlus.submitRunnable(new AwardRunnable(taskId, groupId, impressionPush, 1, goldCoin, awardListener));
    }
}
