/*
 * Shows a banner carousel that is filled from the "banner_data" observable and advances itself
 * every 5 seconds. onViewCreated binds the views, builds the shared AutoScrollTask and
 * PageChangeListener, and subscribes to the data. Both lateinit fields must exist before start()
 * or stop() runs. Auto-scroll is a loop: switchPager posts the task after 5000 ms, the task moves
 * one page forward, and onPageSelected calls switchPager again while mRunning is true. Touches
 * pause the loop and onStop ends it. onStart, or new data with more than one banner, restarts it.
 * onResume shows or hides the whole block from the TASK_CENTER property.
 */
package com.ss.android.ugc.live.redpacket.block

import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.bytedance.ies.uikit.rtl.RtlViewPager
import com.bytedance.polaris.model.PolarisTab
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.lightblock.LightBlock
import com.ss.android.ugc.live.feed.banner.widget.RoundIndicatorView
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils
import com.ss.android.ugc.livelite.R
import io.reactivex.functions.Consumer

class PersonalBannerBlock : LightBlock() {

    @BindView(2131493414)
    lateinit var mIndicatorView: RoundIndicatorView
    @BindView(2131494179)
    lateinit var viewPager: RtlViewPager
    /**
     * Created lazily on the first non-null list and reused for later lists. It is set back to null
     * when the data is null.
     */
    @JvmField
    var adapter: PersonalBannerAdapter? = null
    /**
     * Swapped for the incoming list itself by the data consumer, since the cast keeps the same
     * reference. Its size decides whether start() and the indicator do anything.
     */
    @JvmField
    var mBanners = ArrayList<PolarisTab.Banner>()

    /**
     * One instance is shared by the touch listener, switchPager and stop(). removeCallbacks only
     * cancels posts of this same object, so it must not be recreated while a post is pending.
     */
    private lateinit var pageRunnable: AutoScrollTask
    /**
     * Holds the mRunning flag that start() checks so that the listener is not attached or the task
     * posted twice.
     */
    private lateinit var onPageChangeListener: PageChangeListener


    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return if (PatchProxy.isSupport(arrayOf(inflater, parent), this, changeQuickRedirect, false, 13007, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), View::class.java)) {
            PatchProxy.accessDispatch(arrayOf(inflater, parent), this, changeQuickRedirect, false, 13007, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), View::class.java) as View
        } else inflater.inflate(R.layout.block_personal_banner, parent, false)
    }

    override fun onResume() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 13014, arrayOf(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 13014, arrayOf(), Void.TYPE)
            return
        }
        super.onResume()
        // The block's root view is hidden (GONE) whenever the TASK_CENTER property is false. This
        // check runs again on every resume.
        mView.visibility = if (PolarisPropertyUtils.TASK_CENTER.value as Boolean) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 13009, arrayOf(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 13009, arrayOf(), Void.TYPE)
            return
        }
        super.onStart()
        // Throws if it runs before onViewCreated, because start() reads the lateinit
        // onPageChangeListener.
        start()
    }

    override fun onStop() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 13010, arrayOf(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 13010, arrayOf(), Void.TYPE)
            return
        }
        super.onStop()
        stop()
    }


    override fun onViewCreated() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 13008, arrayOf(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 13008, arrayOf(), Void.TYPE)
            return
        }
        super.onViewCreated()
        ButterKnife.bind(this, mView)
        pageRunnable = AutoScrollTask(viewPager)
        viewPager.removeCallbacks(pageRunnable)
        // Returning false leaves the touch to the ViewPager itself, so swiping still works. The
        // listener only pauses the timer on ACTION_DOWN and reposts it 5000 ms after ACTION_UP or
        // ACTION_CANCEL.
        viewPager.setOnTouchListener(object : View.OnTouchListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return if (PatchProxy.isSupport(arrayOf(v, event), this, changeQuickRedirect, false, 13018, arrayOf(View::class.java, MotionEvent::class.java), Boolean::class.javaPrimitiveType)) {
                    PatchProxy.accessDispatch(arrayOf(v, event), this, changeQuickRedirect, false, 13018, arrayOf(View::class.java, MotionEvent::class.java), Boolean::class.javaPrimitiveType) as Boolean
                } else {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> viewPager.removeCallbacks(pageRunnable)
                        MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> viewPager.postDelayed(pageRunnable, 5000)
                    }
                    false
                }
            }

        })
        mIndicatorView.setViewPager(viewPager)
        onPageChangeListener = PageChangeListener(viewPager, pageRunnable)
        mIndicatorView.addOnPageChangeListener(onPageChangeListener)

        // Non-null list: the pager is detached from its adapter, refilled and reattached. More
        // than one banner starts auto-scroll and shows the indicator. null: the pager height is
        // set to 0 and the indicator is hidden, so the banner area takes no space.
        getObservableNotNull("banner_data", ArrayList::class.java).subscribe(object : Consumer<ArrayList<*>> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun accept(list: ArrayList<*>?) {
                if (PatchProxy.isSupport(arrayOf(list), this, changeQuickRedirect, false, 13019, arrayOf(ArrayList::class.java), Void.TYPE)) {
                    PatchProxy.accessDispatch(arrayOf(list), this, changeQuickRedirect, false, 13019, arrayOf(ArrayList::class.java), Void.TYPE)
                    return
                }
                if (list != null) {
                    // The pending scroll is cancelled first, so the task cannot advance the pager
                    // while the adapter is being swapped.
                    viewPager.removeCallbacks(pageRunnable)
                    viewPager.adapter = null
                    mBanners = list as ArrayList<PolarisTab.Banner>
                    if (adapter == null) {
                        adapter = PersonalBannerAdapter(context!!, LayoutInflater.from(context))
                    }
                    adapter?.setList(mBanners)
                    viewPager.adapter = adapter
                    // With only one banner, nothing is started, so that single page never scrolls.
                    if (mBanners.size > 1) {
                        // If mRunning is already true, start() changes nothing. The pending post
                        // cancelled above is then not replaced here.
                        start()
                        mIndicatorView.visibility = View.VISIBLE
                        mIndicatorView.setCount(list.size)
                        // Starts near the middle of the Int range at an exact multiple of the
                        // banner count. For example, 3 banners gives 3 × (2147483647 / 6) = 3 ×
                        // 357913941 = 1073741823.
                        viewPager.currentItem = mBanners.size * (Integer.MAX_VALUE / (mBanners.size * 2))
                    } else {
                        mIndicatorView.visibility = View.GONE
                    }
                } else {
                    val layoutParams = viewPager.layoutParams
                    layoutParams.height = 0
                    viewPager.layoutParams = layoutParams
                    this@PersonalBannerBlock.adapter = null
                    mIndicatorView.visibility = View.GONE
                }
            }

        })
    }

    /**
     * Cancels any pending post of the task before posting it again, so at most one advance is
     * queued at a time.
     */
    fun switchPager(viewPager: ViewPager, pageRunnable: Runnable) {
        if (PatchProxy.isSupport(arrayOf(viewPager, pageRunnable), this, changeQuickRedirect, false, 13013, arrayOf(ViewPager::class.java, Runnable::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(viewPager, pageRunnable), this, changeQuickRedirect, false, 13013, arrayOf(ViewPager::class.java, Runnable::class.java), Void.TYPE)
            return
        }
        viewPager.removeCallbacks(pageRunnable)
        viewPager.postDelayed(pageRunnable, 5000)

    }

    /**
     * Attaching the listener again sets up the auto-scroll loop. clearOnPageChangeListeners first
     * removes every listener on the pager, so this one is not added twice.
     */
    fun start() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 13011, arrayOf(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 13011, arrayOf(), Void.TYPE)
            return
        }
        if (mBanners.size > 1) {
            if (!onPageChangeListener.mRunning) {
                onPageChangeListener.setRunning(true);
                viewPager.clearOnPageChangeListeners()
                viewPager.addOnPageChangeListener(onPageChangeListener)
                mIndicatorView.setViewPager(viewPager)
                switchPager(viewPager, pageRunnable)
            }
        }
    }

    /**
     * Clears every page listener on the pager and cancels the pending advance, then resets
     * mRunning so that a later start() sets everything up again.
     */
    fun stop() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 13012, arrayOf(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 13012, arrayOf(), Void.TYPE)
            return
        }
        viewPager.removeCallbacks(pageRunnable)
        viewPager.clearOnPageChangeListeners()
        onPageChangeListener.setRunning(false)
    }

    /**
     * Moves the pager one page forward with a smooth scroll, falling back to a plain page change
     * when the reflective call fails.
     */
    class AutoScrollTask(internal var viewPager: ViewPager) : Runnable {
        /**
         * setCurrentItemInternal is called with the next index, smooth scroll on, always dispatch
         * on, and velocity 1. Accessibility is turned back off on the field and the method after
         * use.
         */
        override fun run() {
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 13016, arrayOf(), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 13016, arrayOf(), Void.TYPE)
                return
            }
            try {
                // The private field named U is set to false before the page change.
                val field = ViewPager::class.java.getDeclaredField("U")
                field.isAccessible = true
                field.set(viewPager, false)
                field.isAccessible = false
                val method = ViewPager::class.java.getDeclaredMethod("setCurrentItemInternal", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                method.isAccessible = true
                method.invoke(viewPager, viewPager.currentItem + 1, true, true, 1)
                method.isAccessible = false
            } catch (e: Exception) {
                // If the reflection throws, the fallback also moves one page forward, so the loop
                // still goes on through onPageSelected.
                viewPager.currentItem = viewPager.currentItem + 1
            }

        }

        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * It is an inner class so that onPageSelected can call the outer block's switchPager. Each
     * selected page, whether from auto-scroll or a user swipe, restarts the 5-second wait.
     */
    inner class PageChangeListener(private val viewPager: ViewPager, private val pageRunnable: AutoScrollTask) : ViewPager.OnPageChangeListener {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * True only between start() and stop(). While false, page selections do not post the task
         * again, so the loop stops after any advance that was already queued.
         */
        var mRunning = false

        fun setRunning(running: Boolean) {
            mRunning = running
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            if (PatchProxy.isSupport(arrayOf<Any>(position), this, changeQuickRedirect, false, 13015, arrayOf(Int::class.javaPrimitiveType), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf<Any>(position), this, changeQuickRedirect, false, 13015, arrayOf(Int::class.javaPrimitiveType), Void.TYPE)
                return
            }
            if (mRunning) {
                switchPager(viewPager, pageRunnable)
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
