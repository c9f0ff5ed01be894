/*
 * Carries four integer account totals parsed from JSON, with a toString that prints all four by
 * name.
 */
package com.bytedance.polaris.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class IncomeInfo  {
    public int cashTotalAmount; // 总收益
    public int scoreBalance; // 当前积分
    public int cashBalance;  // 剩余余额
    public int scoreTotalAmount; // 总积分

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 657, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 657, new Class[0], String.class);
        }
        return "IncomeInfo{cashTotalAmount=" + this.cashTotalAmount + ", scoreBalance=" + this.scoreBalance + ", cashBalance=" + this.cashBalance + ", scoreTotalAmount=" + this.scoreTotalAmount + "}";
    }

    /**
     * Only a null object gives null. A missing or unparseable key becomes 0, so a result cannot
     * tell an absent field from a real zero. A fractional number is truncated, so 3.7 is stored as
     * 3.
     */
    public static IncomeInfo extract(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, null, changeQuickRedirect, true, 656, new Class[]{JSONObject.class}, IncomeInfo.class)) {
            return (IncomeInfo) PatchProxy.accessDispatch(new Object[]{jsonObject}, null, changeQuickRedirect, true, 656, new Class[]{JSONObject.class}, IncomeInfo.class);
        } else if (jsonObject == null) {
            return null;
        } else {
            IncomeInfo incomeInfoApiResponse = new IncomeInfo();
            incomeInfoApiResponse.cashTotalAmount = jsonObject.optInt("cash_total_amount", 0);
            incomeInfoApiResponse.scoreBalance = jsonObject.optInt("score_balance", 0);
            incomeInfoApiResponse.cashBalance = jsonObject.optInt("cash_balance", 0);
            incomeInfoApiResponse.scoreTotalAmount = jsonObject.optInt("score_total_amount", 0);
            return incomeInfoApiResponse;
        }
    }

}
