package com.ss.android.ugc.live.contacts.model;

import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.search.model.SearchUserItem;

/**
 * A row of the find-friends lists: its type (2 a section title, 3 a user, 5 a recommended user) and
 * what it shows; isNew marks a user recommended since the last visit. A user row is the user item
 * that the lists' follow rows bind.
 */
public class ContactsFriendItem extends SearchUserItem {
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_USER = 3;
    public static final int TYPE_RECOMMEND_USER = 5;

    private final int type;
    private final Object object;
    private final boolean isNew;
    /**
     * Where the row sits, for logs ("following", "not_follow").
     */
    private String position = "";

    public ContactsFriendItem(int type, Object object) {
        this(type, object, false);
    }

    public ContactsFriendItem(int type, Object object, boolean isNew) {
        this.type = type;
        this.object = object;
        this.isNew = isNew;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * The user of a user row, whether it holds the user or a recommendation of one.
     */
    public User getUser() {
        if (object instanceof User) {
            return (User) object;
        }
        if (object instanceof RecommendUser) {
            return ((RecommendUser) object).getUser();
        }
        return null;
    }

    @Override
    public boolean isNewRecommend() {
        return isNew;
    }

    @Override
    public String getRecommendReason() {
        return object instanceof RecommendUser ? ((RecommendUser) object).getReason() : null;
    }

    @Override
    public String getMetricsPosition() {
        return position;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
