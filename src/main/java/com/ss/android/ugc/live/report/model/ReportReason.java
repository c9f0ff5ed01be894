/*
 * Gson fills both fields from the reasons list; only getters are public, so code outside the
 * package cannot change a reason.
 */
package com.ss.android.ugc.live.report.model;

import com.google.gson.annotations.SerializedName;

/**
 * 举报原因：显示的文字和提交时带上的原因类型
 */
public class ReportReason {
    @SerializedName("text")
    String text;
    @SerializedName("type")
    int reasonType;

    public String getText() {
        return this.text;
    }

    public int getReasonType() {
        return this.reasonType;
    }
}
