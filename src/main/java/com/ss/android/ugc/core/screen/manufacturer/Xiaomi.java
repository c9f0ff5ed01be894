/*
 * Reports a dig-hole screen when the ro.miui.notch property reads as integer 1, with 0 passed as
 * the fallback.
 */
package com.ss.android.ugc.core.screen.manufacturer;

import android.content.Context;

import com.ss.android.ugc.core.screen.IDigHoleScreenChecker;
import com.ss.android.ugc.core.utils.SystemPropertiesUtil;

public class Xiaomi implements IDigHoleScreenChecker {
    @Override
    public boolean isDigHoleScreen(Context context) {
        return SystemPropertiesUtil.getInt("ro.miui.notch", 0) == 1;
    }
}
