/*
 * Answers selected incoming WebSocket messages with a WS_TEST reply once the launch task has run.
 * execute lazily gets the message manager and registers a WSResponseInterceptor built with this
 * task. respondIfRequired asks isResponseRequired whether the message's service and method appear
 * in the ws_response_after_receive setting and, if so, sends a reply naming them. The setting is a
 * Gson-parsed list of WSMethods, each holding one service id and its method ids.
 */
package com.ss.android.ugc.live.app.launch.initialization.tasks;

import android.support.annotation.Keep;

import com.bytedance.framwork.core.utils.CollectionUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.model.websocket.MessageType;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.horn.HornTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dagger.Lazy;

public class WebSocketTask extends BaseLaunchTask implements HornTask {
    /**
     * Robust patch hook: each method below first asks PatchProxy whether a patch redirects it and,
     * if so, returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final WSMethods wsTestMethods = WSMethods.newBuilder()
            .sid(0)
            .mid(MessageType.WS_TEST.getMethod())
            .build();
    /**
     * The TypeToken gives Gson the full List<WSMethods> type so entries parse into WSMethods; by
     * default only the WS_TEST method under service 0 gets a reply.
     */
    private static final SettingKey<List<WSMethods>> responseAfterReceiveSetting = new SettingKey<>("ws_response_after_receive", new TypeToken<List<WSMethods>>() {
    }.getType(), Arrays.asList(wsTestMethods));
    private Lazy<IWSMessageManager> messageManagerProvider;


    public void action() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6424, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6424, new Class[0], Void.TYPE);
        } else {
            run();
        }


    }

    @Override
    public void execute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6425, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6425, new Class[0], Void.TYPE);
        } else {
            // Until execute runs, no interceptor is registered and no message gets a reply.
            this.messageManagerProvider.get().registerReceiveMsgInterceptor(new WSResponseInterceptor(this));
        }
    }

    public WebSocketTask(Lazy<IWSMessageManager> messageManagerProvider) {
        this.messageManagerProvider = messageManagerProvider;
    }

    private boolean isResponseRequired(IWSMessageManager.WSMsg msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 6426, new Class[]{IWSMessageManager.WSMsg.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 6426, new Class[]{IWSMessageManager.WSMsg.class}, Boolean.TYPE)).booleanValue();
        } else {
            // The setting is read on every message and not cached in this class; an empty setting
            // disables all replies.
            List<WSMethods> responseAfterReceives = responseAfterReceiveSetting.getValue();
            if (CollectionUtils.isEmpty(responseAfterReceives)) {
                return false;
            } else {
                for (WSMethods wsMethods : responseAfterReceives) {
                    // An entry matches only on the same service id, and entries without method ids
                    // are skipped. Example: with [{"sid":3,"mids":[5,7]}], service 3 method 7
                    // gives true, while service 3 method 6 or service 4 method 7 gives false.
                    if (wsMethods.sid != msg.getService() || CollectionUtils.isEmpty(wsMethods.mids)) {
                        continue;
                    }

                    for (Integer wsMid : wsMethods.mids) {
                        if (wsMid.intValue() == msg.getMethod()) {
                            return true;
                        }
                    }
                }

                return false;
            }
        }
    }

    // Echoes a WS_TEST message naming the received sid/mid when the setting lists it; never consumes the message.
    final boolean respondIfRequired(IWSMessageManager.WSMsg msg) {
        // Any Throwable from the lookup, the build or the send is swallowed, so a failed reply
        // never propagates out of this method.
        try {
            if (this.isResponseRequired(msg)) {
                // The reply always uses WS_TEST's own service and method, and its payload records
                // the received pair. For example, service 3 method 7 gives {"sid": 3, "mid": 7},
                // encoded in the platform default charset.
                IWSMessageManager.WSMsg response = (new IWSMessageManager.WSMsg.Builder()).service(MessageType.WS_TEST.getService()).method(MessageType.WS_TEST.getMethod()).payload(String.format("{\"sid\": %s, \"mid\": %s}", msg.getService(), msg.getMethod()).getBytes()).build();
                // The null callback means the outcome of the send is not observed.
                this.messageManagerProvider.get().sendMsgWithWeakCallback(response, null);
            }
        } catch (Throwable ignored) {
        }

        return false;
    }

    @Keep
    public static class WSMethods {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("sid")
        public int sid;
        @SerializedName("mids")
        public List<Integer> mids = new ArrayList<>();

        public static Builder newBuilder() {
            return PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, true, 6428, new Class[0], WSMethods.Builder.class) ? (WSMethods.Builder) PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, true, 6428, new Class[0], WSMethods.Builder.class) : new Builder();
        }

        /**
         * The built object keeps the builder's list itself, not a copy, so further mid or mids
         * calls on that builder change it too.
         */
        private WSMethods(Builder builder) {
            this.sid = builder.sid;
            this.mids = builder.mids;
        }

        public static final class Builder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public int sid;
            public List<Integer> mids = new ArrayList<>();

            private Builder() {
            }

            public Builder sid(int sid) {
                this.sid = sid;
                return this;
            }

            /**
             * Appends to the ids already collected instead of replacing them; a null list throws
             * NullPointerException from addAll.
             */
            public Builder mids(List<Integer> mids) {
                if (PatchProxy.isSupport(new Object[]{mids}, this, changeQuickRedirect, false, 6429, new Class[]{List.class}, Builder.class)) {
                    return (Builder) PatchProxy.accessDispatch(new Object[]{mids}, this, changeQuickRedirect, false, 6429, new Class[]{List.class}, Builder.class);
                } else {
                    this.mids.addAll(mids);
                    return this;
                }
            }

            public Builder mid(int mid) {
                if (PatchProxy.isSupport(new Object[]{mid}, this, changeQuickRedirect, false, 6430, new Class[]{Integer.TYPE}, Builder.class)) {
                    return (Builder) PatchProxy.accessDispatch(new Object[]{mid}, this, changeQuickRedirect, false, 6430, new Class[]{Integer.TYPE}, Builder.class);
                } else {
                    this.mids.add(mid);
                    return this;
                }
            }

            public WSMethods build() {
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6431, new Class[0], WSMethods.class) ? (WSMethods) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6431, new Class[0], WSMethods.class) : new WSMethods(this);
            }
        }
    }
}
