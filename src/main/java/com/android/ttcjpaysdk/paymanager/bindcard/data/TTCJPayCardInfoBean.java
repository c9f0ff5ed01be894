/*
 * Parses a bound card's details. After the base parse, card_info is built from the response, and
 * its bank name, bank code and card type are copied into plain fields.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.data;

import android.content.Context;

import com.android.ttcjpaysdk.data.CardInfo;
import com.android.ttcjpaysdk.parser.TTCJPayDataParser;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

public class TTCJPayCardInfoBean extends TTCJPayBaseBean {

    /**
     * Transient, so only the copied string fields survive serialization.
     */
    public transient CardInfo card_info;

    public String uid;
    public String bankName;
    public String bankCode;
    public String cardType;
    public String bankCardNum;

    public TTCJPayCardInfoBean(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getCardTypeStr(Context mContext) {
        // Only the exact value "1" picks R.string.ri; every other value picks R.string.rc.
        return cardType.equals("1") ? mContext.getString(R.string.ri) : mContext.getString(R.string.rc);
    }

    @Override
    public void transformData(JSONObject jsonObject) {
        super.transformData(jsonObject);
        if (response != null) {
            card_info = TTCJPayDataParser.buildCard(response.optJSONObject("card_info"));
            if (card_info != null) {
                bankName = card_info.front_bank_code_name;
                bankCode = card_info.front_bank_code;
                cardType = card_info.card_type;
            }
        }
    }
}
