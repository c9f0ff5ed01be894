/*
 * Keeps the feedback items for each app key in a private SharedPreferences file as a Gson JSON
 * list. Every method that touches the file is synchronized on the single instance, so the fetch
 * threads can read and merge without losing each other's writes. save merges new items into the
 * stored ones by id, and getItems reads them back.
 */
package com.ss.android.ugc.feedback.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.feedback.m.FeedbackItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The feedback conversation kept on the device, oldest first, one entry per item id.
 */
public class FeedbackStore {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built store to
     * other threads.
     */
    private static volatile FeedbackStore instance;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private FeedbackStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("feedback_store", Context.MODE_PRIVATE);
    }

    public static FeedbackStore getInstance(Context context) {
        if (instance == null) {
            synchronized (FeedbackStore.class) {
                if (instance == null) {
                    instance = new FeedbackStore(context);
                }
            }
        }
        return instance;
    }

    public synchronized List<FeedbackItem> getItems(String appKey) {
        String json = prefs.getString(appKey, null);
        // No entry for the key gives a fresh empty list, never null.
        if (json == null) {
            return new ArrayList<>();
        }
        List<FeedbackItem> items = gson.fromJson(json, new TypeToken<List<FeedbackItem>>() {
        }.getType());
        return items != null ? items : new ArrayList<>();
    }

    public synchronized void save(String appKey, List<FeedbackItem> items) {
        // Stored items go in first and new ones with the same id replace them, so each id appears
        // once; stored 3 and 5 with new 5 and 7 give 3, the new 5, and 7.
        Map<String, FeedbackItem> byId = new LinkedHashMap<>();
        for (FeedbackItem item : getItems(appKey)) {
            byId.put(item.getId(), item);
        }
        if (items != null) {
            for (FeedbackItem item : items) {
                byId.put(item.getId(), item);
            }
        }
        List<FeedbackItem> all = new ArrayList<>(byId.values());
        // Sorted numerically by id, not as text, so "10" follows "9"; ids that are not numbers
        // count as 0 and sort first. apply writes to disk in the background, while later reads
        // already see the new value.
        Collections.sort(all, (a, b) -> Long.compare(idOf(a), idOf(b)));
        prefs.edit().putString(appKey, gson.toJson(all)).apply();
    }

    /**
     * The largest (or smallest) item id kept for any app key; 0 when nothing is kept.
     */
    public synchronized long getMaxMinId(boolean max) {
        // 0 also means nothing found yet, so the first id seen is always taken; with ids 4 and 9
        // the max is 9 and the min 4.
        long result = 0;
        for (String key : prefs.getAll().keySet()) {
            for (FeedbackItem item : getItems(key)) {
                long id = idOf(item);
                if (result == 0 || (max ? id > result : id < result)) {
                    result = id;
                }
            }
        }
        return result;
    }

    /**
     * Null or non-numeric ids give 0.
     */
    static long idOf(FeedbackItem item) {
        try {
            return Long.parseLong(item.getId());
        } catch (Exception e) {
            return 0;
        }
    }
}
