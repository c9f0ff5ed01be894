/*
 * Holds one operation entry read by Gson: a type, a delay, an icon image, a scheme URL, a login
 * flag and a free string map, all with plain unchecked accessors. Several field names differ from
 * their JSON keys, so the annotations, not the Java names, decide what gets parsed.
 */
package com.ss.android.ugc.core.model.media;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.model.ImageModel;

import java.util.Map;

public class OperateInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("type") private int type;
    /**
     * Parsed from defer_time. The int carries no unit anywhere in this code.
     */
    @SerializedName("defer_time") private int pendingTime;
    /**
     * Parsed from show_before_click, whose wording differs from the field name. isNeedDismiss
     * returns this raw value.
     */
    @SerializedName("show_before_click") private boolean needDismiss;
    @SerializedName("icon") private ImageModel icon;
    @SerializedName("scheme_url") private String schemeUrl;
    @SerializedName("need_login") private boolean needLogin;
    /**
     * Null when the key is missing. The getter hands back the parsed map itself.
     */
    @SerializedName("extra_info") private Map<String, String> extraInfo;

    public OperateInfo() {
    }

    public Map<String, String> getExtraInfo() {
        return this.extraInfo;
    }

    public ImageModel getIcon() {
        return this.icon;
    }

    public int getPendingTime() {
        return this.pendingTime;
    }

    public String getSchemeUrl() {
        return this.schemeUrl;
    }

    public int getType() {
        return this.type;
    }

    public boolean isNeedDismiss() {
        return this.needDismiss;
    }

    public boolean isNeedLogin() {
        return this.needLogin;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setIcon(ImageModel icon) {
        this.icon = icon;
    }

    public void setNeedDismiss(boolean needDismiss) {
        this.needDismiss = needDismiss;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setPendingTime(int pendingTime) {
        this.pendingTime = pendingTime;
    }

    public void setSchemeUrl(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
