/*
 * Gson wrapper for a response whose data object holds the user's allow settings; getAllowSettings
 * returns null when the JSON has no data key.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class UserAllowSettingResponse {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("data")
    private UserAllowSettings allowSettings;

    public UserAllowSettings getAllowSettings() {
        return allowSettings;
    }

    public void setAllowSettings(UserAllowSettings allowSettings) {
        this.allowSettings = allowSettings;
    }
}
