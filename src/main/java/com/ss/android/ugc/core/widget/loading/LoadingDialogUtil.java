/*
 * Keeps at most one CustomProgressDialog per Activity in the static dialogMap, so repeated show
 * calls for the same activity reuse one dialog and only change its message. The show overloads all
 * lead into show(Activity, String), which creates and stores a dialog on first use. dismiss,
 * setCanceled, setCanceledOnTouchOutside and setProgress look up that entry and do nothing when
 * there is none. A lifecycle callback registered on the Application when the class is first loaded
 * dismisses and drops an activity's entry when the activity is destroyed.
 */
package com.ss.android.ugc.core.widget.loading;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.support.annotation.StringRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ActivityUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.ActivityLifecycleCallbacksAdapter;

import java.util.HashMap;
import java.util.Map;

public class LoadingDialogUtil {

    /**
     * Robust patch hook: when PatchProxy.isSupport finds a redirect for a method here,
     * accessDispatch runs it in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by the Activity instance and shared by all the static methods and the destroy
     * callback. Entries are added only by show(Activity, String) and removed only by that
     * callback.
     */
    public static Map<Object, CustomProgressDialog> dialogMap;

    static {
        // Runs once, when the class is first initialized; registering on the Application lets the
        // callback see every activity being destroyed.
        ActivityLifecycleCallbacksAdapter callbacks = new ActivityLifecycleCallbacksAdapter() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 4669, new Class[]{Activity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 4669, new Class[]{Activity.class}, Void.TYPE);
                } else {
                    // Dismissing before removing lets dismiss still find the dialog in the map; an
                    // activity never passed to show is ignored.
                    if (dialogMap.containsKey(activity)) {
                        LoadingDialogUtil.dismiss(activity);
                        dialogMap.remove(activity);
                    }
                }
            }
        };

        ((Application) ResUtil.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(callbacks);
        dialogMap = new HashMap<>();
    }

    public static void dismiss(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 4665, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 4665, new Class[]{Activity.class}, Void.TYPE);
        } else {
            // Only a showing dialog is dismissed, and the entry stays in the map, so a later show
            // for the same activity reuses the same dialog.
            ProgressDialog dialog = dialogMap.get(activity);
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    public static ProgressDialog show(Activity activity) {
        // Delegates with an empty hint, so the dialog shows no message text.
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 4663, new Class[]{Activity.class}, ProgressDialog.class) ? (ProgressDialog) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 4663, new Class[]{Activity.class}, ProgressDialog.class) : show(activity, "");
    }

    public static void setCanceled(Activity activity, boolean isCancel) {
        // The boolean is passed to the patch call as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{activity, Byte.valueOf(isCancel ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4667, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, Byte.valueOf(isCancel ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4667, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE);
        } else {
            ProgressDialog dialog = dialogMap.get(activity);
            if (dialog != null) {
                // Takes effect only if show was called first for this activity; otherwise there is
                // no dialog and the call does nothing.
                dialog.setCancelable(isCancel);
            }
        }
    }

    public static void setCanceledOnTouchOutside(Activity activity, boolean canceledOnTouchOutside) {
        if (PatchProxy.isSupport(new Object[]{activity, Byte.valueOf(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4666, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, Byte.valueOf(canceledOnTouchOutside ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4666, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE);
        } else {
            ProgressDialog dialog = dialogMap.get(activity);
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            }
        }
    }

    public static void setProgress(Activity activity, int progress) {
        if (PatchProxy.isSupport(new Object[]{activity, Integer.valueOf(progress)}, null, changeQuickRedirect, true, 4668, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, Integer.valueOf(progress)}, null, changeQuickRedirect, true, 4668, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE);
        } else {
            ProgressDialog dialog = dialogMap.get(activity);
            if (dialog != null) {
                // Goes to CustomProgressDialog.setProgress, which shows the value as a percentage
                // of 100.
                dialog.setProgress(progress);
            }
        }
    }

    public static ProgressDialog show(Activity activity, @StringRes int hint) {
        // Resolves the string resource through ResUtil and then delegates to the String overload.
        return PatchProxy.isSupport(new Object[]{activity, Integer.valueOf(hint)}, null, changeQuickRedirect, true, 4662, new Class[]{Activity.class, Integer.TYPE}, ProgressDialog.class) ? (ProgressDialog) PatchProxy.accessDispatch(new Object[]{activity, Integer.valueOf(hint)}, null, changeQuickRedirect, true, 4662, new Class[]{Activity.class, Integer.TYPE}, ProgressDialog.class) : show(activity, ResUtil.getString(hint));
    }

    public static ProgressDialog show(Activity activity, String hint) {
        if (PatchProxy.isSupport(new Object[]{activity, hint}, null, changeQuickRedirect, true, 4664, new Class[]{Activity.class, String.class}, ProgressDialog.class)) {
            return (ProgressDialog) PatchProxy.accessDispatch(new Object[]{activity, hint}, null, changeQuickRedirect, true, 4664, new Class[]{Activity.class, String.class}, ProgressDialog.class);
        } else {
            // On the first call for an activity, CustomProgressDialog.show builds the dialog and
            // shows it if the activity is not finishing, and the dialog is then stored. Later
            // calls reuse the stored dialog and only swap its message: show(a, "Loading") followed
            // by show(a, "Saving") yields one dialog reading "Saving".
            CustomProgressDialog dialog = dialogMap.get(activity);
            if (dialog == null) {
                dialog = CustomProgressDialog.show(activity, hint);
                dialogMap.put(activity, dialog);
            } else {
                dialog.setMessage(hint);
            }
            // Shows the dialog whenever ActivityUtil.isActivityOK accepts the activity, which also
            // reopens a dialog dismissed earlier.
            if (ActivityUtil.isActivityOK(activity)) {
                dialog.show();
            }
            // The same instance is returned even when it was not shown, so the caller can still
            // show or configure it.
            return dialog;
        }
    }
}
