package com.ss.android.ugc.live.follow.model;

/**
 * A tab of the follow page: type 0 the followings' news, type 1 the follow feed.
 */
public class FollowTab {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
