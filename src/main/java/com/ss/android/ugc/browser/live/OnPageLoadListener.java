package com.ss.android.ugc.browser.live;

/**
 * What a web page tells the screen hosting it while it loads. Every step is optional, so a host
 * overrides only the ones it reacts to.
 */
public interface OnPageLoadListener {
    default void onPageStarted() {
    }

    default void onPageFinished() {
    }

    /**
     * code is the WebViewClient error code (negative) or the HTTP status of the main page.
     */
    default void onPageReceivedError(int code) {
    }
}
