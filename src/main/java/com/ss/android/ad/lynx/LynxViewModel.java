/*
 * Holds a single LynxRootView. setRootView returns this so calls can be chained, and getRootView
 * returns null until a view is set.
 */
package com.ss.android.ad.lynx;

import android.support.annotation.NonNull;

import com.ss.android.ad.lynx.view.LynxRootView;

/**
 *@description Lynx基础功能model
 */
public class LynxViewModel {
    private LynxRootView mLynxRootView;

    public LynxRootView getRootView() {
        return mLynxRootView;
    }

    public LynxViewModel setRootView(@NonNull LynxRootView lynxRootView) {
        mLynxRootView = lynxRootView;
        return this;
    }
}
