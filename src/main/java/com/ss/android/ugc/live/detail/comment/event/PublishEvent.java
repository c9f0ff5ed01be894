package com.ss.android.ugc.live.detail.comment.event;

import com.ss.android.ugc.core.model.media.TextExtraStruct;

import java.util.List;

/**
 * A comment the input sends: its text, the mentions in it, and whether it is for a video that is
 * still only on this device.
 */
public class PublishEvent {
    private final String content;
    private final List<TextExtraStruct> extraStructList;
    private final boolean local;

    public PublishEvent(String content, List<TextExtraStruct> extraStructList, boolean local) {
        this.content = content;
        this.extraStructList = extraStructList;
        this.local = local;
    }

    public String getContent() {
        return content;
    }

    public List<TextExtraStruct> getExtraStructList() {
        return extraStructList;
    }

    public boolean isLocal() {
        return local;
    }
}
