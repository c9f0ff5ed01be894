package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a user's account is bound to another platform's account (Toutiao, Douyin), and to whom.
 */
public class PlatformBindInfo {
    @SerializedName("is_bind")
    private boolean bound;
    @SerializedName("platform_name")
    private String platformName;
    @SerializedName("platform_uid")
    private String platformUid;

    public boolean isBound() {
        return this.bound;
    }

    public String getPlatformName() {
        return this.platformName;
    }

    public String getPlatformUid() {
        return this.platformUid;
    }

}
