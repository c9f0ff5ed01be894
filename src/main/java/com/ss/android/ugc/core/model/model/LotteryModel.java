/*
 * Carries one popup message: two URLs, a display name, an alert flag, and creation and expiry
 * times. It is filled from JSON through field annotations and read back through getters. As an
 * IWSMessage it reports a fixed message type.
 */
package com.ss.android.ugc.core.model.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.websocket.IWSMessage;
import com.ss.android.ugc.core.model.websocket.MessageType;

public class LotteryModel implements IWSMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each field has both a fastjson JSONField name and a Gson SerializedName with the same key,
     * so either library maps the same JSON. The Java name can differ from the key, as name does
     * for popup_name.
     */
    @JSONField(
            name = "expire_time"
    )
    @SerializedName("expire_time")
    private long expireTime;
    @JSONField(
            name = "create_time"
    )
    @SerializedName("create_time")
    private long createTime;
    @JSONField(
            name = "popup_url"
    )
    @SerializedName("popup_url")
    private String popupUrl;
    @JSONField(
            name = "url"
    )
    @SerializedName("url")
    private String url;
    @JSONField(
            name = "popup_name"
    )
    @SerializedName("popup_name")
    private String name;
    @JSONField(
            name = "show_alert"
    )
    @SerializedName("show_alert")
    private boolean showAlert;

    /**
     * All fields start at 0, false or null until a setter or a JSON library fills them.
     */
    public LotteryModel() {
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    /**
     * Returns the same constant whatever the field values are.
     */
    public MessageType getMessageType() {
        return MessageType.FEED_WEBVIEW;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getPopupUrl() {
        return this.popupUrl;
    }

    public boolean isShowAlert() {
        return this.showAlert;
    }

    public String getUrl() {
        return this.url;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Prints every field and quotes the string fields; a null string prints as null.
     */
    public String toString() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3020, new Class[0], String.class) ? (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3020, new Class[0], String.class) : "LotteryModel{url='" + this.url + '\'' + ", popupUrl='" + this.popupUrl + '\'' + ", createTime=" + this.createTime + ", expireTime=" + this.expireTime + ", name='" + this.name + '\'' + ", showAlert=" + this.showAlert + '}';
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    public void setShowAlert(boolean showAlert) {
        this.showAlert = showAlert;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
