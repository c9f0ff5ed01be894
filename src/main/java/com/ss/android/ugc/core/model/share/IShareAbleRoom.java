package com.ss.android.ugc.core.model.share;

/**
 * A live room that can be shared, with what the share events log about it.
 */
public interface IShareAbleRoom {
    long getRoomId();

    String getLiveType();

    String getLogPb();

    String getRequestId();
}
