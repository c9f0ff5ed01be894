/*
 * Holds a trade's pay channels as plain Serializable fields. Each field starts as an empty string,
 * list or object, not null.
 */
package com.android.ttcjpaysdk.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The pay channels a trade offers: bound cards (quick_pay), balance, Alipay and WeChat.
 */
public class PayTypeInfo implements Serializable {
    /**
     * ConfirmFragment.updatePayTypeInfo matches this against "balance", "alipay", "wx" and
     * "quickpay"; any other value selects no method.
     */
    public String default_pay_channel = "";
    public ArrayList<String> pay_channels = new ArrayList<>();
    public QuickPay quick_pay = new QuickPay();
    public Channel balance = new Channel();
    public Channel ali_pay = new Channel();
    public Channel wx_pay = new Channel();

    public static class QuickPay implements Serializable {
        /**
         * ConfirmFragment takes the first card here whose status is "1", and AddCardFragment makes
         * a row for each card with that status.
         */
        public ArrayList<CardInfo> cards = new ArrayList<>();
        public String enable_bind_card = "";
        public String enable_bind_card_msg = "";
        public String discount_bind_card_msg = "";
        public String tt_title = "";
        public String tt_mark = "";
        public String tt_sub_title = "";
        public String tt_icon_url = "";
    }

    /**
     * The one shape shared by the balance, Alipay and WeChat entries.
     */
    public static class Channel implements Serializable {
        public String icon_url = "";
        public String status = "";
        public String title = "";
        public String sub_title = "";
        public String mark = "";
        public String need_pwd = "";
        public String mobile_mask = "";
        public String tt_mark = "";
        public String tt_title = "";
        public String tt_sub_title = "";
        public String tt_icon_url = "";
        public ChannelInfo channel_info = new ChannelInfo();
    }

    public static class ChannelInfo implements Serializable {
        /** "MWEB" opens WeChat's H5 pay page; anything else uses the app. */
        public String channel_pay_type = "";
        public String channel_data = "";
    }
}
