// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.toast): shows short toasts, plain or
// with a layout of the caller's that it lets the caller fill in first.
package com.bytedance.ies.uikit.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public class ToastUtils2 {
    /** Fills in a toast's custom view before it is shown. */
    public interface ViewBinder {
        void bind(View toastView);
    }

    private ToastUtils2() {
    }

    public static void displayToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, Toast.LENGTH_SHORT).show();
    }

    public static void displayToast(Context context, int resId) {
        if (context != null && resId != 0) {
            displayToast(context, context.getString(resId));
        }
    }

    /** A toast showing the given layout, bound by the caller. */
    public static void displayToast(Context context, int layoutRes, ViewBinder binder) {
        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        if (binder != null) {
            binder.bind(view);
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
