/*
 * Wraps the clipboard read used by the invitation-code feature so it passes a privacy check first.
 * It logs the call stack, and asks DangerousApiCallUtils whether the getPrimaryClip call must be
 * blocked before it touches the ClipboardManager. Callers must handle a null result, because null
 * means either "blocked" or "clipboard empty".
 */
package com.bytedance.polaris.feature;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.privacy.DangerousApiCallUtils;
import com.ss.android.ugc.core.lancet.privacy.StackTraceUtil;
import com.ss.android.ugc.core.log.ALogger;

/**
 * Holds only static members and has a private constructor, so it is never instantiated.
 */
public class InvitationCodeManager$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private InvitationCodeManager$_lancet() {}

    /**
     * Wraps the clipboard read: it logs the call stack, returns null when the privacy check
     * intercepts the call, and otherwise logs the read before returning the clip.
     */
    static ClipData getPrimaryClip(ClipboardManager receiver) {

        // When changeQuickRedirect supports this call, the result comes from
        // PatchProxy.accessDispatch and none of the code below runs.
        if (PatchProxy.isSupport(new Object[]{receiver}, null, changeQuickRedirect, true, 452, new Class[]{ClipboardManager.class}, ClipData.class)) {
            return (ClipData)PatchProxy.accessDispatch(new Object[]{receiver}, null, changeQuickRedirect, true, 452, new Class[]{ClipboardManager.class}, ClipData.class);
        }
        StackTraceUtil.log("ClipboardManagerLancet");
        if(DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("ClipboardManagerLancet","android.content.ClipboardManager_getPrimaryClip")){
            return null;
        }
        // Runs only after the privacy check allows it; the log lines record only whether a clip
        // exists, never its text.
        ClipData data = receiver.getPrimaryClip();
        ALogger.i("ClipboardManagerLancet","getPrimaryClip:" + (data != null));
        ALogger.i("ClipboardManagerLancet",receiver + " getPrimaryClip " + (data != null));
        return data;
    }
}
