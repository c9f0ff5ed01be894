/*
 * Parses the page's entrance lists from a server JSON object into two public lists that callers
 * read directly. A call to extract rebuilds both lists from scratch, so the lists always reflect
 * the latest parsed answer and never a merge with an earlier one.
 */
package com.bytedance.polaris.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The red packet page's entrances: banners at the top and the bars in the middle (each with a
 * key and an optional bubble text).
 */
public class PolarisTab {
    public ArrayList<Banner> banners = new ArrayList<>();
    public List<MiddleBar> middleBars = new ArrayList<>();

    /**
     * A null json leaves both lists as they were, but a json lacking "banners" or "middle_bars"
     * empties the matching list, since each is cleared before its loop.
     */
    public void extract(JSONObject json) {
        if (json == null) {
            return;
        }
        banners.clear();
        JSONArray bannerArray = json.optJSONArray("banners");
        // The null check sits in the loop condition, so a missing or non-array member means zero
        // passes; non-object entries are skipped, so an array of three with one number gives two
        // banners.
        for (int i = 0; bannerArray != null && i < bannerArray.length(); i++) {
            JSONObject item = bannerArray.optJSONObject(i);
            if (item != null) {
                Banner banner = new Banner();
                banner.imageUrl = item.optString("image_url", "");
                banner.url = item.optString("url", "");
                banners.add(banner);
            }
        }
        middleBars.clear();
        JSONArray barArray = json.optJSONArray("middle_bars");
        for (int i = 0; barArray != null && i < barArray.length(); i++) {
            JSONObject item = barArray.optJSONObject(i);
            if (item != null) {
                MiddleBar bar = new MiddleBar();
                // Missing members become empty strings, so every bar built here has non-null key,
                // title, url and bubble.
                bar.key = item.optString("key", "");
                bar.title = item.optString("title", "");
                bar.url = item.optString("url", "");
                bar.bubble = item.optString("bubble", "");
                middleBars.add(bar);
            }
        }
    }

    public static class Banner {
        public String imageUrl;
        public String url;
    }

    public static class MiddleBar {
        /**
         * Built by hand, key and bubble start empty while title and url stay null; bars from
         * extract get all four set.
         */
        public String key = "";
        public String title;
        public String url;
        public String bubble = "";
    }
}
