package com.ss.android.ugc.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the passport requests: "message" is "success" or "error"; "data" holds the signed-in
 * account on success and the error (code, description, picture captcha) on failure.
 */
public class LoginResponse {
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public LoginError data;

    public boolean isSuccess() {
        return "success".equals(message);
    }

    /**
     * The error, or null for a success.
     */
    public LoginError getError() {
        return isSuccess() ? null : (data != null ? data : new LoginError());
    }

    /**
     * The "data" object of a passport answer. On success it names the account (user_id, name,
     * retry_time of a sent code); on failure the error fields are set.
     */
    public static class LoginError {
        @SerializedName("error_code")
        public int errorCode;
        @SerializedName("description")
        public String description;
        @SerializedName("captcha")
        public String captcha;
        @SerializedName("alert_text")
        public String alertText;
        @SerializedName("dialog_tips")
        public String dialogTips;
        @SerializedName("name")
        public String name;
        @SerializedName("user_id")
        public long userId;
        @SerializedName("screen_name")
        public String screenName;
        @SerializedName("avatar_url")
        public String avatarUrl;
        @SerializedName("retry_time")
        public int retryTime;
        @SerializedName("mobile")
        public String mobile;

        /**
         * The server asks for a picture captcha by sending one.
         */
        public boolean isNeedShowCaptcha() {
            return captcha != null && !captcha.isEmpty();
        }
    }
}
