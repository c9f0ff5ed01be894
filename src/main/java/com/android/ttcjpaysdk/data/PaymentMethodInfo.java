/*
 * Plain Serializable holder for one way to pay; its status string decides whether a card row is
 * usable or inactive.
 */
package com.android.ttcjpaysdk.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the cashier's method list (balance, a card, Alipay, WeChat, add a card), built
 * from the checkout response by the checkout counter.
 */
public class PaymentMethodInfo implements Serializable {
    /**
     * ConfirmFragment.pay branches on this ("addnormalcard", "addspecificcard", "balance"), and
     * confirm sends it as pay_type.
     */
    public String paymentType = "";
    public String icon_url = "";
    public String status = "";
    public String title = "";
    public String sub_title = "";
    public String sub_title_icon = "";
    public String mark = "";
    public String card_no = "";
    public String card_no_mask = "";
    public String front_bank_code_name = "";
    public int card_level;
    public boolean isChecked;
    /**
     * "1" sends pay() to the password page; it is checked before need_send_sms, so a method that
     * needs both goes to the password page.
     */
    public String need_pwd = "";
    public String need_send_sms = "";
    public String mobile_mask = "";
    public String tt_title = "";
    public String tt_mark = "";
    public String tt_sub_title = "";
    public String tt_sub_title_icon = "";
    public String tt_icon_url = "";
    /**
     * Passed to gotoBindCard when this row leads to binding a card.
     */
    public CampaignInfo campaign;
    public CampaignInfo tt_campaign;
    public CardInfo card;
    public ArrayList<TTCJPayUserAgreement> user_agreement = new ArrayList<>();

    public boolean isCardAvailable() {
        return "1".equals(status);
    }

    /**
     * Exactly "2"; any other status, "" included, is neither usable nor inactive.
     */
    public boolean isCardInactive() {
        return "2".equals(status);
    }
}
