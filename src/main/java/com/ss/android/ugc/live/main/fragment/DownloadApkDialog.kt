/*
 * Shows a dialog that offers to open a companion app, or to download it if it is missing, with
 * title, header image and link picked by the entry point held in `from`. newInstance stores the
 * entry point in the arguments under "click_from" and logs a show event. onCreateView reads it
 * back into `from`, binds the views and fills them from SettingKeys.DOWNLOAD_APK_CONFIG through
 * the three getters. The confirm button either starts the installed app through `schema` or hands
 * a full download to ApkUpgrader, while the close button only dismisses.
 */
package com.ss.android.ugc.live.main.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.core.kotlin.setVisibilityGone
import com.ss.android.ugc.core.kotlin.setVisibilityVisible
import com.ss.android.ugc.core.rxutils.Action0
import com.ss.android.ugc.core.utils.ImageUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.main.ApkUpgrader
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.livelite.R

class DownloadApkDialog : BaseDialogFragment() {

    /**
     * Entry point key, filled in onCreateView, so the getters below see null until then. Only
     * "live", "shoot" and "sech" map to config values.
     */
    var from: String? = null

    /**
     * Held from onCreateView until onDestroyView so the view bindings can be released.
     */
    private var unbinder: Unbinder? = null


    @BindView(R.id.baf)
    lateinit var headImageView: ImageView

    @BindView(R.id.cff)
    lateinit var titleText: TextView

    @BindView(R.id.bxx)
    lateinit var confirmText: TextView

    /**
     * Title text for the entry point. For example, "shoot" gives descriptionCamera, and any other
     * value gives null, which onCreateView shows as an empty title.
     */
    val description: String?
        get() {
            // If the patch redirect supports this getter, its result is returned instead of the
            // code below; every method here starts with the same check.
            if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 9798, arrayOf(), String::class.java)) {
                return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 9798, arrayOf(), String::class.java) as String?
            }
            return when (from) {
                "live" -> SettingKeys.DOWNLOAD_APK_CONFIG.value.descriptionLive
                "shoot" -> SettingKeys.DOWNLOAD_APK_CONFIG.value.descriptionCamera
                "sech" -> SettingKeys.DOWNLOAD_APK_CONFIG.value.descriptionSearch
                else -> null
            }
        }

    /**
     * Header image address chosen per entry point the same way; a null or empty result hides the
     * image.
     */
    val headImageUrl: String?
        get() {
            if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 9797, arrayOf(), String::class.java)) {
                return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 9797, arrayOf(), String::class.java) as String?
            }
            return when (from) {
                "live" -> SettingKeys.DOWNLOAD_APK_CONFIG.value.headImageUrlLive
                "shoot" -> SettingKeys.DOWNLOAD_APK_CONFIG.value.headImageUrlCamera
                "sech" -> SettingKeys.DOWNLOAD_APK_CONFIG.value.headImageUrlSearch
                else -> null
            }
        }

    /**
     * Link used to open the installed app, chosen per entry point like the two getters above.
     */
    val schema: String?
        get() {
            if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 9796, arrayOf(), String::class.java)) {
                return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 9796, arrayOf(), String::class.java) as String?
            }
            return when (from) {
                "live" -> SettingKeys.DOWNLOAD_APK_CONFIG.value.jumpSchemaLive
                "shoot" -> SettingKeys.DOWNLOAD_APK_CONFIG.value.jumpSchemaCamera
                "sech" -> SettingKeys.DOWNLOAD_APK_CONFIG.value.jumpSchemaSearch
                else -> null
            }
        }

    @OnClick(R.id.a7c)
    fun onCloseClick(view: View) {
        if (PatchProxy.isSupport(arrayOf<Any>(view), this, changeQuickRedirect, false, 9795, arrayOf(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(view), this, changeQuickRedirect, false, 9795, arrayOf(View::class.java), Void.TYPE)
            return
        }
        dismiss()
    }

    @OnClick(R.id.bxx)
    fun onConfirmClick(view: View) {
        if (PatchProxy.isSupport(arrayOf<Any>(view), this, changeQuickRedirect, false, 9794, arrayOf(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(view), this, changeQuickRedirect, false, 9794, arrayOf(View::class.java), Void.TYPE)
            return
        }
        // Same installed check as in onCreateView, so the branch taken matches the label shown on
        // the button.
        if (ToolUtils.isInstalledApp(context,SettingKeys.DOWNLOAD_APK_CONFIG.value.packageName)){
            // 直接打开
            val intent = Intent()
            IntentUtils.setUri(intent, Uri.parse(schema))
            // Together these flags start the target in a new task and clear any activities above
            // it there.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)

            // Logged under the same event name that the download branch passes to ApkUpgrader,
            // with the entry point as "scenes".
            V3Utils.newEvent().put("type" , 3).put("scenes", from).submit("pm_mainappdl_start")
            dismiss()
        }else {
            // 下载apk
            ApkUpgrader.fullUpgrade("pm_mainappdl_start",
                    SettingKeys.DOWNLOAD_APK_CONFIG.value.downloadUrl,
                    SettingKeys.DOWNLOAD_APK_CONFIG.value.packageName,
                    from!!,
                    SettingKeys.DOWNLOAD_APK_CONFIG.value.appName,
                    Action0 {
                        // The dialog is closed by this callback from ApkUpgrader, not right after
                        // the call returns.
                        dismiss()
                    }
            )

        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        if (PatchProxy.isSupport(arrayOf(inflater, viewGroup, bundle), this, changeQuickRedirect, false, 9793, arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(inflater, viewGroup, bundle), this, changeQuickRedirect, false, 9793, arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java) as View?
        }

        // Requires arguments, which newInstance always sets; creating the dialog another way
        // leaves them null.
        from = arguments!!.getString("click_from")
        // Transparent window background, so only the inflated layout is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        val contentView = LayoutInflater.from(context)
                .inflate(R.layout.ea, null)
        // Must run before the lateinit views are used, or reading them throws.
        unbinder = ButterKnife.bind(this, contentView)
        titleText.text = description?:""

        if (ToolUtils.isInstalledApp(context, SettingKeys.DOWNLOAD_APK_CONFIG.value.packageName)){
            // Relabels the button when the app is already installed; otherwise the layout's own
            // label stays.
            confirmText.text = getText(R.string.yb)
        }

        // The `let` only passes the value through to the check below.
        headImageUrl.let {
        if (!TextUtils.isEmpty(it)) {
            headImageView.setVisibilityVisible()
            ImageUtil.loadImage(headImageView, it)
        } else {
            headImageView.setVisibilityGone()
        }
        }
        // Tapping outside or pressing back both dismiss the dialog.
        dialog.setCanceledOnTouchOutside(true)
        isCancelable = true
        return contentView
    }

    override fun onDestroyView() {
        // Drops the bindings, so the fragment no longer holds views after its view is destroyed.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Patch hook that every method checks first through PatchProxy.isSupport.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The show event is logged here at creation, whether or not the caller goes on to display
         * the dialog.
         */
        fun newInstance(from: String): DownloadApkDialog {
            if (PatchProxy.isSupport(arrayOf<Any>(from), this, changeQuickRedirect, false, 9801, arrayOf(String::class.java), DownloadApkDialog::class.java)) {
                return PatchProxy.accessDispatch(arrayOf<Any>(from), this, changeQuickRedirect, false, 9801, arrayOf(String::class.java), DownloadApkDialog::class.java) as DownloadApkDialog
            }
            val dialog = DownloadApkDialog()
            val args = Bundle()
            args.putString("click_from", from)
            dialog.arguments = args
            V3Utils.newEvent().put("scenes", from).submit("pm_mainappdl_show")
            return dialog
        }
    }
}
