/*
 * Parses the banks a user can bind, split into debit and credit lists, with each entry carrying
 * its own per-transaction, daily and monthly limits. transformData creates both lists only when
 * the response object exists, so otherwise they stay null. isSupportBank and
 * isSupportDebitAndCreditCards read the lists afterwards and treat null as no banks.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TTCJPaySupportBankBean extends TTCJPayBaseBean {

    public ArrayList<BankInfoBean> debit_banks;
    public ArrayList<BankInfoBean> credit_banks;

    public boolean isSupportDebitAndCreditCards() {
        // True only when both lists are present and non-empty, so a response with only debit banks
        // returns false.
        return (credit_banks != null && debit_banks != null) && (!credit_banks.isEmpty() && !debit_banks.isEmpty());
    }

    public TTCJPaySupportBankBean(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void transformData(JSONObject jsonObject) {
        super.transformData(jsonObject);

        if (response != null) {
            // Both lists are created before parsing, so a missing JSON array still leaves an
            // empty, non-null list.
            debit_banks = new ArrayList<>();
            credit_banks = new ArrayList<>();

            JSONArray debit_banks_array = response.optJSONArray("debit_banks");
            JSONArray credit_array = response.optJSONArray("credit_banks");

            setData(debit_banks_array, debit_banks);
            setData(credit_array, credit_banks);
        }
    }

    /**
     * Scans the credit list first, then the debit list, and returns true on the first entry whose
     * bank_code equals the argument.
     */
    public boolean isSupportBank(String bankCode) {
        if (credit_banks != null) {
            for (BankInfoBean bankInfoBean : credit_banks) {
                if (TextUtils.equals(bankInfoBean.bank_code, bankCode)) {
                    return true;
                }
            }
        }

        if (debit_banks != null) {
            for (BankInfoBean bankInfoBean : debit_banks) {
                if (TextUtils.equals(bankInfoBean.bank_code, bankCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setData(JSONArray jsonArray, ArrayList<BankInfoBean> bankInfoBeans) {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                BankInfoBean bankInfoBean = new BankInfoBean();
                // An array item that is not an object is still added, with every string field null
                // and its limits left empty.
                bankInfoBean.setData(jsonArray.optJSONObject(i));
                bankInfoBeans.add(bankInfoBean);
            }
        }
    }

    public class BankInfoBean implements Serializable {
        public String bank_code;
        public String bank_name;
        public String bank_abbr;
        public String icon_url;
        public String cnaps;
        public String display_name;
        public int card_type;

        /**
         * The limits are created up front, so they are never null, even when their JSON key is
         * absent.
         */
        public LimitBean single_limit = new LimitBean();
        public LimitBean daily_limit = new LimitBean();
        public LimitBean monthly_limit = new LimitBean();

        public void setData(JSONObject jsonObject) {
            if (jsonObject != null) {
                bank_code = jsonObject.optString("bank_code");
                bank_name = jsonObject.optString("bank_name");
                bank_abbr = jsonObject.optString("bank_abbr");
                icon_url = jsonObject.optString("icon_url");
                cnaps = jsonObject.optString("cnaps");
                display_name = jsonObject.optString("display_name");
                // optInt gives 0 when card_type is missing or not a number.
                card_type = jsonObject.optInt("card_type");
                single_limit.setData(jsonObject.optJSONObject("single_limit"));
                daily_limit.setData(jsonObject.optJSONObject("daily_limit"));
                monthly_limit.setData(jsonObject.optJSONObject("monthly_limit"));
            }
        }
    }

    public class LimitBean implements Serializable {
        public String limit;
        public Boolean exclusive;

        public void setData(JSONObject jsonObject) {
            if (jsonObject != null) {
                limit = jsonObject.optString("limit");
                // optBoolean yields false when the key is absent. Both fields stay null only when
                // the whole limit object is missing.
                exclusive = jsonObject.optBoolean("exclusive");
            }
        }
    }
}
