/*
 * Plain Gson model: Gson fills each package-private field from the JSON key in its SerializedName
 * annotation, and each getter returns that value unchanged. A key that is absent or null in the
 * answer leaves its field null, so callers must expect null from any getter; there are no setters
 * and no defaults.
 */
package com.ss.android.ugc.share.model;

import com.google.gson.annotations.SerializedName;

/**
 * Share texts the server gives for one content and share way: the command (password) text,
 * the choose-dialog window texts, the picture and the download notice shown after a share.
 */
public class ShareInfo {
    /**
     * The serialized names, not the field names, must match the server's JSON keys: renaming a
     * field is harmless, but changing an annotation stops that value from being read.
     */
    @SerializedName("command")
    String command;
    @SerializedName("short_command")
    String shortCommand;
    @SerializedName("share_command_tips")
    String shareCommandTips;
    @SerializedName("window_title")
    String windowTitle;
    @SerializedName("window_desc")
    String windowDesc;
    @SerializedName("pic_url")
    String picUrl;
    @SerializedName("h5_pic_url")
    String h5PicUrl;
    /**
     * The download notice texts and their tips url are parsed independently, so any subset of them
     * may be null.
     */
    @SerializedName("download_notice_tips_url")
    String downloadNoticeTipsUrl;
    @SerializedName("download_notice_window_title")
    String downloadNoticeWindowTitle;
    @SerializedName("download_notice_window_desc")
    String downloadNoticeWindowDesc;
    @SerializedName("download_notice_button")
    String downloadNoticeButton;

    public String getCommand() {
        return this.command;
    }

    public String getShortCommand() {
        return this.shortCommand;
    }

    public String getShareCommandTips() {
        return this.shareCommandTips;
    }

    public String getWindowTitle() {
        return this.windowTitle;
    }

    public String getWindowDesc() {
        return this.windowDesc;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getH5PicUrl() {
        return this.h5PicUrl;
    }

    public String getDownloadNoticeTipsUrl() {
        return this.downloadNoticeTipsUrl;
    }

    public String getDownloadNoticeWindowTitle() {
        return this.downloadNoticeWindowTitle;
    }

    public String getDownloadNoticeWindowDesc() {
        return this.downloadNoticeWindowDesc;
    }

    public String getDownloadNoticeButton() {
        return this.downloadNoticeButton;
    }
}
