package com.ss.android.ugc.browser.live.client;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * The chrome client of the app's web pages; a page's title, progress and console go to the
 * subclass.
 */
public class BaseWebChromeClient extends WebChromeClient {
    /** The activity showing the page. */
    protected final Activity mActivity;

    public BaseWebChromeClient(Activity activity) {
        mActivity = activity;
    }
}
