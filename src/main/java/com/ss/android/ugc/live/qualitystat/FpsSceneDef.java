/*
 * Names the scenes for which frame-rate data is gathered; each constant carries a hyphenated label
 * that toString returns instead of the constant name.
 */
package com.ss.android.ugc.live.qualitystat;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Scenes for which FPS data is collected.
 */

public enum FpsSceneDef {
    SYSTEM_LAUNCH("System-Launch"),
    MAIN_SCROLL("Main-Scroll"),
    DETAIL_FIRST_FRAME("Detail-FirstFrame"),
    DETAIL_SCROLL("Detail-Scroll"),
    DETAIL_COMMENT("Detail-Comment"),
    NOTIFICATION_SCROLL("Notification-Scroll"),
    FOLLOW_LIST_SCROLL("Follow-List-Scroll"),
    PROFILE_SCROLL("Profile-Scroll"),
    ;

    public static ChangeQuickRedirect changeQuickRedirect;
    private String sceneName;

    /**
     * MAIN_SCROLL gives Main-Scroll, so any string use of a constant yields its label.
     */
    @Override public String toString() {
        return sceneName;
    }

    FpsSceneDef(String sceneName) {
        this.sceneName = sceneName;
    }
}
