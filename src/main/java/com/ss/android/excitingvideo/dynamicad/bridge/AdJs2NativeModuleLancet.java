/*
 * Sets a URI on an intent and returns the intent. On API 24 and above the URI is first passed
 * through Target26Lancet.IntentLancet.getFileProviderUri.
 */
package com.ss.android.excitingvideo.dynamicad.bridge;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ss.android.ugc.core.lancet.Target26Lancet;

public class AdJs2NativeModuleLancet {
    private AdJs2NativeModuleLancet() {
    }

    static Intent setIntentData(Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileProviderUri = Target26Lancet.IntentLancet.getFileProviderUri(uri);
            return intent.setData(fileProviderUri);
        } else {
            return intent.setData(uri);
        }
    }
}
