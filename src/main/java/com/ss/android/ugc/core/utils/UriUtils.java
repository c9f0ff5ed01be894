/*
 * Turns a content, document or file Uri into a file-system path, and reads typed values from a
 * Uri's query parameters. formatUri picks a branch by provider authority or scheme and, for most
 * content sources, calls getDataColumn, which reads the "_data" column of the first matching row
 * through the logging query in UriUtils$_lancet. optBoolean and optInteger both read through
 * optString and fall back to their default when the value is missing or unusable.
 */
package com.ss.android.ugc.core.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLDecoder;

public class UriUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UriUtils() {
    }

    /**
     * Each of these four checks compares only the authority, exactly and case-sensitively; a Uri
     * with no authority gives null and so false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, 4234, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, 4234, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, 4235, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, 4235, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, 4236, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, 4236, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, 4237, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, 4237, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Queries uri for the single "_data" column with the given selection and returns its value
     * from the first row, or null when the cursor is null or empty. getColumnIndexOrThrow throws
     * if the provider has no such column, and the finally block closes the cursor on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (PatchProxy.isSupport(new Object[]{context, uri, selection, selectionArgs}, null, changeQuickRedirect, true, 4233, new Class[]{Context.class, Uri.class, String.class, String[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, uri, selection, selectionArgs}, null, changeQuickRedirect, true, 4233, new Class[]{Context.class, Uri.class, String.class, String[].class}, String.class);
        }
        Cursor cursor = null;
        String[] projection = {"_data"};
        try {
            cursor = UriUtils$_lancet.com_ss_android_ugc_core_lancet_privacy_ContentResolverLancet_query(context.getContentResolver(), uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String formatUri(Context context, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, true, 4232, new Class[]{Context.class, Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, true, 4232, new Class[]{Context.class, Uri.class}, String.class);
        }
        Uri contentUri = null;
        // Document Uris are matched first, so a content Uri that is also a document never reaches
        // the content-scheme branch; a document from another provider, or from a non-primary
        // volume, falls through to the final null.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // Example: the document id "primary:DCIM/a.jpg" splits into "primary" and
                // "DCIM/a.jpg", which gives the external storage directory + "/DCIM/a.jpg"; the
                // primary check ignores case.
                String[] parts = DocumentsContract.getDocumentId(uri).split(":", -1);
                if ("primary".equalsIgnoreCase(parts[0])) {
                    return UriUtils$_lancet.com_ss_android_ugc_core_lancet_CrashFixLancet_getExternalStorageDirectory() + "/" + parts[1];
                }
            } else if (isDownloadsDocument(uri)) {
                try {
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), null, null);
                } catch (NumberFormatException ignored) {
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                // Example: "image:17" picks the images table and queries it with _id=17; a type
                // other than image, video or audio returns null.
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                String type = parts[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                // For Google Photos the last path segment itself is returned, without any query.
                return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already carries the path.
            return uri.getPath();
        }
        return null;
    }

    /**
     * Returns the URL-decoded UTF-8 value of key. A value that fails to decode is returned raw,
     * and defaultValue is used only when reading the parameter itself throws, for example on an
     * opaque Uri.
     */
    public static String optString(Uri uri, String key, String defaultValue) {
        String value;
        if (PatchProxy.isSupport(new Object[]{uri, key, defaultValue}, null, changeQuickRedirect, true, 4238, new Class[]{Uri.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri, key, defaultValue}, null, changeQuickRedirect, true, 4238, new Class[]{Uri.class, String.class, String.class}, String.class);
        }
        try {
            value = uri.getQueryParameter(key);
            try {
                return URLDecoder.decode(value, "UTF-8");
            } catch (Exception ignored) {
                return value;
            }
        } catch (Exception ignored) {
            value = defaultValue;
            return value;
        }
    }

    /**
     * Only "1" and "true", compared case-sensitively, give true; any other non-empty value, such
     * as "TRUE" or "yes", gives false, and an empty or missing value gives defaultValue.
     */
    public static boolean optBoolean(Uri uri, String key, boolean defaultValue) {
        if (PatchProxy.isSupport(new Object[]{uri, key, new Byte(defaultValue ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 4239, new Class[]{Uri.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri, key, new Byte(defaultValue ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 4239, new Class[]{Uri.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        String optString = optString(uri, key, null);
        if (!TextUtils.isEmpty(optString)) {
            if ("1".equals(optString) || "true".equals(optString)) {
                return true;
            }
            return false;
        }
        return defaultValue;
    }

    /**
     * Parses the value with Integer.parseInt, so "12" gives 12, while "1.5", "0x10", a value
     * beyond int range or a missing key gives defaultValue.
     */
    public static int optInteger(Uri uri, String key, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{uri, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 4240, new Class[]{Uri.class, String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{uri, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 4240, new Class[]{Uri.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        String optString = optString(uri, key, null);
        try {
            return Integer.parseInt(optString);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }
}
