/*
 * Value key that identifies a feed by label, url, id and a reuse flag, and has no setters. Callers
 * create keys through the buildKey overloads, which reject an empty label and fill in defaults for
 * the other fields. equals and hashCode cover all four fields, so keys work as map keys, and the
 * static equals adds a null-safe comparison. Keys travel as Parcelables, and writeToParcel and
 * CREATOR use the same field order.
 */
package com.ss.android.ugc.core.model.feed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FeedDataKey implements Parcelable {
    private String label = "";
    private long id = Long.MIN_VALUE;
    private String url = "";
    private boolean dataReusable;

    public String getUrl() {
        return this.url;
    }

    private FeedDataKey(String label, String url, long id, boolean dataReusable) {
        this.label = label;
        this.url = url;
        this.id = id;
        this.dataReusable = dataReusable;
    }

    protected FeedDataKey(Parcel in) {
        this.label = in.readString();
        this.id = in.readLong();
    }

    public String getLabel() {
        return this.label;
    }

    public long getId() {
        return this.id;
    }

    public boolean isDataReusable() {
        return this.dataReusable;
    }

    /**
     * Shortest form: url is "", id is 0 and dataReusable is false, so buildKey("feed") equals
     * buildKey("feed", "", 0, false).
     */
    public static FeedDataKey buildKey(String label) {
        return buildKey(label, "", 0);
    }

    public static FeedDataKey buildKey(String label, String url) {
        return buildKey(label, url, 0);
    }

    public static FeedDataKey buildKey(String label, String url, long id) {
        return buildKey(label, url, id, false);
    }

    /**
     * Every overload ends here. TextUtils.isEmpty rejects both a null and an empty label with
     * IllegalArgumentException, while url is passed through unchecked.
     */
    public static FeedDataKey buildKey(String label, String url, long id, boolean dataReusable) {
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("label must not be null or empty");
        } else {
            return new FeedDataKey(label, url, id, dataReusable);
        }
    }

    public boolean equals(Object obj) {
        if (obj != null && obj instanceof FeedDataKey) {
            FeedDataKey other = (FeedDataKey)obj;
            // TextUtils.equals treats two nulls as equal, which agrees with hashCode mapping a
            // null string to 0.
            return TextUtils.equals(this.label, other.label) && TextUtils.equals(this.url, other.url) && this.id == other.id && this.dataReusable == other.dataReusable;
        } else {
            return false;
        }
    }

    /**
     * Two nulls are equal. A null src against a non-null dest is false, and so is the reverse,
     * through the instance equals.
     */
    public static boolean equals(FeedDataKey src, FeedDataKey dest) {
        if (src == null && dest == null) {
            return true;
        } else {
            return src == null ? false : src.equals(dest);
        }
    }

    /**
     * Applies the usual multiply-by-31 fold over the same four fields that equals compares, so
     * equal keys hash alike.
     */
    public int hashCode() {
        int result = this.label != null ? this.label.hashCode() : 0;
        result = 31 * result + (this.url != null ? this.url.hashCode() : 0);
        result = 31 * result + Long.valueOf(this.id).hashCode();
        result = 31 * result + Boolean.valueOf(this.dataReusable).hashCode();
        return result;
    }

    public String toString() {
        return super.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order written here must match the reads in CREATOR: label, url, id, then the flag as
     * byte 1 or 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.url);
        dest.writeLong(this.id);
        dest.writeByte((byte)(this.dataReusable ? 1 : 0));
    }

    public static final Creator<FeedDataKey> CREATOR = new Creator<FeedDataKey>() {
        public FeedDataKey createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the reads run in the order writeToParcel
            // wrote them. Any byte other than 1 reads back as false.
            return new FeedDataKey(source.readString(), source.readString(), source.readLong(), source.readByte() == 1);
        }

        public FeedDataKey[] newArray(int size) {
            return new FeedDataKey[size];
        }
    };
}
