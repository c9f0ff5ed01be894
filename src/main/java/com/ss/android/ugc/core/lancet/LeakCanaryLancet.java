/*
 * Lancet hook bodies for activity and fragment destroy callbacks. Each runs the hooked original
 * through Origin.callVoid first. It then passes the destroyed object from This.get(), with its
 * canonical class name, to LeakCanaryInst.inst().watch. Because the original runs first, the
 * object is handed over only after its own destroy code finishes, and an exception from the
 * original skips the watch call. Each method first defers to a Robust patch when PatchProxy has
 * one.
 */
package com.ss.android.ugc.core.lancet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.leakcanary.LeakCanaryInst;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.This;

public class LeakCanaryLancet {
    public static ChangeQuickRedirect changeQuickRedirect;
    public void onActivityDestory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2516, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2516, new Class[0], Void.TYPE);
            return;
        }
        Origin.callVoid();
        // getCanonicalName returns null for anonymous and local classes, so such objects are
        // watched with a null name. The four methods below repeat this same sequence.
        LeakCanaryInst.inst().watch(This.get(), This.get().getClass().getCanonicalName());
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2513, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2513, new Class[0], Void.TYPE);
            return;
        }
        Origin.callVoid();
        LeakCanaryInst.inst().watch(This.get(), This.get().getClass().getCanonicalName());
    }

    public void onFrgmentDestory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2514, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2514, new Class[0], Void.TYPE);
            return;
        }
        Origin.callVoid();
        LeakCanaryInst.inst().watch(This.get(), This.get().getClass().getCanonicalName());
    }

    public void onSupportActivityDestory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2517, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2517, new Class[0], Void.TYPE);
            return;
        }
        Origin.callVoid();
        LeakCanaryInst.inst().watch(This.get(), This.get().getClass().getCanonicalName());
    }

    public void onSupportFrgmentDestory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2515, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2515, new Class[0], Void.TYPE);
            return;
        }
        Origin.callVoid();
        LeakCanaryInst.inst().watch(This.get(), This.get().getClass().getCanonicalName());
    }
}
