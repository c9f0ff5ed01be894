package com.ss.android.ugc.live.search.model;

import com.google.gson.annotations.SerializedName;

/**
 * A tab of the discover page (a category of search results).
 */
public class SearchTag {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public SearchTag() {
    }

    public SearchTag(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
