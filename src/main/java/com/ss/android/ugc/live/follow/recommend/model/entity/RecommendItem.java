package com.ss.android.ugc.live.follow.recommend.model.entity;

/**
 * A row of the recommended users list: its type (2 a user the viewer may be interested in) and
 * the object it shows.
 */
public class RecommendItem {
    public static final int TYPE_INTERESTED_USER = 2;

    private final int type;
    private final Object object;

    public RecommendItem(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
