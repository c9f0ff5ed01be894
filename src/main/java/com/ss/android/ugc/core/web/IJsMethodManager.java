/*
 * Contract for a registry of JS bridge methods: factories are added and listed, and methods are
 * looked up or removed by name.
 */
package com.ss.android.ugc.core.web;

import android.content.Context;

import com.bytedance.ies.web.jsbridge2.IesJsBridge;
import com.bytedance.ies.web.jsbridge2.SupportBridge;

import java.lang.ref.WeakReference;
import java.util.List;

public interface IJsMethodManager {
    boolean containMethod(String methodName);

    List<JsMethodFactory> getJsMethodFactoryList();

    void removeMethod(String methodName);

    void addJsMethodFactory(JsMethodFactory jsMethodFactory);

    public interface JsMethodFactory {
        /**
         * The context comes weakly referenced, so get() may return null once the context has been
         * collected.
         */
        void create(IesJsBridge jsBridge,
                    SupportBridge callback,
                    WeakReference<Context> weakReference);
    }
}
