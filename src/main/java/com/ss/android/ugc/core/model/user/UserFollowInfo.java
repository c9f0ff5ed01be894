/*
 * Holds a user's followings, followers and friends counts as public int fields. Each field is
 * annotated for both Gson and fastjson, so either parser maps the same JSON keys. equals compares
 * the three counts and hashCode mixes only those counts, so equal instances hash alike.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserFollowInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName(value = "followings")
    @JSONField(name = "followings")
    public int followings;

    @SerializedName("followers")
    @JSONField(name = "followers")
    public int followers;

    @SerializedName("friends")
    @JSONField(name = "friends")
    public int friends;

    public int getFollowers() {
        return this.followers;
    }

    public int getFollowings() {
        return this.followings;
    }

    public int getFriends() {
        return this.friends;
    }

    /**
     * Example: followings 2, followers 3 and friends 4 give (2*31 + 3)*31 + 4 = 2019; the XOR with
     * followings >>> 31 flips the lowest bit only when followings is negative.
     */
    @Override
    public int hashCode() {
        return (((this.followings ^ (this.followings >>> 31)) * 31) + this.followers) * 31 + this.friends;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setFollowings(int followings) {
        this.followings = followings;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 3133, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 3133, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            // Uses getClass rather than instanceof, so a subclass instance is never equal to a
            // plain UserFollowInfo.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            UserFollowInfo that = (UserFollowInfo) obj;
            if (this.followings == that.followings && this.followers == that.followers && this.friends == that.friends) {
                return true;
            }
            return false;
        }
    }
}
