package com.ss.android.ugc.core.model;

/**
 * A list row that carries a view type of its own next to its content (a title string, a user,
 * ...). Paging adapters pick the row's view holder by getType and bind getObject.
 */
public class WrapItem {
    private final int type;
    private final Object object;

    public WrapItem(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return this.type;
    }

    public Object getObject() {
        return this.object;
    }
}
