/*
 * Carries four sample rates, each defaulting to 20, that Gson fills from the JSON keys named in
 * the annotations. Equality, hashing and toString are written out over those same four fields.
 */
package com.ss.android.ugc.core.setting

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @desc 设置采样率
 */
@Keep
data class CollectionSampleRateConfig(
        @SerializedName("launch_stage_detail")
        val launchStageDetailSampleRate: Int = 20,
        @SerializedName("memory_detail")
        val memoryDetailSampleRate: Int = 20,
        @SerializedName("disk_detail")
        val diskDetailSampleRate: Int = 20,
        @SerializedName("device_info")
        val deviceInfoSampleRate: Int = 20
) {

    /**
     * Returns false at the first rate that differs, checking them in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is CollectionSampleRateConfig -> false
            launchStageDetailSampleRate != other.launchStageDetailSampleRate -> false
            memoryDetailSampleRate != other.memoryDetailSampleRate -> false
            diskDetailSampleRate != other.diskDetailSampleRate -> false
            deviceInfoSampleRate != other.deviceInfoSampleRate -> false
            else -> true
        }
    }

    /**
     * Folds the four rates in declaration order with multiplier 31. With every rate at 20, the
     * steps give 20, 640, 19860 and 615680, so equal configs always hash alike.
     */
    override fun hashCode(): Int {
        var result = launchStageDetailSampleRate
        result = 31 * result + memoryDetailSampleRate
        result = 31 * result + diskDetailSampleRate
        result = 31 * result + deviceInfoSampleRate
        return result
    }

    override fun toString(): String {
        return "CollectionSampleRateConfig(launchStageDetailSampleRate=$launchStageDetailSampleRate, memoryDetailSampleRate=$memoryDetailSampleRate, diskDetailSampleRate=$diskDetailSampleRate, deviceInfoSampleRate=$deviceInfoSampleRate)"
    }


}
