/*
 * Holds an ad author's avatar image and nickname, parsed by Gson from the avatar and nickname
 * keys, and derives a non-null name and an avatar URL from them.
 */
package com.ss.android.ugc.core.model.ad;

import com.bytedance.common.utility.Lists;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;

public class SSAdAuthor {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName(
            value = "avatar"
    )
    private ImageModel imageModel;
    @SerializedName(
            value = "nickname"
    )
    private String nickName;

    public SSAdAuthor() {
    }

    public ImageModel getImageModel() {
        return this.imageModel;
    }

    /**
     * Replaces a null nickname with an empty string and stores it, so the field stays non-null
     * from then on unless setNickName(null) is called.
     */
    public String getNickName() {
        if (this.nickName == null) {
            this.nickName = "";
        }

        return this.nickName;
    }

    /**
     * Returns the first URL in the avatar's list, or null when there is no avatar or its list is
     * empty; a supported PatchProxy redirect supplies the result instead.
     */
    public String getAvatarUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2959, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2959, new Class[0], String.class);
        } else {
            return this.getImageModel() != null && !Lists.isEmpty(this.getImageModel().getUrls()) ? this.getImageModel().getUrls().get(0) : null;
        }
    }

    public void setImageModel(ImageModel imageModel) {
        this.imageModel = imageModel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
