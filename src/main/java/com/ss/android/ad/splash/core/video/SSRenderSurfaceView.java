/*
 * Surface view that forwards surface created, changed and destroyed events to a listener supplied
 * through initViews(). Each instance creates a RenderSurfaceCallback bound to itself and adds it
 * to a static list shared by all instances. initViews() stores the listener, makes the surface
 * transparent, prunes stale callbacks from that list, and registers this view's callback with its
 * holder.
 */
package com.ss.android.ad.splash.core.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public class SSRenderSurfaceView extends BaseSurfaceView implements SurfaceHolder.Callback {


    /**
     * Null until initViews() runs; surface events that arrive earlier are silently dropped.
     */
    private RenderSurfaceListener surfaceCallback;

    private RenderSurfaceCallback renderCallback;

    public View getView() {
        return this;
    }

    private void init() {
        renderCallback = new RenderSurfaceCallback(this);
        // The list is static, so it grows with every constructed view until initViews() on some
        // instance prunes entries.
        instances.add(renderCallback);
    }

    public SSRenderSurfaceView(Context context) {
        super(context);
        init();
    }

    public SSRenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SSRenderSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (null != surfaceCallback) {
            surfaceCallback.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (null != surfaceCallback) {
            surfaceCallback.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (null != surfaceCallback) {
            surfaceCallback.surfaceDestroyed(holder);
        }
    }

    /**
     * Shared across all instances and not synchronized, so it is only touched from construction
     * and initViews().
     */
    private static ArrayList<RenderSurfaceCallback> instances = new ArrayList<>();

    public void initViews(RenderSurfaceListener callback) {
        this.surfaceCallback = callback;

        SurfaceHolder holder = getHolder();

        // TRANSPARENT lets content behind the surface show through where nothing has been
        // rendered.
        holder.setFormat(PixelFormat.TRANSPARENT);

        // Drop callbacks whose owner is gone before registering this view's callback
        Iterator<RenderSurfaceCallback> iterator = instances.iterator();
        while (iterator.hasNext()) {
            RenderSurfaceCallback item = iterator.next();
            if (item.getCallback() == null) {
                holder.removeCallback(item);
                iterator.remove();
            }
        }
        // The holder receives the RenderSurfaceCallback rather than this view itself.
        holder.addCallback(renderCallback);
    }
}
