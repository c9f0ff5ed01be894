/*
 * Declares checks on clipboard data, a hook for activity resume, and queries for whether its
 * command dialogs are showing.
 */
package com.ss.android.ugc.core.share;

import android.content.ClipData;

public interface ICommandShareHelper {
    void checkEnterPopup(ClipData clipData, boolean isAtLogin, String toast);

    void checkPrimaryClipData(ClipData clipData);
    void onActivityResumed();

    /**
     * @return 是否有分享下载弹窗
     */
    boolean isCommandDialogShow();

    boolean isCommandUgRedPacketDialogShow();
}
