/*
 * Parses websocket JSON into one fixed message class, but only for the single MessageType it was
 * created with.
 */
package com.ss.android.ugc.core.depend.websocket;

import android.support.annotation.NonNull;

import com.bytedance.ies.api.ApiJsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.websocket.MessageType;

public class SingleMessageParser<T extends IWSMessage> implements IWSMessageManager.ResponseParser<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Class<T> mClass;
    private MessageType mMessageType;

    /**
     * The fields are assigned first; a null type or class then aborts construction with
     * IllegalArgumentException, so no parser is created without both.
     */
    public SingleMessageParser(@NonNull MessageType messageType, @NonNull Class<T> clazz) {
        this.mMessageType = messageType;
        this.mClass = clazz;
        if (messageType == null || clazz == null) {
            throw new IllegalArgumentException("arguments must not null");
        }
    }

    /**
     * Returns null both when type differs from the configured MessageType and when ApiJsonParser
     * throws, because any Throwable is swallowed; otherwise it returns the parsed instance of
     * mClass.
     */
    public T parse(String method, MessageType type, String jsonWSMessage) {
        if (PatchProxy.isSupport(new Object[]{method, type, jsonWSMessage}, this, changeQuickRedirect, false, 2277, new Class[]{String.class, MessageType.class, String.class}, IWSMessage.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{method, type, jsonWSMessage}, this, changeQuickRedirect, false, 2277, new Class[]{String.class, MessageType.class, String.class}, IWSMessage.class);
        }
        try {
            if (type == this.mMessageType) {
                return ApiJsonParser.parseObject(jsonWSMessage, this.mClass);
            }
        } catch (Throwable e) {
        }
        return null;
    }
}
