/*
 * An installer-package entry in the cleanup tree that can carry app details and shows the app's
 * name in place of the inherited name when one is set.
 */
package com.ss.android.download.api.clean;

import android.text.TextUtils;

import org.json.JSONObject;

public class ApkCleanFile extends CleanFolder {

    private ApkInfo mApkInfo;

    public ApkInfo getApkInfo() {
        return mApkInfo;
    }

    public void setApkInfo(ApkInfo apkInfo) {
        mApkInfo = apkInfo;
    }

    @Override
    public String getClassifyType() {
        return "apk_clean_file";
    }

    /**
     * Only the inherited fields go into JSON, so mApkInfo is not part of the JSON form and is
     * absent after parse.
     */
    @Override
    public JSONObject toJson() {
        return super.toJson();
    }

    @Override
    public String getName() {
        // Falls back to the inherited name when no details are attached or the app name is empty.
        if (mApkInfo != null && !TextUtils.isEmpty(mApkInfo.getAppName())) {
            return mApkInfo.getAppName();
        }
        return super.getName();
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
    }
}
