/*
 * Times user-visible scenes by recording START, PAUSE, CONTINUE and END events in a bounded deque
 * and pairing them into reported durations. The public start/pause/continue/end methods stamp each
 * event with an index and a time on the caller's thread. They then hand it to a single worker
 * thread that appends it. A PAUSE or END on that thread triggers matchEventAndReport, which finds
 * the opening event, adds up the active intervals, reports the total and marks the events Used. An
 * END also runs clearTimeoutEvent, which drops old entries and reports unmatched START/END events
 * as abnormal.
 */
package com.tt.android.qualitystat.duration

import com.tt.android.qualitystat.QualityStat
import com.tt.android.qualitystat.util.AbnormalEventReporter
import com.tt.android.qualitystat.util.EventDeduplicator
import com.tt.android.qualitystat.util.JsonUtils2
import com.tt.android.qualitystat.util.QualityLogger
import com.tt.android.qualitystat.config.ConfigManager
import com.tt.android.qualitystat.constants.Scene
import com.tt.android.qualitystat.constants.SystemScene
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

/**
 * 时间轴管理器
 *
 * 设计原理：通过 “双端队列” 存放期间发生的所有时间类型的事件，进行匹配后再进行时间记录
 */
object TimeAxisManager {

    /**
     * One worker thread, so appends, matching and cleanup from EventTask run one at a time in the
     * order events were dispatched.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Starts at 1 and only grows; matching compares these indexes to decide order, not the
     * timestamps.
     */
    private val eventIndex = AtomicInteger(1)

    /**
     * Written by startEvent and continueEvent on the caller's thread; pauseEvent and endEvent read
     * it to decide whether to record the event at all.
     */
    private var currentScene: Scene = SystemScene.App

    /**
     * Bounded at 2000; EventTask keeps it below that so addLast never fails on a full deque.
     */
    private val eventList = LinkedBlockingDeque<UserTimeEvent>(2000)

    fun clearAllEvent() = eventList.clear()

    fun getCurrentTimeMilli() = System.currentTimeMillis()

    /**
     * Both index and timestamp come from default arguments, so they are fixed when addEvent builds
     * the event, before it is queued on the executor.
     */
    private data class UserTimeEvent(
        val type: EventType,
        val scene: Scene,
        val extra: JSONObject?,
        val index: Int = eventIndex.getAndIncrement(),
        var status: EventStatus = EventStatus.Init,
        val timestamp: Long = getCurrentTimeMilli()
    ) {

        override fun toString(): String {
            return "UserTimeEvent(index=$index, type=$type, scene=${scene.scene}, status=$status, extra=$extra, timestamp=$timestamp)"
        }
    }

    private class EventTask(private val event: UserTimeEvent) : Runnable {

        override fun run() {
            // Removing the oldest entry once size reaches 1999 caps the deque at 1999 after the
            // append.
            if (eventList.size >= 1999) {
                eventList.removeFirst()
            }
            eventList.addLast(event)

            // Only PAUSE and END can close an interval, so only they start matching; START and
            // CONTINUE just wait in the deque.
            when (event.type) {
                EventType.PAUSE -> matchEventAndReport()
                EventType.END -> {
                    matchEventAndReport()
                    clearTimeoutEvent()
                }
                else -> { //ignore
                }
            }
        }
    }

    fun printEventList() {
        if (QualityStat.DEBUG) {
            QualityLogger.d("")
            QualityLogger.d("--> start print eventlist:")
            eventList.forEachIndexed { index, userTimeEvent ->
                QualityLogger.i("$index. $userTimeEvent")
            }
            QualityLogger.d("--> end")
        }
    }

    enum class EventType {
        START,
        PAUSE,
        CONTINUE,
        END
    }

    private enum class EventStatus {
        Init,
        Used,
        Delete
    }

    /**
     * 清理过期的时间队列
     */
    @Synchronized
    fun clearTimeoutEvent() {
        val now = getCurrentTimeMilli()
        val flushDuration = ConfigManager.sConfig.flushDuration
        val maxTimelineSize = ConfigManager.sConfig.maxTimelineSize
        // Expiry is checked against every entry, so one stale event is enough to start a cleanup
        // pass.
        val isTimeExpired = eventList.any { (now - it.timestamp) > flushDuration }

        if (isTimeExpired.not() && eventList.size <= maxTimelineSize) {
            QualityLogger.i("没有需要清理的时间记录, current queue size: ${eventList.size}")
            return
        } else {

            // When the deque holds more than maxTimelineSize events, those whose index is below the
            // first index plus half the size are removed. Example: first index 100, size 300, max
            // 200 gives a cutoff of 250, so about half the oldest entries go.
            val maxHistoryIndex = eventList.first().index + (if (eventList.size > maxTimelineSize) eventList.size / 2 else 0)

            // Within the cleanup, an entry goes if it is under the index cutoff or older than
            // flushDuration. When the size is within limits the cutoff equals the first index, so
            // only the age test removes anything.
            val filterList = eventList.filter { it.index < maxHistoryIndex || (now - it.timestamp) > flushDuration }

            //上报未被匹配的 START 和 END 事件
            val startAndEndEvents = filterList.filter { (it.type == EventType.START || it.type == EventType.END) && it.status == EventStatus.Init }
            // Only events still Init count here: a START or END that never took part in a reported
            // duration.
            startAndEndEvents.forEach {
                AbnormalEventReporter.reportAbnormalEvent(it.scene.mainScene, it.scene.scene, it.type.name, it.status.name, it.extra)
            }

            QualityLogger.i("开始清理过期的时间记录, index list = ${filterList.map { it.index }}")
            // removeAll uses the data class equals, which compares every field including the
            // unique index, so only these entries are removed.
            eventList.removeAll(filterList)
        }
    }

    /**
     * 对暂停时间和结束时间进行匹配，然后计算 实际使用时长
     */
    @Synchronized
    fun matchEventAndReport() {
        // Used events are left out, so every event can open or close at most one reported
        // duration.
        val initEvents = eventList.filter { it.status == EventStatus.Init }
        val endOrPauseEvent = initEvents
            .lastOrNull {//最后一个暂停或结束事件
                it.type == EventType.END || it.type == EventType.PAUSE
            }

        if (endOrPauseEvent != null) {
            // This is the event just before the closing one, of any type and status, used below as
            // a fallback opener for END.
            val lastStartOrContinueEvent = eventList.lastOrNull { it.index < endOrPauseEvent.index }

            //确认一下上一个事件是不是起始或者继续事件
            val startOrContinueEvent: UserTimeEvent? = when (endOrPauseEvent.type) {
                EventType.END -> {
                    // For END, prefer the latest unmatched START of the same scene. For example,
                    // with START(A), START(B), END(A), the opener is START(A).
                    initEvents.lastOrNull { it.index < endOrPauseEvent.index && it.type == EventType.START && it.scene == endOrPauseEvent.scene }
                        ?: lastStartOrContinueEvent
                }
                EventType.PAUSE -> {
                    initEvents.lastOrNull { it.index < endOrPauseEvent.index && it.type == EventType.START }
                }
                else -> {
                    //ignore
                    null
                }
            }

            // Pairs that give no duration stop here: a PAUSE as opener, START closed by PAUSE, and
            // CONTINUE closed by END.
            if (startOrContinueEvent != null && (startOrContinueEvent.type == EventType.PAUSE ||
                            (startOrContinueEvent.type == EventType.START && endOrPauseEvent.type == EventType.PAUSE) ||
                            (startOrContinueEvent.type == EventType.CONTINUE && endOrPauseEvent.type == EventType.END))) {
                return
            }

            startOrContinueEvent ?: return //如果找不到 start 或 continue 的事件，直接返回


            QualityLogger.d("开始进行埋点匹配:$endOrPauseEvent")
            // 如果是 END 事件，判断是否同一个 scene，然后判断是否中间存在同样的  END 事件
            if (endOrPauseEvent.type == EventType.END) {
                // This search is not limited to Init events, so an already reported END of the
                // same scene after that START also counts as a duplicate below.
                val lastStartEvent = eventList.lastOrNull { it.index < endOrPauseEvent.index && it.type == EventType.START && it.scene == endOrPauseEvent.scene }
                if (lastStartEvent != null) {
                    val hasDuplicateEndEvent = eventList.any { //start 到当前 END 之间是否已经埋过点
                        it.index > lastStartEvent.index && it.index < endOrPauseEvent.index && it.type == EventType.END && it.scene == endOrPauseEvent.scene
                    }
                    if (hasDuplicateEndEvent) {
                        QualityLogger.w("结束匹配，重复的结束事件 : $endOrPauseEvent")
                        return
                    }
                }
            }

            // Includes both ends. If the opener is not Init, only the closing event is left, and
            // the size check rejects the match.
            val pauseOrContinueEvents = initEvents.filter { it.index >= startOrContinueEvent.index && it.index <= endOrPauseEvent.index }

            if (pauseOrContinueEvents.size <= 1) {
                QualityLogger.w("匹配失败：没有匹配到正确的开始")
                return
            }

            // The first PAUSE and the last CONTINUE split the range. When neither exists, both
            // fall back to the closing event, which leaves a single start-to-end interval.
            val pauseEvent = pauseOrContinueEvents.firstOrNull { it.type == EventType.PAUSE } ?: endOrPauseEvent
            val continueEvent = pauseOrContinueEvents.lastOrNull { it.type == EventType.CONTINUE } ?: endOrPauseEvent
            // The set drops repeated references (for example pause and continue both being the
            // closing event), and sorting by index gives timeline order for the log and marking.
            val events = setOf(startOrContinueEvent, pauseEvent, continueEvent, endOrPauseEvent).sortedWith(IndexComparator())

            val showDebugEventString = events.joinToString(" ----> ", " --*--> ", " --*--> ", transform = { event ->
                StringBuilder().apply {
                    if (startOrContinueEvent.index == event.index) {
                        append("S=")
                    }
                    if (pauseEvent.index == event.index) {
                        append("P=")
                    }
                    if (continueEvent.index == event.index) {
                        append("C=")
                    }
                    if (endOrPauseEvent.index == event.index) {
                        append("E=")
                    }

                    append("(${event.index},${event.type},${event.scene.scene},diff=${(event.timestamp - startOrContinueEvent.timestamp)})")
                }
            })
            QualityLogger.i(showDebugEventString)

            // Example: S at t=0, P at 100, C at 300, E at 500 gives SP=100 and CE=200, so 300 is
            // reported; with no P or C, SP is simply E−S.
            var startToPauseDuration = pauseEvent.timestamp - startOrContinueEvent.timestamp //开始到暂停的时间
            var continueToEndDuration = (endOrPauseEvent.timestamp - continueEvent.timestamp) //继续到结束的时间

            // With no PAUSE or CONTINUE in range, both indexes equal the closing event's, so the
            // single-interval branch is taken.
            if (pauseEvent.index < continueEvent.index) {
                //case 1: S...P...C...E, 需要计算两段时间
                QualityLogger.i("SP=$startToPauseDuration, CE=$continueToEndDuration, total= SP + CE =${startToPauseDuration + continueToEndDuration}")
                startToPauseDuration += continueToEndDuration
            } else {
                //case 2: S...C...P...E, 只按 SP 计算一段时间
                QualityLogger.i("SP=$startToPauseDuration, CE=$continueToEndDuration, total= SP = $startToPauseDuration")

            }

            // 上报的耗时小于最小耗时限制，直接丢弃掉
            if (startToPauseDuration < ConfigManager.sConfig.minStatDuration) {
                QualityLogger.i("DO NOT report : total($startToPauseDuration) < minStatDuration(${ConfigManager.sConfig.minStatDuration})")
                return
            }


            // 匹配成功，计算并上报耗时
            var eventToReport = startOrContinueEvent
            // A START opener names its own scene; for any other opener the closing event's scene
            // is reported.
            if (startOrContinueEvent.type != EventType.START) {
                eventToReport = endOrPauseEvent
            }

            // Extras from the opener and the closer are merged into a fresh object, so neither
            // event's JSON is passed on as is.
            val extra = JSONObject()
            JsonUtils2.putJSONObject(extra, startOrContinueEvent.extra)
            JsonUtils2.putJSONObject(extra, endOrPauseEvent.extra)

            //标记所有使用过的事件
            events.forEach { e -> e.status = EventStatus.Used }


            // The Long total is narrowed with toInt, which wraps for totals beyond Int range.
            TimeCostReporter.reportTimeCost(
                scene = eventToReport.scene,
                duration = startToPauseDuration.toInt(),
                start = startOrContinueEvent.type,
                end = endOrPauseEvent.type,
                extra = extra
            )
        }
    }

    private fun dispatchEvent(event: UserTimeEvent) {
        executor.execute(EventTask(event))
    }

    /**
     * Orders by the creation index only.
     */
    private class IndexComparator : Comparator<UserTimeEvent> {

        override fun compare(o1: UserTimeEvent, o2: UserTimeEvent): Int {
            return compareValues(o1.index, o2.index)
        }
    }

    /**
     * Looks only at the most recent START; an older unmatched START of this scene does not count.
     */
    fun isSceneStarting(scene: Scene): Boolean {
        val lastStart = eventList.lastOrNull { it.type == EventType.START }
        if (lastStart != null) {
            if (lastStart.scene == scene && lastStart.status == EventStatus.Init) {
                return true
            }
        }
        return false
    }

    /**
     * Also makes this scene current, so later pause and end calls for it pass the scene gate.
     */
    fun continueEvent(scene: Scene, extraScene: String? = null) {
        currentScene = scene

        addEvent(
            EventType.CONTINUE, scene, JSONObject().apply {
                put("customerScene", extraScene)
            })
    }

    fun pauseEvent(scene: Scene, extraScene: String? = null) {
        // The event is dropped only when the scene differs from currentScene and neither is a
        // SystemScene value. For example, PAUSE(B) while A is current is ignored for custom scenes
        // A and B.
        if (scene != currentScene && (!SystemScene.values().contains(scene)) && (!SystemScene.values().contains(currentScene))) {
            QualityLogger.i("* currentScene[${currentScene.scene}] != [${scene.scene}] , do not add pause process !")
            return
        }

        addEvent(
            EventType.PAUSE, scene, JSONObject().apply {
                put("customerScene", extraScene)
            })
    }

    fun endEvent(scene: Scene, extra: JSONObject? = null) {
        if (scene != currentScene && (!SystemScene.values().contains(scene)) && (!SystemScene.values().contains(currentScene))) {
            QualityLogger.i("* currentScene[${currentScene.scene}] != [${scene.scene}] , do not add end process !")
            return
        }

        // Deduplication key is the scene name plus the extra's string form, so the same scene with
        // different extras is not treated as a duplicate.
        val eventDetail = "${scene.scene}_$extra"
        val duplicateEndStatInterval = ConfigManager.sConfig.duplicateEndStatInterval

        if (EventDeduplicator.isDuplicateEvent(EventType.END.name, eventDetail, duplicateEndStatInterval)) {
            QualityLogger.w("END event interval less than $duplicateEndStatInterval ms ,and it's same as last event: $eventDetail")
        } else {
            // Clearing the START record lets an identical START that follows straight after this
            // END be recorded.
            EventDeduplicator.removeEventRecord(EventType.START.name)

            addEvent(EventType.END, scene, extra)

            //结束后追加一个系统场景的继续事件
            addEvent(EventType.CONTINUE, SystemScene.Event)
        }
    }

    fun startEvent(scene: Scene, extra: JSONObject? = null) {
        val eventDetail = "${scene.scene}_$extra"
        val duplicateStartStatInterval = ConfigManager.sConfig.duplicateStartStatInterval

        if (EventDeduplicator.isDuplicateEvent(EventType.START.name, eventDetail, duplicateStartStatInterval)) {
            // A repeated START still switches the current scene but adds no event.
            currentScene = scene
            QualityLogger.w("START event interval less than $duplicateStartStatInterval ms ,and it's same as last event: $eventDetail")
        } else {
            EventDeduplicator.removeEventRecord(EventType.END.name)
            // Closes whatever system-scene interval is open before the new START begins, in the
            // same order on the worker thread.
            addEvent(EventType.PAUSE, SystemScene.Event)

            currentScene = scene
            addEvent(EventType.START, scene, extra)
        }
    }


    /**
     * Construction fixes the index and time here, before the event is queued.
     */
    private fun addEvent(type: EventType, scene: Scene, extra: JSONObject? = null) {
        val event = UserTimeEvent(type, scene, extra)
        dispatchEvent(event)
    }

}
