/*
 * Builds the header of the personal page: it inflates a layout, binds its views and fills the
 * avatar and nickname from the current user, then keeps them current from the user center's login
 * and update events. A separate stream of UserInfoEntity values supplies the invite code, which is
 * kept in inviteCode so that a tap on its label can copy it. The minor-control status stream and
 * the current status together decide whether the earn-money entry and the invite-code label are
 * shown. Binding in onViewCreated uses mView, so every view field and every subscription below
 * depends on it.
 */
package com.ss.android.ugc.live.redpacket.block

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bytedance.ies.uikit.toast.ToastUtils2
import com.bytedance.polaris.depend.Polaris
import com.bytedance.polaris.model.UserInfoEntity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.lightblock.ViewModelBlock
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.pendant.IPendantService
import com.ss.android.ugc.core.utils.ClipPrimaryUtil
import com.ss.android.ugc.core.utils.ImageUtil
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.LiveHeadView
import com.ss.android.ugc.live.polaris.PolarisEventReporter
import com.ss.android.ugc.live.polaris.task.PolarisTaskManager
import com.ss.android.ugc.live.profile.edit.EditProfileActivity
import com.ss.android.ugc.livelite.R

/**
 * The user center feeds both the first header fill and the event stream; the pendant service is
 * used only after an earn-money tap.
 */
class PersonalHeaderBlock(val userCenter: IUserCenter, val pendantService: IPendantService) : ViewModelBlock() {
    companion object {
        /**
         * This redirect is shared by the block's methods, and each method passes it to
         * PatchProxy.isSupport with its own id; when that check succeeds,
         * PatchProxy.accessDispatch handles the call and the method body is skipped.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * These lateinit views are set by ButterKnife.bind in onViewCreated; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.cl_earn_money)
    lateinit var earnMoneyLayout: View
    @BindView(R.id.user_head)
    lateinit var userHeadView: LiveHeadView
    @BindView(R.id.user_name)
    lateinit var userName: TextView
    @BindView(R.id.tv_invite_code)
    lateinit var inviteCodeTv: TextView

    /**
     * Stays empty until a UserInfoEntity arrives; onInviteCodeClick reads empty as nothing to
     * copy, so a tap before then only reports the click.
     */
    @JvmField
    var inviteCode = ""

    /**
     * The click is reported first, then the red-packet entry is noted and the Polaris page opens
     * with the arguments 2 and "mine", and then the pendant service refreshes its red pop.
     */
    @OnClick(R.id.cl_earn_money)
    fun onEarnMoneyClick() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 13523, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 13523, arrayOf<Class<*>>(), Void.TYPE)
            return
        }

        PolarisEventReporter.submitEvent("pm_mine_earnmoney_click")
        PolarisTaskManager.onEnterRedpacket()
        Polaris.startPolaris(context, 2, "mine")
        pendantService.refreshPendantRedPop()
    }

    @OnClick(R.id.tv_invite_code)
    fun onInviteCodeClick() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 13524, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 13524, arrayOf<Class<*>>(), Void.TYPE)
            return
        }

        PolarisEventReporter.submitEvent("pm_mine_invitecode_click")
        // Copy and toast happen only for a known code: with inviteCode "" both are skipped.
        // Otherwise the raw code is copied, not the formatted label text.
        if (inviteCode.length > 0) {
            ClipPrimaryUtil.setPrimaryText(inviteCode)
            ToastUtils2.displayToast(activity, R.string.b4)
        }
    }

    @SuppressLint("CheckResult")
    override
    fun onViewCreated() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 13522, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 13522, arrayOf<Class<*>>(), Void.TYPE)
            return
        }

        // The parent runs first, and only then are views bound and streams subscribed.
        super.onViewCreated()

        ButterKnife.bind(this, mView)

        // The header is filled from the current user before subscribing, because the stream below
        // only emits on later login or update events.
        // A logged-out user has no current user: the header keeps its empty name until a login event.
        userCenter.currentUser()?.let { updateUserInfo(it) }

        // 用户信息
        register(userCenter.currentUserStateChange()
                .filter(UserEventFilter)
                .map(UserEventMapper)
                .subscribe(object: io.reactivex.functions.Consumer<IUser> {
                    override
                    // Runs for each login or update event that passes UserEventFilter, with the
                    // user that UserEventMapper took from the event.
                    fun accept(user: IUser) {
                        if (PatchProxy.isSupport(arrayOf<Any>(user), this, changeQuickRedirect, false, 13528, arrayOf<Class<*>>(IUser::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatch(arrayOf(user), this, changeQuickRedirect, false, 13528, arrayOf<Class<*>>(IUser::class.java), Void.TYPE)
                            return
                        }

                        updateUserInfo(user)
                    }
                })
        )

        getObservableNotNull(UserInfoEntity::class.java)
                .subscribe(object: io.reactivex.functions.Consumer<UserInfoEntity> {
                    override
                    // Each delivered UserInfoEntity overwrites inviteCode, so the last entity
                    // received decides what a later tap copies.
                    fun accept(entity: UserInfoEntity) {
                        if (PatchProxy.isSupport(arrayOf<Any>(entity), this, changeQuickRedirect, false, 13529, arrayOf<Class<*>>(UserInfoEntity::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatch(arrayOf(entity), this, changeQuickRedirect, false, 13529, arrayOf<Class<*>>(UserInfoEntity::class.java), Void.TYPE)
                            return
                        }

                        inviteCode = entity.inviteCode
                        // The label shows the code through the R.string.z_ format, while
                        // inviteCode keeps the bare value that is used for copying.
                        inviteCodeTv.text = ResUtil.getString(R.string.z_, entity.inviteCode)
                    }
                })

        // 未成年人模式相关
        register(Graph.combinationGraph().provideIMinorControlService().minorStatusChanged()
                .subscribe (object: io.reactivex.functions.Consumer<Int?> {
                    override
                    fun accept(integer: Int?) {
                        if (PatchProxy.isSupport(arrayOf<Any?>(integer), this, changeQuickRedirect, false, 13530, arrayOf<Class<*>>(Int::class.javaObjectType), Void.TYPE)) {
                            PatchProxy.accessDispatch(arrayOf<Any?>(integer), this, changeQuickRedirect, false, 13530, arrayOf<Class<*>>(Int::class.javaObjectType), Void.TYPE)
                            return
                        }

                        // Only a status of exactly 1 hides both earning entries; null or any other
                        // value shows them, so 0 shows and 1 hides.
                        if (integer != null && integer == 1) {
                            earnMoneyLayout.gone()
                            inviteCodeTv.gone()
                        } else {
                            earnMoneyLayout.visible()
                            inviteCodeTv.visible()
                        }
                    }
                }))
        // Applies the current status directly so that visibility is set at creation without
        // waiting for the stream; this check uses currentStatusOpen rather than comparing with 1.
        if (Graph.combinationGraph().provideIMinorControlService().currentStatusOpen()) {
            earnMoneyLayout.gone()
            inviteCodeTv.gone()
        } else {
            earnMoneyLayout.visible()
            inviteCodeTv.visible()
        }
    }

    /**
     * Called once with the current user at creation and again for each filtered event; it only
     * writes the avatar, the click listeners and the nickname.
     */
    fun updateUserInfo(user: IUser) {
        if (PatchProxy.isSupport(arrayOf<Any>(user), this, changeQuickRedirect, false, 13525, arrayOf<Class<*>>(IUser::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(user), this, changeQuickRedirect, false, 13525, arrayOf<Class<*>>(IUser::class.java), Void.TYPE)
            return
        }

        // A null avatarMedium leaves the image that was loaded before in place rather than
        // clearing it.
        if (user.avatarMedium != null) {
            ImageUtil.loadAvatar(userHeadView.headView as ImageView, user.avatarMedium)
        }
        // setOnClickListener replaces any earlier listener, so repeated updates swap in new
        // listener objects instead of stacking them.
        userHeadView.setOnClickListener(HeadClickListener(this))
        userName.setOnClickListener(NameClickListener(this))
        userName.setText(user.nickName)
    }

    override
    fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        if (PatchProxy.isSupport(arrayOf<Any?>(inflater, parent), this, changeQuickRedirect, false, 13521, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), View::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(inflater, parent), this, changeQuickRedirect, false, 13521, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), View::class.java) as View
        }

        // attachToRoot is false, so the inflated layout is returned for the block to attach rather
        // than being added to parent here.
        return inflater.inflate(R.layout.bh, parent, false)
    }

    /**
     * Lets through only login and update events; every other event kind is dropped, so the header
     * keeps showing the last user it received.
     */
    object UserEventFilter : io.reactivex.functions.Predicate<IUserCenter.UserEvent> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override
        fun test(event: IUserCenter.UserEvent): Boolean {
            if (PatchProxy.isSupport(arrayOf<Any>(event), this, changeQuickRedirect, false, 13526, arrayOf<Class<*>>(IUserCenter.UserEvent::class.java), java.lang.Boolean.TYPE)) {
                return PatchProxy.accessDispatch(arrayOf(event), this, changeQuickRedirect, false, 13526, arrayOf<Class<*>>(IUserCenter.UserEvent::class.java), java.lang.Boolean.TYPE) as Boolean
            }

            return event.isLogin || event.isUpdate
        }
    }

    /**
     * Turns each event that passed the filter into its user, so the consumer in onViewCreated
     * receives an IUser directly.
     */
    object UserEventMapper : io.reactivex.functions.Function<IUserCenter.UserEvent, IUser> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override
        fun apply(event: IUserCenter.UserEvent): IUser? {
            if (PatchProxy.isSupport(arrayOf<Any>(event), this, changeQuickRedirect, false, 13527, arrayOf<Class<*>>(IUserCenter.UserEvent::class.java), IUser::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(event), this, changeQuickRedirect, false, 13527, arrayOf<Class<*>>(IUserCenter.UserEvent::class.java), IUser::class.java) as IUser
            }

            return event.user
        }
    }

    /**
     * Opens profile editing from the avatar and reports the avatar click; it holds the block only
     * to reach mContext.
     */
    class HeadClickListener(private val block: PersonalHeaderBlock) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override
        fun onClick(view: View) {
            if (PatchProxy.isSupport(arrayOf<Any>(view), this, changeQuickRedirect, false, 13531, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf(view), this, changeQuickRedirect, false, 13531, arrayOf<Class<*>>(View::class.java), Void.TYPE)
                return
            }

            openEditProfile(view)
        }

        /**
         * The edit screen is opened before the event is reported, so the report does not hold up
         * the screen change.
         */
        fun openEditProfile(view: View?) {
            if (PatchProxy.isSupport(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13532, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13532, arrayOf<Class<*>>(View::class.java), Void.TYPE)
                return
            }

            EditProfileActivity.newInstance(block.mContext)
            PolarisEventReporter.submitEvent("pm_mine_touxiang_click")
        }
    }

    /**
     * Opens the same edit screen as HeadClickListener, but a tap on the name reports no event.
     */
    class NameClickListener(private val block: PersonalHeaderBlock) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override
        fun onClick(view: View) {
            if (PatchProxy.isSupport(arrayOf<Any>(view), this, changeQuickRedirect, false, 13534, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf(view), this, changeQuickRedirect, false, 13534, arrayOf<Class<*>>(View::class.java), Void.TYPE)
                return
            }

            openEditProfile(view)
        }

        /**
         * Takes the same early-return redirect path as the avatar listener, with its own id,
         * before reaching mContext.
         */
        fun openEditProfile(view: View?) {
            if (PatchProxy.isSupport(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13535, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13535, arrayOf<Class<*>>(View::class.java), Void.TYPE)
                return
            }

            EditProfileActivity.newInstance(block.mContext)
        }
    }
}
