package com.ss.android.ugc.live.feed.model;

/**
 * Pairs a feed listing with its side data (the position stream), as returned by a feed
 * repository's feeds() and query().
 */
public class ListingWrapper<D, E> {
    public final D data;
    public final E extra;

    public ListingWrapper(D data, E extra) {
        this.data = data;
        this.extra = extra;
    }
}
