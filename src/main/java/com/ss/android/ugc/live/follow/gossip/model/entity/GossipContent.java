/*
 * Holds the parts of a news entry, which Gson reads by the keys in the annotations. Any key the
 * response lacks leaves its field null. GossipAdapter picks the row from which of these fields are
 * set.
 */
package com.ss.android.ugc.live.follow.gossip.model.entity;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;

import java.util.List;

/**
 * What a news entry is about: the acting user, and the video, comment, videos or users it
 * concerns.
 */
public class GossipContent {
    @SerializedName("user")
    private User user;
    @SerializedName("media")
    private Media media;
    @SerializedName("comment")
    private ItemComment comment;
    /**
     * GossipAdapter reads this only when it is non-empty, and only if the entry has no users and
     * no comment.
     */
    @SerializedName("media_list")
    private List<Media> mediaList;
    /**
     * A non-empty list makes the entry a followed row, ahead of any comment or videos it also
     * carries.
     */
    @SerializedName("user_list")
    private List<User> userList;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public ItemComment getComment() {
        return comment;
    }

    public void setComment(ItemComment comment) {
        this.comment = comment;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }
}
