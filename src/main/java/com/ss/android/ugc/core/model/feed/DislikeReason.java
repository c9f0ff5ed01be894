package com.ss.android.ugc.core.model.feed;

/**
 * One reason a user can tick when telling the app they don't want an item.
 */
public interface DislikeReason {
    String getId();

    String getName();

    boolean isSelected();

    void setSelected(boolean selected);
}
