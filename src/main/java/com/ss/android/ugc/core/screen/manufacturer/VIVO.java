package com.ss.android.ugc.core.screen.manufacturer;

import android.content.Context;

import com.ss.android.ugc.core.screen.IDigHoleScreenChecker;

import java.lang.reflect.Method;

/**
 * vivo devices answer through their FtFeature class; feature 0x20 is the notch.
 */
public class VIVO implements IDigHoleScreenChecker {
    private static final int NOTCH_FEATURE = 0x20;

    @Override
    public boolean isDigHoleScreen(Context context) {
        try {
            Class<?> ftFeature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method isFeatureSupport = ftFeature.getMethod("isFeatureSupport", int.class);
            return (boolean) isFeatureSupport.invoke(ftFeature, NOTCH_FEATURE);
        } catch (Throwable e) {
            // Not a vivo device (or an older one): no notch.
            return false;
        }
    }
}
