/*
 * Decides from server responses whether to show the daily gold bonus dialog and the back-home
 * toast. It does not show dialogs itself; it hands them to the UI through a subject.
 * isShowDailyGoldDialog and isShowBackHomeToast map ShowDialogApi responses on an IO thread and
 * deliver the results on the main thread, and callers then invoke showDialog. showDialog either
 * emits a new DailyGoldBonusDialog carrying score on showDialogPublishSubject or, while another
 * Polaris dialog is up, registers as a PolarisDialogManager listener and emits later from
 * onPolarisDialogClose. The listener is removed there when a close reports isSuccess false, and
 * again in onCleared.
 */
package com.ss.android.ugc.live.polaris.vm

import com.bytedance.polaris.dialog.PolarisDialogManager
import com.bytedance.polaris.dialog.PolarisDialogType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.dialog.SSDialogFragment
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.properties.Properties
import com.ss.android.ugc.live.polaris.api.ShowDialogApi
import com.ss.android.ugc.live.polaris.depend.PolarisDependUtils
import com.ss.android.ugc.live.polaris.model.DialogInfo2
import com.ss.android.ugc.live.polaris.popup.DailyGoldBonusDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

/**
 * Every public method starts with a PatchProxy check: when a redirect is registered in
 * changeQuickRedirect, the call is dispatched there and the body below is skipped.
 */
class PolarisDialogViewModel(val api: ShowDialogApi,
                             val userCenter: IUserCenter) : RxViewModel(), PolarisDialogManager.PolarisDialogListener {
    /**
     * UI subscribers receive dialogs to display here; a PublishSubject only delivers to observers
     * subscribed at emission time, so a dialog emitted before anyone subscribes is lost.
     */
    val showDialogPublishSubject: PublishSubject<SSDialogFragment> = PublishSubject.create()
    /**
     * Passed into each DailyGoldBonusDialog through putArgument, so it must be set before
     * showDialog or onPolarisDialogClose emits.
     */
    var score: Int = 0
    /**
     * When true, the next onTabChangeToVideo clears it and calls showDialog; that method is the
     * only reader here.
     */
    var stash: Boolean = false

    /**
     * Extracts data.toastMsg from the quit-time response for isShowBackHomeToast.
     */
    object ToastMessageMapper : Function<Response<DialogInfo2>, String> {
        @Throws(Exception::class)
        override fun apply(t: Response<DialogInfo2>): String {
            if (PatchProxy.isSupport(arrayOf(t), this, changeQuickRedirect, false, 12487, arrayOf<Class<*>>(Response::class.java), String::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(t), this, changeQuickRedirect, false, 12487, arrayOf<Class<*>>(Response::class.java), String::class.java) as String
            } else {
                return t.data.toastMsg
            }
        }
    }

    object DailyGoldFlagMapper : Function<Response<DialogInfo2>, Boolean> {
        @Throws(Exception::class)
        override fun apply(t: Response<DialogInfo2>): Boolean {
            if (PatchProxy.isSupport(arrayOf(t), this, changeQuickRedirect, false, 12488, arrayOf<Class<*>>(Response::class.java), Boolean::class.javaPrimitiveType)) {
                return PatchProxy.accessDispatch(arrayOf(t), this, changeQuickRedirect, false, 12488, arrayOf<Class<*>>(Response::class.java), Boolean::class.javaPrimitiveType) as Boolean
            } else {
                // Only numGold equal to 1 means the dialog should show; for example, 0 or 2 yield
                // false.
                return t.data.numGold == 1
            }
        }

    }

    fun isShowBackHomeToast(): Observable<String> {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 12483, arrayOf<Class<*>>(), Observable::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 12483, arrayOf<Class<*>>(), Observable::class.java) as Observable<String>
        } else {
            // subscribeOn runs the request and the map on the IO scheduler, while observeOn
            // delivers the toast text on the main thread.
            return api.showDialogWhenQuit().map(ToastMessageMapper).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        }
    }

    fun isShowDailyGoldDialog(): Observable<Boolean> {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 12482, arrayOf<Class<*>>(), Observable::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 12482, arrayOf<Class<*>>(), Observable::class.java) as Observable<Boolean>

        } else {
            // Same threading as isShowBackHomeToast: the request and mapping run on IO, and the
            // Boolean arrives on the main thread.
            return api.showDialogWhenLaunch().map(DailyGoldFlagMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
        }
    }


    fun showDialog() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 12485, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 12485, arrayOf<Class<*>>(), Void.TYPE)
            return
        }

        val dialogManager = PolarisDialogManager.inst()
        // If a Polaris dialog is already showing, nothing is emitted now; onPolarisDialogClose
        // emits instead, so two dialogs are not up at once.
        if (dialogManager.isPolarisDialogShowing) {
            //当出现其它dialog时debounce抛出
            PolarisDialogManager.inst().addPolarisDialogListener(this)
        } else {
            // Marks a dialog as showing through PolarisDependUtils before emitting.
            PolarisDependUtils.setHsDialogShowing(true)
            showDialogPublishSubject.onNext(DailyGoldBonusDialog().putArgument(score))
        }
        // The timestamp is recorded on both branches, including when the dialog is only deferred.
        Properties.LAST_SHOW_DAILY_GOLD_DIALOG_TIME.value = System.currentTimeMillis()

    }

    /**
     * Synchronized so that two concurrent calls cannot both see stash as true and both call
     * showDialog.
     */
    @Synchronized
    fun onTabChangeToVideo() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 12484, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 12484, arrayOf<Class<*>>(), Void.TYPE)
            return
        }

        if (stash) {
            stash = false
            showDialog()
        }
    }

    override fun onPolarisDialogClose(type: PolarisDialogType, isSuccess: Boolean, isByUser: Boolean) {
        if (PatchProxy.isSupport(arrayOf(type, (if (isSuccess) 1 else 0).toByte(), (if (isByUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 12486, arrayOf(PolarisDialogType::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(type, (if (isSuccess) 1 else 0).toByte(), (if (isByUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 12486, arrayOf(PolarisDialogType::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType), Void.TYPE)
            return
        }
        // Only a close that reports isSuccess false unregisters and emits the deferred dialog; a
        // successful close leaves this listener registered until a later close or onCleared.
        if (!isSuccess) {
            PolarisDialogManager.inst().removePolarisDialogListener(this)
            showDialogPublishSubject.onNext(DailyGoldBonusDialog().putArgument(score))
        }
    }

    override fun onCleared() {
        // Unregisters so the singleton manager no longer calls back into this view model after it
        // is cleared.
        PolarisDialogManager.inst().removePolarisDialogListener(this)
        super.onCleared()
    }

    companion object {
        /**
         * JvmField exposes this as a static field, the redirect hook read by every PatchProxy
         * check in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
