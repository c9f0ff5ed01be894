/*
 * Exposes one lazily built binder through ContentProvider.call, so any process that can resolve
 * the provider's authority can fetch it; subclasses supply the binder through createBinder.
 * binderOf is the client half, unpacking the Bundle that call returns.
 */
package com.bytedance.frameworks.plugin.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

/**
 * A provider that only hands out a binder: call(METHOD_GET_BINDER) answers a Bundle with the
 * binder in a BinderParcel under KEY_BINDER. Clients in any process reach the service through it.
 */
public abstract class BinderProvider extends ContentProvider {
    public static final String METHOD_GET_BINDER = "get_binder";
    public static final String KEY_BINDER = "binder";

    /**
     * Built on first use by getBinder, not in onCreate.
     */
    private IBinder binder;

    protected abstract IBinder createBinder();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Synchronized so that concurrent first calls create one binder and all callers share it.
     */
    public synchronized IBinder getBinder() {
        if (binder == null) {
            binder = createBinder();
        }
        return binder;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (METHOD_GET_BINDER.equals(method)) {
            Bundle result = new Bundle();
            result.putParcelable(KEY_BINDER, new BinderParcel(getBinder()));
            return result;
        }
        // Any other method name gets null.
        return null;
    }

    /** The binder in a call() result, or null. */
    public static IBinder binderOf(Bundle result) {
        if (result == null) {
            return null;
        }
        // A Bundle needs a class loader that knows BinderParcel to unparcel it; without one,
        // reading a result that came from another process can fail.
        result.setClassLoader(BinderParcel.class.getClassLoader());
        BinderParcel parcel = result.getParcelable(KEY_BINDER);
        return parcel == null ? null : parcel.mBinder;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The data methods are empty: this provider serves no rows, type or changes.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
