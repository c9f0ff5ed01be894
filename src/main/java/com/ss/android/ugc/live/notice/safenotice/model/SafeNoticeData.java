package com.ss.android.ugc.live.notice.safenotice.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The account-safety notice: its text, the parts of it to highlight, and the values it refers to
 * (the bound mobile number).
 */
public class SafeNoticeData {
    @SerializedName("notice")
    public String notice;
    @SerializedName("high_light_content")
    public List<String> highLightContent;
    @SerializedName("args")
    public Args args;

    public static class Args {
        @SerializedName("mobile")
        public String mobile;
    }
}
