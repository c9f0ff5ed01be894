/*
 * Builds a new one-element list on each call, so a caller can change it without affecting later
 * calls.
 */
package com.ss.android.ugc.live.minor.config;

import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

/** The tab list of minor mode: fixed on the client, only the video feed. */
public final class MinorTabConfig {
    private MinorTabConfig() {
    }

    public static List<TabItem> getClientTabConfig() {
        TabItem video = new TabItem();
        video.setId(5);
        video.setName(ResUtil.getString(R.string.afo));
        video.setUrl("https://feed.example/feed/?type=video");
        video.setEvent("video");
        video.setFeedType("video");
        video.setShowdefault(1);
        video.setStyle(2);
        video.setType(1);
        video.setSource(1002);
        // The capacity of 1 matches the single tab added.
        List<TabItem> tabs = new ArrayList<>(1);
        tabs.add(video);
        // The caller owns the returned ArrayList, and nothing here keeps a reference to it.
        return tabs;
    }
}
