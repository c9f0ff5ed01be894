package com.ss.android.ugc.live.detail.helper;

import android.app.Application;
import android.content.SharedPreferences;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.utils.V3Utils;

import javax.inject.Inject;

/**
 * Keeps track of a detail session: where it was entered from, whether more items can come, and
 * whether the "swipe left for the author" tip was already shown (kept across launches).
 */
public class DetailTracker {
    private static final String PREFS = "detail_tracker";
    private static final String KEY_LEFT_SLIDE_TIPS_SHOWN = "video_left_slide_tips_shown";

    private final SharedPreferences prefs;
    private FeedDataKey feedDataKey;
    private boolean hasMoreItemLoaded = true;

    @Inject
    public DetailTracker(Application application) {
        this.prefs = application.getSharedPreferences(PREFS, Application.MODE_PRIVATE);
    }

    public void onEnterDetail(FeedDataKey feedDataKey, long itemId, boolean pushSlide) {
        this.feedDataKey = feedDataKey;
        this.hasMoreItemLoaded = true;
        V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO_VIEW, "video_detail")
                .putEnterFrom(feedDataKey == null ? null : feedDataKey.getLabel())
                .putVideoId(itemId)
                .put("push_slide", pushSlide ? 1 : 0)
                .submit("enter_detail");
    }

    public FeedDataKey getFeedDataKey() {
        return feedDataKey;
    }

    public void setHasMoreItemLoaded(boolean hasMoreItemLoaded) {
        this.hasMoreItemLoaded = hasMoreItemLoaded;
    }

    public boolean hasMoreItemLoaded() {
        return hasMoreItemLoaded;
    }

    /**
     * The user found the author page by swiping, so the tip is not needed any more.
     */
    public void saveShowVideoLeftSlideTipsStatus() {
        prefs.edit().putBoolean(KEY_LEFT_SLIDE_TIPS_SHOWN, true).apply();
    }

    public boolean isVideoLeftSlideTipsShown() {
        return prefs.getBoolean(KEY_LEFT_SLIDE_TIPS_SHOWN, false);
    }
}
