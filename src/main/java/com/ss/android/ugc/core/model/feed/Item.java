package com.ss.android.ugc.core.model.feed;

import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.List;

/**
 * What a feed row shows: a video, a live room, a banner. FeedItem.item holds one.
 */
public interface Item {
    long getId();

    /**
     * The id as a string; ids past 2^53 lose precision in JSON numbers, so the string form is kept too.
     */
    String getMixId();

    IUser author();

    String title();

    String subtitle();

    ImageModel cover();

    String getVideoUrl();

    List<DislikeReason> getDislikeReason();

    float getNormalCoverScale();

    void setNormalCoverScale(float normalCoverScale);
}
