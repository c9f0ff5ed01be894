/*
 * Parses the parameters needed to start a pay flow from one response: the allowed card type, a
 * parameter object kept both as a JSON string and as a string map, per-bank agreement lists, and
 * user info. Each parse step reads the shared response field set by the base class and runs only
 * when that field is non-null.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.data;

import android.text.TextUtils;

import com.android.ttcjpaysdk.data.TTCJPayCheckoutResponse;
import com.android.ttcjpaysdk.data.TTCJPayUserAgreement;
import com.android.ttcjpaysdk.data.TTCJPayUserInfo;
import com.android.ttcjpaysdk.parser.TTCJPayDataParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TTCJPayULPayParamsBean extends TTCJPayBaseBean {

    /**
     * Transient like agreementBeanList, so after Java deserialization only ulParamJsonStr and
     * ulParamMap keep these values.
     */
    public transient JSONObject ul_url_params;
    public String ulParamJsonStr;
    public HashMap<String, String> ulParamMap;

    public transient List<TTCJPayBankUserAgreementBean> agreementBeanList;
    public String allowTransCardType;
    public TTCJPayUserInfo ttcjPayUserInfo;

    public TTCJPayULPayParamsBean(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void transformData(JSONObject jsonObject) {
        super.transformData(jsonObject);

        if (response != null) {
            parseAllowCardType();
            parseULParams();
            parseAgreements();
            parseUserInfo();
        }
    }

    private void parseAllowCardType() {
        // Defaults to "1" when the key is absent.
        allowTransCardType = response.optString("allow_trans_card_type", "1");
    }

    private void parseUserInfo() {
        // Hands the whole response to the shared checkout parser and keeps only its user info.
        TTCJPayCheckoutResponse checkout_response = TTCJPayDataParser.parseCheckoutCounterResponse(response);
        if (checkout_response != null) {
            ttcjPayUserInfo = checkout_response.user_info;
        }
    }

    public boolean isUnionPassDataValid() {
        return ttcjPayUserInfo != null && ttcjPayUserInfo.pass_params != null;
    }

    private void parseAgreements() {
        agreementBeanList = new ArrayList<>();

        JSONArray agreementJsonArray = response.optJSONArray("bank_user_agreements");
        if (agreementJsonArray != null) {
            for (int i = 0; i < agreementJsonArray.length(); i++) {
                JSONObject jsonObject = agreementJsonArray.optJSONObject(i);
                TTCJPayBankUserAgreementBean agreementsBean = new TTCJPayBankUserAgreementBean(jsonObject);
                agreementBeanList.add(agreementsBean);
            }
        }
    }


    private void parseULParams() {
        ul_url_params = response.optJSONObject("ul_url_params");
        if (null != ul_url_params) {
            // optString turns each value into a string, so nested objects or numbers land in the
            // map as their text form. The map stays null when the key is absent.
            ulParamJsonStr = ul_url_params.toString();
            Iterator<String> iterator = ul_url_params.keys();
            ulParamMap = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                ulParamMap.put(key, ul_url_params.optString(key));
            }
        }
    }

    /**
     * Returns the list of the first entry whose front bank code is "default", as the same list
     * object rather than a copy. Returns a new empty list when nothing matches or the list is
     * null.
     */
    public List<TTCJPayUserAgreement> getDefaultAgreements() {
        if (agreementBeanList != null) {
            for (TTCJPayBankUserAgreementBean userAgreementBean : agreementBeanList) {
                if (TextUtils.equals(userAgreementBean.frontBankCode, "default")) {
                    return userAgreementBean.agreements;
                }
            }
        }
        return new ArrayList<>();
    }
}
