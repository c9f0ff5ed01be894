package com.ss.android.ugc.antispam.model;

import com.google.gson.annotations.SerializedName;

/**
 * Anti-spam settings from the server: whether the device info is uploaded.
 */
public class AntiSpamSettings {
    @SerializedName("upload_device_info")
    boolean uploadDeviceInfo;

    public boolean isUploadDeviceInfo() {
        return this.uploadDeviceInfo;
    }
}
