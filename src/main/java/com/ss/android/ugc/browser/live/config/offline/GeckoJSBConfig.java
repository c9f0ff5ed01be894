/*
 * Gson-mapped channel list under the key channel_list, holding the single entry live_inapp when
 * the key is absent.
 */
package com.ss.android.ugc.browser.live.config.offline;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GeckoJSBConfig {

    @SerializedName("channel_list")
    public String[] channelList = {"live_inapp"};

}
