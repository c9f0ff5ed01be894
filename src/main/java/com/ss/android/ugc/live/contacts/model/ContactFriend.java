package com.ss.android.ugc.live.contacts.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

/**
 * Friends from a platform (phone contacts, Weibo, Facebook) who use the app, split into those
 * followed and those not, with the texts of the invite row.
 */
public class ContactFriend {
    @SerializedName("followed_friends")
    private List<User> followedFriends;
    @SerializedName("unfollowed_friends")
    private List<User> unFollowedFriends;
    @SerializedName("fg_invite_text")
    private String fgInviteText;
    @SerializedName("vigo_invite_text")
    private String vigoInviteText;

    public List<User> getFollowedFriends() {
        return followedFriends;
    }

    public List<User> getUnFollowedFriends() {
        return unFollowedFriends;
    }

    public String getFgInviteText() {
        return fgInviteText;
    }

    public String getVigoInviteText() {
        return vigoInviteText;
    }
}
