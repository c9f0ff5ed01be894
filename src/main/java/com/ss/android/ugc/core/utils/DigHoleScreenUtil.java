/*
 * Answers isDigHole by asking the IDigHoleScreenChecker that Graph.combinationGraph() provides, on
 * every call. Nothing is cached here, and apart from the patch hook there is no logic of its own.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;

public class DigHoleScreenUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DigHoleScreenUtil() {
    }

    public static boolean isDigHole(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3954, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3954, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        return Graph.combinationGraph().provideIDigHoleScreenChecker().isDigHoleScreen(context);
    }
}
