// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.base.focus): hears an activity's
// window gain or lose focus.
package com.bytedance.ies.uikit.base.focus;

import android.app.Activity;

public interface OnWindowFocusChangedListener {
    void onWindowFocusChanged(Activity activity, boolean hasFocus);
}
