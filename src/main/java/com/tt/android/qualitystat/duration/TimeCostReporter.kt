package com.tt.android.qualitystat.duration

import com.tt.android.qualitystat.QualityStat
import com.tt.android.qualitystat.constants.Scene
import org.json.JSONObject

/**
 * Reports a duration the time axis has matched, with the kinds of events it was measured between.
 */
object TimeCostReporter {

    fun reportTimeCost(scene: Scene, duration: Int, start: TimeAxisManager.EventType, end: TimeAxisManager.EventType, extra: JSONObject?) {
        val data = extra ?: JSONObject()
        data.put("start_event", start.name)
        data.put("end_event", end.name)
        QualityStat.reportTimeCost(scene, duration, data)
    }
}
