package com.ss.android.ugc.live.ad;

import android.support.v4.app.Fragment;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.ad.detail.DetailAdFragment;

import javax.inject.Inject;

/**
 * Makes the detail pager's page for an ad item that shows in the draw feed.
 */
public class AdFragmentFactory {
    @Inject
    public AdFragmentFactory() {
    }

    public Fragment createVideoAdFragment(FeedDataKey feedDataKey, long id, String mixId, String resId, boolean oneDraw) {
        return DetailAdFragment.newInst(feedDataKey, id, mixId, resId, oneDraw);
    }
}
