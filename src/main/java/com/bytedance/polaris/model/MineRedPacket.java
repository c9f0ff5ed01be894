/*
 * Models a red-packet card and its red-dot badge parsed from JSON, plus two static helpers that
 * turn an integer count of hundredths into display text. extract reads the card fields from the
 * top level and the badge fields from a nested reddot_info object.
 */
package com.bytedance.polaris.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class MineRedPacket {
    public String url; // 我的红包跳转链接
    public String text; // 红包卡片文案
    public String amount;      // 红包卡片金额

    public boolean showRedDot;// 是否展示红点
    public String redDotText; // 红点气泡文案
    public String redDotPostUrl; // 红点 post 接口地址

    public static ChangeQuickRedirect changeQuickRedirect;

    public static MineRedPacket extract(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, null, changeQuickRedirect, true, 658, new Class[]{JSONObject.class}, MineRedPacket.class)) {
            return (MineRedPacket) PatchProxy.accessDispatch(new Object[]{jsonObject}, null, changeQuickRedirect, true, 658, new Class[]{JSONObject.class}, MineRedPacket.class);
        } else if (jsonObject == null) {
            return null;
        } else {
            MineRedPacket mineRedPacket = new MineRedPacket();
            mineRedPacket.url = jsonObject.optString("url", "");
            mineRedPacket.text = jsonObject.optString("text", "");
            mineRedPacket.amount = jsonObject.optString("amount", "");
            // When reddot_info is absent or not an object, the badge fields keep their Java
            // defaults: showRedDot is false, and redDotText and redDotPostUrl stay null rather
            // than empty.
            JSONObject redDotInfo = jsonObject.optJSONObject("reddot_info");
            if (redDotInfo != null) {
                mineRedPacket.showRedDot = redDotInfo.optBoolean("show_reddot", false);
                mineRedPacket.redDotText = redDotInfo.optString("reddot_text", "");
                mineRedPacket.redDotPostUrl = redDotInfo.optString("reddot_post_url", "");
            }
            return mineRedPacket;
        }
    }

    /**
     * Whole amounts drop the decimals, so 500 gives "5". Any other amount keeps two places, so 550
     * gives "5.50" and 5 gives "0.05".
     */
    public static String getFormatPrice(int amount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(amount)}, null, changeQuickRedirect, true, 659, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(amount)}, null, changeQuickRedirect, true, 659, new Class[]{Integer.TYPE}, String.class);
        }
        if (amount % 100 == 0) {
            return String.valueOf(amount / 100);
        }
        return new DecimalFormat("0.00").format(((float) amount) / 100.0f);
    }

    /**
     * Unlike getFormatPrice, this always keeps two places: 500 gives "5.00", 0 gives "0.00" and
     * -150 gives "-1.50".
     */
    public static String getCashPrice(int cash) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cash)}, null, changeQuickRedirect, true, 660, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(cash)}, null, changeQuickRedirect, true, 660, new Class[]{Integer.TYPE}, String.class);
        }
        return new DecimalFormat("0.00").format(((float) cash) / 100.0f);
    }
}
