/*
 * Routes library errors by the global debug flag. In debug mode each helper throws a LynxException
 * wrapping the cause. Otherwise it builds the same exception and passes it to the installed
 * IErrorHandler, or drops it when none is set. safeAssert evaluates its check only in debug mode.
 */
package com.ss.android.ad.lynx.common.error;

import com.ss.android.ad.lynx.common.AdLynxGlobalInfo;

import java.util.concurrent.Callable;

public class LynxErrorHandler {

    /**
     * While this is null, errors raised outside debug mode are dropped.
     */
    private static IErrorHandler sErrorHandler;

    public static void setErrorHandler(IErrorHandler errorHandler) {
        sErrorHandler = errorHandler;
    }

    public static void safeThrowIllegalArgumentException(String message){
        if(AdLynxGlobalInfo.isDebugMode()){
            // The throw ends the method, so the handler is not also called in debug mode.
            throw new LynxException(new IllegalArgumentException(message));
        }
        if(sErrorHandler != null){
            sErrorHandler.handleError(new LynxException(new IllegalArgumentException(message)));
        }
    }

    public static void safeThrowRuntimeException(String message){
        if(AdLynxGlobalInfo.isDebugMode()){
            throw new LynxException(new RuntimeException(message));
        }
        if(sErrorHandler != null){
            sErrorHandler.handleError(new LynxException(new RuntimeException(message)));
        }
    }

    public static void safeThrowRuntimeException(Throwable throwable){
        if(AdLynxGlobalInfo.isDebugMode()){
            throw new LynxException(new RuntimeException(throwable));
        }
        if(sErrorHandler != null){
            sErrorHandler.handleError(new LynxException(new RuntimeException(throwable)));
        }
    }

    /**
     * A null result or an exception from the check counts as a failure and throws with
     * hintMessage.
     */
    public static void safeAssert(Callable<Boolean> checkExp, String hintMessage){
        if(AdLynxGlobalInfo.isDebugMode()){
            Boolean ret = null;
            try {
                ret = checkExp.call();
            } catch (Exception e) {

            }
            if(ret == null || !ret){
                safeThrowRuntimeException(hintMessage);
            }
        }
    }

    public static void safeThrowRuntimeException(Throwable throwable, String message){
        if(AdLynxGlobalInfo.isDebugMode()){
            throw new LynxException(new RuntimeException(message, throwable));
        }
        if(sErrorHandler != null){
            sErrorHandler.handleError(new LynxException(new RuntimeException(message,throwable)));
        }
    }
}
