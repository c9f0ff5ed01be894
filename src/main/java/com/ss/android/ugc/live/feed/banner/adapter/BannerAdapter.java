/*
 * Holds the pager's banner list and the log name the banners' events use. Subclasses build the
 * pages from banners.
 */
package com.ss.android.ugc.live.feed.banner.adapter;

import android.support.v4.view.PagerAdapter;

import com.ss.android.ugc.core.model.banner.FeedBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a banner strip, one banner each, with the name its shows and clicks are logged
 * under.
 */
public abstract class BannerAdapter extends PagerAdapter {
    /**
     * setList copies the given entries into this list, so later changes to the caller's list do
     * not reach the pager.
     */
    protected final List<FeedBanner> banners = new ArrayList<>();
    private final String umengType;

    protected BannerAdapter(String umengType) {
        this.umengType = umengType;
    }

    public void setList(List<FeedBanner> list) {
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<FeedBanner> getList() {
        // Returns a copy, so callers cannot change the pages without going through setList.
        return new ArrayList<>(banners);
    }

    public String getUMengType() {
        return umengType;
    }

    public FeedBanner getBannerObject(int position) {
        // A position outside the list gives null instead of an exception.
        return position >= 0 && position < banners.size() ? banners.get(position) : null;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Treats every page as changed, so notifyDataSetChanged rebuilds all pages from the new
        // list.
        return POSITION_NONE;
    }
}
