package com.ss.android.ad.splash.core.video;

import android.view.SurfaceHolder;

/** Told when the splash video's surface is created, changed and destroyed. */
public interface RenderSurfaceListener {
    void surfaceCreated(SurfaceHolder holder);

    void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void surfaceDestroyed(SurfaceHolder holder);
}
