package com.ss.android.ugc.live.polaris

import com.ss.android.ugc.core.utils.V3Utils

/**
 * Events of the red packet features (names start with "pm_").
 */
object PolarisEventReporter {
    fun event(): V3Utils.Submitter = V3Utils.newEvent()

    fun submitEvent(event: String) {
        V3Utils.newEvent().submit(event)
    }

    /** A switch or state as the events send it: 1 on, 0 off or unknown. */
    fun convert(value: Boolean?): Int = if (value == true) 1 else 0
}
