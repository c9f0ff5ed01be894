package com.ss.android.ugc.live.main.tab.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.live.main.tab.api.FeedTabApi;
import com.ss.android.ugc.live.main.tab.config.TabConfig;
import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The feed tab list: the copy stored from the last server answer (or the client's default tabs
 * before there is one), refreshed from /hotsoon/tab/.
 */
public class TabRepository {
    static final String SP_NAME = "feed_tab";
    static final String KEY_TAB_LIST = "tab_list";
    static final long FOLLOW_TAB_ID = 1;

    private final FeedTabApi api;
    private final TabConfig tabConfig;
    private final Gson gson;
    private final SharedPreferences sp;
    private volatile List<TabItem> current;

    public TabRepository(Context context, FeedTabApi api, TabConfig tabConfig, Gson gson) {
        this.api = api;
        this.tabConfig = tabConfig;
        this.gson = gson;
        this.sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** The stored list, or the default tabs when nothing is stored. */
    public Observable<List<TabItem>> getFeeTabList() {
        return Observable.fromCallable(this::localTabs);
    }

    /** The stored list first, then the server's list once it answers (and is stored). */
    public Observable<List<TabItem>> getAndUpdateTabList() {
        Observable<List<TabItem>> remote = api.queryTab()
                .subscribeOn(Schedulers.io())
                .filter(response -> response != null && response.data != null && !response.data.isEmpty())
                .map(response -> {
                    List<TabItem> list = new ArrayList<>(response.data);
                    store(list);
                    return list;
                })
                .onErrorResumeNext(Observable.<List<TabItem>>empty());
        return getFeeTabList().concatWith(remote);
    }

    /** The tab with this id in the current list (or the defaults); null when there is none. */
    public TabItem getTabById(long id) {
        List<TabItem> list = current != null ? current : localTabs();
        for (TabItem item : list) {
            if (item != null && item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /** The follow tab (id 1), when the list has one. */
    public TabItem getFollowItem() {
        return getTabById(FOLLOW_TAB_ID);
    }

    List<TabItem> localTabs() {
        if (current != null) {
            return current;
        }
        List<TabItem> stored = null;
        String json = sp.getString(KEY_TAB_LIST, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                stored = gson.fromJson(json, new TypeToken<List<TabItem>>() {
                }.getType());
            } catch (RuntimeException ignored) {
                // A stored list that no longer parses is replaced by the defaults.
            }
        }
        if (stored == null || stored.isEmpty()) {
            stored = tabConfig.getDefaultTabs();
        }
        current = stored == null ? Collections.<TabItem>emptyList() : stored;
        return current;
    }

    void store(List<TabItem> list) {
        current = list;
        sp.edit().putString(KEY_TAB_LIST, gson.toJson(list)).apply();
    }
}
