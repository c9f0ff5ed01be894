package com.ss.android.ugc.live.app.launch.initialization.tasks;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;

/**
 * Lets the WebSocketTask answer the messages its setting lists; never consumes a message.
 */
public class WSResponseInterceptor implements IWSMessageManager.ReceiveMsgInterceptor {
    private final WebSocketTask task;

    public WSResponseInterceptor(WebSocketTask task) {
        this.task = task;
    }

    @Override
    public boolean intercept(IWSMessageManager.WSMsg msg) {
        return task.respondIfRequired(msg);
    }
}
