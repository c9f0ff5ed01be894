/*
 * Hosts a full-screen exciting-video ad fragment and listens for its close and completion events.
 * When the fragment is created, the activity reads the task id and ad source from the intent and
 * resets the daily install-reward count on the first open of a day. It registers itself as the
 * ad's state listener only when several conditions hold, then passes the remaining count to the
 * dynamic ad layer. On close or completion, if the advertised package is not installed, an install
 * dialog appears and is handed the fragment operation. The companion's lastAdFrom keeps the latest
 * source across activity instances.
 */
package com.ss.android.ugc.live.commerce

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.ToolUtils
import com.ss.android.excitingvideo.ExcitingVideoAd
import com.ss.android.excitingvideo.dynamicad.DynamicAdManager
import com.ss.android.excitingvideo.sdk.ExcitingVideoFragment
import com.ss.android.excitingvideo.sdk.ExcitingVideoStateListener
import com.ss.android.excitingvideo.sdk.IExcitingFragmentOperation
import com.ss.android.excitingvideo.sdk.IFragmentCloseListener
import com.ss.android.excitingvideo.sdk.InnerVideoAd
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.TimeUtils
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.util.extension.BoolUtils
import org.json.JSONObject

class ExcitingVideoAdActivity : SingleFragmentActivity(), ExcitingVideoStateListener {
    /**
     * The default is 0 when the "task_id" extra is absent. Only the value 111 lets this activity
     * register as the state listener.
     */
    var fromTaskId = 0
    var adFrom: String? = null
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * This value is shared statically, so it outlives this activity. Each
         * createFragmentInstance call overwrites it, with null when the "adFrom" extra is missing.
         */
        var lastAdFrom:String? = null
    }

    override fun createFragmentInstance(): Fragment {
        // Every method here starts with the same Robust PatchProxy check. When a patch supports
        // the method, the dispatched patch runs in place of the body and its result is returned.
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 6715, arrayOf<Class<*>>(), Fragment::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 6715, arrayOf<Class<*>>(), Fragment::class.java) as Fragment
        }
        val fragment = ExcitingVideoFragment()
        fromTaskId = intent.getIntExtra("task_id", 0)
        adFrom  = intent.getStringExtra("adFrom")
        lastAdFrom = adFrom
        // On the first open of a new day, reset the daily install-task count from settings.
        if (!TimeUtils.isToday(PolarisPropertyUtils.getExcitingInstallTaskDate().value)) {
            // Storing the current time makes later opens on the same day skip the reset, so the
            // count only drops within that day.
            PolarisPropertyUtils.getExcitingInstallTaskDate().value = System.currentTimeMillis()
            PolarisPropertyUtils.getExcitingInstallTaskCount().value = SettingKeys2.EXCITING_AD_INSTALL_TIMES.value
        }
        val useNewStyle = SettingKeys2.HS_LITE_SDK_MASK_HIDE.value
        // All five conditions must hold: the setting equals 1, the task id is 111, the remaining
        // count is above 0, the ad is a download ad, and the source is not "money_tree". For
        // example, with a count of 0 the listener is not set, so onClickCloseButton and onComplete
        // are not registered from here.
        if (useNewStyle != null && useNewStyle == 1 && fromTaskId == 111
                && PolarisPropertyUtils.getExcitingInstallTaskCount().value > 0
                && BoolUtils.isTrue(InnerVideoAd.inst()?.videoAd?.isDownload) && !TextUtils.equals(adFrom, "money_tree")) {
            ExcitingVideoAd.setVideoStateListener(this)
        }
        // The count is read after any daily reset. On the first open of a day the ad layer
        // therefore receives the settings value, not the previous day's leftover.
        val extraData = JSONObject()
        extraData.put("dailyLeftRewardTimes", PolarisPropertyUtils.getExcitingInstallTaskCount().value)
        DynamicAdManager.getInstance().setExtraData(extraData)
        return fragment
    }

    fun isAppInstalled(): Boolean {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 6720, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)) {
            return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 6720, arrayOf<Class<*>>(), java.lang.Boolean.TYPE) as Boolean)
        }
        // This checks the package of the ad held by the InnerVideoAd singleton, not one passed in.
        return ToolUtils.isInstalledApp(this, InnerVideoAd.inst()?.videoAd?.packageName)
    }

    override fun onBackPressed() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 6717, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 6717, arrayOf<Class<*>>(), Void.TYPE)
            return
        }
        val fragment = this.fragment
        // The cast assumes the hosted fragment is the ExcitingVideoFragment built in
        // createFragmentInstance. When the fragment consumes the back press, the activity stays
        // open; otherwise the default handling runs.
        if (fragment != null && (fragment as ExcitingVideoFragment).onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 6716, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 6716, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)
            return
        }
        super.onCreate(savedInstanceState)
        (fragment as ExcitingVideoFragment).setFragmentCloseListener(object : IFragmentCloseListener {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun closeFragment() {
                if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 6723, arrayOf<Class<*>>(), Void.TYPE)) {
                    PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 6723, arrayOf<Class<*>>(), Void.TYPE)
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * If the app is already installed, the ad closes at once through the operation. If it is not,
     * the dialog receives the operation so it can close the ad later. A null operation means
     * nothing is closed on the installed path.
     */
    override fun onClickCloseButton(duration: Long, errorStatus: Int, hasReward: Boolean, isAdFinish: Boolean, operation: IExcitingFragmentOperation?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(java.lang.Long.valueOf(duration), Integer.valueOf(errorStatus), java.lang.Byte.valueOf((if (hasReward) 1 else 0).toByte()), java.lang.Byte.valueOf((if (isAdFinish) 1 else 0).toByte()), operation), this, changeQuickRedirect, false, 6719, arrayOf<Class<*>>(java.lang.Long.TYPE, Integer.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, IExcitingFragmentOperation::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(java.lang.Long.valueOf(duration), Integer.valueOf(errorStatus), java.lang.Byte.valueOf((if (hasReward) 1 else 0).toByte()), java.lang.Byte.valueOf((if (isAdFinish) 1 else 0).toByte()), operation), this, changeQuickRedirect, false, 6719, arrayOf<Class<*>>(java.lang.Long.TYPE, Integer.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, IExcitingFragmentOperation::class.java), Void.TYPE)
            return
        }
        if (isAppInstalled()) {
            operation?.closeCurrentAd()
        } else {
            val dialogFragment = ExcitingAdInstallDialogFragment()
            dialogFragment.bindClickCloseListener(operation)
            dialogFragment.show(supportFragmentManager, "ExcitingAdInstallDialogFragment")
        }
    }

    /**
     * The installed case does nothing here. The install dialog only appears when the package is
     * missing, and the patch branch skips the check entirely.
     */
    override fun onComplete(duration: Long, errorStatus: Int, currentBarrageRewardTime: Int, totalBarrageRewardTime: Int, operation: IExcitingFragmentOperation?) {
        if (PatchProxy.isSupport(arrayOf(java.lang.Long.valueOf(duration), Integer.valueOf(errorStatus), Integer.valueOf(currentBarrageRewardTime), Integer.valueOf(totalBarrageRewardTime), operation), this, changeQuickRedirect, false, 6718, arrayOf<Class<*>>(java.lang.Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, IExcitingFragmentOperation::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf((duration), errorStatus, currentBarrageRewardTime, totalBarrageRewardTime, operation), this, changeQuickRedirect, false, 6718, arrayOf<Class<*>>(java.lang.Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, IExcitingFragmentOperation::class.java), Void.TYPE)
        } else if (!isAppInstalled()) {
            val dialogFragment = ExcitingAdInstallDialogFragment()
            dialogFragment.bindClickCloseListener(operation)
            dialogFragment.show(supportFragmentManager, "ExcitingAdInstallDialogFragment")
        }
    }
}
