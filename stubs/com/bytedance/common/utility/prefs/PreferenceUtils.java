// Stand-in for the maker's common utility SDK (com.bytedance.common.utility.prefs): commits a
// SharedPreferences editor without blocking.
package com.bytedance.common.utility.prefs;

import android.content.SharedPreferences;

public class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static void apply(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
