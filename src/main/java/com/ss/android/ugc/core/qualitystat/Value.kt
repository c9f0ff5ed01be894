/*
 * Pairs a pause flag with a clock reading as an immutable value. equals compares the flag first
 * and then the clock, and both fields feed the hash and the string form.
 */
package com.ss.android.ugc.core.qualitystat

data class Value(val hasPause: Boolean,
                 val systemClock: Long) {

    override fun hashCode(): Int {
        return hashCodeGeneric(hasPause, systemClock)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is Value -> false
            hasPause != other.hasPause -> false
            systemClock != other.systemClock -> false
            else -> true
        }
    }

    override fun toString(): String {
        return "Value(hasPause=$hasPause, systemClock=$systemClock)"
    }


}
