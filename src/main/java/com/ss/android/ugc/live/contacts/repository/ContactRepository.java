package com.ss.android.ugc.live.contacts.repository;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.ListingBuilder;
import com.ss.android.ugc.live.contacts.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts with a number, for the invite screen.
 */
public class ContactRepository {

    public Listing<ContactItem> selectContactList(Context context) {
        return new ListingBuilder<ContactItem>().setList(readContacts(context)).build();
    }

    List<ContactItem> readContacts(Context context) {
        List<ContactItem> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        } catch (SecurityException noPermission) {
            return contacts;
        }
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                contacts.add(new ContactItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
