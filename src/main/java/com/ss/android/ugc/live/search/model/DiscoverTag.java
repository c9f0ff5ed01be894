package com.ss.android.ugc.live.search.model;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the discover tag list.
 */
public class DiscoverTag {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
}
