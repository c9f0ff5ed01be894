/*
 * A bean with one field, more_desc, the extra text the user typed; Gson reads and writes it under
 * that name.
 */
package com.ss.android.ugc.live.report.model;

import com.google.gson.annotations.SerializedName;

/**
 * 举报时附带的数据，提交时序列化为 JSON 作为 report_data
 */
public class ReportInfo {
    @SerializedName("more_desc")
    String moreDesc;

    public String getMoreDesc() {
        return this.moreDesc;
    }

    public void setMoreDesc(String moreDesc) {
        this.moreDesc = moreDesc;
    }
}
