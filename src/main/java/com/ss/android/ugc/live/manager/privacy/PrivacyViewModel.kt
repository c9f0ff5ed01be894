/*
 * Decides at startup whether to show the privacy-policy dialog, and auto-accepts protocols for
 * some returning users. startCheck runs the auto-accept check first and the dialog check second.
 * The dialog check reads and rewrites the persisted SHOW_PRIVACY_POLICY_DIALOG_STATUS. When a
 * dialog is due, it waits for the first settings-loaded event and then shows either the privacy
 * dialog or the Polaris windows on the top activity.
 */
package com.ss.android.ugc.live.manager.privacy

import android.content.Context
import com.bytedance.dataplatform.experiment.Experiments
import com.bytedance.polaris.dialog.PolarisDialogManager
import com.ss.android.ugc.core.app.AppConstants
import com.ss.android.ugc.core.app.IHostApp
import com.ss.android.ugc.core.depend.IPrivacyCheck
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.log.ALogger
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.setting.ISettingService
import com.ss.android.ugc.live.properties.Properties
import com.ss.android.ugc.live.setting.SettingKeys
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONObject

class PrivacyViewModel(
    val activityMonitor: ActivityMonitor,
    val iHostApp: IHostApp,
    val iPrivacyCheck: IPrivacyCheck,
    val userCenter: IUserCenter,
    val settingService: ISettingService
) : RxViewModel() {
    /**
     * Kept as a field so the settings callback can dispose its own subscription after the first
     * event.
     */
    var disposable: Disposable? = null

    /**
     * Swallows errors from the settings stream, so a failing stream shows nothing and logs
     * nothing.
     */
    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {}
    }

    fun startCheck() {
        checkAutoSelectProtocol()
        checkShowDialog()
    }

    private fun checkAutoSelectProtocol() {
        // Only a logged-in, non-new user on first launch gets checkAll, while the log below runs
        // in every case.
        if (!iHostApp.isNewUser && iHostApp.isFirstLaunch) {
            if (userCenter.isLogin) {
                iPrivacyCheck.checkAll()
            }
        }
        log( "autoSelectAppProtocol login: " + userCenter.isLogin + ", newuser: " + iHostApp.isNewUser + ", firstlaunch " + iHostApp.isFirstLaunch)
    }

    /**
     * This check has a side effect: for a non-new user, a stored 0 is rewritten to 2, so that user
     * gets false. Outside I18N, a null or any value other than 2 gives true, for example a new
     * user with nothing stored. I18N builds always get false.
     */
    private fun needShowPrivacyDialog(): Boolean {
        if (!AppConstants.IS_I18N) {
            if (!iHostApp.isNewUser) {
                val value = Properties.SHOW_PRIVACY_POLICY_DIALOG_STATUS.value
                if (value != null && value == 0) {
                    Properties.SHOW_PRIVACY_POLICY_DIALOG_STATUS.value = 2
                }
                log( "needShowPrivacyDialog not newuser ")
            }
            val status = Properties.SHOW_PRIVACY_POLICY_DIALOG_STATUS.value
            if (status == null || status != 2) {
                return true
            }
        }
        return false
    }

    private fun checkShowDialog() {
        val needShow = needShowPrivacyDialog()
        val dialogStatus: Int? = Properties.SHOW_PRIVACY_POLICY_DIALOG_STATUS.value
        log("checkShowDialog $needShow , $dialogStatus, firstlaunch: ${iHostApp.isFirstLaunch}")
        // Needs needShow plus either a new user or a stored 1. Storing 1 before waiting lets a
        // later launch pass this check again.
        if (needShow && (iHostApp.isNewUser || (dialogStatus != null && dialogStatus == 1))) {
            Properties.SHOW_PRIVACY_POLICY_DIALOG_STATUS.value = 1
            disposable = settingService.settingsLoadedEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<JSONObject> {
                    override fun accept(settings: JSONObject?) {
                        // Disposing on the first event makes this handler run once.
                        disposable?.dispose()
                        val value = SettingKeys.SHOW_PRIVACY_POLICY_DIALOG.value
                        // With no top activity, nothing is shown, and since the subscription is
                        // already disposed, no later event retries.
                        if (activityMonitor.topActivity() != null) {
                            if (value) {
                                showPrivacyDialog(activityMonitor.topActivity())
                            } else {
                                // With the setting off, experiment value 1 still leads to the
                                // privacy dialog, and any other value shows the Polaris windows.
                                if (Experiments.getAppActiveTriggerV3(true) != 1) {
                                    PolarisDialogManager.inst().tryShowWindows(activityMonitor.topActivity())
                                } else {
                                    showPrivacyDialog(activityMonitor.topActivity())
                                }
                            }
                        }
                        log("settingsLoadedEvent onNext $value ")
                    }
                }, NoOpErrorConsumer)
            register(disposable)
        }
    }

    fun log(msg: String) {
        ALogger.d("PrivacyViewModel", msg)
    }

    fun showPrivacyDialog(context: Context?) {
        log("showPrivacyDialog start")
        if (context == null) {
            log("showPrivacyDialog context null")
            return
        }
        // Rechecking here may rewrite a non-new user's 0 to 2 and skip the dialog. After showing
        // it, status is stored as 1.
        if (needShowPrivacyDialog()) {
            log("showPrivacyDialog")
            PrivacyPolicyActivity.showPrivacyDialog(context)
            Properties.SHOW_PRIVACY_POLICY_DIALOG_STATUS.value = 1
        }
    }

    companion object
}
