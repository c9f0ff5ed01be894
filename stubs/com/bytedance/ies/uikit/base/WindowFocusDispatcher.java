// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.base): one app-wide listener that
// hears every AbsActivity's window focus changes.
package com.bytedance.ies.uikit.base;

import android.app.Activity;

public class WindowFocusDispatcher {
    public interface WindowFocusListener {
        void onWindowFocusChanged(Activity activity, boolean hasFocus);
    }

    private static WindowFocusListener sListener;

    private WindowFocusDispatcher() {
    }

    public static void setWindowFocusLisenter(WindowFocusListener listener) {
        sListener = listener;
    }

    public static void dispatch(Activity activity, boolean hasFocus) {
        WindowFocusListener listener = sListener;
        if (listener != null) {
            listener.onWindowFocusChanged(activity, hasFocus);
        }
    }
}
