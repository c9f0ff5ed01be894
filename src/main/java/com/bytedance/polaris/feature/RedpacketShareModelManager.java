/*
 * Fetches share content for up to three share targets and hands it to one registered client on the
 * main thread. getShareModel submits ShareModelThread, which GETs the share-model URL with
 * task_id=100, picks the weixin, weixin_moments and qq objects out of data, and posts the
 * resulting map as message 10020 to mHandler. handleMsg then passes the map to shareModelClient,
 * which is set through setShareModelClient on the single instance returned by inst().
 */
package com.bytedance.polaris.feature;

import android.os.Looper;
import android.os.Message;
import android.support.v4.util.ArrayMap;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.model.RedPacketShareModel;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.RedPacketApiUtils;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONObject;

public class RedpacketShareModelManager implements WeakHandler.IHandler {

    /**
     * volatile so the double-checked creation in inst publishes a fully built instance to other
     * threads.
     */
    private static volatile RedpacketShareModelManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds one client at a time; a later setShareModelClient replaces it, and with a null client,
     * results are dropped silently.
     */
    private ShareModelClient shareModelClient;
    /**
     * Main-looper handler, so onShareModelReady runs on the UI thread although the fetch runs on a
     * worker.
     */
    public final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);

    private RedpacketShareModelManager() {

    }

    /**
     * Being static synchronized, the method already holds the class lock, so the inner
     * synchronized block re-enters the same lock; the instance is created only once.
     */
    public static synchronized RedpacketShareModelManager inst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 593, new Class[0], RedpacketShareModelManager.class)) {
            return (RedpacketShareModelManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 593, new Class[0], RedpacketShareModelManager.class);
        }
        if (instance == null) {
            synchronized (RedpacketShareModelManager.class) {
                if (instance == null) {
                    instance = new RedpacketShareModelManager();
                }
            }
        }
        return instance;
    }

    public void setShareModelClient(ShareModelClient client) {
        shareModelClient = client;
    }

    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 592, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 592, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        switch (msg.what) {
            case 10020:
                // Only a Map obj is accepted; the unchecked cast relies on ShareModelThread
                // putting RedPacketShareModel values under String keys.
                if (msg.obj instanceof Map) {
                    Map<String, RedPacketShareModel> models = (Map<String, RedPacketShareModel>) msg.obj;
                    if (shareModelClient != null) {
                        shareModelClient.onShareModelReady(models);
                    }
                }
                break;
        }
    }

    public interface ShareModelClient {
        void onShareModelReady(Map<String, RedPacketShareModel> models);
    }

    public void getShareModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 594, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 594, new Class[0], Void.TYPE);
            return;
        }
        IPolarisFoundationDepend depend = Polaris.getFoundationDepend();
        if (depend.isLogin()) {
            return;
        }
        // The fetch runs on a ThreadPlus worker and reports back only through mHandler.
        ThreadPlus.submitRunnable(new ShareModelThread());
    }

    private class ShareModelThread implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        ShareModelThread() {

        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 595, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 595, new Class[0], Void.TYPE);
                return;
            }
            try {
                IPolarisFoundationDepend depend = Polaris.getFoundationDepend();
                StringBuilder builder = new StringBuilder(Constants.SHARE_MODEL_URL);
                builder.append("&task_id=").append(100);
                UriUtils.appendCommonParams(builder, true);
                String json = depend.executeGet(20 * 1024, builder.toString());
                // An empty response skips parsing; network and JSON errors are swallowed by the
                // catch below, so the client is never told of a failure.
                if (!StringUtils.isEmpty(json)) {
                    JSONObject root = new JSONObject(json);
                    if (RedPacketApiUtils.isApiSuccess(root)) {
                        // Keys are renamed for the client: weixin becomes weixin_friend,
                        // weixin_moments becomes weixin_moment, and qq stays qq.
                        Map<String, RedPacketShareModel> models = new ArrayMap<>();
                        JSONObject data = root.optJSONObject("data");
                        JSONObject wechat_friend = data.optJSONObject("weixin");
                        if (wechat_friend != null) {
                            models.put("weixin_friend", RedPacketShareModel.extract(wechat_friend));
                        }
                        JSONObject wechat_moment = data.optJSONObject("weixin_moments");
                        if (wechat_moment != null) {
                            models.put("weixin_moment", RedPacketShareModel.extract(wechat_moment));
                        }
                        JSONObject qq = data.optJSONObject("qq");
                        if (qq != null) {
                            models.put("qq", RedPacketShareModel.extract(qq));
                        }
                        // Nothing is posted when none of the three targets is present, so the
                        // client only ever receives a non-empty map.
                        if (!models.isEmpty()) {
                            Message msg = mHandler.obtainMessage(10020, models);
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            } catch (Throwable t) {
            }
        }
    }
}
