package com.ss.android.ugc.live.profile.userprofile.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

/** One recommended user on a profile, with why it is recommended and its log ids. */
@Keep
public class RecUser {
    @SerializedName("user")
    User user;
    @SerializedName("recommend_reason")
    String recommendReason;
    @SerializedName("rid")
    String rid;
    @SerializedName("log_pb")
    String log_pb;

    public User getUser() {
        return user;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public String getRid() {
        return rid;
    }

    public String getLog_pb() {
        return log_pb;
    }
}
