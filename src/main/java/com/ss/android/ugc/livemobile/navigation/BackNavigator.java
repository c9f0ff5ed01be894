package com.ss.android.ugc.livemobile.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Leaving a screen of the mobile flows by back: the soft keyboard its page left open is hidden
 * first, then the screen is finished.
 */
public final class BackNavigator {
    private BackNavigator() {
    }

    public static void back(Activity activity, boolean hideKeyboard, boolean finish) {
        if (activity == null) {
            return;
        }
        if (hideKeyboard) {
            View focus = activity.getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (focus != null && imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        if (finish) {
            activity.finish();
        }
    }
}
