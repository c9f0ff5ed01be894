/*
 * Measures the default display's pixel size once and caches both dimensions in static fields for
 * later calls.
 */
package com.ss.android.ad.lynx.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

	private static int sScreenHeight;

	private static int sScreenWidth;

	public static int getScreenHeight(Context context) {
		// Zero means not measured yet; if measurement fails both values stay 0 and every call
		// retries.
		if (sScreenHeight != 0) {
			return sScreenHeight;
		}
		initScreenSize(context);
		return sScreenHeight;
	}

	public static int getScreenWidth(Context context) {
		if (sScreenWidth != 0) {
			return sScreenWidth;
		}
		initScreenSize(context);
		return sScreenWidth;
	}
	
	
	private static void initScreenSize(Context appContext) {
			if (appContext == null) {
				return;
			}
		try {
			WindowManager wm = (WindowManager) appContext
					.getSystemService(Context.WINDOW_SERVICE);
			if (wm != null) {
				Display display = wm.getDefaultDisplay();
				Point outPoint = new Point();
				if (display != null) {
					// From API 17, getRealSize reports the full display including system
					// decoration areas; older devices use getSize.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						display.getRealSize(outPoint); 
					} else {
						display.getSize(outPoint);
					}
					sScreenHeight = outPoint.y;
					sScreenWidth = outPoint.x;
				}
			} else {
				// Without a window manager, the resource display metrics supply both dimensions.
				DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
				sScreenHeight = metrics.heightPixels;
				sScreenWidth = metrics.widthPixels;
			}
		} catch (Exception e) {

		}
	}

}
