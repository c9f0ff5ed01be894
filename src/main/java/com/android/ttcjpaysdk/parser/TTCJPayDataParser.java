package com.android.ttcjpaysdk.parser;

import com.android.ttcjpaysdk.data.CampaignInfo;
import com.android.ttcjpaysdk.data.CardInfo;
import com.android.ttcjpaysdk.data.PayTypeInfo;
import com.android.ttcjpaysdk.data.TTCJPayCheckoutResponse;
import com.android.ttcjpaysdk.data.TTCJPayDiscount;
import com.android.ttcjpaysdk.data.TTCJPayProcessInfo;
import com.android.ttcjpaysdk.data.TTCJPayUserAgreement;
import com.android.ttcjpaysdk.data.TTCJPayUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the cashier's JSON answers into beans. Missing keys give empty values, never null
 * objects (process_info excepted: it stays null when absent).
 */
public class TTCJPayDataParser {

    /**
     * Takes the "response" object of a trade_create answer; null in, null out.
     */
    public static TTCJPayCheckoutResponse parseCheckoutCounterResponse(JSONObject json) {
        if (json == null) {
            return null;
        }
        TTCJPayCheckoutResponse bean = new TTCJPayCheckoutResponse();
        bean.code = json.optString("code");
        bean.msg = json.optString("msg");
        JSONObject trade = json.optJSONObject("trade_info");
        if (trade != null) {
            bean.trade_info.trade_no = trade.optString("trade_no");
            bean.trade_info.trade_name = trade.optString("trade_name");
            bean.trade_info.trade_desc = trade.optString("trade_desc");
            bean.trade_info.trade_amount = trade.optLong("trade_amount");
            bean.trade_info.pay_amount = trade.optLong("pay_amount", bean.trade_info.trade_amount);
        }
        JSONObject merchant = json.optJSONObject("merchant_info");
        if (merchant != null) {
            bean.merchant_info.merchant_id = merchant.optString("merchant_id");
            bean.merchant_info.merchant_name = merchant.optString("merchant_name");
            bean.merchant_info.app_id = merchant.optString("app_id");
        }
        TTCJPayUserInfo userInfo = parseUserInfo(json.optJSONObject("user_info"));
        if (userInfo != null) {
            bean.user_info = userInfo;
        }
        JSONObject showConf = json.optJSONObject("cashdesk_show_conf");
        if (showConf != null) {
            bean.cashdesk_show_conf.show_style = showConf.optInt("show_style");
            bean.cashdesk_show_conf.theme = showConf.optString("theme");
        }
        JSONObject process = json.optJSONObject("process_info");
        if (process != null) {
            bean.process_info = new TTCJPayProcessInfo();
            bean.process_info.process_id = process.optString("process_id");
            bean.process_info.create_time = process.optLong("create_time");
            bean.process_info.process_info = process.optString("process_info");
        }
        JSONObject payType = json.optJSONObject("paytype_info");
        if (payType != null) {
            bean.paytype_info = parsePayTypeInfo(payType);
        }
        JSONObject discountInfo = json.optJSONObject("discount_info");
        JSONArray discounts = discountInfo != null ? discountInfo.optJSONArray("discounts") : null;
        if (discounts != null) {
            for (int i = 0; i < discounts.length(); i++) {
                JSONObject item = discounts.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                TTCJPayDiscount discount = new TTCJPayDiscount();
                discount.merchant_id = item.optString("merchant_id");
                discount.discount_id = item.optString("discount_id");
                discount.discount_amount = item.optLong("discount_amount");
                discount.discount_desc = item.optString("discount_desc");
                discount.isChecked = item.optBoolean("is_checked");
                bean.discount_info.discounts.add(discount);
            }
        }
        JSONArray campaigns = json.optJSONArray("campaign_info");
        if (campaigns != null) {
            for (int i = 0; i < campaigns.length(); i++) {
                JSONObject item = campaigns.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                CampaignInfo campaign = new CampaignInfo();
                campaign.campaign_no = item.optString("campaign_no");
                campaign.campaign_type = item.optString("campaign_type");
                campaign.label = item.optString("label");
                campaign.match_type = item.optInt("match_type");
                campaign.front_bank_code = item.optString("front_bank_code");
                campaign.card_type = item.optString("card_type");
                bean.campaign_info.add(campaign);
            }
        }
        return bean;
    }

    public static TTCJPayUserInfo parseUserInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        TTCJPayUserInfo info = new TTCJPayUserInfo();
        info.auth_status = json.optString("auth_status");
        info.auth_url = json.optString("auth_url");
        info.certificate_num = json.optString("certificate_num");
        info.certificate_type = json.optString("certificate_type");
        info.m_name = json.optString("m_name");
        info.mid = json.optString("mid");
        info.uid = json.optString("uid");
        info.uid_type = json.optInt("uid_type");
        info.bind_url = json.optString("bind_url");
        info.declive_url = json.optString("declive_url");
        info.find_pwd_url = json.optString("find_pwd_url");
        info.pay_id_state = json.optInt("pay_id_state");
        info.pwd_status = json.optString("pwd_status");
        info.redirect_bind = json.optBoolean("redirect_bind");
        info.mobile = json.optString("mobile");
        JSONObject pass = json.optJSONObject("pass_params");
        if (pass != null) {
            info.pass_params.mobile = pass.optString("mobile");
            info.pass_params.auth_token = pass.optString("auth_token");
        }
        return info;
    }

    public static PayTypeInfo parsePayTypeInfo(JSONObject json) {
        PayTypeInfo info = new PayTypeInfo();
        info.default_pay_channel = json.optString("default_pay_channel");
        JSONArray channels = json.optJSONArray("pay_channels");
        if (channels != null) {
            for (int i = 0; i < channels.length(); i++) {
                info.pay_channels.add(channels.optString(i));
            }
        }
        JSONObject quick = json.optJSONObject("quick_pay");
        if (quick != null) {
            info.quick_pay.enable_bind_card = quick.optString("enable_bind_card");
            info.quick_pay.enable_bind_card_msg = quick.optString("enable_bind_card_msg");
            info.quick_pay.discount_bind_card_msg = quick.optString("discount_bind_card_msg");
            info.quick_pay.tt_title = quick.optString("tt_title");
            info.quick_pay.tt_mark = quick.optString("tt_mark");
            info.quick_pay.tt_sub_title = quick.optString("tt_sub_title");
            info.quick_pay.tt_icon_url = quick.optString("tt_icon_url");
            JSONArray cards = quick.optJSONArray("cards");
            if (cards != null) {
                for (int i = 0; i < cards.length(); i++) {
                    CardInfo card = buildCard(cards.optJSONObject(i));
                    if (card != null) {
                        info.quick_pay.cards.add(card);
                    }
                }
            }
        }
        info.balance = parseChannel(json.optJSONObject("balance"));
        info.ali_pay = parseChannel(json.optJSONObject("ali_pay"));
        info.wx_pay = parseChannel(json.optJSONObject("wx_pay"));
        return info;
    }

    private static PayTypeInfo.Channel parseChannel(JSONObject json) {
        PayTypeInfo.Channel channel = new PayTypeInfo.Channel();
        if (json == null) {
            return channel;
        }
        channel.icon_url = json.optString("icon_url");
        channel.status = json.optString("status");
        channel.title = json.optString("title");
        channel.sub_title = json.optString("sub_title");
        channel.mark = json.optString("mark");
        channel.need_pwd = json.optString("need_pwd");
        channel.mobile_mask = json.optString("mobile_mask");
        channel.tt_mark = json.optString("tt_mark");
        channel.tt_title = json.optString("tt_title");
        channel.tt_sub_title = json.optString("tt_sub_title");
        channel.tt_icon_url = json.optString("tt_icon_url");
        JSONObject channelInfo = json.optJSONObject("channel_info");
        if (channelInfo != null) {
            channel.channel_info.channel_pay_type = channelInfo.optString("channel_pay_type");
            channel.channel_info.channel_data = channelInfo.optString("channel_data");
        }
        return channel;
    }

    /**
     * null in, null out.
     */
    public static CardInfo buildCard(JSONObject json) {
        if (json == null) {
            return null;
        }
        CardInfo card = new CardInfo();
        card.card_no = json.optString("card_no");
        card.card_no_mask = json.optString("card_no_mask");
        card.card_type = json.optString("card_type");
        card.card_type_name = json.optString("card_type_name");
        card.front_bank_code = json.optString("front_bank_code");
        card.front_bank_code_name = json.optString("front_bank_code_name");
        card.icon_url = json.optString("icon_url");
        card.status = json.optString("status");
        card.msg = json.optString("msg");
        card.mark = json.optString("mark");
        card.card_level = json.optInt("card_level");
        card.need_pwd = json.optString("need_pwd");
        card.need_send_sms = json.optString("need_send_sms");
        card.mobile_mask = json.optString("mobile_mask");
        card.user_agreement = parseAgreements(json.optJSONArray("user_agreement"));
        return card;
    }

    public static ArrayList<TTCJPayUserAgreement> parseAgreements(JSONArray array) {
        ArrayList<TTCJPayUserAgreement> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(new TTCJPayUserAgreement(item));
                }
            }
        }
        return list;
    }
}
