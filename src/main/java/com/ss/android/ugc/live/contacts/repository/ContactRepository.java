package com.ss.android.ugc.live.contacts.repository;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.ListingBuilder;
import com.ss.android.ugc.live.contacts.model.ContactItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts with a number, for the invite screen.
 */
public class ContactRepository {

    public Listing<ContactItem> selectContactList(Context context) {
        // One page, read when the list loads, as the contacts friend list is: such a listing keeps
        // the contacts it loaded, so the invite reads the picked ones back from it. An Extra
        // without has_more ends the paging there.
        return new ListingBuilder<ContactItem>()
                .loadMoreCallback((isRefresh, pageToken, pageSize) -> Observable.fromCallable(() -> Pair.create(readContacts(context), new Extra())))
                .build();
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
