/*
 * Horizontal playback bar with a current-time label, a ScrollableSeekBar and a total-time label,
 * all inflated from one layout. Data flows both ways through it. The player pushes its position
 * with setCurrentTimeByPlayer, which updates the label and moves the bar as a value out of 100. A
 * user drag records the bar's progress and, on release, turns it back into a time that is passed
 * to DragListener.onDragUp. Both conversions depend on totalTime, so setTotalTime should come
 * first; while it is 0, the bar reads 0 and a release reports time 0.
 */
package com.ss.android.ugc.live.movie.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.utils.TimeUtils
import com.ss.android.ugc.livelite.R

class MovieProgressBar : LinearLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()

    }


    /**
     * Last progress reported by the seek bar, out of 100. It changes on every progress change,
     * including the ones caused by setCurrentTimeByPlayer.
     */
    private var currentProgress: Int = 0

    //  总时长
    private var totalTime: Int = 0
    //当前播放时间
    private var currentTime: Int = 0

    /**
     * Optional receiver of drag start and release; when null, drags still update the labels but
     * nobody is told.
     */
    private var dragListener: DragListener? = null


    /**
     * Assigned in initView from the inflated layout; the public setters can replace it afterwards.
     */
    lateinit var currentTimeView: TextView
        private set

    lateinit var movieSeekBar: ScrollableSeekBar
        private set

    lateinit var totalTimeView: TextView
        private set

    /**
     * Called from every constructor, so the three child views exist before any setter that writes
     * their text is used.
     */
    private fun initView() {
        if (PatchProxy.isSupport(emptyArray<Any>(), this, changeQuickRedirect, false, 11101, emptyArray<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(emptyArray<Any>(), this, changeQuickRedirect, false, 11101, emptyArray<Class<*>>(), Void.TYPE)
        } else {
            orientation = LinearLayout.HORIZONTAL
            // attachToRoot true makes the inflated views children of this layout, which is what
            // lets the findViewById calls below find them.
            LayoutInflater.from(context).inflate(R.layout.it, this, true)
            currentTimeView = findViewById<View>(R.id.a4y) as TextView
            totalTimeView = findViewById<View>(R.id.a50) as TextView
            movieSeekBar = findViewById<View>(R.id.a4z) as ScrollableSeekBar
            movieSeekBar.setBackgroundColor(resources.getColor(android.R.color.transparent))
            // The listener is attached only to the bar found here; a bar passed later to
            // setMovieSeekBar does not get it.
            movieSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (PatchProxy.isSupport(arrayOf(seekBar, progress, (if (fromUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 11104, arrayOf(SeekBar::class.java, Integer.TYPE, java.lang.Boolean.TYPE), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf(seekBar, progress, (if (fromUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 11104, arrayOf(SeekBar::class.java, Integer.TYPE, java.lang.Boolean.TYPE), Void.TYPE)
                    } else {
                        // Only records the progress; the time label is not touched until the drag
                        // ends.
                        setCurrentProgress(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    if (PatchProxy.isSupport(arrayOf(seekBar), this, changeQuickRedirect, false, 11105, arrayOf(SeekBar::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf(seekBar), this, changeQuickRedirect, false, 11105, arrayOf(SeekBar::class.java), Void.TYPE)
                    } else {
                        // Keeps ancestors from intercepting the touch stream while the user drags
                        // the thumb.
                        this@MovieProgressBar.parent.requestDisallowInterceptTouchEvent(true)
                        dragListener?.onDragStart()
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (PatchProxy.isSupport(arrayOf(seekBar), this, changeQuickRedirect, false, 11106, arrayOf(SeekBar::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf(seekBar), this, changeQuickRedirect, false, 11106, arrayOf(SeekBar::class.java), Void.TYPE)
                    } else {
                        this@MovieProgressBar.parent.requestDisallowInterceptTouchEvent(false)
                        // the seek bar progress is a percentage of the total time
                        setCurrentTime((totalTime / 100.0 * currentProgress).toInt())
                        // For example, totalTime 90000 and progress 50 give 45000, which goes into
                        // currentTime and its label and is then reported; fractions are dropped by
                        // toInt.
                        dragListener?.onDragUp(currentTime)
                    }
                }
            })
        }
    }


    fun getCurrentProgress() = currentProgress

    fun setCurrentProgress(progress: Int) {
        currentProgress = progress
    }


    fun getCurrentTime() = currentTime



    fun setCurrentTimeView(currentTimeView: TextView) {
        if (PatchProxy.isSupport(arrayOf(currentTimeView), this, changeQuickRedirect, false, 11093, arrayOf(TextView::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(currentTimeView), this, changeQuickRedirect, false, 11093, arrayOf(TextView::class.java), Void.TYPE)
        } else {
            this.currentTimeView = currentTimeView
        }
    }

    fun setMovieSeekBar(movieSeekBar: ScrollableSeekBar) {
        if (PatchProxy.isSupport(arrayOf(movieSeekBar), this, changeQuickRedirect, false, 11097, arrayOf(ScrollableSeekBar::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(movieSeekBar), this, changeQuickRedirect, false, 11097, arrayOf(ScrollableSeekBar::class.java), Void.TYPE)
        } else {
            this.movieSeekBar = movieSeekBar
        }
    }

    fun setTotalTimeView(totalTimeView: TextView) {
        if (PatchProxy.isSupport(arrayOf(totalTimeView), this, changeQuickRedirect, false, 11095, arrayOf(TextView::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(totalTimeView), this, changeQuickRedirect, false, 11095, arrayOf(TextView::class.java), Void.TYPE)
        } else {
            this.totalTimeView = totalTimeView
        }
    }

    fun getTotalTime() = totalTime

    /**
     * Stores the value even when it is negative, but only non-negative values are formatted into
     * the label.
     */
    fun setTotalTime(time: Int) {
        if (PatchProxy.isSupport(arrayOf(time), this, changeQuickRedirect, false, 11098, arrayOf(Integer.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(time), this, changeQuickRedirect, false, 11098, arrayOf(Integer.TYPE), Void.TYPE)
        } else {
            totalTime = time
            if (time >= 0) {
                totalTimeView.text = TimeUtils.formatVideoDuration(time)
            }
        }
    }


    fun setCurrentTime(time: Int) {
        if (PatchProxy.isSupport(arrayOf(Integer.valueOf(time)), this, changeQuickRedirect, false, 11099, arrayOf(Integer.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(Integer.valueOf(time)), this, changeQuickRedirect, false, 11099, arrayOf(Integer.TYPE), Void.TYPE)
        } else {
            currentTime = time
            // A negative time is still stored and returned by getCurrentTime, but the label keeps
            // its previous text.
            if (time >= 0) {
                currentTimeView.text = TimeUtils.formatVideoDuration(time)
            }
        }
    }

    fun getDragListener() = dragListener

    fun setDragListener(listener: DragListener?) {
        this.dragListener = listener
    }



    /**
     * Player-driven update. For example, time 30000 with totalTime 120000 gives 30000 / 120000 *
     * 100 = 25.
     */
    fun setCurrentTimeByPlayer(time : Int) {
        if (PatchProxy.isSupport(arrayOf(Integer.valueOf(time)), this, changeQuickRedirect, false, 11100, arrayOf(Integer.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(time), this, changeQuickRedirect, false, 11100, arrayOf(Integer.TYPE), Void.TYPE)
        } else {
            setCurrentTime(time)
            // Setting progress fires onProgressChanged, which keeps currentProgress in step; a
            // zero total gives 0 here instead of dividing by zero.
            movieSeekBar.progress = if (totalTime == 0) 0 else (time * 1.0 / totalTime * 100).toInt()
        }
    }


    /**
     * Implemented by the owner of the bar: onDragStart fires when tracking begins, and onDragUp
     * fires with the converted time when it ends.
     */
    interface DragListener {
        fun onDragStart()

        fun onDragUp(currentTime : Int)
    }
    /**
     * Static hook that every PatchProxy.isSupport check in this class consults.
     */
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
