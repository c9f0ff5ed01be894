/*
 * Extends the lottery popup to also show a gold bonus amount from settings. The amount is written
 * into an extra bound text view after the base class has bound the view.
 */
package com.ss.android.ugc.live.polaris.popup

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.livelite.R

class PolarisLotteryDialog1 : PolarisLotteryDialog() {

    @BindView(R.id.tv_gold_bonus_amount)
    lateinit var goldBonusTv: TextView

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run first, because the base class bind is what assigns goldBonusTv.
        super.onViewCreated(view, savedInstanceState)
        val goldBonusAmount = SettingKeys.GOLD_BONUS_AMOUNT.value
        // The string template turns the setting value into text, so 100 is shown as "100".
        goldBonusTv.text = "$goldBonusAmount"
    }


}
