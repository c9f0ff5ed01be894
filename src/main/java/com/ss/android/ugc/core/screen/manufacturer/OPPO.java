package com.ss.android.ugc.core.screen.manufacturer;

import android.content.Context;

import com.ss.android.ugc.core.screen.IDigHoleScreenChecker;

/**
 * OPPO devices with a notch declare the "screen heteromorphism" system feature.
 */
public class OPPO implements IDigHoleScreenChecker {
    @Override
    public boolean isDigHoleScreen(Context context) {
        try {
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Throwable e) {
            return false;
        }
    }
}
