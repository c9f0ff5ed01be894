/*
 * Seek bar that holds on to the touch gestures it receives so that containers around it do not
 * take over a drag. Every dispatched event still runs the normal seek bar handling, but the bar
 * always reports it as handled. While a press or a move is in progress, parents are told not to
 * intercept; lifting the finger lets them intercept again.
 */
package com.ss.android.ugc.live.movie.widget

import android.content.Context
import android.support.v7.widget.AppCompatSeekBar
import android.util.AttributeSet
import android.view.MotionEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.livelite.R

class ScrollableSeekBar : AppCompatSeekBar {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Both shorter constructors delegate with R.attr.g3 as the default style attribute.
     */
    constructor(context: Context) : this(context, null, R.attr.g3) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.g3) {
    }

    // always reports the event as handled
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (PatchProxy.isSupport(arrayOf(event), this, changeQuickRedirect, false, 11109, arrayOf(MotionEvent::class.java), java.lang.Boolean.TYPE)) {
            return PatchProxy.accessDispatch(arrayOf(event), this, changeQuickRedirect, false, 11109, arrayOf(MotionEvent::class.java), java.lang.Boolean.TYPE) as Boolean
        } else {
            // The result of the normal dispatch is ignored; only its side effects on progress and
            // listeners matter.
            super.dispatchTouchEvent(event)
            return true
        }
    }

    /**
     * Returning true for every action keeps the following events of the gesture coming to this
     * view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (PatchProxy.isSupport(arrayOf(event), this, changeQuickRedirect, false, 11110, arrayOf(MotionEvent::class.java), java.lang.Boolean.TYPE)) {
            return PatchProxy.accessDispatch(arrayOf(event), this, changeQuickRedirect, false, 11110, arrayOf(MotionEvent::class.java), java.lang.Boolean.TYPE) as Boolean
        } else {
            super.onTouchEvent(event)
            when (event.action) {
                // DOWN, MOVE and CANCEL block parent interception and only UP releases it; all
                // other actions leave it unchanged.
                MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
                MotionEvent.ACTION_MOVE -> parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(true)
                else -> {
                }
            }
            return true
        }
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
