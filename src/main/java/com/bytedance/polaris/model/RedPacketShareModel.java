package com.bytedance.polaris.model;

import org.json.JSONObject;

/**
 * What a red packet share to one channel carries: title, text, picture and link.
 */
public class RedPacketShareModel {
    public String title;
    public String description;
    public String imageUrl;
    public String shareUrl;

    public static RedPacketShareModel extract(JSONObject json) {
        if (json == null) {
            return null;
        }
        RedPacketShareModel model = new RedPacketShareModel();
        model.title = json.optString("title", "");
        model.description = json.optString("desc", "");
        model.imageUrl = json.optString("image_url", "");
        model.shareUrl = json.optString("share_url", "");
        return model;
    }
}
