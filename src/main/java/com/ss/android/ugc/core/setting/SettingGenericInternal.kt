/*
 * Callable helper that passes a key and its full reified generic type to setting, using the sticky
 * flag fixed at construction.
 */
package com.ss.android.ugc.core.setting

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

open class SettingGenericInternal constructor(val isSticky : Boolean){

    inline fun <reified T> genericType(): Type {
        // An anonymous TypeToken subclass keeps type arguments, so List<String> stays
        // parameterised.
        return object : TypeToken<T>() {}.type
    }

    inline operator fun <reified T> invoke(key : String) : T? {
        val type = genericType<T>()
        return setting<T?>(key, type, null, isSticky)
    }

    inline operator fun <reified T : Any> invoke(key : String,defaultValue : T) : T {
        val type = genericType<T>()
        return setting<T?>(key, type, defaultValue, isSticky)!!
    }
}
