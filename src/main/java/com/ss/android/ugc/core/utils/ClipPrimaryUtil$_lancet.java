/*
 * Wraps three ClipboardManager calls so that each logs its stack trace and an info line. Before
 * anything else, each method asks PatchProxy whether a patch is registered for its index, and if
 * so returns the dispatched result instead of running its own body. getPrimaryClip and
 * setPrimaryClip also consult DangerousApiCallUtils and can be blocked. A blocked read returns
 * null and a blocked write does nothing. hasPrimaryClip is never blocked.
 */
package com.ss.android.ugc.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.privacy.DangerousApiCallUtils;
import com.ss.android.ugc.core.lancet.privacy.StackTraceUtil;
import com.ss.android.ugc.core.log.ALogger;

public class ClipPrimaryUtil$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ClipPrimaryUtil$_lancet() {
    }

    static ClipData com_ss_android_ugc_core_lancet_privacy_ClipboardManagerLancet_getPrimaryClip(ClipboardManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, 3895, new Class[]{ClipboardManager.class}, ClipData.class)) {
            return (ClipData) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, 3895, new Class[]{ClipboardManager.class}, ClipData.class);
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("ClipboardManagerLancet", "android.content.ClipboardManager_getPrimaryClip")) {
            // Callers must null-check the result even after hasPrimaryClip returned true, because
            // this path returns null without touching the clipboard.
            return null;
        }
        ClipData data = manager.getPrimaryClip();
        // Only whether a clip exists is logged, not its contents.
        ALogger.i("ClipboardManagerLancet", "getPrimaryClip:" + (data != null));
        ALogger.i("ClipboardManagerLancet", manager + " getPrimaryClip");
        return data;
    }

    static boolean com_ss_android_ugc_core_lancet_privacy_ClipboardManagerLancet_hasPrimaryClip(ClipboardManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, true, 3894, new Class[]{ClipboardManager.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, true, 3894, new Class[]{ClipboardManager.class}, Boolean.TYPE)).booleanValue();
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        // Unlike the getter, no interception check runs here, so this can report true while
        // getPrimaryClip returns null.
        boolean hasClip = manager.hasPrimaryClip();
        ALogger.i("ClipboardManagerLancet", "hasPrimaryClip:" + hasClip);
        return hasClip;
    }

    static void com_ss_android_ugc_core_lancet_privacy_ClipboardManagerLancet_setPrimaryClip(ClipboardManager manager, ClipData data) {
        if (PatchProxy.isSupport(new Object[]{manager, data}, null, changeQuickRedirect, true, 3896, new Class[]{ClipboardManager.class, ClipData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{manager, data}, null, changeQuickRedirect, true, 3896, new Class[]{ClipboardManager.class, ClipData.class}, Void.TYPE);
            return;
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        // Logging happens before the interception check, so blocked writes are still logged; a
        // null data throws here.
        ALogger.i("ClipboardManagerLancet", "setPrimaryClip:" + data.toString());
        if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("ClipboardManagerLancet", "android.content.ClipboardManager_setPrimaryClip")) {
            return;
        }
        manager.setPrimaryClip(data);
    }
}
