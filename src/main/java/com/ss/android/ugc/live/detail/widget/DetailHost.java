package com.ss.android.ugc.live.detail.widget;

import com.ss.android.ugc.live.detail.DetailFragments;

/**
 * An activity that shows the video detail pager, inside itself or in one of its tabs.
 */
public interface DetailHost {
    DetailFragments getDetailFragments();
}
