/*
 * Resolves a setting by key: debug mode returns the default, and otherwise the experiment service
 * is asked. While isCollecting is set, each call also records its key, type and default in the
 * shared last* variables.
 */
package com.ss.android.ugc.core.setting

import com.bytedance.dataplatform.OriginSpanClickListener
import java.lang.reflect.Type

//设置集合机制
var isCollecting = false
var lastDefault : Any? = null
var lastType : Type = Any::class.java
var lastKey = ""

inline fun <T> DebugValue(value : T) : T? {
    if (SettingUtil.isDebugMode() && !isCollecting) {
        return value
    }
    return null
}

fun <T> setting(key : String, type : Type, defaultValue: T, isSticky : Boolean): T {
    if(isCollecting){
        synchronized(isCollecting){
            // Rechecked inside the lock because the flag may have been cleared after the first
            // unlocked test.
            if(isCollecting){
                lastKey = key
                lastType = type
                lastDefault = defaultValue
            }
        }
    }
    if (SettingUtil.isDebugMode()) return defaultValue
    return OriginSpanClickListener.getExperimentValue<T>(key, type, defaultValue, isSticky, true)
}
