package com.ss.android.newmedia.message;

import org.json.JSONObject;

/**
 * One push message, parsed from its json payload.
 */
public class PushMessage {
    public int id;
    public String title;
    public String text;
    public String imageUrl;
    /** 0 text only, 1 small image, 2 large image. */
    public int imageType;
    /** A pass-through message is shown as a notification; any other opens its screen at once. */
    public boolean mIsPassThough;
    public boolean useLED;
    public boolean useSound;
    public boolean useVibrator;
    /** The page the message opens (a link of the app's scheme or a web page); empty for none. */
    public String openUrl;
    private String notificationChannel;

    public PushMessage(JSONObject json) {
        id = json.optInt("id", 0);
        title = json.optString("title", "");
        text = json.optString("text", "");
        imageUrl = json.optString("image_url", "");
        imageType = json.optInt("image_type", 0);
        mIsPassThough = json.optInt("pass_through", 1) > 0;
        useLED = json.optInt("use_led", 0) > 0;
        useSound = json.optInt("sound", 0) > 0;
        useVibrator = json.optInt("use_vibrator", 0) > 0;
        openUrl = json.optString("open_url", "");
        notificationChannel = json.optString("channel_id", "");
    }

    public String getNotificationChannel() {
        return notificationChannel;
    }
}
