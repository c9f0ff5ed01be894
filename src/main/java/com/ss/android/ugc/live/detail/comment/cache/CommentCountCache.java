package com.ss.android.ugc.live.detail.comment.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The comment count last seen for each video, kept across launches, so a video shows a count
 * before its comments load.
 */
public final class CommentCountCache {
    private static final String PREFS = "comment_count_cache";
    private static volatile CommentCountCache sInstance;

    private final SharedPreferences prefs;

    private CommentCountCache(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static CommentCountCache getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CommentCountCache.class) {
                if (sInstance == null) {
                    sInstance = new CommentCountCache(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 0 when nothing is known for the video.
     */
    public int getCommentCount(long itemId) {
        return prefs.getInt(String.valueOf(itemId), 0);
    }

    public void putCommentCount(long itemId, int count) {
        prefs.edit().putInt(String.valueOf(itemId), count).apply();
    }
}
