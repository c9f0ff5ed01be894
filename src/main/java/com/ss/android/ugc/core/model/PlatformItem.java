/*
 * Holds one platform entry: a fixed name, an int resource and an int verbose value set at
 * construction, plus mutable public account state such as nickname, uid, avatar, expiry times and
 * selection flags.
 */
package com.ss.android.ugc.core.model;

import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;

public class PlatformItem {
    @IgnoreStyleCheck
    public String mAvatar;
    @IgnoreStyleCheck
    public long mExpire;
    @IgnoreStyleCheck
    public long mExpireIn;
    @IgnoreStyleCheck
    public boolean mLogin;
    @IgnoreStyleCheck
    public String mNickname;
    /**
     * Starts at -1 rather than the default 0.
     */
    @IgnoreStyleCheck
    public long mNotTipExpiredTime = -1;
    public final String mName;
    @IgnoreStyleCheck
    public String mPlatformUid;
    private int mResource;
    @IgnoreStyleCheck
    public boolean mSelected;
    public final int mVerbose;
    @IgnoreStyleCheck
    public boolean mRecommendShowed;

    @IgnoreStyleCheck
    public boolean mPublishSelected;

    public PlatformItem(String name, int resource, int verbose) {
        this.mResource = resource;
        this.mName = name;
        this.mVerbose = verbose;
        // Nickname and uid start as empty strings rather than null, so readers need no null check
        // before the fields are filled.
        this.mNickname = "";
        this.mPlatformUid = "";
    }
}
