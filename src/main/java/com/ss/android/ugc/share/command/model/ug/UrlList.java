/*
 * Holds one URL string that Gson fills from the "url" JSON key and that Android can pass between
 * components as a Parcelable. The parcel form is that single string: writeToParcel writes it and
 * the Parcel constructor reads it back, so the two must stay in step. When PatchProxy.isSupport
 * reports true, createFromParcel and writeToParcel hand the call to PatchProxy.accessDispatch and
 * skip their own body.
 */
package com.ss.android.ugc.share.command.model.ug;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UrlList implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Android uses this creator to rebuild instances from a parcel and to size typed arrays, for
     * example newArray(3) yields three null slots.
     */
    public static final Creator<UrlList> CREATOR = new Creator<UrlList>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public UrlList createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 15948, new Class[]{Parcel.class}, UrlList.class)) {
                return (UrlList) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 15948, new Class[]{Parcel.class}, UrlList.class);
            }
            return new UrlList(in);
        }

        public UrlList[] newArray(int size) {
            return new UrlList[size];
        }
    };
    @SerializedName("url")
    public String url;

    public UrlList() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 15947, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 15947, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeString(this.url);
    }

    /**
     * Reads exactly the one string that writeToParcel wrote, so a null url survives the round trip
     * as null.
     */
    public UrlList(Parcel in) {
        this.url = in.readString();
    }
}
