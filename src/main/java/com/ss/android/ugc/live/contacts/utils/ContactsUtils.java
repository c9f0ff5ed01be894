package com.ss.android.ugc.live.contacts.utils;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Where the phone keeps things of a contact.
 */
public class ContactsUtils {
    private ContactsUtils() {
    }

    /**
     * The full-size photo of a contact.
     */
    public static Uri openDisplayPhoto(int contactId) {
        Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        return Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
    }
}
