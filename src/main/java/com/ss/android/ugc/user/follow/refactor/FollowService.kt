/*
 * Runs the follow, unfollow or cancel-request flow for one bound user and publishes each step as a
 * FollowState through a BehaviorSubject that observers read on the main thread. act picks the
 * action from the user's follow status and hands it to realAct. realAct first lets each
 * interrupter pause the flow, keeping the rest in a BreakPoint that resume continues and cancel
 * drops. If none pauses it, realAct calls the repository; an error that needs a verify code
 * retries through the safe-verify dialog. Destroying the lifecycle owner disposes the request and
 * asks the factory to drop this user's service.
 */
package com.ss.android.ugc.user.follow.refactor

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.util.Log

import com.bytedance.ies.api.exceptions.ApiException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.app.error.ExceptionUtils
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter
import com.ss.android.ugc.core.depend.follow.refactor.IFollowRepository
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.safeverifycode.ISafeVerifyCodeService
import com.ss.android.ugc.core.depend.safeverifycode.SafeVerifyCodeListener
import com.ss.android.ugc.core.log.ALogger
import com.ss.android.ugc.core.model.follow.FollowPair
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.isTrue

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

/**
 * Registers itself with lifecycleOwner so ON_DESTROY reaches onActivityDestroy; user is a var
 * because updateBindUser may swap in a newer object with the same id.
 */
class FollowService(lifecycleOwner: LifecycleOwner,
                    var user: IUser,
                    private val followRepository: IFollowRepository,
                    private val serviceFactory: IFollowServiceCreateFactory,
                    val safeVerifyCodeService: ISafeVerifyCodeService
) : LifecycleObserver, IFollowService {
    /**
     * At most one paused act exists at a time: saveBreakPoint overwrites it, and resume, cancel
     * and destroy clear it.
     */
    private var breakPoint: BreakPoint? = null
    /**
     * A BehaviorSubject replays its latest state, so an observer subscribing after construction
     * still receives the initial state pushed from init.
     */
    private val stateSubject = BehaviorSubject.create<FollowState>()
    /**
     * Holds only the latest repository request; realAct disposes the old one before storing a new
     * one.
     */
    private var disposable: Disposable? = null

    /**
     * Registration happens before the first update, and the initial state uses uiStatus 0, which
     * update sends without logging.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        update(FollowState(FollowAction.FOLLOW, user.followStatus, 0, "self"))
    }

    /**
     * When PatchProxy reports support for this method, the call goes through accessDispatch and
     * the body below is skipped; every method here follows the same pattern.
     */
    override fun observeFollowState(): Observable<FollowState> {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 16183, arrayOfNulls(0), Observable::class.java)) {
            return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 16183, arrayOfNulls(0), Observable::class.java) as Observable<FollowState>
        }
        // Repository callbacks may call update off the main thread, so the switch to the main
        // thread is made here for every observer.
        return this.stateSubject.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs when the owner's lifecycle reaches ON_DESTROY and tears the service down for this user
     * id.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 16185, arrayOfNulls(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 16185, arrayOfNulls(0), Void.TYPE)
            return
        }
        if (this.disposable != null) {
            disposable?.dispose()
        }
        this.breakPoint = null
        this.disposable = null
        // The factory is keyed by user id, which is why updateBindUser never accepts a user with
        // another id.
        this.serviceFactory.destroyService(this.user.id)
    }

    /**
     * Continues an act paused by an interrupter; with no break point saved it does nothing.
     */
    override fun resume() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 16180, arrayOfNulls(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 16180, arrayOfNulls(0), Void.TYPE)
        } else {
            resumeBreakPoint()
        }
    }

    private fun resumeBreakPoint() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 16182, arrayOfNulls(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 16182, arrayOfNulls(0), Void.TYPE)
            return
        }
        // Read into a local so the smart cast holds; the field is cleared before the resumed act is
        // started, so a new break point set by realAct is kept.
        val breakPoint = this.breakPoint
        this.breakPoint = null
        if (breakPoint != null) {
            // Emits resume (6) with the id of the interrupter that paused, then reruns realAct
            // with the saved remaining interrupters so the same one does not pause again.
            update(FollowState(breakPoint.action, this.user.followStatus, 6, breakPoint.actFrom, breakPoint.interrupterId))
            realAct(breakPoint.userStatus, breakPoint.action, breakPoint.list, breakPoint.pageParams, breakPoint.actFrom, true)
        }
    }

    /**
     * Drops a paused act and emits cancel (7) with the user's current follow status; with no break
     * point nothing is emitted.
     */
    override fun cancel() {
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 16176, arrayOfNulls(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 16176, arrayOfNulls(0), Void.TYPE)
        } else if (this.breakPoint != null) {
            breakPoint?.let { breakPoint1 ->
                update(FollowState(breakPoint1.action, this.user.followStatus, 7, breakPoint1.actFrom))
            }
            this.breakPoint = null
        }
    }

    /**
     * A null user or one with a different id is ignored, so the service stays bound to the id it
     * was created for.
     */
    override fun updateBindUser(user: IUser?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(user), this, changeQuickRedirect, false, 16179, arrayOf(IUser::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(user), this, changeQuickRedirect, false, 16179, arrayOf(IUser::class.java), Void.TYPE)
        } else if (user != null && user.id == this.user.id) {
            this.user = user
        }
    }

    /**
     * Publishes a state to the subject. The uiStatus codes are 1 start, 2 progressing, 3
     * interrupt, 4 success, 5 fail, 6 resume and 7 cancel; any other value logs as init.
     */
    fun update(state: FollowState) {
        if (PatchProxy.isSupport(arrayOf<Any>(state), this, changeQuickRedirect, false, 16184, arrayOf(FollowState::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(state), this, changeQuickRedirect, false, 16184, arrayOf(FollowState::class.java), Void.TYPE)
            return
        }
        if (state.uiStatus != 0) {
            ALogger.d("followService state update", "state update to " + when (state.uiStatus) {
                1 -> "start"
                2 -> "progressing"
                3 -> "interrupt"
                4 -> "success"
                5 -> "fail"
                6 -> "resume"
                7 -> "cancel"
                else -> "init"
            })
        }
        this.stateSubject.onNext(state)
    }

    /**
     * Starts a new act from the user's current follow status, emitting start (1) before the
     * interrupters run.
     */
    override fun act(interrupters: List<IFollowInterrupter>?, pageParams: PageParams, actFrom: String) {
        if (PatchProxy.isSupport(arrayOf<Any?>(interrupters, pageParams, actFrom), this, changeQuickRedirect, false, 16177, arrayOf(List::class.java, PageParams::class.java, String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(interrupters, pageParams, actFrom), this, changeQuickRedirect, false, 16177, arrayOf<Class<*>>(List::class.java, PageParams::class.java, String::class.java), Void.TYPE)
            return
        }
        // A break point left from an earlier tap is cancelled first, so its pending state is
        // closed with a cancel before the new act starts.
        cancel()
        val status = this.user.followStatus
        // Follow status 4 is a pending request; 1 and 2 are already following.
        val action = when (status) {
            // Example: status 4 gives CANCEL_REQUEST, status 2 gives UNFOLLOW, status 0 gives
            // FOLLOW.
            4 -> FollowAction.CANCEL_REQUEST
            1, 2 -> FollowAction.UNFOLLOW
            else -> FollowAction.FOLLOW
        }
        update(FollowState(action, status, 1, actFrom))
        realAct(status, action, interrupters, pageParams, actFrom, false)
    }

    /**
     * Captures everything realAct needs to run again later, including the id of the interrupter
     * that paused it.
     */
    private fun saveBreakPoint(userStatus: Int, action: FollowAction, list: List<IFollowInterrupter>, pageParams: PageParams, actFrom: String, interrupterId: Int) {
        if (PatchProxy.isSupport(arrayOf<Any>(Integer.valueOf(userStatus), action, list, pageParams, actFrom, Integer.valueOf(interrupterId)), this, changeQuickRedirect, false, 16181, arrayOf(Integer.TYPE, FollowAction::class.java, List::class.java, PageParams::class.java, String::class.java, Integer.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(Integer.valueOf(userStatus), action, list, pageParams, actFrom, Integer.valueOf(interrupterId)), this, changeQuickRedirect, false, 16181, arrayOf(Integer.TYPE, FollowAction::class.java, List::class.java, PageParams::class.java, String::class.java, Integer.TYPE), Void.TYPE)
        } else {
            this.breakPoint = BreakPoint(userStatus, action, list, pageParams, actFrom, interrupterId)
        }
    }

    /**
     * Runs the interrupters in order and then sends the request; it is called by act, by resume
     * and again after a successful verify code.
     */
    fun realAct(userStatus: Int, action: FollowAction, mutableList: List<IFollowInterrupter>?,
                pageParams: PageParams, actFrom: String, isResume: Boolean) {
        if (PatchProxy.isSupport(arrayOf<Any?>(Integer.valueOf(userStatus), action, mutableList, pageParams, actFrom, (if (isResume) 1 else 0).toByte()), this, changeQuickRedirect, false, 16178, arrayOf<Class<*>>(Integer.TYPE, FollowAction::class.java, List::class.java, PageParams::class.java, String::class.java, java.lang.Boolean.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(Integer.valueOf(userStatus), action, mutableList, pageParams, actFrom, (if (isResume) 1 else 0).toByte()), this, changeQuickRedirect, false, 16178, arrayOf<Class<*>>(Integer.TYPE, FollowAction::class.java, List::class.java, PageParams::class.java, String::class.java, java.lang.Boolean.TYPE), Void.TYPE)
            return
        }
        if (mutableList != null) {
            for (interrupter in mutableList) {
                // An interrupter pauses the act only when it returns an action and that action's
                // interrupt call returns a true result.
                val interruptAction = interrupter.doInterrupt(action, pageParams)
                if (interruptAction != null && interruptAction.interrupt(this).isTrue) {
                    // The copy keeps interrupters that already passed: with [A, B, C] and B
                    // pausing, [A, C] is saved, so on resume A is asked again before C.
                    val list = ArrayList<IFollowInterrupter>(mutableList)
                    if (list.size > 0) {
                        list.remove(interrupter)
                    }
                    saveBreakPoint(userStatus, action, list, pageParams, actFrom, interrupter.id())
                    // Emits interrupt (3) with the interrupter's id and returns without starting a
                    // request; resume or cancel decides what follows.
                    update(FollowState(action, userStatus, 3, actFrom, interrupter.id()))
                    return
                }
            }
        }
        // Only FOLLOW requests carry channel_id, and only when the page supplied a query map.
        if (action == FollowAction.FOLLOW) {
            pageParams.queryMap?.let {
                // Example: enterfrom "message" sets channel_id to "10005"; a null enterfrom
                // matches the null key and gives 10100; a name not in the map gives -10001.
                val id = channelIds.getOrElse(pageParams.enterfrom) { -10001 }
                it.set("channel_id", id.toString())
                Log.d("followAntiSpam", "channel_id: $id")
            }
        }
        // Progressing (2) is emitted just before the request is made.
        this.update(FollowState(action, userStatus, 2, actFrom))

        // The previous subscription is disposed before the new one replaces the field, so only the
        // latest request runs and is disposed on destroy.
        disposable?.dispose()
        // The repository gets the current user, the page's query map and the action; the two
        // consumers turn its single result or error into a state.
        disposable = followRepository.act(this.user, pageParams.queryMap, action)
                .subscribe(object : Consumer<FollowPair> {
                    override fun accept(pair: FollowPair) {
                        if (PatchProxy.isSupport(arrayOf(pair), this, changeQuickRedirect, false, 16191, arrayOf(FollowPair::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatch(arrayOf<Any>(pair), this, changeQuickRedirect, false, 16191, arrayOf(FollowPair::class.java), Void.TYPE)
                        } else {
                            // Success (4) carries the follow status from the response, not the
                            // status read before the request.
                            update(FollowState(action, pair.followStatus, 4, actFrom))
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        if (PatchProxy.isSupport(arrayOf(throwable), this, changeQuickRedirect, false, 16192, arrayOf(Throwable::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatch(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 16192, arrayOf(Throwable::class.java), Void.TYPE)
                        } else {
                            // Errors that ExceptionUtils marks for a verify code are sent to the
                            // safe-verify service with the API error code instead of being
                            // reported as a failure.
                            if (ExceptionUtils.shouldShowSafeVerifyCode(throwable) > 0) {
                                (throwable as? ApiException)?.let {
                                    safeVerifyCodeService.check(it.errorCode, object : SafeVerifyCodeListener() {
                                        override fun dialogOnCancel() {
                                            if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 16194, arrayOfNulls(0), Void.TYPE)) {
                                                PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 16194, arrayOfNulls(0), Void.TYPE)
                                            } else {
                                                // Closing the verify dialog ends the act with cancel
                                                // (7) and the status read before the request.
                                                update(FollowState(action, userStatus, 7, actFrom))
                                            }
                                        }

                                        override fun onVerifySuccess(s: String) {
                                            if (PatchProxy.isSupport(arrayOf(s), this, changeQuickRedirect, false, 16193, arrayOf(String::class.java), Void.TYPE)) {
                                                PatchProxy.accessDispatch(arrayOf<Any>(s), this, changeQuickRedirect, false, 16193, arrayOf(String::class.java), Void.TYPE)
                                            } else {
                                                // A passed verify code reruns the act with the full
                                                // original interrupter list, so every interrupter is
                                                // asked again before the new request.
                                                realAct(userStatus, action, mutableList, pageParams, actFrom, true)
                                            }
                                        }
                                    })
                                }
                            } else {
                                // Any other error ends the act with fail (5), carrying the
                                // throwable in the state.
                                update(FollowState(action, userStatus, 5, actFrom, throwable))
                            }
                        }
                    }
                })
    }

    /**
     * Immutable snapshot of a paused act; equals, hashCode and toString are written out field by
     * field in declaration order.
     */
    data class BreakPoint(val userStatus: Int, val action: FollowAction, val list: List<IFollowInterrupter>, val pageParams: PageParams, val actFrom: String, val interrupterId: Int) {

        override fun equals(other: Any?): Boolean {
            if (PatchProxy.isSupport(arrayOf<Any?>(other), this, changeQuickRedirect, false, 16190, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)) {
                return PatchProxy.accessDispatch(arrayOf<Any?>(other), this, changeQuickRedirect, false, 16190, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType) as Boolean
            }
            if (this === other) {
                return true
            }
            return if (other is BreakPoint) {
                // Two break points are equal only when all six fields match, with the interrupter
                // lists compared by their contents.
                if (this.userStatus != other.userStatus || this.action != other.action || this.list != other.list || this.pageParams != other.pageParams || this.actFrom != other.actFrom || this.interrupterId != other.interrupterId) {
                    return false
                }
                true
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 16189, arrayOfNulls(0), Int::class.javaPrimitiveType)) {
                return (PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 16189, arrayOfNulls(0), Int::class.javaPrimitiveType) as Int).toInt()
            }
            // Combines the fields in declaration order with a multiplier of 31, so equal break
            // points get the same hash as equals requires.
            return ((((((((this.userStatus * 31) + this.action.hashCode()) * 31) + this.list.hashCode()) * 31) + this.pageParams.hashCode()) * 31) + this.actFrom.hashCode()) * 31 + this.interrupterId
        }

        override fun toString(): String {
            if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 16188, arrayOfNulls(0), String::class.java)) {
                return PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 16188, arrayOfNulls(0), String::class.java) as String
            }
            return "BreakPoint(userStatus=" + this.userStatus + ", action=" + this.action + ", list=" + this.list + ", pageParams=" + this.pageParams + ", actFrom=" + this.actFrom + ", interrupterId=" + this.interrupterId + ')'
        }

        /**
         * BreakPoint's own changeQuickRedirect field, passed to PatchProxy in each of its three
         * methods.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The outer changeQuickRedirect field is also the one the anonymous consumers and listener
     * inside realAct pass to PatchProxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Anti-spam channel id sent with follow requests, keyed by the page the user came from.
        private val channelIds = mapOf(
                "recommend" to 10000,
                "video" to 10000,
                "other_profile" to 10001,
                "livesdk_follow" to 10002,
                "video_detail" to 10003,
                "my_profile" to 10004,
                "message" to 10005,
                "city" to 10006,
                "video_play" to 10007,
                "search_result" to 10008,
                "return_page" to 10009,
                "friends_page" to 10010,
                "web" to 10011,
                "flame_my_get_board" to 10012,
                "my_circle" to 10013,
                "other_follow" to 10014,
                "music_track" to 10015,
                "notice" to 10016,
                "other_fans" to 10017,
                "moment" to 10018,
                "my_fans" to 10019,
                "comment" to 10021,
                null to 10100
        )
    }
}
