/*
 * Builds one shared instance from the argument of the first call, using a double-checked lock so
 * that concurrent first calls build it only once; arguments passed on later calls are ignored.
 */
package com.ss.android.ad.lynx.common.utils

open class SingletonHolder<out T, in A>(private val constructor: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun instance(arg: A): T {
        return instance ?: synchronized(this) {
            if (instance == null) {
                instance = constructor(arg)
            }
            instance!!
        }
    }

}
