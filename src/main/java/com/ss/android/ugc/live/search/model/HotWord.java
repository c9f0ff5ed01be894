package com.ss.android.ugc.live.search.model;

import com.google.gson.annotations.SerializedName;

/**
 * A word many people search now, offered under the search box.
 */
public class HotWord {
    @SerializedName("id")
    private long id;
    @SerializedName("word")
    private String word;

    public long getId() {
        return id;
    }

    public String getWord() {
        return word;
    }
}
