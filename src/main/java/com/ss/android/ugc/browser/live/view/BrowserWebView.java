package com.ss.android.ugc.browser.live.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The web view of the ad landing page: a rounded-corner web view placed from a layout.
 */
public class BrowserWebView extends RoundRectWebView {
    public BrowserWebView(Context context) {
        super(context);
    }

    public BrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
