package com.ss.android.ugc.live.schema;

import android.content.Intent;
import android.net.Uri;

/**
 * Puts the schema a screen is opened with into its intent.
 */
public final class SchemaIntentHelper {
    private SchemaIntentHelper() {
    }

    public static Intent setData(Intent intent, Uri uri) {
        return intent.setData(uri);
    }
}
