/*
 * Shows a popup with a gold bonus amount that is passed in through the fragment arguments.
 * putArgument stores the amount, onCreate reads it back, and onCreateView binds the views and
 * formats the amount into the text view. The close button and the root view both dismiss the popup
 * and report the same close event. The background image opens Polaris, reports a click event and
 * dismisses the popup.
 */
package com.ss.android.ugc.live.polaris.popup

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bytedance.polaris.depend.Polaris
import com.ss.android.ugc.core.dialog.SSDialogFragment
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.live.polaris.PolarisEventReporter
import com.ss.android.ugc.livelite.R

class DailyGoldBonusDialog : SSDialogFragment() {

    /**
     * Stays 0 when there are no arguments or the key is missing, and then 0 is what gets shown.
     */
    private var goldBonus = 0

    @BindView(R.id.tv_gold_bonus)
    lateinit var goldTextView: TextView

    companion object {
        var KEY_GOLD_BONUS = "key_gold_bonus"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments there is no amount to show, so the dialog dismisses itself and skips
        // reading the bonus.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar)
        val arguments = arguments
        if (arguments == null) {
            dismiss()
            return
        }
        goldBonus = arguments.getInt(KEY_GOLD_BONUS)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // A color of 0 is fully transparent, so only the inflated layout is visible and
                // not the default window background.
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }

        val view = LayoutInflater.from(context).inflate(R.layout.cw, null)
        // This must run before the next line, because goldTextView is a lateinit field that only
        // this bind assigns.
        ButterKnife.bind(this, view)

        // The bonus is passed as a format argument to the string resource, so 50 fills the
        // placeholder with 50.
        goldTextView.text = ResUtil.getString(R.string.a35, goldBonus)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    @OnClick(R.id.iv_close)
    fun onCloseClick() {
        dismiss()
        // This reports the same event name as onRootViewClick, so the two ways of closing cannot
        // be told apart.
        PolarisEventReporter.submitEvent("pm_firstlaunch_coinpopup_close")
    }

    @OnClick(R.id.iv_bg)
    fun onBgClick() {
        Polaris.startPolaris(context, 4, "daily_gold_dialog")
        PolarisEventReporter.submitEvent("pm_firstlaunch_coinpopup_click")
        dismiss()
    }

    @OnClick(R.id.root_view)
    fun onRootViewClick() {
        dismiss()
        PolarisEventReporter.submitEvent("pm_firstlaunch_coinpopup_close")
    }

    /**
     * Returns this so the call can be chained onto the constructor. It must be called before
     * onCreate runs, or onCreate dismisses the dialog.
     */
    fun putArgument(goldBonus: Int): DailyGoldBonusDialog {
        val args = Bundle()
        args.putInt(KEY_GOLD_BONUS, goldBonus)
        setArguments(args)
        return this
    }

}
