package com.android.ttcjpaysdk.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The answer of "tp.cashdesk.trade_create": the trade, the merchant, the user and what they may
 * pay with. Built by TTCJPayDataParser.
 */
public class TTCJPayCheckoutResponse implements Serializable {
    public String code = "";
    public String msg = "";
    /** A readable label of the selected pay source, kept for logging. */
    public String source = "";
    public TradeInfo trade_info = new TradeInfo();
    public MerchantInfo merchant_info = new MerchantInfo();
    public TTCJPayUserInfo user_info = new TTCJPayUserInfo();
    public PayTypeInfo paytype_info = new PayTypeInfo();
    public ShowConf cashdesk_show_conf = new ShowConf();
    public TTCJPayProcessInfo process_info;
    public DiscountInfo discount_info = new DiscountInfo();
    public ArrayList<CampaignInfo> campaign_info = new ArrayList<>();
    public PaymentMethodInfo mSelectedPaymentMethodInfo;

    public static class TradeInfo implements Serializable {
        public String trade_no = "";
        public String trade_name = "";
        public String trade_desc = "";
        public long trade_amount;
        public long pay_amount;
    }

    public static class MerchantInfo implements Serializable {
        public String merchant_id = "";
        public String merchant_name = "";
        public String app_id = "";
    }

    public static class ShowConf implements Serializable {
        /** 1 is the half-screen style: sub pages lie over the confirm page. */
        public int show_style;
        public String theme = "";
    }

    public static class DiscountInfo implements Serializable {
        public ArrayList<TTCJPayDiscount> discounts = new ArrayList<>();
    }
}
