/*
 * Shows a lottery popup whose layout resource and popup name arrive through the fragment
 * arguments. getDialog picks the base class or its subclass from a PopupStyle, and putArgument
 * fills in the arguments before the dialog is shown. onCreate reads those arguments, and
 * onCreateView inflates the chosen layout. Views are bound in both onCreateView and onViewCreated,
 * and every Unbinder is kept until onDestroyView. Each click handler dismisses the popup and
 * reports an event tagged with the popup name.
 */
package com.ss.android.ugc.live.polaris.popup

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.ColorDrawable
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.ss.android.ugc.core.dialog.BaseDialogFragment
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.live.polaris.PolarisEventReporter
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.livelite.R

open class PolarisLotteryDialog : BaseDialogFragment() {

    /**
     * 0 means no layout was passed. onCreateView inflates whatever value is stored here.
     */
    private var layoutResId = 0
    /**
     * Holds one Unbinder for each bind call, which is two per view, so onDestroyView can release
     * all of them.
     */
    private val unbinders = ArrayList<Unbinder>()
    private lateinit var popupName: String

    companion object {
        var KEY_LAYOUT_RES_ID = "key_layout_red_id"
        var KEY_METRIC = "key_metric"
        /**
         * LOTTERY_STYLE1 gives the subclass that also shows a gold amount. Every other style gives
         * this base class.
         */
        fun getDialog(style: PopupStyle): PolarisLotteryDialog{
            return when(style){
                PopupStyle.LOTTERY_STYLE1 -> PolarisLotteryDialog1()
                else -> PolarisLotteryDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar)
        val arguments = arguments
        if (arguments == null) {
            dismiss()
            return
        }
        layoutResId = arguments.getInt(KEY_LAYOUT_RES_ID)
        // A missing metric becomes an empty string, so popupName is always set before the click
        // handlers use it in events.
        popupName = arguments.getString(KEY_METRIC) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }
        val view = LayoutInflater.from(context).inflate(layoutResId, null)
        unbinders.add(ButterKnife.bind(this, view))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinders.add(ButterKnife.bind(this, view))
    }

    override fun onDestroyView() {
        // Unbinding runs before super so the bound views are released while the view is still
        // being torn down. Clearing the list stops the next view from unbinding them again.
        unbinders.forEach { it.unbind() }
        unbinders.clear()
        super.onDestroyView()
    }
    @OnClick(R.id.iv_close)
    fun onCloseClick() {
        dismiss()
        PolarisEventReporter.event().put("popup_name", popupName).submit("pm_lotterypopup_close")
    }

    @OnClick(R.id.tv_jump)
    fun onJumpClick() {
        val value = SettingKeys.LOTTERY_SCHEMA.value
        // The scheme is opened only when the setting is non-empty. Dismissing the popup and
        // reporting the click still happen either way.
        if (!TextUtils.isEmpty(SettingKeys.LOTTERY_SCHEMA.value)) {
            Graph.combinationGraph().provideIHSSchemaHelper().openScheme(context, value, "")
        }
        dismiss()
        PolarisEventReporter.event().put("popup_name", popupName).submit("pm_lotterypopup_click")
    }

    @OnClick(R.id.root_view)
    fun onRootViewClick() {
        dismiss()
        PolarisEventReporter.event().put("popup_name", popupName).submit("pm_lotterypopup_close")
    }

    /**
     * Returns this for chaining, for example getDialog(style).putArgument(layout, name).
     */
    fun putArgument(layoutResId: Int, metric: String): PolarisLotteryDialog {
        val args = Bundle()
        args.putInt(KEY_LAYOUT_RES_ID, layoutResId)
        args.putString(KEY_METRIC, metric)
        setArguments(args)
        return this
    }
}
