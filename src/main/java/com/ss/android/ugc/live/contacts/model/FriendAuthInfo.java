/*
 * Gson fills the three access flags and three friend counts from the server's answer, and the
 * client may change two things afterwards: the contacts flag, through its setter, and
 * canCheckContactAuth, which is transient, so Gson neither reads nor writes it and it stays false
 * after parsing until set.
 */
package com.ss.android.ugc.live.contacts.model;

import com.google.gson.annotations.SerializedName;

/**
 * Which friend sources the user allowed (phone contacts, Weibo, Facebook) and how many friends
 * each has on the app.
 */
public class FriendAuthInfo {
    /**
     * A missing key leaves a flag false and a count 0; the find-friends header then shows that
     * source as one to allow.
     */
    @SerializedName("native_contact_auth")
    private boolean nativeContactAuth;
    @SerializedName("weibo_access_auth")
    private boolean weiboAccessAuth;
    @SerializedName("facebook_access_auth")
    private boolean facebookAccessAuth;
    @SerializedName("contact_user_count")
    private int contactUserCount;
    @SerializedName("weibo_user_count")
    private int weiboUserCount;
    @SerializedName("facebook_user_count")
    private int facebookUserCount;
    /**
     * Set on the client once the contact permission may be checked.
     */
    private transient boolean canCheckContactAuth;

    public boolean isNativeContactAuth() {
        return nativeContactAuth;
    }

    /**
     * Overwrites the parsed value; the Weibo and Facebook flags have no setter and keep what Gson
     * parsed.
     */
    public void setNativeContactAuth(boolean nativeContactAuth) {
        this.nativeContactAuth = nativeContactAuth;
    }

    public boolean isWeiboAccessAuth() {
        return weiboAccessAuth;
    }

    public boolean isFacebookAccessAuth() {
        return facebookAccessAuth;
    }

    public int getContactUserCount() {
        return contactUserCount;
    }

    public int getWeiboUserCount() {
        return weiboUserCount;
    }

    public int getFacebookUserCount() {
        return facebookUserCount;
    }

    public boolean isCanCheckContactAuth() {
        return canCheckContactAuth;
    }

    public void setCanCheckContactAuth(boolean canCheckContactAuth) {
        this.canCheckContactAuth = canCheckContactAuth;
    }
}
