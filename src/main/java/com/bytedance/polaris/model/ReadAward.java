package com.bytedance.polaris.model;

import org.json.JSONObject;

/**
 * A gold award the server granted: the amount, the item it was for and the raw answer.
 */
public class ReadAward {
    public int scoreAmount;
    public String content;
    public long groupId;
    public JSONObject extra;

    /** Null for null input. */
    public static ReadAward extract(JSONObject json) {
        if (json == null) {
            return null;
        }
        ReadAward award = new ReadAward();
        award.scoreAmount = json.optInt("score_amount", 0);
        award.content = json.optString("content", "");
        award.groupId = json.optLong("group_id", 0L);
        award.extra = json;
        return award;
    }
}
