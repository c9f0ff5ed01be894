package com.ss.android.ugc.live.app.service;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.core.depend.websocket.IWSMessage;
import com.ss.android.ugc.core.depend.websocket.IWSMessageListener;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.model.websocket.MessageType;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The app's web socket message channel. The message server the socket talks to is not part of
 * this build: the connection is a plain stand-in that never opens, so connecting leaves the
 * channel disconnected and a send reports failure. What the app does with a received frame is
 * real: receive(msg) offers it to the interceptors (one that returns true consumes it), has the
 * parsers turn its payload into a message of its MessageType off the main thread, and hands that
 * message on the main thread to the listeners registered for its type and to those registered for
 * every message.
 */
public class WSMessageManager implements IWSMessageManager {
    public static final String STATE_CONNECTED = "connected";
    public static final String STATE_CONNECTING = "connecting";
    public static final String STATE_DISCONNECTED = "disconnected";
    /** Status handed to a send callback. */
    public static final int SEND_SUCCESS = 0;
    public static final int SEND_FAILED = -1;

    /** The socket under the channel. */
    public interface Connection {
        /** Returns whether the socket is open afterwards. */
        boolean open();

        void close();

        /** Returns whether the frame went out. */
        boolean send(WSMsg msg);
    }

    /** The stand-in socket: no message server is reachable from this build. */
    static final class NoServerConnection implements Connection {
        @Override
        public boolean open() {
            return false;
        }

        @Override
        public void close() {
        }

        @Override
        public boolean send(WSMsg msg) {
            return false;
        }
    }

    private final List<ResponseParser> parsers = new CopyOnWriteArrayList<>();
    private final Map<MessageType, List<IWSMessageListener>> listeners = new ConcurrentHashMap<>();
    private final List<IWSMessageListener> allListeners = new CopyOnWriteArrayList<>();
    private final List<ReceiveMsgInterceptor> interceptors = new CopyOnWriteArrayList<>();
    private final BehaviorSubject<Boolean> connectState = BehaviorSubject.createDefault(false);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Connection connection;
    private final Executor parseExecutor;
    private volatile String state = STATE_DISCONNECTED;

    public WSMessageManager() {
        this(new NoServerConnection(), Executors.newSingleThreadExecutor());
    }

    public WSMessageManager(Connection connection, Executor parseExecutor) {
        this.connection = connection;
        this.parseExecutor = parseExecutor;
    }

    @Override
    public void addAllMessageListener(IWSMessageListener listener) {
        if (listener != null && !allListeners.contains(listener)) {
            allListeners.add(listener);
        }
    }

    @Override
    public void removeAllMessageListener(IWSMessageListener listener) {
        allListeners.remove(listener);
    }

    @Override
    public void addParser(ResponseParser responseParser) {
        if (responseParser != null && !parsers.contains(responseParser)) {
            parsers.add(responseParser);
        }
    }

    @Override
    public void removeParser(ResponseParser responseParser) {
        parsers.remove(responseParser);
    }

    @Override
    public void registerMessageListener(MessageType messageType, IWSMessageListener listener) {
        if (messageType == null || listener == null) {
            return;
        }
        List<IWSMessageListener> typed = listeners.get(messageType);
        if (typed == null) {
            typed = new CopyOnWriteArrayList<>();
            listeners.put(messageType, typed);
        }
        if (!typed.contains(listener)) {
            typed.add(listener);
        }
    }

    @Override
    public void unRegisterMessageListener(MessageType messageType, IWSMessageListener listener) {
        List<IWSMessageListener> typed = messageType == null ? null : listeners.get(messageType);
        if (typed != null) {
            typed.remove(listener);
        }
    }

    @Override
    public void registerReceiveMsgInterceptor(ReceiveMsgInterceptor receiveMsgInterceptor) {
        if (receiveMsgInterceptor != null && !interceptors.contains(receiveMsgInterceptor)) {
            interceptors.add(receiveMsgInterceptor);
        }
    }

    @Override
    public void unRegisterReceiveMsgInterceptor(ReceiveMsgInterceptor receiveMsgInterceptor) {
        interceptors.remove(receiveMsgInterceptor);
    }

    @Override
    public synchronized void connectMessageWS() {
        if (STATE_CONNECTED.equals(state)) {
            return;
        }
        state = STATE_CONNECTING;
        setConnected(connection.open());
    }

    @Override
    public synchronized void closeMessageWS() {
        connection.close();
        setConnected(false);
    }

    @Override
    public synchronized void reconnectMessageWS() {
        connection.close();
        state = STATE_CONNECTING;
        setConnected(connection.open());
    }

    private void setConnected(boolean connected) {
        state = connected ? STATE_CONNECTED : STATE_DISCONNECTED;
        if (connectState.getValue() != connected) {
            connectState.onNext(connected);
        }
    }

    @Override
    public Observable<Boolean> connectStateChanged() {
        return connectState;
    }

    @Override
    public String getWSState() {
        return state;
    }

    @Override
    public boolean isConnected() {
        return STATE_CONNECTED.equals(state);
    }

    @Override
    public void sendMsgWithWeakCallback(final WSMsg msg, SendMsgCallback sendMsgCallback) {
        final boolean sent = msg != null && isConnected() && connection.send(msg);
        if (sendMsgCallback == null) {
            return;
        }
        final WeakReference<SendMsgCallback> callbackRef = new WeakReference<>(sendMsgCallback);
        mainHandler.post(() -> {
            SendMsgCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onSendMsg(sent ? SEND_SUCCESS : SEND_FAILED, msg);
            }
        });
    }

    /**
     * A frame from the socket. Frames of a type MessageType does not know, and frames without a
     * payload, reach the interceptors only.
     */
    public void receive(final WSMsg msg) {
        if (msg == null) {
            return;
        }
        for (ReceiveMsgInterceptor interceptor : interceptors) {
            if (interceptor.intercept(msg)) {
                return;
            }
        }
        final MessageType type = MessageType.get(msg.getService(), msg.getMethod());
        if (type == null || msg.getPayload() == null) {
            return;
        }
        parseExecutor.execute(() -> {
            final IWSMessage message = parse(type, msg.getPayloadInUTF8());
            if (message != null) {
                mainHandler.post(() -> dispatch(type, message));
            }
        });
    }

    /** The first parser that makes something of the payload wins. */
    private IWSMessage parse(MessageType type, String json) {
        for (ResponseParser parser : parsers) {
            try {
                Object message = parser.parse(type.getWsMethod(), type, json);
                if (message instanceof IWSMessage) {
                    return (IWSMessage) message;
                }
            } catch (Throwable ignored) {
                // one parser's failure leaves the message to the next
            }
        }
        return null;
    }

    private void dispatch(MessageType type, IWSMessage message) {
        List<IWSMessageListener> typed = listeners.get(message.getMessageType() != null ? message.getMessageType() : type);
        if (typed != null) {
            for (IWSMessageListener listener : typed) {
                listener.onReceiveMsg(message);
            }
        }
        for (IWSMessageListener listener : allListeners) {
            listener.onReceiveMsg(message);
        }
    }
}
