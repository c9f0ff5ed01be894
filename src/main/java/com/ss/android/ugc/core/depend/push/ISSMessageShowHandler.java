/*
 * Extends MessageShowHandler with three handleMessage overloads, each taking a notify id plus a
 * different mix of message, url, title and message-id arguments.
 */
package com.ss.android.ugc.core.depend.push;

import android.content.Context;

import com.ss.android.newmedia.message.MessageShowHandler;

public interface ISSMessageShowHandler extends MessageShowHandler {

    void handleMessage(Context mContext, String message, int notifyId, String url, boolean fromLocalPush);

    void handleMessage(Context mContext, String channelUrl, int notifyId, String message);

    void handleMessage(Context mContext, int notifyId, String title, int messageId, String url);
}
