/*
 * Gson model with a single int setting read from commercial_sale_agreement; a missing key leaves
 * it at 0, and the class gives no meaning to particular values.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class UserAllowSettings {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("commercial_sale_agreement")
    private int commercialSaleAgreement;

    public int getCommercialSaleAgreement() {
        return this.commercialSaleAgreement;
    }

    public void setCommercialSaleAgreement(int commercialSaleAgreement) {
        this.commercialSaleAgreement = commercialSaleAgreement;
    }
}
