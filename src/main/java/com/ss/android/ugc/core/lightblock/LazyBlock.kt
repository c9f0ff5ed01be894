package com.ss.android.ugc.core.lightblock

import com.ss.android.ugc.core.setting.InvariantSettingKey
import com.ss.android.ugc.core.setting.SettingKey

/**
 * Defaults to true. The panel entry lets the value be switched from the settings panel.
 */
val ENABLE_LAZY_BLOCK: SettingKey<Boolean> = InvariantSettingKey("enable_lazy_block", true)
    .panel("是否允许LazyBlock", true)
