/*
 * Parses an ad's meta JSON into an optional style part and an optional config part. Each part is
 * built only when its nested object is present; otherwise its getter returns null. StyleInfo reads
 * the template location, data and type fields, and ConfigInfo reads loop and show time as longs
 * through JsonUtils.
 */
package com.ss.android.excitingvideo.model;

import android.support.annotation.NonNull;

import com.ss.android.excitingvideo.utils.JsonUtils;

import org.json.JSONObject;

public class AdMeta {

    private StyleInfo mStyleInfo;

    private ConfigInfo mConfigInfo;

    public StyleInfo getStyleInfo() {
        return mStyleInfo;
    }

    public ConfigInfo getConfigInfo() {
        return mConfigInfo;
    }

    public AdMeta(@NonNull JSONObject meta) {
        JSONObject style = meta.optJSONObject("style");
        if (style != null) {
            mStyleInfo = new StyleInfo(style);
        }
        JSONObject config = meta.optJSONObject("config");
        if (config != null) {
            mConfigInfo = new ConfigInfo(config);
        }
    }

    public static class StyleInfo {

        private String mTemplateUrl;

        private String mTemplateUri;

        private String mTemplateData;

        private int mAdType;

        private int mTemplateFileType;

        public int getAdType() {
            return mAdType;
        }

        public String getTemplateData() {
            return mTemplateData;
        }

        public int getTemplateFileType() {
            return mTemplateFileType;
        }

        public String getTemplateUri() {
            return mTemplateUri;
        }

        public String getTemplateUrl() {
            return mTemplateUrl;
        }

        /**
         * optString returns an empty string and optInt returns 0 for absent keys, so a sparse
         * style object never throws.
         */
        public StyleInfo(@NonNull JSONObject styleInfo){
            mTemplateUrl = styleInfo.optString("template_url");
            mTemplateUri = styleInfo.optString("template_uri");
            mTemplateData = styleInfo.optString("template_data");
            mAdType = styleInfo.optInt("ad_type");
            mTemplateFileType = styleInfo.optInt("template_file_type");
        }

    }

    public static class ConfigInfo {

        private long mLoop;

        private long mShowTime;

        public ConfigInfo(@NonNull JSONObject configJson) {
            mLoop = JsonUtils.optLong(configJson, "loop");
            mShowTime = JsonUtils.optLong(configJson, "show_time");
        }
    }
}
