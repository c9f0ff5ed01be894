/*
 * Gson-mapped holder for one recommendation: the JSON "user" object and "reason" text, read back
 * through two getters, each null when absent from the JSON.
 */
package com.ss.android.ugc.live.contacts.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

/**
 * A user recommended to follow, with why.
 */
public class RecommendUser {
    @SerializedName("user")
    private User user;
    @SerializedName("reason")
    private String reason;

    public User getUser() {
        return user;
    }

    public String getReason() {
        return reason;
    }
}
