package com.ss.android.ugc.live.detail.pendant.model;

import com.ss.android.ugc.core.model.media.OperateInfo;

/**
 * An operation pendant pushed for the videos being watched; it sticks to the first video it is
 * shown on (-1 until then).
 */
public class PendantOperateInfo extends OperateInfo {
    private long mediaID = -1;

    public long getMediaID() {
        return mediaID;
    }

    public void setMediaID(long mediaID) {
        this.mediaID = mediaID;
    }
}
