/*
 * Shows a cancelable dialog that points the user to the app with package SPLIT_PACKAGE_NAME.
 * onCreateView inflates and binds the layout, fills the title from a setting, and relabels the
 * confirm button when that package is already installed. onConfirmClick checks the install state
 * again when clicked. If the app is installed, it launches it, logs an event and dismisses.
 * Otherwise it records the click and starts a full upgrade, which dismisses the dialog through its
 * callback.
 */
package com.ss.android.ugc.live.main.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.core.rxutils.Action0
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.main.ApkUpgrader
import com.ss.android.ugc.live.properties.Properties
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.upgrade.UpgradeConfig
import com.ss.android.ugc.livelite.R

class UpdateToHotsoonDialog : BaseDialogFragment() {

    @BindView(R.id.title_text)
    lateinit var titleText: TextView
    @BindView(R.id.confirm_text)
    lateinit var confirmText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = getDialog()
        // Clears the default window background so only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_to_hotsoon, null)
        // Binding must run before titleText or confirmText is touched, since reading an unset
        // lateinit field throws.
        ButterKnife.bind(this, root)
        titleText.setText(SettingKeys.UPDATE_TO_HOTSOON_DIALOG_CONTENT.getValue())
        // The main app is already installed, so the button opens it instead of downloading it
        if (ToolUtils.isInstalledApp(getContext(), SPLIT_PACKAGE_NAME)) {
            confirmText.setText(getText(R.string.open_installed_app))
        }
        getDialog().setCanceledOnTouchOutside(true)
        setCancelable(true)
        return root
    }

    @OnClick(R.id.dialog_close)
    fun onCloseClick(view: View) {
        dismiss()
    }

    @OnClick(R.id.confirm_text)
    fun onConfirmClick(view: View) {
        // Checked again here because the app may be installed or removed while the dialog is open.
        if (ToolUtils.isInstalledApp(getContext(), SPLIT_PACKAGE_NAME)) {
            ToolUtils.openInstalledApp(getContext(), SPLIT_PACKAGE_NAME)
            V3Utils.newEvent().put("type", 3).submit("pm_mainappdl_start")
            dismiss()
        } else {
            Properties.CLICK_UPDATE.setValue(true)
            // The dialog stays open until the upgrader invokes this Action0.
            ApkUpgrader.fullUpgrade("pm_mainappdl_start", UpgradeConfig.getFullUpgradeUrl(), SPLIT_PACKAGE_NAME, ResUtil.getString(R.string.full_package_name), object : Action0 {
                override fun call() {
                    dismiss()
                }
            })
        }
    }

    companion object {
        /**
         * The same package name drives the install checks, the app launch and the upgrade target.
         */
        const val SPLIT_PACKAGE_NAME = "com.ss.android.ugc.live"
    }
}
