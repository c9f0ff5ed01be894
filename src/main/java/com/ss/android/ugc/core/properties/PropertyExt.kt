/*
 * Adds an extension that increments an Int Property in place.
 */
package com.ss.android.ugc.core.properties

/**
 * Reads value and writes back one more; it returns nothing rather than a new Property.
 */
fun Property<Int>.plus() {
    value++
}
