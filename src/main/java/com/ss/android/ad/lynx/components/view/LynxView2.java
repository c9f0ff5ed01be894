package com.ss.android.ad.lynx.components.view;

import android.content.Context;
import android.view.View;

import com.zenlafen.tasm.behavior.ui.view.AndroidView;

/**
 * 支持子元素溢出父view不展示的 view
 */
public class LynxView2 extends AndroidView {
    private boolean mClipViews;

    public LynxView2(Context ppContext) {
        super(ppContext);
    }

    public void setClipViews(boolean clipViews) {
        mClipViews = clipViews;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are only ever set to GONE here, never made visible again. Turning clipping off,
        // or later room becoming available, does not restore them.
        if (mClipViews) {
            for (int i = 0, size = getChildCount(); i < size; i++) {
                View child = getChildAt(i);
                // child.getRight() is relative to this view, so it is compared with this view's
                // own width rather than with getRight(), which is relative to the parent.
                if (child.getRight() > getWidth()) {
                    child.setVisibility(GONE);
                }
            }
        }
    }
}
