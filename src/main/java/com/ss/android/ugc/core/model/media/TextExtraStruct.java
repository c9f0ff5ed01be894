/*
 * Represents one entry of a comment's at_users list, a start, an end and a user id plus encrypted
 * id, and moves it through both Gson and Android Parcels. writeToParcel and the Parcel constructor
 * must use the same field order: start, end, userId, encryptUserId. The two transient flags travel
 * through neither path, so they read false after parsing or unparceling.
 */
package com.ss.android.ugc.core.model.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class TextExtraStruct implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Android looks up this public static CREATOR to rebuild instances from a Parcel. newArray
     * only allocates an array of the requested size, filled with nulls.
     */
    public static final Creator<TextExtraStruct> CREATOR = new Creator<TextExtraStruct>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TextExtraStruct[] newArray(int size) {
            return new TextExtraStruct[size];
        }

        public TextExtraStruct createFromParcel(Parcel in) {
            // Unless PatchProxy redirects the call, this delegates to the Parcel constructor.
            return PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 3012,
                    new Class[]{Parcel.class}, TextExtraStruct.class)
                    ? (TextExtraStruct) PatchProxy
                    .accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 3012,
                            new Class[]{Parcel.class}, TextExtraStruct.class)
                    : new TextExtraStruct(in);
        }
    };
    @SerializedName("start")
    private int start;
    @SerializedName("end")
    private int end;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("encrypt_user_id")
    private String encryptUserId;
    /**
     * Transient, so Gson by default and the Parcel code both skip it. It is set only through
     * setAddPosition.
     */
    private transient boolean isAddPosition;
    private transient boolean isAddEditPosition;

    public TextExtraStruct() {
    }

    public int describeContents() {
        return 0;
    }

    public String getEncryptUserId() {
        return this.encryptUserId;
    }

    public int getEnd() {
        return this.end;
    }

    public int getStart() {
        return this.start;
    }

    public long getUserId() {
        return this.userId;
    }

    public boolean isAddEditPosition() {
        return this.isAddEditPosition;
    }

    public boolean isAddPosition() {
        return this.isAddPosition;
    }

    public void setAddEditPosition(boolean addEditPosition) {
        this.isAddEditPosition = addEditPosition;
    }

    public void setAddPosition(boolean addPosition) {
        this.isAddPosition = addPosition;
    }

    /**
     * Unlike the other setters, this returns this, so calls can be chained.
     */
    public TextExtraStruct setEncryptUserId(String encryptUserId) {
        this.encryptUserId = encryptUserId;
        return this;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Reads in the exact order writeToParcel writes. Reordering either side would hand the int,
     * long and string values to the wrong fields.
     */
    public TextExtraStruct(Parcel in) {
        this.start = in.readInt();
        this.end = in.readInt();
        this.userId = in.readLong();
        // add encrypted id.
        this.encryptUserId = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy
                .isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect,
                        false, 3011, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this,
                    changeQuickRedirect, false, 3011, new Class[]{Parcel.class, Integer.TYPE},
                    Void.TYPE);
        } else {
            dest.writeInt(this.start);
            dest.writeInt(this.end);
            dest.writeLong(this.userId);
            dest.writeString(this.encryptUserId);
        }
    }
}
