package com.ss.android.ad.splash.core.video;

import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

/**
 * Forwards a surface holder's callbacks to the view that registered it. It holds the view weakly,
 * so a view that is gone leaves a callback whose getCallback() is null and can be removed.
 */
public class RenderSurfaceCallback implements SurfaceHolder.Callback {
    private final WeakReference<SurfaceHolder.Callback> callback;

    public RenderSurfaceCallback(SurfaceHolder.Callback callback) {
        this.callback = new WeakReference<>(callback);
    }

    public SurfaceHolder.Callback getCallback() {
        return callback.get();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SurfaceHolder.Callback target = getCallback();
        if (target != null) {
            target.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SurfaceHolder.Callback target = getCallback();
        if (target != null) {
            target.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceHolder.Callback target = getCallback();
        if (target != null) {
            target.surfaceDestroyed(holder);
        }
    }
}
