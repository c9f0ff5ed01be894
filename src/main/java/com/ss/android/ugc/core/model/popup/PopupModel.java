/*
 * Gson fills the server popup fields by key, and they are read-only afterwards. receiveTime is
 * transient, so it is never read from or written to JSON, and it stays 0 until setReceiveTime
 * stores a value. expireTime is kept as the raw string, and nothing here compares it with
 * receiveTime.
 */
package com.ss.android.ugc.core.model.popup;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

/**
 * An operation popup pushed by the server: where it shows, what it shows (type 1 an image, else a web page) and until when.
 */
public class PopupModel {
    /**
     * A long, so message ids beyond the int range parse without loss.
     */
    @SerializedName("msg_id")
    private long msgId;
    @SerializedName("type")
    private int type;
    @SerializedName("popup_name")
    private String popupName;
    @SerializedName("show_scene")
    private String showScene;
    @SerializedName("url")
    private String url;
    @SerializedName("popup_image")
    private ImageModel popupImage;
    @SerializedName("expire_time")
    private String expireTime;
    private transient long receiveTime;

    public long getMsgId() {
        return this.msgId;
    }

    public int getType() {
        return this.type;
    }

    public String getPopupName() {
        return this.popupName;
    }

    public String getShowScene() {
        return this.showScene;
    }

    public String getUrl() {
        return this.url;
    }

    public ImageModel getPopupImage() {
        return this.popupImage;
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public long getReceiveTime() {
        return this.receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

}
