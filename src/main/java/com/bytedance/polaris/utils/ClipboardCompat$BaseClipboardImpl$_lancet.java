/*
 * Wraps the legacy android.text.ClipboardManager text read so that each read records the caller
 * stack and logs whether any text came back. It then returns the text unchanged.
 */
package com.bytedance.polaris.utils;

import android.text.ClipboardManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lancet.privacy.StackTraceUtil;
import com.ss.android.ugc.core.log.ALogger;

public class ClipboardCompat$BaseClipboardImpl$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ClipboardCompat$BaseClipboardImpl$_lancet() {
    }

    /**
     * Logs the caller stack and whether text was read, then passes the manager's text through
     * unchanged, possibly null.
     */
    static CharSequence getText(ClipboardManager cm) {
        // For method id 771, if PatchProxy reports a registered redirect for this static call, the
        // result comes from accessDispatch and the logging below is skipped.
        if (PatchProxy.isSupport(new Object[]{cm}, (Object)null, changeQuickRedirect, true, 771, new Class[]{ClipboardManager.class}, CharSequence.class)) {
            return (CharSequence)PatchProxy.accessDispatch(new Object[]{cm}, (Object)null, changeQuickRedirect, true, 771, new Class[]{ClipboardManager.class}, CharSequence.class);
        } else {
            StackTraceUtil.log("ClipboardManagerLancet");
            CharSequence text = cm.getText();
            ALogger.i("ClipboardManagerLancet", "getText:" + (text != null));
            return text;
        }
    }
}
