/*
 * Holds location limits and intervals that Gson fills from the JSON keys named by @SerializedName.
 * equals and hashCode cover all nine fields, and toString prints a key = value summary.
 */
package com.ss.android.ugc.core.location.impl

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which lets
 * Gson keep the defaults for keys missing from the JSON.
 */
@Keep
data class LocationSetting(@SerializedName("wifi_max") val wifiMax: Int = 10,
                           @SerializedName("bss_max") val bssMax: Int = 10,
                           @SerializedName("poi_max") val poiMax: Int = 0,
                           @SerializedName("gps_upload") val gpsUpload: Boolean = true,
                           @SerializedName("permission_upload") val permissionUpload: Boolean = true,
                           @SerializedName("upload_internal") val uploadInternal: Long = 10 * 60 * 1000,
                           @SerializedName("get_location_internal") val getLocationInternal: Long = 2 * 60 * 1000,
                           @SerializedName("location_cache_time_max") val locationCacheTimeMax: Long = 10 * 60 * 1000,
                           @SerializedName("location_time_out") val locationTimeOut: Long = 30 * 1000L) {

    companion object {}

    /**
     * Prints the label upload_interval for the field whose JSON key is upload_internal.
     */
    override fun toString(): String = "wifi_max = $wifiMax; bss_max = $bssMax; poi_max = $poiMax; " +
        "gps_upload = $gpsUpload; upload_interval = $uploadInternal; get_location_internal = " +
        "$getLocationInternal; location_cache_time_max = $locationCacheTimeMax; " +
        "location_time_out = $locationTimeOut"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationSetting) return false

        if (wifiMax != other.wifiMax) return false
        if (bssMax != other.bssMax) return false
        if (poiMax != other.poiMax) return false
        if (gpsUpload != other.gpsUpload) return false
        if (permissionUpload != other.permissionUpload) return false
        if (uploadInternal != other.uploadInternal) return false
        if (getLocationInternal != other.getLocationInternal) return false
        if (locationCacheTimeMax != other.locationCacheTimeMax) return false
        if (locationTimeOut != other.locationTimeOut) return false

        return true
    }

    /**
     * Multiplies by 31 between fields, counts booleans as 1 or 0, and uses the Long hashCode for
     * Longs. Example with defaults: 10, then 31 * 10 + 10 = 320, then 31 * 320 + 0 = 9920, then 31
     * * 9920 + 1 = 307521.
     */
    override fun hashCode(): Int {
        var result = wifiMax
        result = 31 * result + bssMax
        result = 31 * result + poiMax
        result = 31 * result + (if (gpsUpload) 1 else 0)
        result = 31 * result + (if (permissionUpload) 1 else 0)
        result = 31 * result + uploadInternal.hashCode()
        result = 31 * result + getLocationInternal.hashCode()
        result = 31 * result + locationCacheTimeMax.hashCode()
        result = 31 * result + locationTimeOut.hashCode()
        return result
    }
}
