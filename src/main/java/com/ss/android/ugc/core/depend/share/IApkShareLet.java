package com.ss.android.ugc.core.depend.share;

import android.app.Activity;

/**
 * Shares the app's own install package with other people.
 */
public interface IApkShareLet {
    /**
     * Whether this build can share its package (the settings row is shown only then).
     */
    boolean isApkShareAvailable();

    void shareApk(Activity activity);
}
