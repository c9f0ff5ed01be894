package com.ss.android.ugc.live.main.fragment;

import android.content.Intent;
import android.net.Uri;

/**
 * Sets an intent's target uri (a null uri clears it).
 */
final class IntentUtils {
    private IntentUtils() {
    }

    static void setUri(Intent intent, Uri uri) {
        intent.setData(uri);
    }
}
