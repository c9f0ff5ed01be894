package com.ss.android.ugc.live.polaris.model

import com.google.gson.annotations.SerializedName

/**
 * What the boot endpoint says to show at launch or quit: the quit toast text, and numGold 1 when
 * the daily gold dialog is due.
 */
class DialogInfo2 {
    @SerializedName("toast_msg")
    var toastMsg: String = ""

    @SerializedName("num_gold")
    var numGold: Int = 0
}
