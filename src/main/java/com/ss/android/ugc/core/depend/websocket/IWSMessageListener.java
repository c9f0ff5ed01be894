package com.ss.android.ugc.core.depend.websocket;

/**
 * Told of each parsed message of the types it was registered for.
 */
public interface IWSMessageListener {
    void onReceiveMsg(IWSMessage message);
}
