/*
 * Sends log events for the hashtag/music aggregation page. Each public method differs only in its
 * event type (show or click) and its event name. All of them share the submitter built by event,
 * which reads enter_from, the hashtag and the music from the block's context.
 */
package com.ss.android.ugc.live.hashtag.union;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.V3Utils;

/**
 * Logs what is seen and tapped on a hashtag or music page; the page's hashtag or music comes from
 * the block's data.
 */
public final class HashTagReporter {
    private static final String PAGE = "hashtag_music_aggregation";

    private HashTagReporter() {
    }

    /**
     * The hashtag id and the music id are added only when the block holds that object. A block
     * that holds both logs both ids, and one that holds neither logs only enter_from.
     */
    private static V3Utils.Submitter event(V3Utils.TYPE type, BlockContext block) {
        V3Utils.Submitter submitter = V3Utils.newEvent(type, V3Utils.BELONG.VIDEO_VIEW, PAGE)
                .putEnterFrom(block.getString("enter_from"));
        HashTag hashTag = block.getData(HashTag.class);
        if (hashTag != null) {
            submitter.put("hashtag_id", hashTag.getId());
        }
        Music music = block.getData(Music.class);
        if (music != null) {
            submitter.put("music_id", music.getId());
        }
        return submitter;
    }

    public static void showActivity(BlockContext block) {
        event(V3Utils.TYPE.SHOW, block).submit("hashtag_activity_show");
    }

    public static void clickMusic(BlockContext block) {
        event(V3Utils.TYPE.CLICK, block).submit("music_play");
    }

    public static void clickMusicProfile(BlockContext block) {
        event(V3Utils.TYPE.CLICK, block).submit("music_owner_click");
    }

    public static void clickRecord(BlockContext block) {
        event(V3Utils.TYPE.CLICK, block).submit("shoot_same");
    }
}
