/*
 * Shows the profile page's row of Polaris entrances and keeps a friend-list red dot and the banner
 * data in step with the current PolarisTab. onCreate registers the block as a Polaris tab refresh
 * listener and onDestroy removes it. onCreateView binds the views and feeds the cached tab
 * straight into onSuccess, which shows the apprentice_list bubble and posts the tab's banners
 * through putData on the UI thread. The whole view is hidden while the minor control service
 * reports status 1 or an open state. Each click handler reports an event and then starts Polaris.
 */
package com.ss.android.ugc.live.redpacket.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bytedance.polaris.depend.IPolarisCallback
import com.bytedance.polaris.depend.Polaris
import com.bytedance.polaris.model.PolarisTab
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.kotlin.setVisibilityGone
import com.ss.android.ugc.core.kotlin.setVisibilityVisible
import com.ss.android.ugc.core.lightblock.ViewModelBlock
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.live.polaris.PolarisEventReporter
import com.ss.android.ugc.livelite.R
import io.reactivex.functions.Consumer

/**
 * 个人页个人理财入口Modul.
 */
class PersonalEntrancesBlock : ViewModelBlock(), IPolarisCallback<PolarisTab> {

    /**
     * Bound by ButterKnife in onCreateView, so touching it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    @BindView(2131493867)
    lateinit var redDotFriendList: TextView

    /**
     * Every method here first asks PatchProxy.isSupport and, when it reports support, hands the
     * call to accessDispatch instead of running its own body.
     */
    override fun onCreate(): Boolean {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13505,
                arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
            return PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                    13505, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
        } else {
            // Each refresh of the tab then arrives in onSuccess, and onDestroy removes this same
            // listener.
            Polaris.addPolarisTabRefreshListener(this)
            return super.onCreate()
        }
    }

    override fun onDestroy() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13506,
                arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13506, arrayOf<Class<*>>(), Void.TYPE)
        } else {
            super.onDestroy()
            Polaris.removePolarisTabRefreshListener(this)
        }
    }

    override fun onViewCreated() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13498,
                arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13498, arrayOf<Class<*>>(), Void.TYPE)
        } else {
            super.onViewCreated()
            // The subscription is passed to register; an emitted 1 hides the view, while null or
            // any other value shows it again.
            this.register(Graph.combinationGraph().provideIMinorControlService().minorStatusChanged().subscribe(object : Consumer<Int> {



                @Override
                override fun accept(integer: Int?) {
                    if (PatchProxy.isSupport(arrayOf(integer), this, changeQuickRedirect, false,
                            13508, arrayOf(Int::class.javaObjectType), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf(integer), this, changeQuickRedirect, false, 13508, arrayOf(Int::class.javaObjectType), Void.TYPE)
                    } else if (integer != null && integer!!.toInt() == 1) {
                        //青少年模式
                        view?.visibility = View.GONE
                    } else {
                        view?.visibility = View.VISIBLE
                    }
                }
            }))
            // Sets the starting visibility from the current status right away, without waiting for
            // the stream to emit.
            if (Graph.combinationGraph().provideIMinorControlService().currentStatusOpen()) {
                view?.visibility = View.GONE
            } else {
                view?.visibility = View.VISIBLE
            }
        }
    }

    override fun onFailed(errCode: Int, errMsg: String?) {
    }

    /**
     * A null tab is ignored. Otherwise the bubble is shown first, and the banners are then posted
     * through the host activity, which must be a BaseActivity for the cast to work.
     */
    override fun onSuccess(tab: PolarisTab?) {
        if (PatchProxy.isSupport(arrayOf(tab), this, changeQuickRedirect, false, 13503,
                arrayOf<Class<*>>(PolarisTab::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(tab), this, changeQuickRedirect, false, 13503, arrayOf<Class<*>>(PolarisTab::class.java), Void.TYPE)
        } else if (tab != null) {
            val middleBars = tab.middleBars
            if (!middleBars.isNullOrEmpty()) {
                // An exception thrown while showing the bubble is caught here, so the banner data
                // is still posted.
                try {
                    this.showApprenticeBubble(middleBars!!)
                } catch (exception: Exception) {
                }

            }
            (this.activity as BaseActivity).runOnUiThread(PersonalEntrancesBlock.BannerDataRunnable(tab, this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        if (PatchProxy.isSupport(arrayOf(inflater, parent), this, changeQuickRedirect, false,
                13497, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), View::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(inflater, parent), this, changeQuickRedirect, false,
                    13497, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), View::class.java) as View
        } else {
            var view = inflater?.inflate(R.layout.bg, parent, false)!!
            ButterKnife.bind(this, view)
            // Pushes the cached tab through the same path as a refresh, so the red dot and banners
            // can show before any callback comes; if no tab is cached, onSuccess does nothing.
            this.onSuccess(Polaris.getPolarisTab())
            return view
        }
    }

    /**
     * Like the other click handlers, this one submits its event name first and then starts Polaris
     * with its own fixed arguments.
     */
    @OnClick(2131493929)
    fun onSalaryRecordClick(view: View) {
        if (PatchProxy.isSupport(arrayOf(view), this, changeQuickRedirect, false, 13500,
                arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(view), this, changeQuickRedirect, false, 13500, arrayOf<Class<*>>(View::class.java), Void.TYPE)
        } else {
            PolarisEventReporter.submitEvent("pm_mine_incomerecord_click")
            Polaris.startPolaris(this.context, 4, "mine")
        }
    }

    @OnClick(2131494580)
    fun onWithDrawClick(view: View) {
        if (PatchProxy.isSupport(arrayOf(view), this, changeQuickRedirect, false, 13499,
                arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(view), this, changeQuickRedirect, false, 13499, arrayOf<Class<*>>(View::class.java), Void.TYPE)
        } else {
            PolarisEventReporter.submitEvent("pm_mine_withdrawenter_click")
            Polaris.startPolaris(this.context, 10, "mine")
        }
    }

    @OnClick(2131493372)
    fun onFriendListClick(view: View) {
        if (PatchProxy.isSupport(arrayOf(view), this, changeQuickRedirect, false, 13502,
                arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(view), this, changeQuickRedirect, false, 13502, arrayOf<Class<*>>(View::class.java), Void.TYPE)
        } else {
            // Hides the dot and blanks the apprentice_list bubble on the cached tab. For example,
            // a bubble of "3" was shown, but after this click it is "", so a later onSuccess with
            // the same tab object fails the isBlank check and leaves the dot hidden.
            redDotFriendList.setVisibilityGone()
            val polarisTab = Polaris.getPolarisTab()
            if (polarisTab != null) {
                val middleBars = polarisTab.middleBars
                if (middleBars.isNotEmpty()) {
                    val apprenticeBar = middleBars?.firstOrNull { it.key == "apprentice_list" }
                    apprenticeBar?.bubble = ""
                }
            }
            PolarisEventReporter.submitEvent("pm_mine_friendlist_click")
            Polaris.startPolaris(this.context, 11, "mine")
        }
    }

    @OnClick(2131493494)
    fun onInviteFriendsClick(view: View) {
        if (PatchProxy.isSupport(arrayOf(view), this, changeQuickRedirect, false, 13501,
                arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(view), this, changeQuickRedirect, false, 13501, arrayOf<Class<*>>(View::class.java), Void.TYPE)
        } else {
            PolarisEventReporter.submitEvent("pm_mine_invite_click")
            Polaris.startPolaris(this.context, 1, "mine")
        }
    }

    /**
     * Scans for the first bar keyed apprentice_list and returns after it, so any later bars with
     * the same key are ignored. A blank bubble leaves the dot in its current state rather than
     * hiding it, and a list without that key changes nothing.
     */
    private fun showApprenticeBubble(middleBars: List<PolarisTab.MiddleBar>) {
        if (PatchProxy.isSupport(arrayOf<Any>(middleBars), this, changeQuickRedirect, false, 13504, arrayOf<Class<*>>(List::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(middleBars), this, changeQuickRedirect, false, 13504, arrayOf<Class<*>>(List::class.java), Void.TYPE)
        } else {
            for (middleBar in middleBars) {
                if ("apprentice_list".equals(middleBar.key)) {
                    val bubble = middleBar.bubble
                    if (!bubble.isBlank()) {
                        redDotFriendList!!.text = bubble
                        redDotFriendList.setVisibilityVisible()
                    }
                    return
                }
            }
        }
    }

    /**
     * A nested class, not an inner one, so it holds the block only through the reference passed
     * in.
     */
    internal class BannerDataRunnable(private val tab: PolarisTab, private val block: PersonalEntrancesBlock) : Runnable {

        @Override
        override fun run() {
            if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13507,
                    arrayOf<Class<*>>(), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13507, arrayOf<Class<*>>(), Void.TYPE)
            } else {
                // Stores the tab's banners in the block's data under the banner_data key, which is
                // where readers of that key get them.
                this.block.putData("banner_data", this.tab.banners)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect : ChangeQuickRedirect ? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect ? = null
    }
}
