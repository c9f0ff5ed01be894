/*
 * Turns the JSON answer of a withdraw trade query into plain fields for the result page. parse
 * reads the optional "trade_info", "account_info" and "card_item" objects under "response". An
 * absent section leaves its fields at their defaults: strings stay "" and the two nested objects
 * stay null. isSuccess then looks only at trade_status.
 */
package com.android.ttcjpaysdk.paymanager.withdraw.data;

import com.android.ttcjpaysdk.data.TTCJPayAccountInfo;
import com.android.ttcjpaysdk.data.TTCJPayCardItem;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The state of one withdrawal as "tp.withdraw.trade_query" reports it.
 */
public class TTCJPayWithdrawResultBean implements Serializable {
    public String code = "";
    public String msg = "";
    /** "SUCCESS", "PROCESSING", "FAIL" or "" when unknown. */
    public String trade_status = "";
    public String trade_no = "";
    public long amount;
    public String fail_reason = "";
    public TTCJPayAccountInfo account_info;
    public TTCJPayCardItem card_item;

    /**
     * Reads the "response" object of a query answer; null when it has none.
     */
    public static TTCJPayWithdrawResultBean parse(JSONObject json) {
        // A null json and an answer without a "response" object both give null, so callers must
        // check for null before reading any field.
        JSONObject response = json != null ? json.optJSONObject("response") : null;
        if (response == null) {
            return null;
        }
        TTCJPayWithdrawResultBean bean = new TTCJPayWithdrawResultBean();
        // optString gives "" for a missing key, so code and msg are not null after parsing.
        bean.code = response.optString("code");
        bean.msg = response.optString("msg");
        JSONObject trade = response.optJSONObject("trade_info");
        if (trade != null) {
            bean.trade_status = trade.optString("trade_status");
            bean.trade_no = trade.optString("trade_no");
            // optLong gives 0 when the key is absent, and the result page shows no amount line for
            // 0.
            bean.amount = trade.optLong("amount");
            bean.fail_reason = trade.optString("fail_reason");
        }
        JSONObject account = response.optJSONObject("account_info");
        if (account != null) {
            bean.account_info = new TTCJPayAccountInfo();
            bean.account_info.account = account.optString("account");
            bean.account_info.account_name = account.optString("account_name");
            bean.account_info.account_type = account.optString("account_type");
        }
        JSONObject card = response.optJSONObject("card_item");
        if (card != null) {
            bean.card_item = new TTCJPayCardItem();
            bean.card_item.card_no = card.optString("card_no");
            bean.card_item.true_name = card.optString("true_name");
        }
        return bean;
    }

    public boolean isSuccess() {
        // With the constant first, a null trade_status gives false instead of throwing;
        // "PROCESSING" and "FAIL" also give false.
        return "SUCCESS".equals(trade_status);
    }
}
