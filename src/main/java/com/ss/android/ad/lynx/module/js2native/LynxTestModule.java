/*
 * Bridge module named "VanTest": its test method logs the params map as indented JSON, ignoring
 * any logging failure, then answers the callback with a fixed string.
 */
package com.ss.android.ad.lynx.module.js2native;

import android.content.Context;

import com.zenlafen.jsbridge.LynxMethod;
import com.zenlafen.react.bridge.Callback;
import com.zenlafen.react.bridge.ReadableMap;
import com.ss.android.ad.lynx.common.log.LoggerHelper;

import org.json.JSONObject;

@AbsLynxModule.Named("VanTest")
public class LynxTestModule extends AbsLynxModule {
    public LynxTestModule(Context context) {
        super(context);
    }

    public LynxTestModule(Context context, Object param) {
        super(context, param);
    }

    @LynxMethod
    public void test(ReadableMap params, Callback callback) {
        try {
            LoggerHelper.getLogger().d("LynxTestModule", new JSONObject(params.toHashMap()).toString(2));
        } catch (Exception e) {

        }
        // Runs even if logging threw, so the caller gets a reply after logging succeeds or fails.
        callback.invoke("result from vangogh");
    }
}
