/*
 * Keeps the main thread alive after selected exceptions by running a nested Looper.loop() inside a
 * task posted at the front of the main queue. When a message handler throws, the exception unwinds
 * to that task's catch, which asks the bit-mask-selected interceptors whether to swallow it. If
 * one accepts, the exception is reported and a fresh task is posted, so message processing
 * continues. If none accepts, the exception is rethrown and crashes as usual.
 */
package com.ss.android.ugc.core.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;

import com.bytedance.article.common.monitor.stack.ExceptionMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.agilelogger.ALog;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.crash.interceptor.ActivityExceptionInterceptor;
import com.ss.android.ugc.core.crash.interceptor.ColorOsMessageNpeInterceptor;
import com.ss.android.ugc.core.crash.interceptor.ILooperCrashInterceptor;
import com.ss.android.ugc.core.crash.interceptor.JobGetUidNpeInterceptor;
import com.ss.android.ugc.core.crash.interceptor.MiuiEditorNpeInterceptor;
import com.ss.android.ugc.core.crash.interceptor.PushServiceInterceptor;
import com.ss.android.ugc.core.crash.interceptor.RemoveContentProviderInterceptor;
import com.ss.android.ugc.core.crash.interceptor.SystemRuntimeExceptionInterceptor;
import com.ss.android.ugc.core.crash.interceptor.ToastBadTokenInterceptor;
import com.ss.android.ugc.core.crash.interceptor.WindowManagerInterceptor;

import java.util.ArrayList;
import java.util.List;

public class LooperTakeOverManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to the application context by takeOverLooper. getInterceptors reads the process name
     * through it, so takeOverLooper must run before the first exception is checked.
     */
    @SuppressLint("CI_StaticFieldLeak")
    public static Context context;
    /**
     * Bit mask read by getInterceptors: 1, 2, 4, 8, 0x10, 0x20, 0x40, 0x80 and 0x100 each enable
     * one interceptor. Bits 8 and 0x10 also require the push process.
     */
    public static int interceptorConfig;
    /**
     * Makes extra takeOverLooper calls return early while a task is pending or running.
     * TakeOverTask clears it before posting its replacement.
     */
    public static boolean hasBeenTaken;

    /**
     * Built on the first exception and never rebuilt, so later changes to interceptorConfig do not
     * change which interceptors run.
     */
    private static List<ILooperCrashInterceptor> interceptors;
    private static Handler mainThreadHandler;


    private LooperTakeOverManager() {
    }

    private static List<ILooperCrashInterceptor> getInterceptors() {
        // When the static redirect supports this call, PatchProxy.accessDispatch supplies the
        // result and the body below is skipped. showInterceptLoopException, takeOverLooper and
        // TakeOverTask.run open with the same guard.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1931, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1931, new Class[0], List.class);
        }
        ALog.d("CrashFixTag", "call getInterceptors");
        String processName = ToolUtils.getCurProcessName(context);
        // push-related interceptors are only enabled inside the push process
        boolean pushProcess = processName != null && processName.contains("push");
        // Interceptors are added in bit order, and the first one to accept wins. A mask of 0x21
        // gives [ColorOsMessageNpeInterceptor, WindowManagerInterceptor]. A mask of 8 outside a
        // push process gives an empty list, so nothing is intercepted.
        List<ILooperCrashInterceptor> interceptors = new ArrayList<>();

        if ((interceptorConfig & 1) != 0) {
            ALog.d("CrashFixTag", "enable color os message npe interceptor");
            interceptors.add(new ColorOsMessageNpeInterceptor());
        }
        if ((interceptorConfig & 2) != 0) {
            ALog.d("CrashFixTag", "enable toast bad token interceptor");
            interceptors.add(new ToastBadTokenInterceptor());
        }
        if ((interceptorConfig & 4) != 0) {
            ALog.d("CrashFixTag", "enable job get uid npe interceptor");
            interceptors.add(new JobGetUidNpeInterceptor());
        }
        if ((interceptorConfig & 8) != 0 && pushProcess) {
            ALog.d("CrashFixTag", "enable push service exception interceptor");
            interceptors.add(new PushServiceInterceptor());
        }
        if ((interceptorConfig & 0x10) != 0 && pushProcess) {
            ALog.d("CrashFixTag", "enable remove content provider interceptor");
            interceptors.add(new RemoveContentProviderInterceptor());
        }
        if ((interceptorConfig & 0x20) != 0) {
            ALog.d("CrashFixTag", "enable window manager exception interceptor");
            interceptors.add(new WindowManagerInterceptor());
        }
        if ((interceptorConfig & 0x40) != 0) {
            ALog.d("CrashFixTag", "enable system runtime exception interceptor");
            interceptors.add(new SystemRuntimeExceptionInterceptor());
        }
        if ((interceptorConfig & 0x80) != 0) {
            ALog.d("CrashFixTag", "enable activity exception interceptor");
            interceptors.add(new ActivityExceptionInterceptor());
        }
        if ((interceptorConfig & 0x100) != 0) {
            ALog.d("CrashFixTag", "enable miui editor npe interceptor");
            interceptors.add(new MiuiEditorNpeInterceptor());
        }
        return interceptors;
    }

    public static boolean showInterceptLoopException(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, 1930, new Class[]{Throwable.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, 1930, new Class[]{Throwable.class}, Boolean.TYPE);
        }
        ALog.d("CrashFixTag", "call showInterceptLoopException");
        if (interceptors == null) {
            interceptors = getInterceptors();
        }
        // Returns true at the first interceptor that accepts. An empty list, or one where every
        // interceptor declines, yields false and the caller rethrows.
        for (ILooperCrashInterceptor interceptor : interceptors) {
            if (interceptor.intercept(throwable)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Synchronized on the class, so two concurrent calls cannot both pass the hasBeenTaken check
     * and post two tasks.
     */
    @MainThread
    public static synchronized void takeOverLooper(Context context, int interceptorType) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(interceptorType)}, null, changeQuickRedirect, true, 1929, new Class[]{Context.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(interceptorType)}, null, changeQuickRedirect, true, 1929, new Class[]{Context.class, int.class}, Void.TYPE);
            return;
        }
        ALog.d("CrashFixTag", "call takeOver");
        if (hasBeenTaken) {
            ALog.d("CrashFixTag", "looper has been taken, return");
            return;
        }
        // Keeps the application context rather than the given one, so a short-lived context is not
        // held in a static field.
        LooperTakeOverManager.context = context.getApplicationContext();
        LooperTakeOverManager.interceptorConfig = interceptorType;
        if (mainThreadHandler == null) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }
        // Posting at the front makes TakeOverTask the next message the main looper runs, so the
        // nested loop starts before any queued work.
        mainThreadHandler.postAtFrontOfQueue(new TakeOverTask());
        // Set after posting, so a repeated call before the task runs returns early instead of
        // queueing a second task.
        hasBeenTaken = true;
    }

    /**
     * Runs the main looper's loop from inside one of its own messages. Messages are then
     * dispatched by this nested call, so their exceptions surface in the catch below.
     */
    private static class TakeOverTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1932, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1932, new Class[0], Void.TYPE);
                return;
            }
            try {
                ALog.d("CrashFixTag", "call Looper.loop() in TaskOverTask");
                Looper.loop();
            } catch (Throwable e) {
                ALog.e("CrashFixTag", "TakeOverTask catches a throwable: " + e.toString());
                // Rethrowing lets an unaccepted exception leave the outer loop like any uncaught
                // crash.
                if (!showInterceptLoopException(e)) {
                    ALog.e("CrashFixTag", "throwable should be throw, so we throw");
                    throw e;
                }
                ALog.d("CrashFixTag", "throwable should be catch, continue take over looper");
                // An intercepted exception is still passed to ExceptionMonitor before the loop
                // resumes.
                ExceptionMonitor.ensureNotReachHere(e);
                // post a fresh task so the main looper is taken over again
                hasBeenTaken = false;
                // The new task goes to the front of the queue. Once run returns, the outer loop
                // picks it up next and restarts the nested loop with the same context and mask.
                takeOverLooper(context, interceptorConfig);
            }
        }
    }


}
