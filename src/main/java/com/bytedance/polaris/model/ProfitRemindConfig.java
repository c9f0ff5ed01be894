package com.bytedance.polaris.model;

import org.json.JSONObject;

/**
 * A profit reminder the server asks to pop up: what kind, its texts, the cash (hundredths of a
 * yuan), background picture and friends page, and when to ask again (mNextTs).
 */
public class ProfitRemindConfig {
    public int mType;
    public boolean mIsPopUp;
    public String mFirstLine = "";
    public String mSecondLine = "";
    public String mButtonText = "";
    public double mCash;
    public String mBgUrl = "";
    public String mLocalFilePath;
    public String mFriendUrl = "";
    public long mNextTs;

    public static ProfitRemindConfig extract(JSONObject json) {
        if (json == null) {
            return null;
        }
        ProfitRemindConfig config = new ProfitRemindConfig();
        config.mType = json.optInt("type", ProfitType.NONE);
        config.mIsPopUp = json.optBoolean("is_pop_up", false);
        config.mFirstLine = json.optString("first_line", "");
        config.mSecondLine = json.optString("second_line", "");
        config.mButtonText = json.optString("button_text", "");
        config.mCash = json.optDouble("cash", 0d);
        config.mBgUrl = json.optString("bg_url", "");
        config.mFriendUrl = json.optString("friend_url", "");
        config.mNextTs = json.optLong("next_ts", 0L);
        return config;
    }

    public interface ProfitType {
        int NONE = 0;
        int INVITE_BONUS = 1;
        int APPRENTICE = 2;
    }
}
