/*
 * Gson-mapped delay and report list; the constructor sets reportList to an empty array, so it
 * stays non-null when the JSON omits it.
 */
package com.ss.android.ugc.live.setting.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BootDiskReportConfig {
    @SerializedName(value = "delay")
    public int delay;

    @SerializedName(value = "report_list")
    public String[] reportList;

    public BootDiskReportConfig() {
        reportList = new String[0];
    }
}
