/*
 * Treats the screen as dig-hole only when both the notch height and the notch width properties
 * hold something other than blank or "0".
 */
package com.ss.android.ugc.core.screen.manufacturer;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.core.screen.IDigHoleScreenChecker;
import com.ss.android.ugc.core.utils.SystemPropertiesUtil;

public class Hisense implements IDigHoleScreenChecker {
    @Override
    public boolean isDigHoleScreen(Context context) {
        try {
            String notchHeight = SystemPropertiesUtil.getProp("ro.hmct.notch_height");
            String notchWidth = SystemPropertiesUtil.getProp("ro.hmct.notch_width");
            // Because the value is trimmed first, " 0 " or all spaces also count as no notch. A
            // null property makes trim throw, and the catch below turns that into false.
            if (TextUtils.equals(notchHeight.trim(), "0") || TextUtils.isEmpty(notchHeight.trim())) {
                return false;
            }
            if (TextUtils.equals(notchWidth.trim(), "0") || TextUtils.isEmpty(notchWidth.trim())) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
