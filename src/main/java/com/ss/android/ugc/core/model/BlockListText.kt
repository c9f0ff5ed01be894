/*
 * Holds six block-related text strings for Gson to fill, each field bound to the snake_case JSON
 * key named in its SerializedName annotation; no defaults exist, so Kotlin callers must pass all
 * six.
 */
package com.ss.android.ugc.core.model

import com.google.gson.annotations.SerializedName

data class BlockListText(
        @SerializedName("block_user_title")
        val blockUserTitle: String,
        @SerializedName("block_user_hint")
        val blockUserHint: String,
        @SerializedName("blocked_by_user_title")
        val blockedByUserTitle: String,
        @SerializedName("blocked_by_user_hint")
        val blockedByUserHint: String,
        @SerializedName("block_then_follow_title")
        val blockThenFollowTitle: String,
        @SerializedName("block_user_confirm_title")
        val blockUserConfirmTitle: String
)
