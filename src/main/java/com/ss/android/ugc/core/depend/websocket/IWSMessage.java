package com.ss.android.ugc.core.depend.websocket;

import com.ss.android.ugc.core.model.websocket.MessageType;

/**
 * A message model that a ResponseParser builds from a pushed web-socket message.
 */
public interface IWSMessage {
    /** The type the message is dispatched under. */
    MessageType getMessageType();
}
