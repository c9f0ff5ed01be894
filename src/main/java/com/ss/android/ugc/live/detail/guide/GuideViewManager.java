package com.ss.android.ugc.live.detail.guide;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The guide overlays shown on the detail page, by tag, so that the action a guide points at can
 * take its guide away.
 */
public class GuideViewManager {
    private final Map<String, View> guideViews = new HashMap<>();

    @Inject
    public GuideViewManager() {
    }

    public void addGuideView(String tag, View guideView) {
        removeGuideView(tag);
        guideViews.put(tag, guideView);
    }

    public void removeGuideView(String tag) {
        View view = guideViews.remove(tag);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
