/*
 * Holds one mentionable user as Gson reads it from JSON through the serialized names, and is
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor handle the fields in the same order (id, nickname, avatar) and must stay in step.
 */
package com.ss.android.ugc.live.comment.at.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class AtUserModel implements Parcelable {

    /**
     * Filled from the avatar_thumb key and null if that key is missing, which the row view treats
     * as having no avatar.
     */
    @SerializedName("avatar_thumb") private ImageModel avatar;
    @SerializedName("nickname") private String nickname;
    /**
     * Filled from the id key; if the key is missing the value stays 0.
     */
    @SerializedName("id") private long userId;

    public AtUserModel() {
    }

    public ImageModel getAvatar() {
        return this.avatar;
    }

    public String getNickname() {
        return this.nickname;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setAvatar(ImageModel avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.nickname);
        dest.writeParcelable(this.avatar, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a mismatch would put values
     * into the wrong fields.
     */
    protected AtUserModel(Parcel in) {
        this.userId = in.readLong();
        this.nickname = in.readString();
        this.avatar = in.readParcelable(ImageModel.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances, for example when a user is put into an Intent extra
     * or a Bundle.
     */
    public static final Parcelable.Creator<AtUserModel> CREATOR = new Parcelable.Creator<AtUserModel>() {
        @Override public AtUserModel createFromParcel(Parcel source) {
            return new AtUserModel(source);
        }

        @Override public AtUserModel[] newArray(int size) {
            return new AtUserModel[size];
        }
    };
}
