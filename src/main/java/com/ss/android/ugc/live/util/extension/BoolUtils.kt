package com.ss.android.ugc.live.util.extension

/**
 * Reads a nullable Boolean (often from a chain of safe calls) as a plain condition: null counts as false.
 */
object BoolUtils {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
