/*
 * Static helpers for Context checks. isActivityOK tells whether a context's Activity is still
 * alive, unwrapping ContextWrapper layers until it reaches an Activity or an Application.
 * getActivity walks a view's context chain to find the Activity that hosts it.
 */
package com.ss.android.ugc.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ActivityUtil() {
    }

    /**
     * Null gives false; an Application, or any context that is neither an Activity nor a
     * ContextWrapper, gives true.
     */
    public static boolean isActivityOK(Context context) {
        boolean ok = false;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3849, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3849, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            // An Activity fails if it is finishing, if isDestroyed says so on API 17+, or if it is
            // an AbsActivity whose isDestroyed2 is true.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Activity.isDestroyed exists only from API 17, so older devices rely on
                // isFinishing and the AbsActivity flag.
                if ((!(activity instanceof AbsActivity) || !((AbsActivity) activity).isDestroyed2()) && ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) && !activity.isFinishing())) {
                    ok = true;
                }
                return ok;
            } else if (context instanceof Application) {
                return true;
            } else {
                if (context instanceof ContextWrapper) {
                    // Recurses until the base is no longer a wrapper. For example, a
                    // ContextThemeWrapper around a finishing Activity unwraps to that Activity and
                    // gives false.
                    return isActivityOK(((ContextWrapper) context).getBaseContext());
                }
                return true;
            }
        }
    }

    public static Activity getActivity(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 3848, new Class[]{View.class}, Activity.class)) {
            return (Activity) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 3848, new Class[]{View.class}, Activity.class);
        }
        // A null view throws here. Activity is itself a ContextWrapper, so the loop tests for it
        // before unwrapping; a chain that ends in a non-wrapper context yields null.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
