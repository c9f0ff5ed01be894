package com.ss.android.ugc.live.notice.ui;

import android.view.View;

import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.notice.model.NotificationItem;

import java.util.HashMap;

/**
 * Row of the notice list. Most rows only need the item; a row that also needs its position
 * overrides the two-argument bind.
 */
public abstract class BaseNoticeViewHolder extends BaseViewHolder<NotificationItem> {

    public BaseNoticeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(NotificationItem item, int position) {
        bind(item);
    }

    public void bind(NotificationItem item) {
    }

    /**
     * Logs that a sender who is live was shown in the list.
     */
    public void sendLiveShowLog(long userId, long roomId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("anchor_id", String.valueOf(userId));
        params.put("room_id", String.valueOf(roomId));
        params.put("enter_from", "message");
        MobClickCombinerHs.onEventV3("livesdk_live_show", params);
    }
}
