/*
 * Builds a string-to-string parameter map through chained put calls that start from create(),
 * because the constructor is private. Each put overload drops entries whose key is null or empty.
 * The String overload also drops null or empty values. The Int and Long overloads store the number
 * as decimal text. get() hands back the backing map itself, so the entries that a caller sees
 * reflect every put made before it reads them. Every method first checks PatchProxy with its own
 * id and returns the patched result when one is installed.
 */
package com.ss.android.ugc.core.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ParamMap private constructor() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun create(): ParamMap {
            return if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 4162, arrayOf<Class<*>>(), ParamMap::class.java)) {
                PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 4162, arrayOf<Class<*>>(), ParamMap::class.java) as ParamMap
            } else ParamMap()
        }
    }

    /**
     * This is a HashMap, so iteration order is unspecified and a repeated key keeps only the last
     * accepted value.
     */
    private val map: MutableMap<String, String> = HashMap()

    /**
     * No copy is made, so the returned map reflects any later put on this instance.
     */
    fun get(): Map<String, String> {
        return map
    }

    private fun putSampleEntries() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 4160, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 4160, arrayOf<Class<*>>(), Void.TYPE)
            return
        }
        ParamMap.create()
                .put("x", "v")
                .put("x", "v")
    }

    fun put(key: String?, value: String?): ParamMap {
        if (PatchProxy.isSupport(arrayOf(key, value), this, changeQuickRedirect, false, 4157, arrayOf<Class<*>?>(String::class.java, String::class.java), ParamMap::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(key, value), this, changeQuickRedirect, false, 4157, arrayOf<Class<*>?>(String::class.java, String::class.java), ParamMap::class.java) as ParamMap
        }
        // For example, put("a", "") and put("a", null) both leave the map unchanged, and an
        // existing "a" entry keeps its earlier value.
        if (key != null && !key.isEmpty() && value != null && !value.isEmpty()) {
            map[key] = value
        }
        return this
    }

    fun put(key: String?, value: Int): ParamMap {
        if (PatchProxy.isSupport(arrayOf(key, Integer.valueOf(value)), this, changeQuickRedirect, false, 4158, arrayOf<Class<*>?>(String::class.java, Integer.TYPE), ParamMap::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(key, Integer.valueOf(value)), this, changeQuickRedirect, false, 4158, arrayOf<Class<*>?>(String::class.java, Integer.TYPE), ParamMap::class.java) as ParamMap
        }
        // Only the key is checked, so zero and negative numbers are stored; put("n", -5) stores
        // "-5".
        if (key != null && !key.isEmpty()) {
            map[key] = value.toString()
        }
        return this
    }

    fun put(key: String?, value: Long): ParamMap {
        if (PatchProxy.isSupport(arrayOf(key, java.lang.Long.valueOf(value)), this, changeQuickRedirect, false, 4159, arrayOf<Class<*>?>(String::class.java, java.lang.Long.TYPE), ParamMap::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(key, java.lang.Long.valueOf(value)), this, changeQuickRedirect, false, 4159, arrayOf<Class<*>?>(String::class.java, java.lang.Long.TYPE), ParamMap::class.java) as ParamMap
        }
        // Long values become plain decimal text with no suffix, so Long.MAX_VALUE is stored as
        // "9223372036854775807".
        if (key != null && !key.isEmpty()) {
            map[key] = value.toString()
        }
        return this
    }
}
