/*
 * Turns Lottie animation callbacks into custom Lynx events on the owning UI. Each callback except
 * onResume first stores the current frame, total frames and loop index, and sendLottieEvent
 * attaches these three values to every event it sends. Event names missing from supportedEvents
 * are dropped, while a null set lets all of them through. Frame updates are throttled to about
 * mUpdateRate events per second, and onResume only logs.
 */
package com.ss.android.ad.lynx.components.lottie

import android.os.SystemClock
import com.zenlafen.tasm.event.LynxCustomEvent
import com.zenlafen.tasm.behavior.ui.LynxBaseUI
import com.ss.android.ad.lynx.common.log.LoggerHelper

class LottieAnimListenerImpl(private val mLynxUI: LynxBaseUI): ILottieAnimationListener {

    private var mCurrFrame: Int = 0
    private var mTotalFrame: Int = -1
    private var mLoopIndex: Int = 0

    /**
     * This is the maximum number of timeupdate events per second; the default of 6 gives a minimum
     * gap of 1000 / 6 = 166 ms.
     */
    private var mUpdateRate: Int = 6

    private var mLastProgressInt = -1
    private var mLastProgressUpdateTime: Long = -1
    var supportedEvents: Set<String>? = null

    /**
     * Rates of zero or below are ignored, which also keeps 1000 / mUpdateRate from dividing by
     * zero.
     */
    fun setUpdateRate(rate: Int) {
        if (rate > 0) {
            mUpdateRate = rate
        }
    }

    private fun sendLottieEvent(eventName: String, eventParams: MutableMap<String, Any>? = null) {
        if (supportedEvents != null && !supportedEvents!!.contains(eventName)) {
            return
        }
        mLynxUI.lynxContext.eventEmitter.sendCustomEvent(object :
            LynxCustomEvent(mLynxUI.sign, eventName) {
            override fun eventParams(): MutableMap<String, Any> {
                // The fields are read when the emitter asks for the params. They are written into
                // the given map, replacing any entries with the same keys.
                return (eventParams ?: mutableMapOf()).also {
                    it["current"] = mCurrFrame
                    it["total"] = mTotalFrame
                    it["loopIndex"] = mLoopIndex
                }
            }
        })
    }

    private fun updateStatusVar(curFrame: Int, totalFrame: Int, loopIndex: Int) {
        mCurrFrame = curFrame
        mTotalFrame = totalFrame
        mLoopIndex = loopIndex
    }

    override fun onEnd(curFrame: Int, totalFrame: Int, loopIndex: Int) {
        updateStatusVar(curFrame, totalFrame, loopIndex)
        sendLottieEvent("ended")
    }

    override fun onPaused(curFrame: Int, totalFrame: Int, loopIndex: Int) {
        updateStatusVar(curFrame, totalFrame, loopIndex)
        sendLottieEvent("pause")
    }

    override fun onPlay(curFrame: Int, totalFrame: Int, loopIndex: Int) {
        updateStatusVar(curFrame, totalFrame, loopIndex)
        sendLottieEvent("play")
    }

    override fun onResume(curFrame: Int, totalFrame: Int, loopIndex: Int) {
        LoggerHelper.getLogger().d("LottieAnimationListener", "onResume")
    }

    override fun onUpdate(curFrame: Int, totalFrame: Int, loopIndex: Int) {
        updateStatusVar(curFrame, totalFrame, loopIndex)
        // This is the whole-number percent, so frame 45 of 120 gives 37.
        val progress = (curFrame.toFloat() / totalFrame * 100).toInt()
        // The first and last frames are always sent. Any other frame is sent only when its percent
        // has changed and at least 1000 / mUpdateRate ms have passed since the last send.
        if (curFrame == 0 || curFrame == totalFrame || (mLastProgressInt != progress && SystemClock.uptimeMillis() - mLastProgressUpdateTime >= 1000 / mUpdateRate)) {
            sendLottieEvent("timeupdate")
            mLastProgressInt = progress
            mLastProgressUpdateTime = SystemClock.uptimeMillis()
        }
    }

    override fun onError(msg: String?, code: Int, curFrame: Int, totalFrame: Int, loopIndex: Int) {
        updateStatusVar(curFrame, totalFrame, loopIndex)
        // A null message is sent as an empty string.
        sendLottieEvent("error", mutableMapOf("msg" to (msg ?: ""), "code" to code))
    }

    companion object
}
