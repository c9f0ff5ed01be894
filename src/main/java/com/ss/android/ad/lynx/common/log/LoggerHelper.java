/*
 * Holds the shared ILogger and falls back to a no-op DefaultLogger, created lazily on the first
 * getLogger call.
 */
package com.ss.android.ad.lynx.common.log;

public class LoggerHelper {

    private static ILogger sLogger;

    public static ILogger getLogger(){
        if(sLogger == null){
            synchronized (LoggerHelper.class){
                if(sLogger == null){
                    sLogger = new DefaultLogger();
                }
            }
        }
        return sLogger;
    }

    public static void setLogger(ILogger logger){
        // A null logger is ignored, so the current logger stays in place.
        if(logger == null){
            return;
        }
        sLogger = logger;
    }

}
