package com.ss.android.ugc.live.polaris

import com.ss.android.ugc.core.properties.Property

/**
 * Stored switches and counters of the red packet tasks (SharedPreferences through Property).
 * Play durations are in milliseconds; the task dates are days of the year.
 */
object PolarisPropertyUtils {
    /** Debug switches: red packet countdown bar, task center tab, gold hint. */
    val REDPACKET_COUNTDOWN = Property("polaris_redpacket_countdown", true)
    val TASK_CENTER = Property("polaris_task_center", true)
    val GOLD_HINT = Property("polaris_gold_hint", true)

    /** Play time counted toward the current video task. */
    val videoPlayDurationSp = Property("polaris_video_play_duration", Int::class.javaObjectType)
    /** Play time counted while logged out, merged in on login. */
    val unloginVideoPlayDurationSp = Property("polaris_unlogin_video_play_duration", Int::class.javaObjectType)
    /** Day of the year the video task count was last reset. */
    val finishTaskDateSp = Property("polaris_finish_task_date", Int::class.javaObjectType)
    val unloginFinishTaskDateSp = Property("polaris_unlogin_finish_task_date", Int::class.javaObjectType)
    /** Video tasks finished today. */
    val videoTaskFinishCountSp = Property("polaris_video_task_finish_count", Int::class.javaObjectType)
    /** Videos played to the end today, for the gold egg task. */
    val eggTaskProgressSp = Property("polaris_egg_task_progress", Int::class.javaObjectType)
    val videoEnterCountSp = Property("polaris_video_enter_count", Int::class.javaObjectType)

    /** Money tree: play time and steps done. */
    val plantTreeVideoPlayDurationSp = Property("polaris_plant_tree_video_play_duration", Long::class.javaObjectType)
    val plantTreeTaskFinishCount = Property("polaris_plant_tree_task_finish_count", Int::class.javaObjectType)

    /** Exciting-ad install rewards left today, and when that count was set. */
    val drawAdExcitingInstallTaskCount = Property("polaris_exciting_install_task_count", Int::class.javaObjectType)
    private val excitingInstallTaskDate = Property("polaris_exciting_install_task_date", Long::class.javaObjectType)

    /** Times the lottery popup was closed without drawing. */
    val oldCloseLoterryCount = Property("polaris_old_close_lottery_count", Int::class.javaObjectType)

    @JvmStatic
    fun getExcitingInstallTaskCount(): Property<Int> = drawAdExcitingInstallTaskCount

    @JvmStatic
    fun getExcitingInstallTaskDate(): Property<Long> = excitingInstallTaskDate
}
