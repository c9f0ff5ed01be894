/*
 * Reports a dig-hole screen only when the persist.sys.notchui.enable property reads as integer 1,
 * with 0 passed as the fallback.
 */
package com.ss.android.ugc.core.screen.manufacturer;

import android.content.Context;

import com.ss.android.ugc.core.screen.IDigHoleScreenChecker;
import com.ss.android.ugc.core.utils.SystemPropertiesUtil;

public class Asus implements IDigHoleScreenChecker {
    @Override
    public boolean isDigHoleScreen(Context context) {
        return SystemPropertiesUtil.getInt("persist.sys.notchui.enable", 0) == 1;
    }
}
