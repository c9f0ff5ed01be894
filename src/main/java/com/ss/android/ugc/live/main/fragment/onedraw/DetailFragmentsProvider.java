package com.ss.android.ugc.live.main.fragment.onedraw;

import com.ss.android.ugc.live.detail.DetailFragments;

/**
 * A tab page that shows its feed as a detail pager (one video per screen).
 */
public interface DetailFragmentsProvider {
    DetailFragments getDetailFragments();
}
