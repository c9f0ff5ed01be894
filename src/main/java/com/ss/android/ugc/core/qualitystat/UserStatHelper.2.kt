package com.ss.android.ugc.core.qualitystat

/**
 * Combines the hash codes of the given values, counting null as 0.
 */
fun <T> hashCodeGeneric(vararg array: T): Int {
    var hash = 1

    for (e in array) {
        var h = hash
        // Multiplies by 31 using a shift, so it wraps on overflow; for one value 5 the result is
        // 31 xor 5 = 26.
        hash = (h shl 5) - h
        hash = hash xor (e?.hashCode() ?: 0)
    }

    return hash
}
