package com.ss.android.ugc.live.polaris.model

import com.google.gson.annotations.SerializedName

/**
 * The gold egg task: videos played to the end today against the number the egg needs.
 */
class EggTaskModel(
        @SerializedName("progress") var eggTaskProgress: Int = 0,
        @SerializedName("goal") var eggTaskGoal: Int = 0
)
