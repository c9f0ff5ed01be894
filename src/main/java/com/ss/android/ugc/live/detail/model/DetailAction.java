/*
 * Gson fills each field from the response key named in its @SerializedName, and each getter
 * returns the field as parsed. A key missing from the JSON leaves its field at the default: 0 for
 * the ints, null for the toast, stats and author. Only the action type, digg count and user digg
 * have setters, so callers can overwrite just those three after parsing.
 */
package com.ss.android.ugc.live.detail.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.MediaItemStats;
import com.ss.android.ugc.core.model.user.User;

/**
 * The server's answer to an action on a video (like, bury, play, share): the video's counts and
 * the viewer's state after it.
 */
public class DetailAction {
    @SerializedName("id")
    private long id;
    @SerializedName("action_type")
    private int actionType;
    @SerializedName("digg_count")
    private int diggCount;
    @SerializedName("share_count")
    private int shareCount;
    @SerializedName("user_digg")
    private int userDigg;
    @SerializedName("user_bury")
    private int userBury;
    @SerializedName("user_bury_toast")
    private String userBuryToast;
    /**
     * The JSON key is "stats" while the field and getter say item stats; renaming the field is
     * safe, but the annotation must stay "stats".
     */
    @SerializedName("stats")
    private MediaItemStats itemStats;
    /**
     * Both getAuthor() and author() read this one field, so either accessor sees the same User or
     * the same null.
     */
    @SerializedName("author")
    private User author;

    public long getId() {
        return id;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getUserDigg() {
        return userDigg;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }

    public int getUserBury() {
        return userBury;
    }

    /**
     * Null when the response has no "user_bury_toast" key.
     */
    public String getUserBuryToast() {
        return userBuryToast;
    }

    public MediaItemStats getItemStats() {
        return itemStats;
    }

    public User getAuthor() {
        return author;
    }

    public User author() {
        return author;
    }
}
