/*
 * Runs submitted tasks on a shared executor, by default a fixed pool of five maximum-priority
 * threads all named LynxGlobal-Thread. The pool is created lazily on the first equeue call, and
 * setInnerExecutorService can install another executor at any time.
 */
package com.ss.android.ad.lynx.common;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LynxAsyncController {

    private static LynxAsyncController sInstance = new LynxAsyncController();

    /**
     * Volatile so that the unlocked null check in getExecutorService sees an executor fully
     * published by another thread.
     */
    private volatile ExecutorService mExecutorService;

    private LynxAsyncController() {
    }

    private ExecutorService getExecutorService(){
        if (mExecutorService == null) {
            synchronized (LynxAsyncController.class) {
                // Checked again under the lock so that two threads racing past the first check
                // create only one pool.
                if (mExecutorService == null) {
                    mExecutorService = Executors.newFixedThreadPool(5, new ThreadFactory() {
                        @Override
                        public Thread newThread(@NonNull Runnable r) {
                            Thread ret = new Thread(r);
                            ret.setPriority(Thread.MAX_PRIORITY);
                            ret.setName("LynxGlobal-Thread");
                            return ret;
                        }
                    });
                }
            }
        }
        return mExecutorService;
    }

    public static void equeue(Runnable run) {
        sInstance.getExecutorService().submit(run);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void setInnerExecutorService(ExecutorService service){
        if (sInstance.mExecutorService !=null && sInstance.mExecutorService != service){
        }
        // Later equeue calls use the new executor; tasks already submitted stay with the old one.
        sInstance.mExecutorService = service;
    }

}
