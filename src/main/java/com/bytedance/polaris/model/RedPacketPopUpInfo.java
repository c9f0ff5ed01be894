package com.bytedance.polaris.model;

import org.json.JSONObject;

/**
 * An activity popup the server asks to show: its picture (downloaded to localUri), where a tap
 * goes and the url told that it was shown.
 */
public class RedPacketPopUpInfo {
    public boolean popUp;
    public String imageUrl;
    public String localUri;
    public String redirectUrl;
    public String popUpPostUrl;
    public String destination;

    public static RedPacketPopUpInfo extract(JSONObject json) {
        if (json == null) {
            return null;
        }
        RedPacketPopUpInfo info = new RedPacketPopUpInfo();
        info.popUp = json.optBoolean("pop_up", false);
        info.imageUrl = json.optString("image_url", "");
        info.redirectUrl = json.optString("redirect_url", "");
        info.popUpPostUrl = json.optString("pop_up_post_url", "");
        info.destination = json.optString("destination", "");
        return info;
    }

    public boolean isInviteFriend() {
        return "invite_friend".equals(destination);
    }

    public boolean isStage() {
        return "stage".equals(destination);
    }
}
