/*
 * Guards AudioRecord.startRecording in both its forms. After the hot-patch check, each call is
 * stack-traced and logged. The original start runs only if DangerousApiCallUtils allows it; a
 * blocked start does nothing, and the recorder stays unstarted.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.media.MediaSyncEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.ALogger;

import me.ele.lancet.base.Origin;

public class AudioRecordLancet {


    /**
     * Patch hook checked at the top of both startRecording wrappers before any logging happens.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void startRecording() throws IllegalStateException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2558, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2558, new Class[0], Void.TYPE);
            // The return keeps a patched call from also logging and starting the recorder a second
            // time.
            return;
        }
        StackTraceUtil.log("AudioRecordLancet");
        ALogger.i("AudioRecordLancet", "startRecording");
        if (!DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AudioRecordLancet", "android.media.AudioRecord_startRecording")) {
            // callVoidThrowOne lets the IllegalStateException declared by the platform method
            // propagate to the caller. A blocked call never reaches the platform, so it never
            // throws.
            Origin.callVoidThrowOne();
        }
    }

    public void startRecording(MediaSyncEvent syncEvent) throws IllegalStateException {
        if (PatchProxy.isSupport(new Object[]{syncEvent}, this, changeQuickRedirect, false, 2559, new Class[]{MediaSyncEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{syncEvent}, this, changeQuickRedirect, false, 2559, new Class[]{MediaSyncEvent.class}, Void.TYPE);
            return;
        }
        StackTraceUtil.log("AudioRecordLancet");
        ALogger.i("AudioRecordLancet", "startRecording");
        // The sync-event form shares the startRecording key, so syncEvent is only forwarded and
        // never affects whether recording is blocked.
        if (!DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("AudioRecordLancet", "android.media.AudioRecord_startRecording")) {
            Origin.callVoidThrowOne();
        }
    }
}
