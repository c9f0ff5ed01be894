/*
 * On devices where ToolUtils reports MIUI, matches NullPointerExceptions whose message mentions
 * SelectionModifierCursorController.getMinTouchOffset().
 */
package com.ss.android.ugc.core.crash.interceptor;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToolUtils;

public class MiuiEditorNpeInterceptor
        implements ILooperCrashInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * MIUI 系统 Editor 内部在 getMinTouchOffset 时可能抛出 NPE，
     * 在此 catch 以下问题，避免 Crash。
     */
    @Override
    public boolean intercept(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 1943, new Class[]{Throwable.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 1943, new Class[]{Throwable.class}, Boolean.TYPE)).booleanValue();
        } else if (!ToolUtils.isMiui()) {
            return false;
        } else {
            if (!(e instanceof NullPointerException)) {
                return false;
            }
            String msg = e.getMessage();
            if (TextUtils.isEmpty(msg)) {
                return false;
            }
            // Plain substring test: the method text may appear anywhere in the message.
            return msg.contains("SelectionModifierCursorController.getMinTouchOffset()");
        }
    }

}
