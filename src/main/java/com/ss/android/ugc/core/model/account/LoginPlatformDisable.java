/*
 * Holds one string per login platform, filled by Gson from a JSON object whose keys name the
 * platforms, with a getter and setter for each. Keys absent from the JSON leave the matching field
 * null, and the class never interprets the strings itself.
 */
package com.ss.android.ugc.core.model.account;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class LoginPlatformDisable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("google")
    private String googleDisable;
    @SerializedName("facebook")
    private String facebookDisable;
    @SerializedName("twitter")
    private String twitterDisable;
    @SerializedName("qq")
    private String qqDisable;
    /**
     * The JSON key is wechat, while the field and its accessors use the name weixin.
     */
    @SerializedName("wechat")
    private String weixinDisable;
    /**
     * Read from the sina key, while the field and its accessors use the name weibo.
     */
    @SerializedName("sina")
    private String weiboDisable;
    /**
     * tt_passport maps to ttDisable and tt_fast below maps to smartDisable, so trace a platform by
     * its JSON key rather than by its field name.
     */
    @SerializedName("tt_passport")
    private String ttDisable;
    @SerializedName("tt_fast")
    private String smartDisable;
    @SerializedName("mobile")
    private String mobileDisable;

    /**
     * No-argument constructor: every field stays null until Gson or a setter assigns it.
     */
    public LoginPlatformDisable() {
    }

    public String getGoogleDisable() {
        return this.googleDisable;
    }

    public String getFacebookDisable() {
        return this.facebookDisable;
    }

    public String getTwitterDisable() {
        return this.twitterDisable;
    }

    public String getQqDisable() {
        return this.qqDisable;
    }

    public String getWeixinDisable() {
        return this.weixinDisable;
    }

    public String getWeiboDisable() {
        return this.weiboDisable;
    }

    public String getTtDisable() {
        return this.ttDisable;
    }

    public String getSmartDisable() {
        return this.smartDisable;
    }

    public String getMobileDisable() {
        return this.mobileDisable;
    }

    public void setGoogleDisable(String googleDisable) {
        this.googleDisable = googleDisable;
    }

    public void setFacebookDisable(String facebookDisable) {
        this.facebookDisable = facebookDisable;
    }

    public void setTwitterDisable(String twitterDisable) {
        this.twitterDisable = twitterDisable;
    }

    public void setQqDisable(String qqDisable) {
        this.qqDisable = qqDisable;
    }

    public void setWeixinDisable(String weixinDisable) {
        this.weixinDisable = weixinDisable;
    }

    public void setWeiboDisable(String weiboDisable) {
        this.weiboDisable = weiboDisable;
    }

    public void setTtDisable(String ttDisable) {
        this.ttDisable = ttDisable;
    }

    public void setSmartDisable(String smartDisable) {
        this.smartDisable = smartDisable;
    }

    public void setMobileDisable(String mobileDisable) {
        this.mobileDisable = mobileDisable;
    }
}
