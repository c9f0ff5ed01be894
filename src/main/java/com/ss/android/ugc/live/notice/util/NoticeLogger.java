package com.ss.android.ugc.live.notice.util;

import android.content.Context;

import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.live.notice.model.NotificationItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs taps on notice rows: the tapped part (cell, head, video, follow) with the notice's type
 * and id.
 */
public class NoticeLogger {
    private NoticeLogger() {
    }

    public static void mocCellClick(Context context, NotificationItem item, String label) {
        if (item == null) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("notice_type", item.getType());
            extra.put("notice_id", item.getId());
        } catch (JSONException ignored) {
        }
        MobClickCombinerHs.onEvent(context, "notice", label, item.getId(), 0L, extra);
    }
}
