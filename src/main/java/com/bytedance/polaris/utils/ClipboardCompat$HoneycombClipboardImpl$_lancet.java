/*
 * Wraps the three android.content.ClipboardManager reads used by the Honeycomb clipboard path.
 * Each wrapper logs the caller stack and a summary of the result before returning it. Only
 * getPrimaryClip consults DangerousApiCallUtils and may return null instead of reading; the other
 * two query the manager directly.
 */
package com.bytedance.polaris.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.privacy.DangerousApiCallUtils;
import com.ss.android.ugc.core.lancet.privacy.StackTraceUtil;
import com.ss.android.ugc.core.log.ALogger;

public class ClipboardCompat$HoneycombClipboardImpl$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ClipboardCompat$HoneycombClipboardImpl$_lancet() {
    }

    static boolean hasPrimaryClip(ClipboardManager cm) {
        // As in each method here, a registered redirect for the method id (773, 774 or 775)
        // replaces the whole body, including its logging.
        if (PatchProxy.isSupport(new Object[]{cm}, (Object)null, changeQuickRedirect, true, 773, new Class[]{ClipboardManager.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{cm}, (Object)null, changeQuickRedirect, true, 773, new Class[]{ClipboardManager.class}, Boolean.TYPE);
        } else {
            StackTraceUtil.log("ClipboardManagerLancet");
            boolean primaryClip = cm.hasPrimaryClip();
            ALogger.i("ClipboardManagerLancet", "hasPrimaryClip:" + primaryClip);
            return primaryClip;
        }
    }

    static ClipDescription getPrimaryClipDescription(ClipboardManager cm) {
        if (PatchProxy.isSupport(new Object[]{cm}, (Object)null, changeQuickRedirect, true, 774, new Class[]{ClipboardManager.class}, ClipDescription.class)) {
            return (ClipDescription)PatchProxy.accessDispatch(new Object[]{cm}, (Object)null, changeQuickRedirect, true, 774, new Class[]{ClipboardManager.class}, ClipDescription.class);
        } else {
            StackTraceUtil.log("ClipboardManagerLancet");
            ClipDescription primaryClipDescription = cm.getPrimaryClipDescription();
            // The description is logged through string concatenation, so a null description is
            // logged as "null" rather than failing.
            ALogger.i("ClipboardManagerLancet", "getPrimaryClipDescription:" + primaryClipDescription);
            return primaryClipDescription;
        }
    }

    /**
     * Logs only whether a clip exists, never its contents.
     */
    static ClipData getPrimaryClip(ClipboardManager cm) {
        if (PatchProxy.isSupport(new Object[]{cm}, (Object)null, changeQuickRedirect, true, 775, new Class[]{ClipboardManager.class}, ClipData.class)) {
            return (ClipData)PatchProxy.accessDispatch(new Object[]{cm}, (Object)null, changeQuickRedirect, true, 775, new Class[]{ClipboardManager.class}, ClipData.class);
        } else {
            StackTraceUtil.log("ClipboardManagerLancet");
            // If the privacy check asks to intercept, the clipboard is not read and no result is
            // logged. Callers get null and must treat it like an empty clipboard.
            if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("ClipboardManagerLancet", "android.content.ClipboardManager_getPrimaryClip")) {
                return null;
            } else {
                ClipData primaryClip = cm.getPrimaryClip();
                ALogger.i("ClipboardManagerLancet", "getPrimaryClip:" + (primaryClip != null));
                // Logs the read twice, the second time together with the manager instance.
                ALogger.i("ClipboardManagerLancet", cm + " getPrimaryClip " + (primaryClip != null));
                return primaryClip;
            }
        }
    }
}
