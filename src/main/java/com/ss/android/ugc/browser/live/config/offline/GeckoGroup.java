/*
 * Gson-mapped pair of a group name and its update duration, which GeckoGroups fills in
 * milliseconds; the empty constructor lets Gson create it before assigning fields.
 */
package com.ss.android.ugc.browser.live.config.offline;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GeckoGroup {

    @SerializedName("name")
    public String name;

    @SerializedName("update_duration")
    public long  updateDuration;

    public GeckoGroup() {
    }

    public GeckoGroup(String name, long updateDuration) {
        this.name = name;
        this.updateDuration = updateDuration;
    }

}
