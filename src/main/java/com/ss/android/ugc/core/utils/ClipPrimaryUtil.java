/*
 * Reads and writes plain text on the system clipboard through the logging and interception
 * wrappers, and remembers the last text it wrote. Both readers return null when ENABLE_CLIPBOARD
 * is off and swallow every exception into null. The writer is not gated by that setting and lets
 * exceptions reach the caller.
 */
package com.ss.android.ugc.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ss.android.ugc.core.lancet.privacy.DangerousApiCallUtils;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

public class ClipPrimaryUtil {

    /**
     * Set before the clipboard write, so it holds the text even when the write is blocked or
     * throws.
     */
    private static CharSequence perString;

    private ClipPrimaryUtil() {
    }

    /**
     * 返回最近一次通过 setPrimaryText 设置的文本
     */
    public static CharSequence getPerText() {
        return perString;
    }

    @Deprecated
    public static CharSequence getPrimaryText() {
        try {
            if (!CoreSettingKeys.ENABLE_CLIPBOARD.getValue()) {
                return null;
            }
            ClipboardManager manager = (ClipboardManager) ResUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is fetched twice; if interception returns null, getItemCount throws and the
            // catch turns that into null.
            if (ClipPrimaryUtil$_lancet.com_ss_android_ugc_core_lancet_privacy_ClipboardManagerLancet_hasPrimaryClip(manager) && ClipPrimaryUtil$_lancet.com_ss_android_ugc_core_lancet_privacy_ClipboardManagerLancet_getPrimaryClip(manager).getItemCount() > 0) {
                return ClipPrimaryUtil$_lancet.com_ss_android_ugc_core_lancet_privacy_ClipboardManagerLancet_getPrimaryClip(manager).getItemAt(0).getText();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取当前存放在粘贴板的
     */
    public static ClipData getClipData() {
        try {
            // Unlike getPrimaryText, this also requires DangerousApiCallUtils.clipboard() to
            // return true.
            if (!CoreSettingKeys.ENABLE_CLIPBOARD.getValue() || !DangerousApiCallUtils.INSTANCE.clipboard()) {
                return null;
            }
            ClipboardManager manager = (ClipboardManager) ResUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (ClipPrimaryUtil$_lancet.com_ss_android_ugc_core_lancet_privacy_ClipboardManagerLancet_hasPrimaryClip(manager)) {
                // May still be null when the wrapper intercepts the read.
                return ClipPrimaryUtil$_lancet.com_ss_android_ugc_core_lancet_privacy_ClipboardManagerLancet_getPrimaryClip(manager);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将数据存放在粘贴板
     * @param text 粘贴数据
     * @throws Exception 系统异常。
     */
    public static void setPrimaryText(CharSequence text) throws Exception {
        perString = text;
        ClipboardManager manager = (ClipboardManager) ResUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The same text is used as both the clip label and its content.
        ClipPrimaryUtil$_lancet.com_ss_android_ugc_core_lancet_privacy_ClipboardManagerLancet_setPrimaryClip(manager, ClipData.newPlainText(text, text));
    }
}
