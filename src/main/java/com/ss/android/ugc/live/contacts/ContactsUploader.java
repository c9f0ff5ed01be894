package com.ss.android.ugc.live.contacts;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;

import com.ss.android.ugc.live.contacts.api.FindFriendAppApi;
import com.ss.android.ugc.live.contacts.model.UploadContactsResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Sends the phone's contacts (names and numbers) to the server so friends who use the app can be
 * found; at most once a week unless asked. Each upload's outcome is passed on through
 * uploadContactResult().
 */
public class ContactsUploader {
    static final long UPLOAD_INTERVAL = TimeUnit.DAYS.toMillis(7);
    private static final String PREFS = "contacts_uploader";
    private static final String KEY_LAST_UPLOAD = "last_upload_time";

    private final Context context;
    private final FindFriendAppApi api;
    private final SharedPreferences prefs;
    private final PublishSubject<Boolean> uploadResult = PublishSubject.create();

    public ContactsUploader(Context context, FindFriendAppApi api) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Observable<Boolean> uploadContactResult() {
        return uploadResult;
    }

    public boolean hasUploadContacts() {
        return prefs.getLong(KEY_LAST_UPLOAD, 0L) > 0L;
    }

    /**
     * True when the contacts may be read and the last upload is more than a week old.
     */
    public boolean shouldUploadContacts() {
        return canReadContacts() && System.currentTimeMillis() - prefs.getLong(KEY_LAST_UPLOAD, 0L) > UPLOAD_INTERVAL;
    }

    /**
     * Called when the user answered the contacts permission: a granted permission starts an
     * upload when one is due.
     */
    public void uploadContactsPermission() {
        if (shouldUploadContacts()) {
            uploadContacts();
        }
    }

    public void uploadContacts() {
        if (!canReadContacts()) {
            uploadResult.onNext(false);
            return;
        }
        Observable.fromCallable(this::readContacts)
                .flatMap(api::uploadContacts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploaded, throwable -> uploadResult.onNext(false));
    }

    void onUploaded(UploadContactsResult result) {
        boolean success = result != null && result.statusCode == 0;
        if (success) {
            prefs.edit().putLong(KEY_LAST_UPLOAD, System.currentTimeMillis()).apply();
        }
        uploadResult.onNext(success);
    }

    private boolean canReadContacts() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The contacts as a JSON list of {"name", "phone"}.
     */
    String readContacts() throws JSONException {
        JSONArray contacts = new JSONArray();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    JSONObject contact = new JSONObject();
                    contact.put("name", cursor.getString(0));
                    contact.put("phone", cursor.getString(1));
                    contacts.put(contact);
                }
            } finally {
                cursor.close();
            }
        }
        return contacts.toString();
    }
}
