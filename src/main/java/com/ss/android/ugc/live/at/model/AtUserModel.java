/*
 * Holds one user row for the at-friend list. Gson fills id, nickname and avatar from the id,
 * nickname and avatar_thumb keys, and the same three fields cross Android Parcels. Before doing
 * their normal work, parcel writing and CREATOR reading both ask PatchProxy whether a dispatched
 * version takes the call over.
 */
package com.ss.android.ugc.live.at.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;

public class AtUserModel implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("id")
    private long userId;
    @SerializedName("nickname")
    private String nickname;
    /**
     * Section tag set in AtFriendRepository.loadItems: 2 for history users and 3 for following
     * users. It is not written to the parcel, so an unparcelled copy holds 0.
     */
    public int type;

    public ImageModel getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public long getUserId() {
        return userId;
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

    @SerializedName("avatar_thumb")
    private ImageModel avatar;

    public AtUserModel() {

    }

    /**
     * Reads fields in the exact order writeToParcel writes them (long, then string, then
     * parcelable). Both methods must change together, or later fields are misread.
     */
    public AtUserModel(Parcel in) {
        userId = in.readLong();
        nickname = in.readString();
        avatar = in.readParcelable(ImageModel.class.getClassLoader());
    }


    public static final Creator<AtUserModel> CREATOR = new Creator<AtUserModel>() {
        @Override
        public AtUserModel createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 6627, new Class[]{Parcel.class}, AtUserModel.class)) {
                return (AtUserModel) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 6627, new Class[]{Parcel.class}, AtUserModel.class);
            }
            return new AtUserModel(in);
        }

        @Override
        public AtUserModel[] newArray(int size) {
            return new AtUserModel[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy supports this call, the dispatched version runs instead and nothing
        // below is written.
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6626, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 6626, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeLong(userId);
        dest.writeString(nickname);
        dest.writeParcelable(avatar, flags);
    }
}
