/*
 * Bridge module named "LogBridge" whose exposed log method writes a script-supplied message to the
 * debug logger, swallowing any exception; its two constructors suit wrap with or without data.
 */
package com.ss.android.ad.lynx.module.js2native;

import android.content.Context;

import com.zenlafen.jsbridge.LynxMethod;
import com.ss.android.ad.lynx.common.log.LoggerHelper;

@AbsLynxModule.Named("LogBridge")
public class LogLynxModule extends AbsLynxModule {
    public LogLynxModule(Context context) {
        super(context);
    }

    @LynxMethod
    public void log(String message) {
        try {
            LoggerHelper.getLogger().d("LogLynxModule", message);
        } catch (Exception e) {
        }
    }

    public LogLynxModule(Context context, Object param) {
        super(context, param);
    }
}
