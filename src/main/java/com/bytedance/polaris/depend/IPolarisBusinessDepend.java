package com.bytedance.polaris.depend;

import android.app.Activity;
import android.content.Context;

/**
 * Business parts of the host that Polaris pages use.
 */
public interface IPolarisBusinessDepend {
    /** Maps a failed request to an error code for the page. */
    int checkApiException(Activity activity, Exception e);

    /** Returns the url the web view may open, or null to block it. */
    String filterUrlOnUIThread(Context context, String url);

    int getShareIconRes();

    /** Opens a host page (schema or url). */
    void startHost(Activity activity, String url);
}
