/*
 * Shows the user's cash and gold balances from the latest UserInfoEntity and opens the matching
 * Polaris page when one is tapped. onCreateView inflates the layout and binds the views by id.
 * onViewCreated then subscribes to UserInfoEntity updates, which fill the two labels and store the
 * URLs that the click handlers read later. The block is hidden whenever the minor control service
 * reports its status as open; this is checked once at creation and again on each status change.
 * Every method defers to a Robust patch when PatchProxy.isSupport says one exists.
 */
package com.ss.android.ugc.live.redpacket.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bytedance.polaris.depend.Polaris
import com.bytedance.polaris.model.UserInfoEntity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.lightblock.ViewModelBlock
import com.ss.android.ugc.live.polaris.PolarisEventReporter
import com.ss.android.ugc.livelite.R
import io.reactivex.functions.Consumer

/**
 * Shows the user's cash and gold balances; hidden while minor mode is on.
 * */
class PersonalDepositBlock : ViewModelBlock() {

    /**
     * Bound by ButterKnife in onCreateView, so these views can be used only after that call;
     * onViewCreated and the click handlers rely on this.
     */
    @BindView(2131493646)
    lateinit var moneyCountTv: TextView
    @BindView(2131493392)
    lateinit var goldCountTv: TextView
    @BindView(2131493838)
    lateinit var questionIv: ImageView

    /**
     * Set from the latest entity and null until one arrives; while null or empty, the click
     * handlers fall back to a fixed Polaris entry.
     */
    var moneyUrl: String? = null
    var goldUrl: String? = null

    override fun onViewCreated() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13486, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13486, arrayOf<Class<*>>(), Void.TYPE)
        } else {
            super.onViewCreated()
            this.getObservableNotNull(UserInfoEntity::class.java).subscribe(object : Consumer<UserInfoEntity> {
                override fun accept(entity: UserInfoEntity) {
                    if (PatchProxy.isSupport(arrayOf<Any>(entity), this, changeQuickRedirect, false, 13490, arrayOf<Class<*>>(UserInfoEntity::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf<Any>(entity), this, changeQuickRedirect, false, 13490, arrayOf<Class<*>>(UserInfoEntity::class.java), Void.TYPE)
                    } else {
                        // cash.count is divided by 100 and shown with two decimals: a count of
                        // 1234 gives 12.34, and a count of 5 gives 0.05.
                        moneyCountTv.text = String.format("%.2f", entity.cash.count.toFloat() / 100f)
                        // Gold is shown as the raw integer count, with no scaling or decimals.
                        goldCountTv.text = entity.score.count.toString()
                        moneyUrl = entity.cash.url
                        goldUrl = entity.score.url
                    }
                }
            })
            // This subscription is passed to register. An emitted 1 hides the block, and any other
            // value, including null, shows it.
            this.register(Graph.combinationGraph().provideIMinorControlService().minorStatusChanged().subscribe(object : Consumer<Int> {
                override fun accept(integer: Int?) {
                    if (PatchProxy.isSupport(arrayOf<Any?>(integer), this, changeQuickRedirect, false, 13491, arrayOf<Class<*>>(Integer::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf<Any?>(integer), this, changeQuickRedirect, false, 13491, arrayOf<Class<*>>(Integer::class.java), Void.TYPE)
                    } else if (integer != null && integer == 1) {
                        getView()?.visibility = View.GONE
                    } else {
                        getView()?.visibility = View.VISIBLE
                    }
                }
            }))
            // Sets the visibility from the status as it is now, whether or not the stream has
            // emitted yet.
            if (Graph.combinationGraph().provideIMinorControlService().currentStatusOpen()) {
                getView()?.visibility = View.GONE
            } else {
                getView()?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, root: ViewGroup?): View {
        if (PatchProxy.isSupport(arrayOf<Any?>(inflater, root), this, changeQuickRedirect, false, 13485, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), View::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(inflater, root), this, changeQuickRedirect, false, 13485, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), View::class.java) as View
        } else {
            // Inflated with attachToRoot set to false, because the method returns the view for its
            // caller to add.
            val view = inflater.inflate(R.layout.bf, root, false)
            ButterKnife.bind(this, view)
            return view
        }
    }

    /**
     * Opens the score explanation dialog over the hosting activity.
     */
    @OnClick(2131493838)
    fun onQuestionClick(view: View) {
        if (PatchProxy.isSupport(arrayOf<Any>(view), this, changeQuickRedirect, false, 13489, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(view), this, changeQuickRedirect, false, 13489, arrayOf<Class<*>>(View::class.java), Void.TYPE)
        } else {
            Polaris.showScoreExplanationDialog(this.activity)
        }
    }

    @OnClick(2131493393)
    fun onGoldClick(view: View) {
        if (PatchProxy.isSupport(arrayOf<Any>(view), this, changeQuickRedirect, false, 13488, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(view), this, changeQuickRedirect, false, 13488, arrayOf<Class<*>>(View::class.java), Void.TYPE)
        } else {
            // The click is reported before navigating, whichever branch follows.
            PolarisEventReporter.submitEvent("pm_mine_coinbalance_click")
            // If the entity has not supplied a URL, Polaris opens with a fixed entry and the
            // "mine" source tag; otherwise the stored gold URL is opened directly.
            if (goldUrl.isNullOrEmpty()) {
                Polaris.startPolaris(context, 4, "mine")
            } else {
                Polaris.startPolaris(context, goldUrl, true)
            }
        }
    }

    @OnClick(2131493647)
    fun onMoneyClick(view: View) {
        if (PatchProxy.isSupport(arrayOf<Any>(view), this, changeQuickRedirect, false, 13487, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(view), this, changeQuickRedirect, false, 13487, arrayOf<Class<*>>(View::class.java), Void.TYPE)
        } else {
            PolarisEventReporter.submitEvent("pm_mine_moneybalance_click")
            // Uses the same fallback as onGoldClick, but with the cash URL and its own fixed
            // entry.
            if (moneyUrl.isNullOrEmpty()) {
                Polaris.startPolaris(context, 5, "mine")
            } else {
                Polaris.startPolaris(context, moneyUrl, true)
            }
        }
    }

    companion object {

        /**
         * Holds the installed patch, if any, and is exposed as a static field that every
         * PatchProxy call in this block receives.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
