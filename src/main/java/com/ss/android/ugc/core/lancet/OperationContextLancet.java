/*
 * Hooks view click and long-click handlers so that each runs its original body first and then
 * reports the view to OperationContextLogger.onViewClick, with the flag false for a click and true
 * for a long click.
 */
package com.ss.android.ugc.core.lancet;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;

import me.ele.lancet.base.Origin;

public class OperationContextLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onClickView(View v){
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2527, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2527, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Origin.callVoid();
        // Logging comes after Origin.callVoid, so it runs only if the original handler returned
        // without throwing.
        OperationContextLogger.onViewClick(v, false);
    }

    public boolean onLongClickView(View v){
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2528, new Class[]{View.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2528, new Class[]{View.class}, Boolean.TYPE)).booleanValue();
        }
        // The original handler's result is kept and returned unchanged, so logging never changes
        // whether the long click counts as consumed.
        boolean res = (Boolean)Origin.call();
        OperationContextLogger.onViewClick(v, true);
        return res;
    }
}
