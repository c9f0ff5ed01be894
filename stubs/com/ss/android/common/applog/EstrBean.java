// Stand-in for the maker's AppLog SDK (com.ss.android.common.applog): the anti-spam token the
// server returns for a scene.
package com.ss.android.common.applog;

import com.google.gson.annotations.SerializedName;

public class EstrBean {
    @SerializedName("estr")
    public String estr;

    public String getEstr() {
        return estr;
    }
}
