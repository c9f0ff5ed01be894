package com.ss.android.excitingvideo.model;

/** The look of a feed (banner) ad. */
public enum FeedAdType {
    BIG_IMAGE,
    SMALL_IMAGE,
    VIDEO
}
