package com.ss.android.ugc.live.polaris.task

import com.bytedance.polaris.depend.IPolarisCallback
import com.bytedance.polaris.depend.OnAwardListener
import com.bytedance.polaris.depend.Polaris
import com.bytedance.polaris.model.ReadAward
import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.setting.SettingKey
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils
import com.ss.android.ugc.live.polaris.model.EggTaskModel
import com.ss.android.ugc.live.properties.Properties
import com.ss.android.ugc.live.setting.SettingKeys2
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * The daily red packet tasks of the detail page: play time fills one video task after another,
 * each finished task asks the server for its gold award; videos played to the end fill the gold
 * egg. Counts start again each day.
 */
object PolarisTaskManager {
    const val VIDEO_TASK_ID = "video_task"
    const val GOLD_EGG_TASK_ID = "gold_egg"

    /** Play time in milliseconds each video task of the day needs, in order. */
    @JvmField
    val VIDEO_TASK_DURATIONS = SettingKey<List<Int>>("redpacket_video_task_durations",
            object : TypeToken<List<Int>>() {}.type, listOf(30000, 60000, 120000, 180000, 300000))

    /** Videos to play to the end for the gold egg. */
    @JvmField
    val GOLD_EGG_GOAL = SettingKey("gold_egg_task_goal", 10)

    /** Emits when the tasks start again on a new day. */
    val onNewDay: PublishSubject<Unit> = PublishSubject.create()

    private var cheatUser = false
    private var spamChecked = false
    private var lastEnterId = 0L
    private var lastPlayId = 0L
    private val awardingTasks = HashSet<Int>()

    private fun durations(): List<Int> = VIDEO_TASK_DURATIONS.value ?: emptyList()

    private fun today(): Int = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

    private fun isLogin(): Boolean = Graph.combinationGraph().provideIUserCenter().isLogin

    val videoTaskFinishCount: Int
        get() = PolarisPropertyUtils.videoTaskFinishCountSp.value

    /** Play time the current task needs; a logged-out user can fill it only to one unit short. */
    fun getUnloginMaxVideoDuration(): Int {
        val list = durations()
        if (list.isEmpty()) return 0
        return list[Math.min(videoTaskFinishCount, list.size - 1)]
    }

    val unloginMaxVideoDuration: Int
        @JvmName("unloginMaxVideoDuration") get() = getUnloginMaxVideoDuration()

    /** Part of the current task done, 0..1; 1 once all tasks of the day are done. */
    val taskProgress: Float
        get() {
            if (isAllTaskFinished()) return 1f
            val need = getUnloginMaxVideoDuration()
            if (need <= 0) return 0f
            return Math.min(1f, PolarisPropertyUtils.videoPlayDurationSp.value.toFloat() / need)
        }

    val goldEggTaskModel: EggTaskModel?
        get() {
            if (!SettingKeys2.SHOW_GOLD_EGG.value) return null
            val goal = GOLD_EGG_GOAL.value
            return EggTaskModel(Math.min(PolarisPropertyUtils.eggTaskProgressSp.value, goal), goal)
        }

    fun isAllTaskFinished(): Boolean {
        checkNewDay()
        return videoTaskFinishCount >= durations().size
    }

    /** The spam pre-check of the video task refused this user (checked once per process). */
    fun isCheatUser(): Boolean {
        if (!spamChecked && isLogin()) {
            spamChecked = true
            Polaris.preCheckSpam(VIDEO_TASK_ID, object : IPolarisCallback<JSONObject> {
                override fun onSuccess(data: JSONObject?) {
                    cheatUser = false
                }

                override fun onFailed(errCode: Int, errMsg: String?) {
                    // Only a refusal from the server marks the user; a failed request does not.
                    cheatUser = errCode > 0
                }
            })
        }
        return cheatUser
    }

    /** The red packet page counts as visited now. */
    fun onEnterRedpacket() {
        Properties.ENTER_REDPACKET_TIME.value = System.currentTimeMillis()
    }

    /** No visit to the red packet page for the given number of days. */
    @JvmOverloads
    fun isRedpacketInactive(days: Int = SettingKeys2.REDPACKET_INACTIVE_DAYS.value): Boolean {
        val last = Properties.ENTER_REDPACKET_TIME.value ?: 0L
        return last > 0 && System.currentTimeMillis() - last >= TimeUnit.DAYS.toMillis(days.toLong())
    }

    fun resetTaskCount() {
        PolarisPropertyUtils.videoTaskFinishCountSp.value = 0
        PolarisPropertyUtils.videoPlayDurationSp.value = 0
        PolarisPropertyUtils.eggTaskProgressSp.value = 0
        PolarisPropertyUtils.videoEnterCountSp.value = 0
        awardingTasks.clear()
        onNewDay.onNext(Unit)
    }

    private fun checkNewDay() {
        val today = today()
        if (PolarisPropertyUtils.finishTaskDateSp.value != today) {
            PolarisPropertyUtils.finishTaskDateSp.value = today
            resetTaskCount()
        }
    }

    /**
     * Adds play time to the current video task. Returns true when the bar must be redrawn: play
     * time was counted, or the task is full and its award has been asked for.
     */
    fun addVideoDuration(interval: Int, groupId: Long, listener: AwardListener?): Boolean {
        if (interval <= 0 || isAllTaskFinished()) return false
        val need = getUnloginMaxVideoDuration()
        val now = PolarisPropertyUtils.videoPlayDurationSp.value + interval
        if (!isLogin()) {
            // Kept apart until login, one unit short of the task.
            val kept = Math.min(now, need - 1)
            PolarisPropertyUtils.videoPlayDurationSp.value = kept
            PolarisPropertyUtils.unloginVideoPlayDurationSp.value = kept
            PolarisPropertyUtils.unloginFinishTaskDateSp.value = today()
            return true
        }
        if (now < need) {
            PolarisPropertyUtils.videoPlayDurationSp.value = now
            return true
        }
        PolarisPropertyUtils.videoPlayDurationSp.value = need
        val taskIndex = videoTaskFinishCount
        if (!awardingTasks.add(taskIndex)) return false
        Polaris.getReadAward(VIDEO_TASK_ID, groupId, true, object : OnAwardListener {
            override fun onAwardSuccess(award: ReadAward) {
                awardingTasks.remove(taskIndex)
                PolarisPropertyUtils.videoTaskFinishCountSp.value = taskIndex + 1
                PolarisPropertyUtils.videoPlayDurationSp.value = 0
                listener?.onAwardSuccess(award, true)
            }

            override fun onAwardError(errorCode: Int, errorMsg: String?) {
                // The task stays asked (as Polaris keeps an asked award's id): a refused award is
                // not asked again at each play tick, only on a new day.
                listener?.onAwardError(errorCode, errorMsg)
            }
        })
        return true
    }

    /** Counts a video entered by the user, once per video in a row. */
    fun addVideoEnterCount(groupId: Long) {
        if (groupId == lastEnterId) return
        lastEnterId = groupId
        checkNewDay()
        PolarisPropertyUtils.videoEnterCountSp.value = PolarisPropertyUtils.videoEnterCountSp.value + 1
    }

    /** A video played to the end fills the gold egg; a full egg asks for its award. */
    fun addVideoPlayCount(groupId: Long) {
        if (groupId == lastPlayId || !isLogin()) return
        lastPlayId = groupId
        checkNewDay()
        val model = goldEggTaskModel ?: return
        if (model.eggTaskProgress >= model.eggTaskGoal) return
        val progress = model.eggTaskProgress + 1
        PolarisPropertyUtils.eggTaskProgressSp.value = progress
        if (progress == model.eggTaskGoal) {
            Polaris.getReadAward(GOLD_EGG_TASK_ID, groupId, true, null)
        }
    }

    /** Money tree play time, for logged-in money tree users. */
    fun addPlantTreeDuration(interval: Int, groupId: Long) {
        if (interval <= 0) return
        PolarisPropertyUtils.plantTreeVideoPlayDurationSp.value = PolarisPropertyUtils.plantTreeVideoPlayDurationSp.value + interval
    }
}
