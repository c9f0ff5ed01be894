/*
 * Constants naming where an upgrade prompt is requested, passed as the source argument of every
 * IAppUpgradeGuidance method that shows a prompt.
 */
package com.ss.android.ugc.core.upgrade;

import com.meituan.robust.ChangeQuickRedirect;

public enum UpgradeSource {
    create,
    flame,
    check,
    livefeed,
    livefollow,
    livevideos,
    livesearch,
    liveexprole,
    livefollowpeople,
    livemessage,
    xiaobaoothers,
    others;
    
    public static ChangeQuickRedirect changeQuickRedirect;

    private UpgradeSource() {
    }
}
