package com.ss.android.ugc.share.setting;

import com.ss.android.ugc.core.setting.SettingKey;

/**
 * Server settings of the share panel.
 */
public interface ShareSettings {
    SettingKey<Integer> SHARE_DIALOG_GUIDE_SHOW_TIMES = new SettingKey<>("share_dialog_guide_show_times", 3, "分享引导弹窗最多展示次数");
}
