/*
 * Turns a timestamp string into text through DateTimeFormat; missing arguments give null.
 */
package com.ss.android.ad.lynx.common.function;

import com.ss.android.ad.lynx.common.error.LynxErrorHandler;
import com.ss.android.ad.lynx.components.text.DateTimeFormat;

public class TimeTextFunction implements IFunction {

    @Override
    public String invoke(String... args){
        if(args != null && args.length != 0) {
            try {
                long value = Long.parseLong(args[0]);
                return DateTimeFormat.getInstance().format(value);
            } catch (Exception e) {
                // The failure is reported through LynxErrorHandler; outside debug mode control
                // then falls through to the null return.
                LynxErrorHandler.safeThrowRuntimeException(e, "非时间戳 + " + args[0]);
            }
        }
        return null;
    }

}
