/*
 * Declares Boolean setting keys for the block code, each an InvariantSettingKey built from a
 * string name and a default value. The trace and scroll-end keys default to false, and the
 * view-recycle and random-delay keys default to true.
 */
package com.ss.android.ugc.core.lightblock;

import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;

public interface SettingKeys {
    public static final SettingKey<Boolean> ENABLE_SYSTEM_TRACE = new InvariantSettingKey<>("enable_system_trace", false);
    public static final SettingKey<Boolean> STOP_CREATE_BLOCK_UNTIL_SCROLL_END = new InvariantSettingKey<>("stop_create_block_until_scroll_end", false);
    public static final SettingKey<Boolean> ENABLE_DETAIL_VIEW_RECYCLE = new InvariantSettingKey<>("enable_detail_view_recycle", true);
    public static final SettingKey<Boolean> ENABLE_BLOCK_INIT_RANDOM_DELAY = new InvariantSettingKey<>("enable_block_init_random_delay", true);
}
