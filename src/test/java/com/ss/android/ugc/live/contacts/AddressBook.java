/*
 * Registers a contacts content provider backed by an in-memory array, so screens that read the
 * phone's contacts get fixed people. Each name and number pair becomes one cursor row, built from
 * whatever columns the caller's projection names. Writes are accepted but change nothing.
 */
package com.ss.android.ugc.live.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.shadows.ShadowContentResolver;

/** The phone's contacts (the device's provider, which Robolectric has not): names and numbers. */
public final class AddressBook extends ContentProvider {
    /**
     * A flat array with the name at each even index and its number at the next index. An odd
     * length makes query read past the end.
     */
    private final String[] namesAndNumbers;

    private AddressBook(String[] namesAndNumbers) {
        this.namesAndNumbers = namesAndNumbers;
    }

    /** Gives the phone these people: a name, then its number, for each. */
    public static void install(String... namesAndNumbers) {
        // Registered under the contacts authority, so any resolver query for that authority
        // reaches this instance, whatever its path.
        ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, new AddressBook(namesAndNumbers));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The uri, selection, arguments and sort order are ignored, so every query returns every
        // pair in install order.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            Object[] row = new Object[projection.length];
            for (int column = 0; column < projection.length; column++) {
                // A column other than name or number gets the pair's 1-based position as text. For
                // example, install("Ann", "138") with projection {_id, display_name, data1} gives
                // the row {"1", "Ann", "138"}.
                row[column] = Phone.DISPLAY_NAME.equals(projection[column]) ? namesAndNumbers[i]
                        : Phone.NUMBER.equals(projection[column]) ? namesAndNumbers[i + 1] : String.valueOf(i / 2 + 1);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returns true so the provider counts as loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // This contact list is read-only: an insert returns no uri, and delete and update report
        // zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
