package com.bytedance.polaris.model;

import com.bytedance.polaris.depend.IPolarisLoginCallback;

import org.json.JSONObject;

import java.text.DecimalFormat;

/**
 * A red packet the server offers before login: its texts, amount (hundredths of a yuan, or gold
 * when amountType is "gold"), skin and the url that confirms it. The request id and login callback
 * are set by the client that asked for it.
 */
public class RedPacket {
    public long userId;
    public boolean isPop;
    public int taskStatus;
    public int skinType;
    public int amount;
    public String amountType = "";
    public String redpacketTitle;
    public String redpacketHint;
    public String bottomText;
    public String confirmUrl;

    private int reqId;
    private IPolarisLoginCallback polarisLoginCallback;

    public static RedPacket extract(JSONObject json) {
        if (json == null) {
            return null;
        }
        RedPacket packet = new RedPacket();
        packet.userId = json.optLong("user_id", 0L);
        packet.isPop = json.optBoolean("is_pop", false);
        packet.taskStatus = json.optInt("task_status", 0);
        packet.skinType = json.optInt("skin_type", 0);
        packet.amount = json.optInt("amount", 0);
        packet.amountType = json.optString("amount_type", "");
        packet.redpacketTitle = json.optString("redpack_title", "");
        packet.redpacketHint = json.optString("redpack_hint", "");
        packet.bottomText = json.optString("bottom_text", "");
        packet.confirmUrl = json.optString("confirm_url", "");
        return packet;
    }

    /** Hundredths as yuan: whole amounts without decimals (500 gives "5"), others with two. */
    public static String getFormatPrice(int amount) {
        return MineRedPacket.getFormatPrice(amount);
    }

    /** The amount for the big (K plan) skin: always two decimals (500 gives "5.00"). */
    public static String getFormatPriceK(int amount) {
        return new DecimalFormat("0.00").format(((float) amount) / 100.0f);
    }

    public int getReqId() {
        return reqId;
    }

    public void setReqId(int reqId) {
        this.reqId = reqId;
    }

    public IPolarisLoginCallback getPolarisLoginCallback() {
        return polarisLoginCallback;
    }

    public void setPolarisLoginCallback(IPolarisLoginCallback callback) {
        this.polarisLoginCallback = callback;
    }
}
