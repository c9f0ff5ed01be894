package com.ss.android.ugc.live.polaris.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a money tree progress upload: the text to show the user.
 */
class UploadProgressData {
    @SerializedName("toast")
    var toast: String = ""
}
