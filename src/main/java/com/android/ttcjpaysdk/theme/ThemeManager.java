/*
 * Holds one process-wide theme, set from the host's JSON and read by widgets such as the custom
 * button when they are built. setTheme replaces the whole theme in one step, so values from a
 * previous theme never mix into a new one.
 */
package com.android.ttcjpaysdk.theme;

import org.json.JSONObject;

/**
 * The host's colours for the SDK's widgets. Without a theme set, getThemeInfo is null and the
 * widgets keep their own colours.
 */
public class ThemeManager {
    /**
     * volatile supports the double-checked lazy creation in getInstance.
     */
    private static volatile ThemeManager instance;
    private ThemeInfo themeInfo;

    public static class ThemeInfo {
        /**
         * Both nested infos start non-null with "" colours, so a theme without a section still has
         * objects to read.
         */
        public CheckBoxInfo checkBoxInfo = new CheckBoxInfo();
        public ButtonInfo buttonInfo = new ButtonInfo();
    }

    public static class CheckBoxInfo {
        public String bgColor = "";
    }

    public static class ButtonInfo {
        public String bgColor = "";
        public String textColor = "";
    }

    /**
     * The second null check inside the lock stops two racing threads from creating two managers.
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }
        return instance;
    }

    public ThemeInfo getThemeInfo() {
        return themeInfo;
    }

    public void setThemeInfo(ThemeInfo themeInfo) {
        this.themeInfo = themeInfo;
    }

    /**
     * Reads {"check_box": {"bg_color": ...}, "button": {"bg_color": ..., "text_color": ...}};
     * null clears the theme.
     */
    public void setTheme(JSONObject json) {
        if (json == null) {
            themeInfo = null;
            return;
        }
        ThemeInfo info = new ThemeInfo();
        JSONObject checkBox = json.optJSONObject("check_box");
        if (checkBox != null) {
            // optString gives "" for a missing key, so a section with no colour also leaves "".
            info.checkBoxInfo.bgColor = checkBox.optString("bg_color");
        }
        JSONObject button = json.optJSONObject("button");
        if (button != null) {
            info.buttonInfo.bgColor = button.optString("bg_color");
            info.buttonInfo.textColor = button.optString("text_color");
        }
        // The info is published in one assignment, after all of its fields are filled.
        themeInfo = info;
    }
}
