/*
 * Has the same call shape as SettingGenericInternal but passes T::class.java, so type arguments
 * are erased. When a default is given, a null result throws through !!.
 */
package com.ss.android.ugc.core.setting

open class SettingInternal constructor(val isSticky : Boolean){

    inline operator fun <reified T : Any> invoke(key : String) : T? {
        val type = T::class.java
        return setting<T?>(key, type, null, isSticky)
    }

    inline operator fun <reified T : Any> invoke(key : String, defaultValue : T) : T {
        return setting<T?>(key, T::class.java, defaultValue, isSticky)!!
    }

}
