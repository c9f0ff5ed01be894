package com.ss.android.ugc.live.feed.repository;

/**
 * Which feed request a status belongs to.
 */
public enum ApiType {
    REFRESH, LOAD_MORE
}
