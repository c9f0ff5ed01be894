package com.ss.android.ugc.core.setting

/**
 * Reads a setting by key, as in `Setting("key", default)`; `Setting.Sticky` reads the sticky
 * value, the one that stays as first read for the rest of the run.
 */
object Setting : SettingInternal(false) {
    object Sticky : SettingInternal(true)
}
