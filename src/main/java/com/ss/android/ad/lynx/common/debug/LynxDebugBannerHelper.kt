/*
 * Draws a small green triangle in the top-left corner of the view while debug mode is on. The
 * constructor turns on the view's own drawing only in debug mode. afterDispatchDraw paints the
 * triangle onto the given canvas, or turns the view's drawing back off once debug mode is off.
 */
package com.ss.android.ad.lynx.common.debug

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.ss.android.ad.lynx.common.AdLynxGlobalInfo
import com.ss.android.ad.utils.DensityUtils

@SuppressLint("RtlHardcoded")
class LynxDebugBannerHelper(val mView: View) {
    private val mBannerPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#519E51")
        }
    }

    private val mBannerPath by lazy {
        // The path starts at the origin, runs to (16dp, 0), then to (0, 16dp), and closes, giving
        // a right triangle with 16dp legs in the top-left corner.
        Path().apply {
            lineTo(DensityUtils.dip2Px(mView.context, 16f), 0f)
            lineTo(0f, DensityUtils.dip2Px(mView.context, 16f))
            close()
        }
    }

    init {
        mView.setWillNotDraw(!AdLynxGlobalInfo.isDebugMode())
    }

    fun afterDispatchDraw(canvas: Canvas?) {
        if (AdLynxGlobalInfo.isDebugMode()) {
            canvas?.drawPath(mBannerPath, mBannerPaint)
        } else {
            // With drawing turned off, later frames skip the view's own drawing until the view is
            // switched back on.
            mView.setWillNotDraw(true)
        }
    }

    companion object
}
