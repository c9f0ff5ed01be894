/*
 * Formats a play count as text and switches to ten-thousand units above 9999; bad input is
 * reported and yields null.
 */
package com.ss.android.ad.lynx.common.function;

import com.ss.android.ad.lynx.common.error.LynxErrorHandler;

public class WatchCountTextFunction implements IFunction{
    @Override
    public String invoke(String... args) {
        String result = null;
        if(args != null && args.length != 0){
            try {
                int value = Integer.parseInt(args[0]);
                boolean needUnit = value > 9999;

                // Units are truncated: 25600 becomes 2 with the 万 suffix, while 9999 is shown
                // unchanged.
                result = String.format(needUnit ? "%1$s万次播放" : "%1$s 次播放", needUnit ? (value / 10000) : value);
            } catch (Exception e) {
                LynxErrorHandler.safeThrowRuntimeException(e, "播放次数 + " + args[0]);
            }
        }
        return result;
    }
}
