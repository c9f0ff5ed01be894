package com.bytedance.polaris.model;

import org.json.JSONObject;

/**
 * The red packet opened after login: amount (hundredths of a yuan, or gold when amountType is
 * "gold"), texts, and where its button goes. repeat: the dialog may show again.
 */
public class RedPacketLoggedIn {
    public int amount;
    public String amountType = "";
    public String redpacketTitle;
    public String buttonText;
    public String buttonUrl;
    public boolean repeat;

    public static RedPacketLoggedIn extract(JSONObject json) {
        if (json == null) {
            return null;
        }
        RedPacketLoggedIn packet = new RedPacketLoggedIn();
        packet.amount = json.optInt("amount", 0);
        packet.amountType = json.optString("amount_type", "");
        packet.redpacketTitle = json.optString("redpack_title", "");
        packet.buttonText = json.optString("button_text", "");
        packet.buttonUrl = json.optString("button_url", "");
        packet.repeat = json.optBoolean("repeat", false);
        return packet;
    }
}
