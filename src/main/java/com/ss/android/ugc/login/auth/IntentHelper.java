package com.ss.android.ugc.login.auth;

import android.content.Intent;
import android.net.Uri;

/**
 * Puts the page to open into the sign-in page's intent.
 */
final class IntentHelper {
    private IntentHelper() {
    }

    static Intent setData(Intent intent, Uri uri) {
        return intent.setData(uri);
    }
}
