package com.ss.android.ugc.browser.live.observer;

import com.ss.android.ugc.core.utils.V3Utils;

/**
 * Events of the system permission dialog a page task asks for: shown, and the user's answer.
 */
public class TaskStatusObserver {
    private TaskStatusObserver() {
    }

    public static void onEventV3Show(String permission, String enterFrom) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "", enterFrom == null ? "" : enterFrom).put("permission", permission).submit("permission_popup_show");
    }

    public static void onEventV3Click(String permission, boolean granted, String enterFrom) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", enterFrom == null ? "" : enterFrom).put("permission", permission).put("action_type", granted ? "allow" : "deny").submit("permission_popup_click");
    }
}
