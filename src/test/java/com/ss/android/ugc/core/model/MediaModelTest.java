package com.ss.android.ugc.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaModelTest {
    private static final String MEDIA_JSON = "{\"id\": 6612, \"id_str\": \"6612\", \"text\": \"Sunset\","
            + "\"author\": {\"id\": 7, \"nickname\": \"Ann\"},"
            + "\"video\": {\"uri\": \"v0\", \"url_list\": [\"http://v/0.mp4\"], \"duration\": 12.5,"
            + " \"cover\": {\"uri\": \"c0\", \"url_list\": [\"http://c/0.jpg\"]}},"
            + "\"stats\": {\"digg_count\": 41}, \"user_digg\": 0}";

    @Test
    public void aVideoFromTheApiIsAFeedItemAndAPlayable() {
        Media media = new Gson().fromJson(MEDIA_JSON, Media.class);
        Item item = media;
        IPlayable playable = media;

        assertEquals(6612L, item.getId());
        assertEquals("Sunset", item.title());
        assertEquals("http://v/0.mp4", item.getVideoUrl());
        assertEquals("c0", playable.getVideoCoverImage().getUri());
        assertEquals(12.5d, playable.getVideoModel().getDuration(), 0d);
        assertEquals(41, media.getItemStats().getDiggCount());
    }

    @Test
    public void updateTakesTheServerStateAndKeepsTheLocalOne() {
        Media shown = new Gson().fromJson(MEDIA_JSON, Media.class);
        shown.setLocal(true);
        shown.setSubId(3L);
        Media fresh = new Gson().fromJson(MEDIA_JSON.replace("\"user_digg\": 0", "\"user_digg\": 1")
                .replace("\"digg_count\": 41", "\"digg_count\": 42"), Media.class);

        shown.update(fresh);

        assertEquals(1, shown.getUserDigg());
        assertEquals(42, shown.getItemStats().getDiggCount());
        assertTrue(shown.isLocal());
        assertEquals(3L, shown.getSubId());
        assertSame(fresh.getItemStats(), shown.getItemStats());
    }

    @Test
    public void feedDataKeySurvivesAParcelAndNeedsALabel() {
        FeedDataKey key = FeedDataKey.buildKey("video", "/hotsoon/feed/", 9L, true);
        Parcel parcel = Parcel.obtain();
        key.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FeedDataKey copy = FeedDataKey.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(key, copy);
        assertNotEquals(key, FeedDataKey.buildKey("video", "/hotsoon/feed/", 9L, false));
        try {
            FeedDataKey.buildKey("");
            assertFalse("an empty label is refused", true);
        } catch (IllegalArgumentException expected) {
            // the label names the feed, so it is required
        }
    }
}
