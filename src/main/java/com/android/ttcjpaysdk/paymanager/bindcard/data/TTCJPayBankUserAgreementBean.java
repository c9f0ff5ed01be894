/*
 * Holds one bank's agreement list, keyed by front bank code, built either from a JSON object or
 * from a Parcel. The JSON path wraps each agreement title in 《》 brackets. writeToParcel and the
 * Parcel constructor must keep the same field order so the object can pass between Android
 * components.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.ttcjpaysdk.data.TTCJPayUserAgreement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 银行卡的协议列表
public class TTCJPayBankUserAgreementBean implements Parcelable {

    public String frontBankCode;
    /**
     * Starts empty, so a null JSON object yields an empty list. The Parcel constructor replaces it
     * with the list it reads back.
     */
    public List<TTCJPayUserAgreement> agreements = new ArrayList<>();

    public TTCJPayBankUserAgreementBean(Parcel parcel) {
        frontBankCode = parcel.readString();
        // Reads in the same order that writeToParcel writes: the string first, then the list.
        agreements = parcel.readArrayList(TTCJPayUserAgreement.class.getClassLoader());
    }

    public TTCJPayBankUserAgreementBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        frontBankCode = jsonObject.optString("front_bank_code");
        JSONArray agreementsJsonArray = jsonObject.optJSONArray("user_agreements");

        if (agreementsJsonArray != null) {
            for (int i = 0; i < agreementsJsonArray.length(); i++) {
                TTCJPayUserAgreement agreementsBean = new TTCJPayUserAgreement(agreementsJsonArray.optJSONObject(i));

                // A title that already holds 《 is kept as it is; otherwise "Terms" becomes
                // "《Terms》".
                if (!agreementsBean.title.contains("《")) {
                    agreementsBean.title = String.format("《%s》", agreementsBean.title);
                }
                agreements.add(agreementsBean);
            }
        }
    }

    public static final Creator<TTCJPayBankUserAgreementBean> CREATOR = new Creator<TTCJPayBankUserAgreementBean>() {
        @Override
        public TTCJPayBankUserAgreementBean createFromParcel(Parcel source) {
            return new TTCJPayBankUserAgreementBean(source);
        }

        @Override
        public TTCJPayBankUserAgreementBean[] newArray(int size) {
            return new TTCJPayBankUserAgreementBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(frontBankCode);
        dest.writeList(agreements);
    }
}
