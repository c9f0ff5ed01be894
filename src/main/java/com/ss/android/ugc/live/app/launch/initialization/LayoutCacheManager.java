package com.ss.android.ugc.live.app.launch.initialization;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Views inflated ahead of time (during launch) so a screen can take them instead of inflating
 * its layout on the spot. Each cached view is handed out once.
 */
@Singleton
public class LayoutCacheManager {
    private final SparseArray<List<View>> cache = new SparseArray<>();

    @Inject
    public LayoutCacheManager() {
    }

    /** Inflates count copies of the layout (without a parent) into the cache. */
    public void preInflate(Context context, int layoutId, int count) {
        LayoutInflater inflater = LayoutInflater.from(context);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            views.add(inflater.inflate(layoutId, null, false));
        }
        synchronized (cache) {
            List<View> cached = cache.get(layoutId);
            if (cached == null) {
                cache.put(layoutId, views);
            } else {
                cached.addAll(views);
            }
        }
    }

    /** Takes up to count cached views of the layout; null when none are cached. */
    public List<View> getLayoutCache(int layoutId, int count) {
        synchronized (cache) {
            List<View> cached = cache.get(layoutId);
            if (cached == null || cached.isEmpty()) {
                return null;
            }
            List<View> result = new ArrayList<>();
            while (result.size() < count && !cached.isEmpty()) {
                result.add(cached.remove(0));
            }
            return result;
        }
    }
}
