package com.ss.android.ugc.core.depend.websocket;

/**
 * Marker of a message model that a ResponseParser builds from a pushed web-socket message.
 */
public interface IWSMessage {
}
