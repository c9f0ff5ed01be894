/*
 * Receives push events from the agoo base service and logs them. Of the four callbacks, only
 * onMessage does more: it copies every extra of the incoming message into a new broadcast with
 * action com.alibaba.sdk.android.push.RECEIVE, limited to the app's own package.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.taobao.agoo.TaobaoBaseIntentService;

/**
 * 封装自agoo自定义的IntentService消息接收器。
 */
public class CloudPushIntentService extends TaobaoBaseIntentService {

    private final static String TAG = "MPS:CloudPushIntentService";

    private static final AmsLogger logger = AmsLogger.getLogger(TAG);

    private static final String AGOO_RECEIVE_ACTION = "com.alibaba.sdk.android.push.RECEIVE";

    @Override
    protected void onError(Context context, String ex) {
        logger.i("onError:" + ex);
    }

    /**
     * 收到消息时触发，将消息参数转发为应用内广播
     */
    @Override
    protected void onMessage(Context context, Intent messageIntent) {
        try {
            String body = messageIntent.getStringExtra("body");
            String msgId = messageIntent.getStringExtra("id");
            String taskId = messageIntent.getStringExtra("task_id");
            logger.i("onMessage:id:" + msgId + ", task_id:" + taskId + ", body:" + body);

            // A fresh Intent is built rather than reusing messageIntent, so only the extras carry
            // over, and setPackage keeps the broadcast inside this app. Any Throwable raised while
            // forwarding is logged and not rethrown.
            Intent intent = new Intent();
            intent.putExtras(messageIntent.getExtras());
            intent.setAction(AGOO_RECEIVE_ACTION);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Throwable e) {
            logger.e("parse data error.", e);
        }
    }

    /**
     * 当收到注册结果时触发
     */
    @Override
    protected void onRegistered(Context context, String registrationId) {
        logger.i("onRegistered:" + registrationId);
    }

    /**
     * 当收到取消注册结果时触发
     */
    @Override
    protected void onUnregistered(Context context, String registrationId) {
        logger.i("onUnregistered:" + registrationId);
    }

}
