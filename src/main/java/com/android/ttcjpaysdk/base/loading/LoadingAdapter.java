package com.android.ttcjpaysdk.base.loading;

import android.content.Context;

/**
 * Lets the host app draw the SDK's loading state. initLoadingView returns a handle (a View is
 * added to the page); onShow and onHide get that handle back.
 */
public interface LoadingAdapter {
    Object initLoadingView(Context context, String text);

    void onShow(Object handle);

    void onHide(Object handle);
}
