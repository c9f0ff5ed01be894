/*
 * Times quality-stat scenes and reports them, choosing on each call between local timing and the
 * QualityStat library's own start/end calls according to the use_new_stat_fun setting. On the
 * local path, onEventStart stores an elapsed-realtime stamp under a hash of scene and key, and a
 * lifecycle observer marks that entry paused at the owner's first ON_PAUSE. onEventEnd removes the
 * entry, drops it if paused unless forced, then reports the time cost and, for some scenes, a V3
 * event. Start and end must pass the same scene and key.
 */
package com.ss.android.ugc.core.qualitystat

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.os.SystemClock
import android.text.TextUtils
import com.bytedance.common.utility.StringUtils
import com.ss.android.ugc.core.setting.Setting
import com.ss.android.ugc.core.setting.setting
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene
import com.tt.android.qualitystat.QualityStat
import com.tt.android.qualitystat.constants.Scene
import org.json.JSONObject

object UserStatHelper : LifecycleObserver {
    /**
     * Read again on every call, with true as the default.
     */
    fun useNewFun(): Boolean = setting("use_new_stat_fun", Boolean::class.javaObjectType, true, Setting.Sticky.isSticky)!!
    /**
     * Pending start stamps keyed by the combined hash of scene and key; pairs with equal hashes
     * share one slot.
     */
    private val MAP = mutableMapOf<Int, Value?>()

    private fun toIntKey(scene: Scene, key: String): Int {
        return hashCodeGeneric(scene, key)
    }

    @JvmOverloads
    fun <T : LifecycleOwner> onEventStart(owner: T, scene: Scene, key: String = "") {
        if (useNewFun()) {
            val mapKey = toIntKey(scene, key)
            // Overwrites any unfinished timing for the same scene and key.
            MAP[mapKey] = Value(false, SystemClock.elapsedRealtime())
            // The observer removes itself at the first pause, so it fires at most once; if the
            // entry was already ended, the copy yields null and null is stored, which a later end
            // treats as no start.
            owner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun unRegisterFeedRepository() {
                    MAP[mapKey] = MAP[mapKey]?.copy(hasPause = true)
                    owner.lifecycle.removeObserver(this)
                }
            })
        } else {
            QualityStat.onEventStart(scene)
        }
    }

    @JvmOverloads
    fun onEventEnd(scene: Scene, key: String = "", attachInfo: Map<String, String> = HashMap(), force: Boolean = false) {
        if (useNewFun()) {
            // Removing means a second end for one start reports nothing.
            val remove = MAP.remove(toIntKey(scene, key))
            remove?.let {
                // a timing interrupted by a pause is dropped unless forced
                val param =
                        if (!force && it.hasPause) null
                        else it

                param?.let {
                    // Milliseconds since start, e.g. stamps 1000 and 1350 give 350.
                    val time = (SystemClock.elapsedRealtime() - it.systemClock).toInt()
                    QualityStat.reportTimeCost(scene, time, if(TextUtils.isEmpty(key)) null else QualityStatHelper.actionInfo(key))
                    when (scene) {
                        // Only these scenes emit a V3 event, taking extra fields from attachInfo
                        // by name; other scenes report the time cost alone.
                        HotsoonUserScene.Feed.API -> V3Utils.newEvent().put("duration", time).put("tab", key).putIfNotNull("action", attachInfo["action"]).submit("rd_feed_api")
                        HotsoonUserScene.Feed.LoadMore -> V3Utils.newEvent().put("duration", time).put("tab", key).submit("rd_feed_load_more")
                        HotsoonUserScene.Detail.API -> V3Utils.newEvent().put("from_cache", attachInfo["from_cache"]).put("duration", time).submit("rd_detail_comment_api")
                        HotsoonUserScene.Detail.LoadMore -> V3Utils.newEvent().put("preload_count", attachInfo["preload_count"]).put("duration", time).submit("rd_detail_comment_load_more")
                        HotsoonUserScene.Profile.API -> {
                            // Profile API time is sent only for the publish_feed key.
                            if (key == "publish_feed") {
                                V3Utils.newEvent().put("duration", time).submit("rd_profile_video_api")
                            }
                        }
                        HotsoonUserScene.Profile.LoadMore -> V3Utils.newEvent().put("duration", time).submit("rd_profile_video_load_more")
                        else -> {
                        }
                    }
                }
            }
        } else {
            // The library times the scene itself, so attachInfo and force are unused here.
            QualityStat.onEventEnd(scene, if(TextUtils.isEmpty(key)) null else QualityStatHelper.actionInfo(key))
        }
    }

    @JvmOverloads
    fun onEventEndWithError(scene: Scene, process: String, isError: Boolean, errorCode: String? = "", other: JSONObject? = null) {
        if (useNewFun()) {
            // errorCode passes through as is, where the old path turns null into an empty string.
            QualityStat.reportError(scene, process, isError, errorCode, other)
        } else {
            QualityStat.onEventEndWithError(scene, process, isError, errorCode ?: "", other)
        }
    }

    @JvmOverloads
    fun onEventEndWithErrorKey(scene: Scene, process: String, isError: Boolean, errorCode: String? = "", errorType: String? = "") {
        // An empty errorType sends no extra JSON; otherwise it becomes action info.
        onEventEndWithError(scene, process, isError, errorCode, if (StringUtils.isEmpty(errorType)) null else QualityStatHelper.actionInfo(errorType))
    }
}

/**
 * Combines the hash codes of the given values, counting null as 0.
 */
fun <T> hashCodeGeneric(vararg array: T): Int {
    var hash = 1

    for (e in array) {
        var h = hash
        // (h shl 5) - h equals h * 31, with overflow wrapping; for one element hashing to 7, 1
        // becomes 31, then 31 xor 7 = 24.
        hash = (h shl 5) - h
        hash = hash xor (e?.hashCode() ?: 0)
    }

    return hash
}
