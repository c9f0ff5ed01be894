/*
 * Drives a red-packet task progress view on a video detail page, fed by RedpacketProgressViewModel
 * and by play and visibility events. onCreateView inflates the layout and wires the click handler.
 * onViewCreated then reads PROGRESS_BAR_STYLE: any value but 0 hides the whole view, while 0 binds
 * LiveData and Rx streams to the progress bar, visibility, bubbles and gold animations and then
 * initialises the view model. A 100 ms polling timer, started last, pushes play position into the
 * view model. The item field and the two lazily created bubbles are shared between the handlers,
 * and slide events dismiss both bubbles.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import butterknife.BindView
import com.bytedance.article.common.monitor.stack.ExceptionMonitor
import com.bytedance.polaris.depend.Polaris
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.kotlin.setPaddingBottom
import com.ss.android.ugc.core.kotlin.setVisibilityGone
import com.ss.android.ugc.core.kotlin.setVisibilityVisible
import com.ss.android.ugc.core.lightblock.ViewModelBlock
import com.ss.android.ugc.core.log.ALogger
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.player.PlayerManager
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.web.IWebService
import com.ss.android.ugc.core.widget.LitePopupWindow
import com.ss.android.ugc.live.detail.polaris.RedpacketState
import com.ss.android.ugc.live.detail.polaris.TaskRedpacketView
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel
import com.ss.android.ugc.live.detail.vm.RedpacketProgressViewModel
import com.ss.android.ugc.live.feed.ad.FeedAdConverter
import com.ss.android.ugc.live.properties.Properties
import com.ss.android.ugc.live.polaris.PolarisEventReporter
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils
import com.ss.android.ugc.live.polaris.task.PolarisTaskManager
import com.ss.android.ugc.live.polaris.popup.GoRedpacketDialog
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.setting.util.ActivityPageUtils
import com.ss.android.ugc.live.tools.utils.ClickUtils
import com.ss.android.ugc.live.utils.click.listener.ClickListenerWrapper
import com.ss.android.ugc.livelite.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DetailPolarisTaskProgressBlock : ViewModelBlock() {
    companion object

    /**
     * Assigned by findViewById in onCreateView, so it is set before onViewCreated and the click
     * handler use it.
     */
    @BindView(2131494533)
    lateinit var taskRedpacketView: TaskRedpacketView
    lateinit var layoutRedpacket: LinearLayout

    /**
     * Assigned in onViewCreated before startTimer runs, because the timer subscriber and the click
     * handler both read it.
     */
    lateinit var redpacketProgressViewModel: RedpacketProgressViewModel
    /**
     * Stays null until the Item observable emits; the play-end and visibility handlers skip their
     * item work while it is null.
     */
    var item: Item? = null
    /**
     * Like userCenter and webServiceImpl, this is never assigned in this class, so it must be set
     * from outside before the handlers that read it run.
     */
    lateinit var playerManager: PlayerManager
    lateinit var userCenter: IUserCenter
    lateinit var webServiceImpl: IWebService
    /**
     * Created on first show and then reused; each show calls reset() before applying a new
     * configuration.
     */
    var loginBubble: LitePopupWindow? = null
    var slideBubble: LitePopupWindow? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the red-packet animation once the view is torn down, because delayed award timers
        // may have started one.
        taskRedpacketView.cancelAnimation()

    }

    /**
     * Runs when showRedpacket fires or showProgressFull emits false; setUnloginState is its
     * counterpart, passing false and showing the full-gold text.
     */
    fun setRedpacketState() {
        taskRedpacketView.changeVisibility(true)
    }

    fun setUnloginState() {
        taskRedpacketView.changeVisibility(false)
        taskRedpacketView.goldTv.text = ResUtil.getString(R.string.redpacket_gold_full)
    }

    /**
     * LoginCallback ignores both success and cancel, so this method does not react to the login
     * result itself.
     */
    fun showLogin() {
        val bundle = Bundle()
        bundle.putString("enter_from", "jindutiao")
        bundle.putString("source", "jindutiao")
        bundle.putString("action_type", "jindutiao")
        userCenter.login(activity, LoginCallback(),
                CoreSettingKeys.getPolarisTaskProgressPrompt(), CoreSettingKeys.getPolarisTaskProgressImage(), -1, bundle)
    }


    fun showPolarisLoginPopup() {
        // The flag is set before the bubble is built, so the popup counts as shown even if showing
        // it fails.
        Properties.HAS_SHOW_REDPACKET_LOGIN_POPUP.value = true

        // A fresh content view is inflated on every call, while the popup window object is reused.
        val bubbleView = View.inflate(mContext, R.layout.polaris_login_bubble, null)

        if (loginBubble == null) {
            loginBubble = LitePopupWindow()
        }

        // The !! throws if the bubble layout has no content view.
        val textView: TextView = bubbleView.findViewById<TextView>(R.id.content)!!
        textView.text = SettingKeys2.LOGIN_POPUP_HINT.value

        // Shown at once against taskRedpacketView for 3000 ms; tapping it opens login through
        // showLogin.
        loginBubble!!.reset().setOnClickListener(LoginBubbleClickListener())
                .setDelayShow(0)
                .setOutSideTouchable(true)
                .setPositionRelateToTarget(3)
                .setShowDuration(3000L)
                .setFocusable(false)
                .setOutSideTouchable(false)
                .setOnDismissListener(EmptyLoginDismissListener)
                .show(taskRedpacketView, bubbleView)

        V3Utils.newEvent()
                .put("is_login", if (userCenter.isLogin()) 1 else 0)
                .put("user_id", userCenter.currentUserId())
                .put("device_id", AppLog.getServerDeviceId())
                .submit("pm_progressbar_bubble_show")
    }

    private inner class LoginBubbleClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (loginBubble != null) {
                showLogin()
            }
        }
    }

    private object EmptyLoginDismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {}
    }


    fun showSlideGuide() {
        // The value 2 marks the older slide-popup flag as shown and any other value marks the new
        // one; for example 2 sets HAS_SHOW_REDPACKET_SLIDE_POPUP.
        val curGroupId = SettingKeys2.REDPACKET_MAX_READ_TIME.value
        if (curGroupId == 2) {
            Properties.HAS_SHOW_REDPACKET_SLIDE_POPUP.value= true
        } else {
            Properties.HAS_SHOW_NEW_REDPACKET_SLIDE_POPUP.value = true
        }
        val bubbleView = View.inflate(mContext, R.layout.polaris_slide_bubble, null)
        if (slideBubble == null) {
            slideBubble = LitePopupWindow()
        }

        slideBubble!!.reset().setOnClickListener(SlideBubbleClickListener())
                .setDelayShow(0)
                .setOutSideTouchable(true)
                .setPositionRelateToTarget(3)
                .setShowDuration(3000L)
                .setFocusable(false)
                .setOutSideTouchable(false)
                .setOnDismissListener(EmptySlideDismissListener)
                .show(taskRedpacketView, bubbleView)

        V3Utils.newEvent()
                .put("is_login", if (userCenter.isLogin()) 1 else 0)
                .submit("pm_progressbar_slide_bubble_show")
    }

    /**
     * Tapping the slide bubble only dismisses it; it starts no other action.
     */
    private inner class SlideBubbleClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            slideBubble?.dismiss()
        }
    }

    private object EmptySlideDismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {}
    }


    fun startTimer() {
        // No timer is registered for ads, so ad items never feed play progress to the view model.
        if (FeedAdConverter.isAd(this.item)) {
            return
        }
        // Polls the play position while the current, visible item is playing
        register(Observable.interval(100, TimeUnit.MILLISECONDS).filter { t ->
            playerManager.isPlaying
        }.filter { t -> playerManager.playingMedia != null }
                .map { playerManager.curPlayTime }
                .filter { t ->
                    getBoolean("FRAGMENT_USE_VISIBLE_HINT")
                }
                .filter(PositiveIntFilter)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Errors from this chain go to ErrorLogger.
                    redpacketProgressViewModel.onPlayProgressUpdate(it)
                }, ErrorLogger))
    }


    fun onRedpacketClick() {
        // Inactive red packets open a dialog without the double-click check.
        if (taskRedpacketView.isInactive) {
            GoRedpacketDialog().show(fragmentManager, "goRedpacket")
            V3Utils.newEvent()
                    .put("is_login", if (userCenter.isLogin()) 1 else 0)
                    .submit("pm_novideotask_popup_show")
        } else if (!ClickUtils.isDoubleClick(R.id.view_task_redpacket, 3000)) {
            if (!userCenter.isLogin()) {
                // If the login bubble is showing, it is dismissed and login is posted to the
                // view's queue, so the dismissal is handled before the login screen opens.
                if (this.loginBubble != null) {
                    if (this.loginBubble!!.isShowing()) {
                        this.loginBubble!!.dismiss()
                        this.taskRedpacketView.post({ ->showLogin()})
                    } else {
                        showLogin()
                    }
                } else {
                    showLogin()
                }
            } else {
                // This setting chooses between opening the Polaris page and a web half-dialog.
                val isRedpacketJump: Boolean = SettingKeys2.IS_JUMP_TO_REDPACKET.value
                if (isRedpacketJump) {
                    PolarisEventReporter.submitEvent("pm_mine_earnmoney_click")
                    PolarisTaskManager.onEnterRedpacket()
                    Polaris.startPolaris(context, 2, "redpacket_progressbar");
                } else {


                    webServiceImpl.createWebDialogFragment(SettingKeys2.REDPACKET_PROGRESS_JUMP_URL.value).show(fragmentManager, "redpacket_half_popup")
                    V3Utils.newEvent().put("user_id", userCenter.currentUserId()).put("device_id", AppLog.getServerDeviceId()).submit("pm_progressbar_h5popup_show")

                }

            }
        }
        // Runs for every tap, including inactive and double-click-filtered ones. Any state other
        // than ACTIVE, including ACTIVE_COUNT_DOWN, is reported as frozen.
        var type = if (this.redpacketProgressViewModel.getRedpacketState() == RedpacketState.ACTIVE) "normal" else "frozen"
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "")
                .put("is_login", if (!userCenter.isLogin()) 0 else 1)
                .put("user_id", userCenter.currentUserId())
                .put("device_id", AppLog.getServerDeviceId())
                .put("type", type)
                .submit("pm_progressbar_click")

    }


    override fun onViewCreated() {
        super.onViewCreated()



        // Keeps the latest emitted item for the play-end and visibility handlers.
        getObservableNotNull(Item::class.java).subscribe { item -> this.item = item }
        redpacketProgressViewModel = getViewModelActivity(RedpacketProgressViewModel::class.java)

        val progressBarStyle = SettingKeys2.PROGRESS_BAR_STYLE.value
        // A null or nonzero style hides the view and skips the observers and init below. The
        // padding, play-end, visibility and slide listeners and the timer are still set up.
        if (progressBarStyle == null || progressBarStyle != 0) {
            mView.setVisibilityGone()
        } else {
            // Observers are bound to this block's lifecycle, so they go away with the block.
            redpacketProgressViewModel.redpacketProgress.observe(lifeCyclerOwner, Observer { t -> taskRedpacketView.progressBar!!.progress = t!! })
            redpacketProgressViewModel.redpacketStateLiveData.observe(lifeCyclerOwner, Observer { t ->
                updateVisibility(t!!)
            })
            redpacketProgressViewModel.showRedpacket.observe(lifeCyclerOwner, Observer {
                setRedpacketState()
            })


            register(redpacketProgressViewModel.showSlidePopup.observeOn(AndroidSchedulers.mainThread()).subscribe { showSlideGuide() })
            // true shows the full-gold text with the gold-in animation; false restores the normal
            // red-packet state.
            register(redpacketProgressViewModel.showProgressFull.subscribe { t ->
                if (t) {
                    taskRedpacketView.goldTv.text = ResUtil.getString(R.string.redpacket_gold_full)
                    taskRedpacketView.playGoldInAnimation()
                } else {
                    this.setRedpacketState()
                }
            })



            register(redpacketProgressViewModel.showPolarisLoginPopup.observeOn(AndroidSchedulers.mainThread()).subscribe { showPolarisLoginPopup() })
            // Each step re-checks the visible hint. If the fragment became invisible, the gold-out
            // step is skipped and the later hide check is never scheduled.
            register(redpacketProgressViewModel.onAwardSuccess.observeOn(AndroidSchedulers.mainThread()).subscribe { pair ->
                if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                    // Shows the award, hides it after 2 s and the block after 3 s more once all tasks are done
                    taskRedpacketView.goldTv.text = "金币\n+" + pair.first.scoreAmount
                    taskRedpacketView.playGoldInAnimation()
                    register(Observable.timer(2, TimeUnit.SECONDS)
                            .filter { getBoolean("FRAGMENT_USE_VISIBLE_HINT") }
                            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                                taskRedpacketView.playGoldOutAnimation()
                                register(Observable.timer(3, TimeUnit.SECONDS)
                                        .filter { getBoolean("FRAGMENT_USE_VISIBLE_HINT") }
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            if (PolarisTaskManager.isAllTaskFinished()) {
                                                mView.setVisibilityGone()
                                            }

                                        })

                            })
                }
            })
            // The bar's max is passed so the view model knows the range it must fill.
            val videoPage = ActivityPageUtils.isVideoPage(activity)
            redpacketProgressViewModel.init(videoPage, taskRedpacketView.progressBar.max)
        }

        // Raises the bottom padding by the emitted popup height. Any non-Int value fails the cast
        // in HeightMapper.
        getObservableNotNull("click_for_more_popup_height").map(HeightMapper).subscribe { t -> this.view!!.setPaddingBottom(t as Int) }

        // Counts a play only when the ended id matches the current item; a null item or a
        // different id is ignored, and errors are swallowed.
        this.register(getObservable("event_each_play_end", java.lang.Long.TYPE).subscribe({ t ->
            val item: Item = this@DetailPolarisTaskProgressBlock.item ?: return@subscribe

            if (item.getId() == t)
                PolarisTaskManager.addVideoPlayCount(t)
        }, IgnoreErrorConsumer))


        // On becoming visible, the handler counts an entry and hands the item to the view model.
        // It logs a show event only when the style is 0 and the state is not HIDE. A false value
        // changes nothing, so currentItemVisible is only ever set to true here.
        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", java.lang.Boolean.TYPE).subscribe { t ->

            var isVisibleToUser = t as Boolean
            if (isVisibleToUser) {
                if (isVisibleToUser && item != null) {
                    PolarisTaskManager.addVideoEnterCount(item!!.id)
                    redpacketProgressViewModel.updateItem(item!!)
                }
                this.redpacketProgressViewModel.currentItemVisible = isVisibleToUser
                val style = SettingKeys2.PROGRESS_BAR_STYLE.value
                if (style == null || style!=0) return@subscribe
                if (this.redpacketProgressViewModel.getRedpacketState() == RedpacketState.HIDE) {
                    return@subscribe
                }
                val value = if (this.redpacketProgressViewModel.getRedpacketState() == RedpacketState.ACTIVE) "normal" else "frozen"
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "")
                        .put("is_login", if (userCenter.isLogin()) 1 else 0)
                        .put("user_id", userCenter.currentUserId())
                        .put("device_id", AppLog.getServerDeviceId())
                        .put("type", value)
                        .submit("pm_progressbar_show")
            }

        })


        val detailAndProfileViewModel = getViewModelActivity(DetailAndProfileViewModel::class.java) as DetailAndProfileViewModel
        // Any slide on the detail page dismisses whichever bubbles exist.
        detailAndProfileViewModel.slideEvent().observe(lifeCyclerOwner, Observer<FeedItem> {
            if (slideBubble != null) {
                slideBubble!!.dismiss()
            }
            if (loginBubble != null) {
                loginBubble!!.dismiss()
            }
        })
        // Started last, after redpacketProgressViewModel has been assigned above.
        startTimer()

    }

    /**
     * Maps each state to visibility: the two active states and INACTIVE show the view, HIDE
     * removes it and other states leave it unchanged.
     */
    fun updateVisibility(state: RedpacketState) {
        when (state) {
            RedpacketState.ACTIVE, RedpacketState.ACTIVE_COUNT_DOWN -> {
                mView.setVisibilityVisible()
                this.taskRedpacketView.showActiveProgress()

                // For a logged-out user the view switches to the unlogin state once the stored
                // duration plus one reaches the unlogin maximum; with a maximum of 30, a stored 29
                // gives 30 >= 30 and triggers it. The switch is skipped when firstUnLoginGoldFull
                // returns true.
                if (PolarisPropertyUtils.videoPlayDurationSp.value as Int + 1 >= PolarisTaskManager.getUnloginMaxVideoDuration() && !userCenter.isLogin()) {

                    if (!redpacketProgressViewModel.firstUnLoginGoldFull()) {
                        this.setUnloginState()
                    }
                }

            }
            RedpacketState.INACTIVE -> {
                this.taskRedpacketView.showInActive()
                mView.setVisibilityVisible()
            }
            RedpacketState.HIDE -> {
                mView.setVisibilityGone()
            }
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val contentView = inflater.inflate(R.layout.block_detail_polaris_task_progress, null)
        taskRedpacketView = contentView.findViewById<TaskRedpacketView>(R.id.view_task_redpacket)!!
        layoutRedpacket = contentView.findViewById<LinearLayout>(R.id.layout_red_packet)!!

        // Taps are routed through ClickListenerWrapper to onRedpacketClick.
        taskRedpacketView.setOnClickListener(ClickListenerWrapper {
            onRedpacketClick()
        })
        return contentView
    }


    /**
     * Used by the play-position timer; it reports the throwable and logs it under GOLD_EXCEPTION.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ExceptionMonitor.ensureNotReachHere(throwable)
            ALogger.e("GOLD_EXCEPTION", "rxjava error")
            ALogger.e("GOLD_EXCEPTION", throwable)
        }
    }


    /**
     * Used by the play-end stream so that its errors are dropped silently.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {}
    }

    /**
     * A plain cast, so any emission that is not an Int throws ClassCastException.
     */
    private object HeightMapper : Function<Any, Int> {
        override fun apply(height: Any): Int? {
            return height as Int
        }
    }

    /**
     * Drops zero and negative play positions.
     */
    private object PositiveIntFilter : Predicate<Int> {
        override fun test(integer: Int): Boolean {
            return integer > 0
        }
    }

    /**
     * Both callbacks are empty, so a login started from this view triggers no direct follow-up.
     */
    private class LoginCallback : ILogin.Callback {
        override fun onSuccess(iUser: IUser?) {
        }

        override fun onCancel() {
        }
    }


}
