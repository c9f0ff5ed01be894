/*
 * Holds one agreement and moves it between three forms: read from JSON, written back with toJson,
 * and carried as a Parcelable, with plain Java serialization as well. The Parcel constructor must
 * read the fields in the order writeToParcel writes them: title, content_url, then default_choose
 * as one byte.
 */
package com.android.ttcjpaysdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One user agreement shown before paying or binding a card: its title, the page that holds its
 * text, and whether it starts ticked.
 */
public class TTCJPayUserAgreement implements Parcelable, Serializable {
    public String title = "";
    public String content_url = "";
    public boolean default_choose;

    public TTCJPayUserAgreement() {
    }

    /**
     * A null json keeps the defaults "", "" and false; missing keys give "" and false through
     * optString and optBoolean.
     */
    public TTCJPayUserAgreement(JSONObject json) {
        if (json != null) {
            title = json.optString("title");
            content_url = json.optString("content_url");
            default_choose = json.optBoolean("default_choose");
        }
    }

    protected TTCJPayUserAgreement(Parcel in) {
        title = in.readString();
        content_url = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        default_choose = in.readByte() != 0;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("content_url", content_url);
            json.put("default_choose", default_choose);
        } catch (Exception e) {
            // On failure the result is null, not a partly filled object, so callers must check for
            // null.
            return null;
        }
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content_url);
        dest.writeByte((byte) (default_choose ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild objects from a Parcel, through the Parcel
     * constructor.
     */
    public static final Creator<TTCJPayUserAgreement> CREATOR = new Creator<TTCJPayUserAgreement>() {
        @Override
        public TTCJPayUserAgreement createFromParcel(Parcel in) {
            return new TTCJPayUserAgreement(in);
        }

        @Override
        public TTCJPayUserAgreement[] newArray(int size) {
            return new TTCJPayUserAgreement[size];
        }
    };
}
