package com.ss.android.ugc.live.polaris.model

import com.google.gson.annotations.SerializedName

/**
 * The money tree entrance of the detail page (server setting): its icon, the page it opens and
 * how it shows (type 0: off).
 */
class MoneyTreeEntranceSetting {
    @SerializedName("icon_url")
    var iconUrl: String = ""

    @SerializedName("jump_schema")
    var jumpSchema: String = ""

    @SerializedName("type")
    var type: Int = 0
}
