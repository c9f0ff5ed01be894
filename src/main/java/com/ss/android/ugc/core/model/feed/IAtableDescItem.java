package com.ss.android.ugc.core.model.feed;

import com.ss.android.ugc.core.model.media.TextExtraStruct;

import java.util.List;

/**
 * An item whose description can mention users (@name); the mentions are marked by text ranges.
 */
public interface IAtableDescItem {
    String getDescription();

    List<TextExtraStruct> getAiteUserItems();
}
