package com.ss.android.ugc.live.contacts.model;

/**
 * A section title of the find-friends lists, with the space above it in dp.
 */
public class ItemTitle {
    private final String title;
    private final int topMargin;

    public ItemTitle(String title) {
        this(title, 0);
    }

    public ItemTitle(String title, int topMargin) {
        this.title = title;
        this.topMargin = topMargin;
    }

    public String getTitle() {
        return title;
    }

    public int getTopMargin() {
        return topMargin;
    }
}
