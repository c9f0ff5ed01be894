package com.ss.android.ugc.live.feed.model;

import android.arch.lifecycle.MutableLiveData;

/**
 * Side data of a feed listing: the position the detail page moved to, which the feed list follows.
 */
public class WrapperConfig {
    public final MutableLiveData<Integer> pos = new MutableLiveData<>();
}
