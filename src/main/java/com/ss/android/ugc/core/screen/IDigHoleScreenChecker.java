/*
 * Contract: report from a Context whether the screen is a dig-hole screen.
 */
package com.ss.android.ugc.core.screen;

import android.content.Context;

public interface IDigHoleScreenChecker {
    boolean isDigHoleScreen(Context context);
}
