/*
 * Maps a request's error code to a string resource: network error 12 gets R.string.mw, and any
 * other code gets the default login error.
 */
package com.ss.android.ugc.feedback.manager;

import com.ss.android.ugc.livelite.R;

/**
 * The tip for a failed feedback request.
 */
public class FeedbackErrors {
    public static final int ERROR_NETWORK = 12;
    public static final int ERROR_SERVER = 17;

    private FeedbackErrors() {
    }

    public static int getApiErrorStringRes(int error) {
        return error == ERROR_NETWORK ? R.string.mw : R.string.login_error_default;
    }
}
