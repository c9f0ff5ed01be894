package com.android.ttcjpaysdk.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A bound bank card as the cashier lists it. status "1" is usable; "2" is bound but not yet
 * activated.
 */
public class CardInfo implements Serializable {
    public String card_no = "";
    public String card_no_mask = "";
    public String card_type = "";
    public String card_type_name = "";
    public String front_bank_code = "";
    public String front_bank_code_name = "";
    public String icon_url = "";
    public String status = "";
    public String msg = "";
    public String mark = "";
    public int card_level;
    public String need_pwd = "";
    public String need_send_sms = "";
    public String mobile_mask = "";
    public ArrayList<TTCJPayUserAgreement> user_agreement = new ArrayList<>();
}
