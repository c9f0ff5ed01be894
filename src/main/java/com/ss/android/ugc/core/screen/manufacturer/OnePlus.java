/*
 * Matches Build.MODEL exactly against a fixed list of model names.
 */
package com.ss.android.ugc.core.screen.manufacturer;

import android.content.Context;
import android.os.Build;

import com.ss.android.ugc.core.screen.IDigHoleScreenChecker;

import java.util.Arrays;
import java.util.List;

public class OnePlus implements IDigHoleScreenChecker {

    /**
     * Arrays.asList gives a fixed-size list, so a new model needs its exact, case-sensitive
     * Build.MODEL string.
     */
    public static final List<String> DEVICES = Arrays.asList("ONEPLUS A6000");

    @Override
    public boolean isDigHoleScreen(Context context) {
        return DEVICES.contains(Build.MODEL);
    }
}
