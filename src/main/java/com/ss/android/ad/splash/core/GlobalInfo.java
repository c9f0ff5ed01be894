package com.ss.android.ad.splash.core;

/** Settings of the splash SDK that the host app gives once. */
public final class GlobalInfo {
    /** Told when the splash image joins and leaves the window. */
    public interface SplashAdImageWindowChangeListener {
        void onAttachedToWindow();

        void onDetachedFromWindow();
    }

    private static SplashAdImageWindowChangeListener sImageWindowChangeListener;

    private GlobalInfo() {
    }

    public static SplashAdImageWindowChangeListener getSplashAdImageWindowChangeListener() {
        return sImageWindowChangeListener;
    }

    public static void setSplashAdImageWindowChangeListener(SplashAdImageWindowChangeListener listener) {
        sImageWindowChangeListener = listener;
    }
}
