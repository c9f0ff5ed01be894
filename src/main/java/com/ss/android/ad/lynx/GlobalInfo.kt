/*
 * Builds a JSON description of the device for Lynx templates: screen width and height converted
 * from pixels to dips, a safe-area inset whose top depends on concave-screen checks, a platform
 * flag and the update version code. The object is assembled once in init and held in `global`, and
 * instances come through the companion's SingletonHolder rather than the private constructor.
 */
package com.ss.android.ad.lynx

import android.content.Context

import com.ss.android.ad.lynx.common.utils.SingletonHolder
import com.ss.android.ad.lynx.utils.ScreenUtils
import com.ss.android.ad.utils.ConcaveScreenUtils
import com.ss.android.ad.utils.DensityUtils

import org.json.JSONObject

class GlobalInfo private constructor(context: Context) {
    /**
     * Mutable and handed out directly, so a putOpt by any caller, such as the merge in
     * LynxViewCreator.createView, changes this instance's data for every later reader.
     */
    val global: JSONObject

    init {
        val deviceWidth = DensityUtils.px2dip(context, ScreenUtils.getScreenWidth(context))
        val deviceHeight = DensityUtils.px2dip(context, ScreenUtils.getScreenHeight(context))
        // The OV check runs first, so a device matching both checks gets the fixed value; with
        // neither match px2dip receives 0.
        val safeAreaTop = DensityUtils.px2dip(context,
            when {
                // fixed notch height used for OV concave screens
                ConcaveScreenUtils.isOVConcaveScreen(context) -> 27
                ConcaveScreenUtils.isHWConcaveScreen(context) -> {
                    ConcaveScreenUtils.getHWConcaveScreenHeight(context)
                }
                else -> 0
            })
        global =
                JSONObject()
                        .apply {
                            putOpt("device",
                                JSONObject().apply {
                                    putOpt("width", deviceWidth)
                                    putOpt("height", deviceHeight)
                                }
                            )
                            putOpt("safeArea",
                                JSONObject().apply {
                                    putOpt("top", safeAreaTop)
                                    // Only the top inset varies; the other three sides are always
                                    // 0.
                                    putOpt("bottom", 0)
                                    putOpt("left", 0)
                                    putOpt("right", 0)
                                }
                            )
                            putOpt("iOS", false)
                            putOpt("update_version_code", GlobalVariable.INSTANCE.updateVersionCode)
                        }
    }

    /**
     * The private constructor is passed as the factory, so callers obtain instances as
     * GlobalInfo.instance(context).
     */
    companion object : SingletonHolder<GlobalInfo, Context>(::GlobalInfo)
}
