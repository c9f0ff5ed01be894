package com.ss.android.ugc.live.qrcode;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * The one place the QR screens query the media store through; a failed query answers null.
 */
final class ContentResolverHelper {
    private ContentResolverHelper() {
    }

    static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            return null;
        }
    }
}
