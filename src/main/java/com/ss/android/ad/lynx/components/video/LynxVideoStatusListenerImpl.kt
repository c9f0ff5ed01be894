/*
 * Forwards video player state changes and taps to the owning Lynx UI as custom and touch events.
 * Status callbacks map to event names, with resume and replay both sent as play. sendVideoEvent
 * drops names missing from mSupportedEvents and passes all of them when the set is null. Progress
 * callbacks are throttled to about mUpdateRate events per second, and onVideoTap turns a touch
 * into coordinates relative to the Lynx root view.
 */
package com.ss.android.ad.lynx.components.video

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.zenlafen.tasm.event.LynxCustomEvent
import com.zenlafen.tasm.event.LynxTouchEvent
import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.ss.android.ad.lynx.common.log.LoggerHelper
import com.ss.android.ad.lynx.common.utils.ViewUtils
import com.ss.android.ugc.core.log.OperationContextLogger

class LynxVideoStatusListenerImpl(private val mLynxUI: LynxBaseUI) :
    View.OnClickListener,
    ILynxVideoStatusListener {

    private var mLastProgressInt = -1
    private var mLastProgressUpdateTime: Long = -1

    var mSupportedEvents: Set<String>? = null

    private var mUpdateRate: Int = 6
    private var mDuration: Long = 0
    private var mProgress: Long = 0

    override fun onClick(v: View?) {
        sendVideoEvent("videotap")
        OperationContextLogger.onViewClick(v, false)
    }

    /**
     * 设置变更频率，类比于60hz是指1s内的更新次数，默认6次
     */
    fun setRate(rate: Int) {
        // Non-positive rates are ignored, which keeps 1000 / mUpdateRate in onProgress from
        // dividing by zero.
        if (rate > 0) {
            mUpdateRate = rate
        }
    }

    override fun onError(msg: String?) {
        sendVideoEvent("error", mutableMapOf("msg" to (msg ?: "")))
        LoggerHelper.getLogger().e("LynxVideoStatusListenerImpl", msg ?: "")
    }

    override fun onComplete() {
        sendVideoEvent("ended")
    }

    override fun onResume() {
        onPlay()
    }

    override fun onPause() {
        sendVideoEvent("pause")
    }

    override fun onPlay() {
        sendVideoEvent("play")
    }

    override fun onReplay() {
        sendVideoEvent("play")
    }

    override fun onRelease() {
        LoggerHelper.getLogger().d("LynxVideoStatusListenerImpl", "release")
    }

    private fun sendVideoEvent(eventName: String, eventParams: MutableMap<String, Any>? = null) {
        if (mSupportedEvents != null && !mSupportedEvents!!.contains(eventName)) {
            return
        }
        mLynxUI.lynxContext.eventEmitter.sendCustomEvent(object :
            LynxCustomEvent(mLynxUI.sign, eventName) {
            // Params are passed through unchanged, so events without extras carry null.
            override fun eventParams(): MutableMap<String, Any>? {
                return eventParams
            }
        })
    }

    override fun onProgress(progress: Long, duration: Long) {
        // For example, a progress of 3000 out of a duration of 12000 gives 25.
        val percent = (progress.toFloat() / duration * 100).toInt()
        // Percents of 0 and 100 bypass the throttle. Any progress below 1% of the duration rounds
        // to 0, so every such callback is sent.
        if (percent == 0 || percent == 100 || (mLastProgressInt != percent && SystemClock.uptimeMillis() - mLastProgressUpdateTime >= 1000 / mUpdateRate)) {
            sendVideoEvent("timeupdate", mutableMapOf("progress" to progress, "duration" to duration))
            mLastProgressInt = percent
            mLastProgressUpdateTime = SystemClock.uptimeMillis()
        }
    }

    fun onVideoTap(v: View?, event: MotionEvent?): Boolean {
        // Unlike sendVideoEvent, a null mSupportedEvents blocks the tap here, so videotap must be
        // listed explicitly.
        if(v == null || event == null || mSupportedEvents == null || !mSupportedEvents!!.contains("videotap")) {
            return false
        }
        val rootView = ViewUtils.findLynxRootView(v) ?: return false
        val locationRoot = IntArray(2)
        rootView.getLocationInWindow(locationRoot)
        val locationCurrent = IntArray(2)
        v.getLocationInWindow(locationCurrent)
        // This adds the view's offset from the root in the window to the touch point within the
        // view. For example, a view at (100, 300), a root at (0, 200) and a touch at (10, 20) give
        // (110, 120).
        val x = locationCurrent[0] - locationRoot[0] + event.x
        val y = locationCurrent[1] - locationRoot[1] + event.y
        mLynxUI.lynxContext.eventEmitter.sendTouchEvent(
            LynxTouchEvent(mLynxUI.sign, "videotap", x, y)
        )
        LoggerHelper.getLogger().d("LynxVideoStatusListenerImpl", "x:" + x + " y:" + y)
        // Returning true reports the tap as handled.
        return true
    }

    companion object
}
