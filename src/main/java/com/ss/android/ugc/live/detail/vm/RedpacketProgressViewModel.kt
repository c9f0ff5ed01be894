/*
 * Drives the reading-reward progress bar and the ad countdown on the detail page. Playback ticks
 * come in through onPlayProgressUpdate, which stores play time through PolarisTaskManager. From
 * that stored time the model derives a visibility state and a progress value, and it pushes both
 * to views through LiveData fields and PublishSubjects. init must run first: it sets maxProgress,
 * which scales every progress value, and it subscribes to login and minor-mode changes. updateItem
 * sets the current item, which decides the ad-only paths: the countdown in startRedpacketCountDown
 * and the claim in getAward.
 */
package com.ss.android.ugc.live.detail.vm

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.bytedance.article.common.monitor.stack.ExceptionMonitor
import com.bytedance.ies.uikit.toast.ToastUtils2
import com.bytedance.polaris.depend.IPolarisCallback
import com.bytedance.polaris.depend.Polaris
import com.bytedance.polaris.dialog.PolarisDialogManager
import com.bytedance.polaris.dialog.PolarisDialogType
import com.bytedance.polaris.model.ReadAward
import com.bytedance.retrofit2.Retrofit
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.log.ALogger
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.player.PlayerManager
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.ActivityUtil
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.web.WebViewItem
import com.ss.android.ugc.live.app.mode.PureModeHelper as SupAutoPlayExperiemnt
import com.ss.android.ugc.live.detail.polaris.RedpacketState
import com.ss.android.ugc.live.detail.ui.block.ExcitingAdBlock
import com.ss.android.ugc.live.detail.vm.model.RedpacketRepository
import com.ss.android.ugc.live.feed.ad.FeedAdConverter
import com.ss.android.ugc.live.main.MainActivity
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils
import com.ss.android.ugc.live.polaris.api.MoneyTreeApi
import com.ss.android.ugc.live.polaris.depend.PolarisTabHelper
import com.ss.android.ugc.live.polaris.model.UploadProgressData
import com.ss.android.ugc.live.polaris.task.AwardListener
import com.ss.android.ugc.live.polaris.task.PolarisTaskManager
import com.ss.android.ugc.live.properties.Properties
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.setting.util.ActivityPageUtils as OneDrawExperiment
import com.ss.android.ugc.livelite.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Implements AwardListener so that this instance can be passed to
 * PolarisTaskManager.addVideoDuration as the award callback. Subscriptions are handed to the
 * inherited register.
 */
class RedpacketProgressViewModel(
    var playerManager: PlayerManager,
    var userCenter: IUserCenter,
    var repository: RedpacketRepository,
    var retrofit: Retrofit
) : RxViewModel(), AwardListener {
    /**
     * Assigned only by startFakeAnimation. The interval's filter reads it, which works because the
     * first tick comes 40 ms after the assignment.
     */
    lateinit var disposable: Disposable
    @JvmField
    var item: Item? = null
    val redpacketStateLiveData = MutableLiveData<RedpacketState>()
    val showSlidePopup = PublishSubject.create<Unit>()
    /**
     * Uses the same units as maxProgress. Values from getTaskProgress are capped at 9900, but the
     * fake animation and onAwardSuccess can post up to maxProgress.
     */
    val redpacketProgress = MutableLiveData<Int>()
    val onAwardSuccess = PublishSubject.create<Pair<ReadAward, Boolean>>()
    val showProgressFull = PublishSubject.create<Boolean>()
    val showPolarisLoginPopup = PublishSubject.create<Unit>()
    val showAdPopup = PublishSubject.create<Unit>()
    val showWatchVideoPopup = PublishSubject.create<Unit>()
    val showMoneyTreePopup = PublishSubject.create<String>()
    val showAdInAnimation = PublishSubject.create<Unit>()
    val showRedpacket = MutableLiveData<Boolean>()
    /**
     * The scale of the bar, given to init; it stays -1 until then.
     */
    var maxProgress = -1
    /**
     * Id of the item shown before the current one, or -1. startRedpacketCountDown uses it to start
     * the timer only once per item.
     */
    private var lastItemId = -1L
    /**
     * Stays -1 until getMaxVideoLength first reads the setting.
     */
    private var cachedMaxVideoLength = -1
    @JvmField
    var countTime = 0
    @JvmField
    var videoLimitDuration = 0

    var taskStatusLiveData = MutableLiveData<Int>() //0:初始状态, 1:任务已完成, 2:已领取
    var countDownLiveData = MutableLiveData<Int>()
    /**
     * Holds the running countdown so that a new item can dispose it before starting another. It is
     * nulled when the countdown finishes, leaves the ad page or fails.
     */
    var countDownDisposable: Disposable? = null
    /**
     * Carries the formatted award text built by getAward.
     */
    var redpacketAwardSubject = PublishSubject.create<String>()
    var normalToastSubject = PublishSubject.create<String>()
    /**
     * Fires once per item, the first time its countdown reaches zero.
     */
    var redpacketJumpSubject = PublishSubject.create<Unit>()

    private fun isWebViewItem() = item is WebViewItem

    /**
     * Read only through movieVisible. When it is true and the current activity is MainActivity,
     * shouldShow returns false.
     */
    var shouldHideView = false
    /**
     * True while startFakeAnimation drives the bar, so that refreshProgress does not overwrite the
     * animated value.
     */
    var fakeAnimationShowing = false
    var currentItemVisible = false
    /**
     * Kept so that onCleared removes the same instance init added, and so that later init calls
     * skip adding another.
     */
    private var polarisDialogListener: PolarisDialogManager.PolarisDialogListener? = null

    fun firstUnLoginGoldFull() = repository.firstUnloginGoldFull

    /**
     * Claims the reward for the task key draw_excitation_ad. On success it posts the amount text
     * and marks the task claimed (2). It also stamps the collect time, raises the collect count
     * checked by showExcitingAdInDraw, and moves the item id from FINISH_TASK_SET to DONE_TASK_SET
     * so the countdown filter skips that item. If reading the amount throws, the steps after it do
     * not run.
     */
    fun getAward() {
        Polaris.getAwardByTaskId("draw_excitation_ad", object : IPolarisCallback<JSONObject> {
            override fun onSuccess(data: JSONObject?) {
                try {
                    // With no item set, the set updates below use id 0.
                    val itemId = item?.id ?: 0
                    val awardMoney = data?.getInt("amount")
                    redpacketAwardSubject.onNext(
                        ResUtil.getString(R.string.a0r, awardMoney)
                    )
                    taskStatusLiveData.postValue(2)
                    ExcitingAdBlock.EXCITING_AD_DRAW_COLLECT_DAY.value = System.currentTimeMillis()
                    ExcitingAdBlock.EXCITING_AD_DRAW_COLLECT_COUNT.value = ExcitingAdBlock.EXCITING_AD_DRAW_COLLECT_COUNT.value + 1
                    ExcitingAdBlock.FINISH_TASK_SET.remove(itemId)
                    ExcitingAdBlock.DONE_TASK_SET.add(itemId)
                } catch (e: Exception) {

                }
            }

            // Only a non-null message reaches the toast subject; the error code is not used.
            override fun onFailed(errorCode: Int, errorMsg: String?) {
                errorMsg?.let {
                    normalToastSubject.onNext(it)
                }
            }

        }, null)
    }

    fun movieVisible() = shouldHideView && Graph.combinationGraph().activityMonitor().currentActivity() is MainActivity

    /**
     * The dialog manager is reached through a shared instance, so the listener is removed here;
     * otherwise it would keep calling a cleared model.
     */
    override fun onCleared() {
        polarisDialogListener?.let { PolarisDialogManager.inst().removePolarisDialogListener(it) }
        polarisDialogListener = null
        super.onCleared()
    }

    fun refreshProgress() {
        if (!fakeAnimationShowing) {
            redpacketProgress.postValue(getTaskProgress())
        }
    }

    /**
     * Scales the stored task progress by maxProgress and caps the result at 9900. A product of
     * 5000 posts 5000; a product of 10000 or more posts 9900.
     */
    fun getTaskProgress(): Int {
        return Math.min(9900, (PolarisTaskManager.taskProgress * maxProgress).toInt())
    }

    fun refreshState() {
        getRedpacketState()
        redpacketStateLiveData.postValue(getRedpacketState())
    }

    /**
     * True only when the item is an ad, is an SSAd, and has isLandingFakeDraw set; a true value
     * blocks the slide popup.
     */
    private fun isLandingFakeAd(): Boolean {
        return if (FeedAdConverter.isAd(item) && item is SSAd) {
            (item as SSAd).isLandingFakeDraw
        } else false
    }

    /**
     * init calls this on every run, and each call adds a new pair of subscriptions. On login or
     * logout it merges the play time gathered while logged out into the stored total, resets the
     * task count if its date is not today, posts a fresh state, and clears the logged-out time
     * last.
     */
    fun registerUserStateChange() {
        register(userCenter.currentUserStateChange()
                .filter { userEvent -> userEvent.status != null }
                .map { userEvent -> userEvent.status }
                .filter { status -> status == IUserCenter.Status.Login || status == IUserCenter.Status.Logout }
                .subscribe({ status ->
                    if (status == IUserCenter.Status.Logout) {
                        // Logout arms the one-time full-bar prompt for logged-out users again.
                        repository.firstUnloginGoldFull = true
                    }
                    val nowProgress = PolarisPropertyUtils.unloginVideoPlayDurationSp.value
                    val finishTaskProgress = PolarisPropertyUtils.finishTaskDateSp.value
                    val todayData = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                    // A missing date, or one that is not today's day of year, means the count was
                    // not reset today; the reset then stamps today.
                    if (finishTaskProgress == null || finishTaskProgress != todayData) {
                        PolarisTaskManager.resetTaskCount()//如果没有完成登录后的任务量重置就重置
                        PolarisPropertyUtils.finishTaskDateSp.value = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                    }
                    val currentProgress = PolarisPropertyUtils.videoPlayDurationSp.value
                    // Keeps the larger of the two totals. Logged-out 40 and stored 25 leave 40, so
                    // this step never lowers progress.
                    PolarisPropertyUtils.videoPlayDurationSp.value = Math.max(nowProgress, currentProgress)
                    PolarisPropertyUtils.finishTaskDateSp.value = (PolarisPropertyUtils.unloginFinishTaskDateSp.value)
                    redpacketStateLiveData.postValue(getRedpacketState())
                    if (status == IUserCenter.Status.Login && !PolarisTaskManager.isAllTaskFinished()) {
                        showProgressFull.onNext(false)//一开始登录还应该有个进度条动画
                        // currentProgress was read before the merge. If it sits one below the
                        // logged-out cap, say 59 with a cap of 60, adding 1 brings it to the cap,
                        // with this model as the listener.
                        if (currentProgress + 1 == PolarisTaskManager.unloginMaxVideoDuration) {
                            //看的那个视频是用户未登录时看的，那登录了就需要触发一个动画和上传
                            PolarisTaskManager.addVideoDuration(1, 1L, this@RedpacketProgressViewModel)
                        }
                    }

                    // Cleared only after its value was merged above, so the logged-out time is
                    // counted once.
                    PolarisPropertyUtils.unloginVideoPlayDurationSp.value = (0)

                }, UserStatusErrorLogger))

        // A minor-mode change can flip shouldShow, so state and progress are recomputed on the
        // main thread.
        register(Graph.combinationGraph().provideIMinorControlService().minorStatusChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                refreshState()
                refreshProgress()
            })
    }

    /**
     * Shared error handler for the user-state stream. It only reports, and under RxJava the
     * errored stream stays terminated.
     */
    object UserStatusErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            ExceptionMonitor.ensureNotReachHere(t)
            ALogger.e("GOLD_EXCEPTION", "rxjava error")
            ALogger.e("GOLD_EXCEPTION", t)
        }

    }

    fun shouldPlayNewAdAnimation(): Boolean {
        return showExcitingAdInDraw() && SettingKeys.NEW_AD_PROGRESS_BAR_STYLE.value
    }

    /**
     * Needs all four: the user is logged out, the popup was not shown before, the hint setting is
     * on, and at least 2 videos were viewed.
     */
    fun shouldShowPolarisLoginPopup(): Boolean {
        return !userCenter.isLogin
                && !Properties.HAS_SHOW_REDPACKET_LOGIN_POPUP.value
                && SettingKeys.SHOW_LOGIN_HINT.value
                && Properties.VIDEO_VIEW.value >= 2
    }

    /**
     * True only when the item is an ad, the setting's show flag is non-zero, and the stored
     * collect count is below the daily max. For example, a max of 3 with a count of 3 gives false.
     */
    fun showExcitingAdInDraw(): Boolean {
        val collectMax = SettingKeys.SHOW_EXCITING_AD_IN_DRAW.value.maxCollectDaily
        return ExcitingAdBlock.EXCITING_AD_DRAW_COLLECT_COUNT.value < collectMax &&
                FeedAdConverter.isAd(item) && SettingKeys.SHOW_EXCITING_AD_IN_DRAW.value.show != 0
    }

    /**
     * Checks run in order and the first match wins. The task-center switch, the cheat flag, the
     * stored hide flag and shouldShow can each hide the bar. An inactive red packet shows as
     * INACTIVE only to logged-in users. Otherwise the new ad style selects ACTIVE_COUNT_DOWN over
     * ACTIVE.
     */
    fun getRedpacketState(): RedpacketState {
        return when {
            !PolarisPropertyUtils.TASK_CENTER.value
                    || PolarisTaskManager.isCheatUser() -> RedpacketState.HIDE
            Properties.HIDE_REDPACKET_PROGRESS_VIEW.value -> RedpacketState.HIDE
            !shouldShow() -> RedpacketState.HIDE
            PolarisTaskManager.isRedpacketInactive() -> if (userCenter.isLogin) RedpacketState.INACTIVE else RedpacketState.HIDE
            !shouldShow() -> RedpacketState.HIDE
            shouldPlayNewAdAnimation() -> RedpacketState.ACTIVE_COUNT_DOWN
            else -> RedpacketState.ACTIVE
        }
    }

    /**
     * A null item is ignored and the old item kept. The previous id is saved before the swap so
     * that startRedpacketCountDown sees a changed id.
     */
    fun updateItem(item: Item?) {
        if (item != null) {
            lastItemId = this.item?.id ?: -1L
            this.item = item
            refreshState()
        }
    }

    /**
     * The interval is the new play time minus the value stored in the repository. For example, a
     * stored 5000 and an incoming 5300 give 300. A zero or negative interval adds nothing, but the
     * incoming value is still stored at the end and becomes the base for the next call.
     */
    fun onPlayProgressUpdate(lastPlayTime: Int) {
        val realPlayInterval = lastPlayTime - repository.lastPlayTime
        if (realPlayInterval > 0) {
            //摇钱树任务相关
            val user = userCenter.currentUser()
            val playingMedia = playerManager.getPlayingMedia()
            // Plant-tree time accrues for money-tree users with a playing media, independently of
            // shouldShow. Its failures are reported and do not stop the red packet path below.
            if (user != null && user.isMoneyTreeUser && playingMedia != null) {
                PolarisTaskManager.addPlantTreeDuration(realPlayInterval,playingMedia.id)
                try {
                    handlePlantTreeTask()
                } catch (e: Exception) {
                    ExceptionMonitor.ensureNotReachHere(e)
                    ALogger.e("GOLD_EXCEPTION", "rxjava error")
                    ALogger.e("GOLD_EXCEPTION", e)
                }

            }

            if (shouldShow()) {

                // A logged-out user's time stops at unloginMaxVideoDuration. With a cap of 60, a
                // stored 55 and an interval of 10, the total would reach 65, so nothing is added.
                if (!userCenter.isLogin && PolarisPropertyUtils.videoPlayDurationSp.value + realPlayInterval >= PolarisTaskManager.unloginMaxVideoDuration) {
                    //未登录且播放时长超过上限
                    if (repository.firstUnloginGoldFull) {
                        // Parks the stored time one below the cap, so that a later login can add
                        // the final 1 in registerUserStateChange.
                        PolarisPropertyUtils.videoPlayDurationSp.value = (PolarisTaskManager.unloginMaxVideoDuration - 1)
                        redpacketProgress.postValue(getTaskProgress())
                        repository.firstUnloginGoldFull = false
                        showProgressFull.onNext(true)
                    } //只触发一次

                    if (getRedpacketState() != RedpacketState.HIDE
                        && shouldShowPolarisLoginPopup()
                    ) {
                        showPolarisLoginPopup.onNext(Unit)
                    }

                } else {

                    if (playingMedia != null) {
                        // Returns whether the bar must move. When it does, the method stores the
                        // play time and returns early, which skips the slide popup check on that
                        // tick.
                        val needPost = PolarisTaskManager.addVideoDuration(realPlayInterval, playerManager.playingMedia.id, this@RedpacketProgressViewModel)
                        if (needPost) {
                            //需要更新ui
                            redpacketProgress.postValue(getTaskProgress())
                            repository.lastPlayTime = lastPlayTime
                            return
                        }
                    }

                    if (shouldShowRedpacketSlidePopup()) {
                        showSlidePopup.onNext(Unit)
                    }
                }
            }
        }

        // The base for the next call's interval.
        repository.lastPlayTime = lastPlayTime
    }

    override fun onAwardError(errorCode: Int, errorMsg: String?) {
    }

    /**
     * Once every task is finished the bar is set straight to maxProgress, bypassing the 9900 cap
     * in getTaskProgress. A null award only updates the bar.
     */
    override fun onAwardSuccess(award: ReadAward?, needTopTip: Boolean) {
        if (PolarisTaskManager.isAllTaskFinished()) {
            redpacketProgress.postValue(maxProgress)
        } else {
            refreshProgress()
        }
        award?.let {
            onAwardSuccess.onNext(Pair(award, needTopTip))
        }
    }

    /**
     * Sets the bar scale before anything posts progress, since both refreshState and
     * getTaskProgress depend on it.
     */
    fun init(currentItemVisible: Boolean, maxProgress: Int) {
        this.maxProgress = maxProgress
        refreshState()
        redpacketProgress.postValue(getTaskProgress())
        registerUserStateChange()

        // init runs for each page's block on the one activity model; one listener is enough.
        if ((!OneDrawExperiment.isNewOneDraw()) && polarisDialogListener == null) {
            val listener = object : PolarisDialogManager.PolarisDialogListener {
                override fun onPolarisDialogClose(type: PolarisDialogType, isNetError: Boolean, isAwardSuccess: Boolean) {
                    if (type == PolarisDialogType.RED_PACKET && isAwardSuccess) {
                        //领完拆红包的时候进入一个动画
                        startFakeAnimation()
                    }
                }
            }
            // Stored before it is added so that onCleared can remove it and a later init skips
            // this block.
            polarisDialogListener = listener
            PolarisDialogManager.inst().addPolarisDialogListener(listener)
        }

        if (repository.firstUnloginGoldFull) {
            //未进行登录，用户看完了未登录可播放时长
            val nowProgress = PolarisPropertyUtils.videoPlayDurationSp.value
            // Cap minus 1 is the value onPlayProgressUpdate parks the time at, so the full prompt
            // shows here once if a logged-out user already reached the limit.
            if (nowProgress == PolarisTaskManager.unloginMaxVideoDuration - 1) {
                repository.firstUnloginGoldFull = false
                showProgressFull.onNext(true)
            }
        }

    }

    /**
     * Runs only if the red packet dialog was shown, the new single-draw mode is off, the guide was
     * not shown and no play time is stored. The guide flag is set before the timer starts, so the
     * animation plays once. Every 40 ms the bar advances linearly toward maxProgress over 2000 ms;
     * at 1000 ms with maxProgress 10000 it posts 5000. At 2000 ms (50 ticks) it shows the full
     * bar, stops, emits an empty ReadAward as the award, asks for the watch-video popup and
     * restores the real progress.
     */
    fun startFakeAnimation() {
        if (Polaris.hasShownRedPacketDialog()
            && !OneDrawExperiment.isNewOneDraw()
            && !Properties.SHOW_REDPACKET_GUIDE.value
            && PolarisPropertyUtils.videoPlayDurationSp.value.toInt() <= 0//用户滑走之后不会见到那个动画
        ) {

            // Captured by the timer lambda, so elapsed time survives across ticks.
            var currentTime = 0L
            V3Utils.newEvent().submit("pm_progressbar_guide_show")
            Properties.SHOW_REDPACKET_GUIDE.value = true
            fakeAnimationShowing = true
            disposable = Observable.interval(40, TimeUnit.MILLISECONDS)
                .filter {
                    // Drops ticks already queued after the timer disposes itself.
                    !disposable.isDisposed
                }
                .subscribe {
                    currentTime += 40
                    redpacketProgress.postValue((currentTime / 2000f * maxProgress).toInt())

                    if (currentTime >= 2000f) {
                        showProgressFull.onNext(true)
                        fakeAnimationShowing = false
                        disposable.dispose()
                        //假的拆红包
                        onAwardSuccess.onNext(Pair(ReadAward(), false))
                        showWatchVideoPopup.onNext(Unit)
                        redpacketProgress.postValue(getTaskProgress())
                    }
                }
        }
    }

    /**
     * Checks one stage per call. The finish count indexes PLANT_TREE_VV_LIST, whose entries are
     * read as minutes. With a list of [5, 10], a count of 0 and a stored 300000 ms, 5 minutes
     * equals 300000 ms, so the count becomes 1 and 5 is uploaded. Once the count reaches the list
     * size, nothing further happens.
     */
    fun handlePlantTreeTask(){
        val nowPlantProgress = PolarisPropertyUtils.plantTreeVideoPlayDurationSp.value
        val plantTreeFinishCount = PolarisPropertyUtils.plantTreeTaskFinishCount
        val plantTreeVVList = SettingKeys.PLANT_TREE_VV_LIST.value
        if (plantTreeFinishCount.value < plantTreeVVList.size){
            val plantTreeNeedTime = plantTreeVVList[plantTreeFinishCount.value]
            if (plantTreeFinishCount.value < plantTreeVVList.size){
                if (nowPlantProgress >= TimeUnit.MINUTES.toMillis(plantTreeNeedTime.toLong())){
                plantTreeFinishCount.value++
                ALogger.e("MONEY_TREE", "finishPlantTreeTask ${plantTreeFinishCount.value}")
                finishPlantTreeTask(plantTreeNeedTime)
            }
            }
        }
    }

    /**
     * Every condition must hold. While an exciting ad shows in the draw, the bar stays visible
     * only with the new progress-bar style.
     */
    fun shouldShow(): Boolean {
        return !PolarisTaskManager.isCheatUser()
                && !PolarisTaskManager.isAllTaskFinished()
                && (!showExcitingAdInDraw() || SettingKeys.NEW_AD_PROGRESS_BAR_STYLE.value)
                && !movieVisible()
                && !isWebViewItem()
                && !Graph.combinationGraph().provideIMinorControlService().currentStatusOpen()
                && !PolarisTabHelper.isInTabId(12)
                && PolarisPropertyUtils.REDPACKET_COUNTDOWN.value
                && PolarisPropertyUtils.TASK_CENTER.value
    }

    /**
     * Which stored shown-flag is read depends on whether REDPACKET_MAX_READ_TIME equals 2.
     */
    fun shouldShowRedpacketSlidePopup(): Boolean {
        var showSlide: Boolean
        if (SettingKeys.REDPACKET_MAX_READ_TIME.value == 2) {
            showSlide = Properties.HAS_SHOW_REDPACKET_SLIDE_POPUP.value
        } else {
            showSlide = Properties.HAS_SHOW_NEW_REDPACKET_SLIDE_POPUP.value
        }
        return userCenter.isLogin
                && !showSlide
                && SettingKeys.SHOW_POLARIS_SLIDE_HINT.value
                && !SupAutoPlayExperiemnt.isSupAutoPlay()
                && !isLandingFakeAd()
    }

    /**
     * Runs only for a set item when the new ad animation applies. Popups, the limit and the timer
     * start once per item id, tracked by lastItemId. Every call, first or repeat, then posts the
     * item's task status from the shared sets.
     */
    fun startRedpacketCountDown() {
        if (item != null && shouldPlayNewAdAnimation()) {
            ALogger.d("GOLD-TASK", "startRedpacketCountDown")
            val itemId = item!!.id
            if (lastItemId != itemId) {
                countTime = 0
                lastItemId = itemId
                if (!Properties.HAS_SHOW_AD_COUNTDOWN_POPUP.value) {
                    showAdPopup.onNext(Unit)
                }
                showAdInAnimation.onNext(Unit)

                countDownDisposable?.dispose()
                if (item is Media) {
                    val it = (item as Media)
                    // With a 20.5 s video, 17.5 remains; a max of 15 gives 15, otherwise 17 after
                    // truncation. A 2 s video gives 0. Items that are neither Media nor SSAd keep
                    // the previous limit.
                    videoLimitDuration = Math.max((it.videoModel?.duration ?: 0.0) - 3, 0.0).let {
                        if (it >= getMaxVideoLength())
                            getMaxVideoLength()
                        else
                            it.toInt()
                    }
                } else if (item is SSAd) {
                    val it = (item as SSAd)
                    videoLimitDuration = Math.max((it.videoModel?.duration ?: 0.0) - 3, 0.0).let {
                        if (it >= getMaxVideoLength())
                            getMaxVideoLength()
                        else
                            it.toInt()
                    }
                }
                // Ticks every 100 ms. Ticks while paused, with no playing media, or with the item
                // already finished or claimed are filtered out, so countTime counts real playback
                // only.
                countDownDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .doOnNext {
                        // Checked before the filters as well, so leaving the ad page stops the
                        // timer even while playback is paused.
                        if (!isAdPage()) {
                            countDownDisposable?.dispose()
                            countDownDisposable = null
                            countTime = 0
                        }
                    }
                    .filter {
                        playerManager.isPlaying
                    }
                    .filter {
                        playerManager.playingMedia != null
                    }
                    .filter {
                        //不在公募和待公募里面
                        !ExcitingAdBlock.FINISH_TASK_SET.contains(itemId) && !ExcitingAdBlock.DONE_TASK_SET.contains(
                            itemId
                        )
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (!isAdPage()) {
                            countDownDisposable?.dispose()
                            countDownDisposable = null
                            countTime = 0
                        } else {
                            countTime++
                            val timeLimit = videoLimitDuration
                            // Whole seconds left, floored at 0. With a limit of 15 and countTime
                            // 42, this is 15000 - 4200 = 10800 ms, which gives 10. At countTime
                            // 150 it reaches 0.
                            val countLeft =
                                ((timeLimit * 1000 - countTime * 100L).let { it2 ->
                                    if (it2 >= 0) it2 / 1000 else 0L
                                }).toInt()
                            // 30 ticks is 3 seconds of counted playback. At that tick the bubble
                            // counter rises once.
                            if (countTime == 30) {
                                ExcitingAdBlock.EXCITING_AD_DRAW_BUBBLE_SHOW_TIMES.value = ExcitingAdBlock.EXCITING_AD_DRAW_BUBBLE_SHOW_TIMES.value + 1
                            }
                            // A claimed task (2) keeps its status, while the countdown value is
                            // still posted.
                            if (taskStatusLiveData.value != null && taskStatusLiveData.value == 2) {
                                //已经领完
                            } else if (countLeft > 0) {
                                taskStatusLiveData.postValue(0)
                            } else {
                                taskStatusLiveData.postValue(1)
                                // The set is checked before the add, so the jump fires only the
                                // first time this item finishes.
                                if (!ExcitingAdBlock.FINISH_TASK_SET.contains(itemId)) {
                                    //首次到公募
                                    redpacketJumpSubject.onNext(Unit)
                                }
                                ExcitingAdBlock.FINISH_TASK_SET.add(itemId)
                                countDownDisposable?.dispose()
                                countDownDisposable = null
                            }
                            countDownLiveData.postValue(countLeft)
                        }
                    }, {
                        // Drops the reference so that the next new item starts cleanly.
                        countDownDisposable = null
                        ALogger.d("GOLD-TASK", "exception")
                        ExceptionMonitor.ensureNotReachHere(it)
                    })
                register(countDownDisposable)
            }

            //不管是上一页还是下一页，都要先查询完成状态
            if (ExcitingAdBlock.FINISH_TASK_SET.contains(itemId)) {
                taskStatusLiveData.postValue(1)
            } else if (ExcitingAdBlock.DONE_TASK_SET.contains(itemId)) {
                taskStatusLiveData.postValue(2)
            } else {
                taskStatusLiveData.postValue(0)
                // An unfinished item shows its whole limit before the first tick arrives.
                countDownLiveData.postValue(videoLimitDuration)
            }
        }
    }

    /**
     * Reads the setting once per model, so later changes to it are not seen. A negative setting
     * value is re-read on every call.
     */
    fun getMaxVideoLength(): Int {
        if (cachedMaxVideoLength < 0) {
            cachedMaxVideoLength = SettingKeys.SHOW_EXCITING_AD_IN_DRAW.value.videoLength
        }
        return cachedMaxVideoLength
    }

    /**
     * Uploads the finished stage's minutes. The returned toast is shown as the money-tree popup
     * when the entrance type is non-zero, and as a plain toast otherwise. Nothing is shown if the
     * current activity is not usable or the toast is empty.
     */
    fun finishPlantTreeTask(needTime:Int){
        register(retrofit.create(MoneyTreeApi::class.java)
            .uploadProgress(duration = needTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ToastMapper)
            .subscribe({ toast ->
                val currentActivity = Graph.combinationGraph().provideActivityMonitor().currentActivity()
                if (!ActivityUtil.isActivityOK(currentActivity) || TextUtils.isEmpty(toast)) {
                    return@subscribe
                }

                val type = SettingKeys.MONEY_TREE_ENTRANCE.value.type
                if (type != 0) {
                    showMoneyTreePopup.onNext(toast!!)
                } else {
                    ToastUtils2.displayToast(currentActivity,toast)
                }
            },AwardErrorLogger)
        )
    }


    /**
     * Only reports; a failed upload shows nothing to the user.
     */
    object AwardErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            ALogger.e("GOLD_EXCEPTION", t)
            ExceptionMonitor.ensureNotReachHere(t)
        }

    }


    /**
     * Pulls out the toast text that finishPlantTreeTask shows.
     */
    object ToastMapper : Function<Response<UploadProgressData>, String> {


        override fun apply(t: Response<UploadProgressData>): String {
            return t.data.toast
        }

    }

    /**
     * Re-read on every countdown tick, so switching to a non-ad item stops the timer.
     */
    fun isAdPage(): Boolean {
        return FeedAdConverter.isAd(item)
    }

    companion object
}
