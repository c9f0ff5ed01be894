/*
 * Declares the websocket message channel: connecting, reconnecting and closing the socket,
 * watching connection state, sending WSMsg frames, and dispatching received messages to listeners
 * by MessageType. Registered ResponseParser instances turn incoming JSON text into IWSMessage
 * objects. ReceiveMsgInterceptor instances are registered to inspect received WSMsg frames and
 * answer each with a boolean. WSMsg is the frame itself: built in one step by its Builder, read
 * through getters, and Parcelable so it can travel in a Parcel. The Parcel constructor reads
 * fields in the same order that writeToParcel writes them.
 */
package com.ss.android.ugc.core.depend.websocket;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.websocket.MessageType;

import io.reactivex.Observable;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public interface IWSMessageManager {

    public interface ReceiveMsgInterceptor {
        boolean intercept(WSMsg msg);
    }

    public interface ResponseParser<R extends IWSMessage> {
        @WorkerThread
        R parse(String method, MessageType messageType, String jsonWSMessage);
    }

    public interface SendMsgCallback {
        void onSendMsg(int status, WSMsg msg);
    }

    public static class WSMsg implements Parcelable {
        /**
         * Recreates a WSMsg from a Parcel through the Parcel constructor; newArray lets Android
         * build typed arrays while unparceling.
         */
        public static final Creator<WSMsg> CREATOR = new Creator<WSMsg>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public WSMsg createFromParcel(Parcel in) {
                // Robust patch hook: when a patch is installed for this method, PatchProxy runs it
                // and returns its result instead of running the normal body. The same guard opens
                // each patched method below.
                if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 2273, new Class[]{Parcel.class}, WSMsg.class)) {
                    return (WSMsg) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 2273, new Class[]{Parcel.class}, WSMsg.class);
                }
                return new WSMsg(in);
            }

            @Override
            public WSMsg[] newArray(int size) {
                return new WSMsg[size];
            }
        };
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Charset used by getPayloadInUTF8 to decode payload.
         */
        private static final Charset UTF_8 = Charset.forName("UTF-8");
        int method;
        long logId;
        byte[] payload;
        String payloadEncoding;
        String payloadType;
        long seqId;
        int service;
        /**
         * Decoded copy of payload, filled lazily. Once set it is returned as is, so it reflects
         * payload as it was at the first decode.
         */
        private String utf8;

        public static final class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public long logId;
            public int method;
            /**
             * Starts empty. build hands this same map to the WSMsg, so entries added to the
             * builder afterwards also appear in a message already built.
             */
            public Map<String, String> extraInfo = new HashMap();
            public byte[] payload;
            /**
             * Both the encoding and the type default to "pb" when they are not set.
             */
            public String payloadEncoding = "pb";
            public String payloadType = "pb";
            public long seqId;
            public int service;

            public Builder logId(long logId) {
                this.logId = logId;
                return this;
            }

            public Builder method(int method) {
                this.method = method;
                return this;
            }

            public Builder payload(byte[] payload) {
                this.payload = payload;
                return this;
            }

            public Builder payloadEncoding(String encoding) {
                this.payloadEncoding = encoding;
                return this;
            }

            public Builder payloadType(String type) {
                this.payloadType = type;
                return this;
            }

            public Builder seqId(long seqId) {
                this.seqId = seqId;
                return this;
            }

            public Builder service(int service) {
                this.service = service;
                return this;
            }

            /**
             * Merges all entries of info into extraInfo; where a key already exists, the value
             * from info overwrites it.
             */
            public Builder extraInfo(Map<String, String> info) {
                if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2274, new Class[]{Map.class}, Builder.class)) {
                    return (Builder) PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2274, new Class[]{Map.class}, Builder.class);
                }
                this.extraInfo.putAll(info);
                return this;
            }

            public Builder extraInfo(String name, String value) {
                if (PatchProxy.isSupport(new Object[]{name, value}, this, changeQuickRedirect, false, 2275, new Class[]{String.class, String.class}, Builder.class)) {
                    return (Builder) PatchProxy.accessDispatch(new Object[]{name, value}, this, changeQuickRedirect, false, 2275, new Class[]{String.class, String.class}, Builder.class);
                }
                this.extraInfo.put(name, value);
                return this;
            }

            /**
             * Each call makes a new WSMsg. It copies the scalar fields but shares the payload
             * array and the extraInfo map with the builder.
             */
            public WSMsg build() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2276, new Class[0], WSMsg.class)) {
                    return (WSMsg) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2276, new Class[0], WSMsg.class);
                }
                return new WSMsg(this);
            }
        }

        /**
         * Set only by the Builder constructor. It is neither written to nor read from a Parcel, so
         * a WSMsg created through CREATOR has a null extraInfo.
         */
        Map<String, String> extraInfo;

        public int describeContents() {
            return 0;
        }

        public Map<String, String> getExtraInfo() {
            return this.extraInfo;
        }

        public long getLogId() {
            return this.logId;
        }

        public int getMethod() {
            return this.method;
        }

        public byte[] getPayload() {
            return this.payload;
        }

        public String getPayloadEncoding() {
            return this.payloadEncoding;
        }

        public String getPayloadType() {
            return this.payloadType;
        }

        public long getSeqId() {
            return this.seqId;
        }

        public int getService() {
            return this.service;
        }

        /**
         * Decodes payload as UTF-8 on the first call and caches the string in utf8; later calls
         * return the cached value. payload must be non-null, because the String constructor throws
         * on a null array.
         */
        public String getPayloadInUTF8() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2272, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2272, new Class[0], String.class);
            } else if (this.utf8 == null) {
                this.utf8 = new String(this.payload, UTF_8);
                return this.utf8;
            } else {
                return this.utf8;
            }
        }

        /**
         * Reads fields in the exact order writeToParcel writes them: service, method, payload,
         * encoding, type, logId, then seqId. Changing one order without the other misreads the
         * data.
         */
        public WSMsg(Parcel in) {
            this.service = in.readInt();
            this.method = in.readInt();
            this.payload = in.createByteArray();
            this.payloadEncoding = in.readString();
            this.payloadType = in.readString();
            this.logId = in.readLong();
            this.seqId = in.readLong();
        }

        private WSMsg(Builder builder) {
            this.service = builder.service;
            this.method = builder.method;
            this.payload = builder.payload;
            this.payloadEncoding = builder.payloadEncoding;
            this.payloadType = builder.payloadType;
            this.logId = builder.logId;
            this.seqId = builder.seqId;
            this.extraInfo = builder.extraInfo;
        }

        /**
         * flags does not affect the layout; extraInfo and the cached utf8 string are not written.
         */
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2271, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2271, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            dest.writeInt(this.service);
            dest.writeInt(this.method);
            dest.writeByteArray(this.payload);
            dest.writeString(this.payloadEncoding);
            dest.writeString(this.payloadType);
            dest.writeLong(this.logId);
            dest.writeLong(this.seqId);
        }
    }

    void addAllMessageListener(IWSMessageListener listener);

    void addParser(ResponseParser responseParser);

    void closeMessageWS();

    void connectMessageWS();

    Observable<Boolean> connectStateChanged();

    String getWSState();

    boolean isConnected();

    void reconnectMessageWS();

    void registerMessageListener(MessageType messageType, IWSMessageListener listener);

    void registerReceiveMsgInterceptor(ReceiveMsgInterceptor receiveMsgInterceptor);

    void removeAllMessageListener(IWSMessageListener listener);

    void removeParser(ResponseParser responseParser);

    void sendMsgWithWeakCallback(WSMsg msg, SendMsgCallback sendMsgCallback);

    void unRegisterMessageListener(MessageType messageType, IWSMessageListener listener);

    void unRegisterReceiveMsgInterceptor(ReceiveMsgInterceptor receiveMsgInterceptor);
}
