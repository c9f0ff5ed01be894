/*
 * Renders a follow toggle that shows either a text label or a progress view, choosing among four
 * display states built from styled attributes and shared defaults. `bind` hides the button for the
 * current user. Otherwise it gets a follow service for the target user and attaches a click
 * listener that asks that service to act. It also subscribes on the main thread to the service's
 * follow-state stream. Each emitted state either shows the progress view or is mapped to a display
 * state through `updateView`. Analytics and listener callbacks fire only for states tagged with
 * this button's hash code. The subscription is replaced on every `bind` and disposed on detach.
 */
package com.ss.android.ugc.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.ies.uikit.toast.ToastUtils2
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck
import com.ss.android.ugc.core.app.error.ExceptionUtils
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.isFalse
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.tools.utils.ClickUtils
import com.ss.android.ugc.live.tools.utils.FollowUtils
import com.ss.android.ugc.livelite.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The default `defStyleAttr` of -1 is passed both to `LinearLayout` and to
 * `obtainStyledAttributes`.
 */
class FollowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These four states are public vars that callers may replace. `applyUIState` applies each one
     * whole: text, color, background and left drawable.
     */
    var notFollowUIState: UIState
    var followedUIState: UIState
    var followedEachUIState: UIState
    var followRequestedUIState: UIState
    /**
     * Holds the last state received from the subscription, and stays null until the first
     * emission.
     */
    var followState: FollowState? = null
    private var followDisposable: Disposable? = null
    /**
     * Stays null until `bind` runs, so before that `updateView()` falls back to status 0 and
     * clicks do nothing.
     */
    var followService: IFollowService? = null
    private val textView: AutoRTLTextView
    private val progressBar: View

    init {
        LayoutInflater.from(context).inflate(R.layout.en, this)
        textView = findViewById<AutoRTLTextView>(R.id.v3)!!
        progressBar = findViewById<View>(R.id.o1)!!
        // Attributes are read by index 0–9. Index 0 (background) and index 2 (text color) act as
        // fallbacks shared by every state.
        val typedArray = context.obtainStyledAttributes(attrs, com.ss.android.ugc.live.R.styleable.FollowButton, defStyleAttr, 0)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(1, DEFAULT_TEXT_SIZE))
        // Both children take the layout's minimum width, so swapping text for progress does not
        // shrink the button below it.
        textView.minWidth = minimumWidth
        progressBar.minimumWidth = minimumWidth
        val textPadding = typedArray.getDimension(3,
                DEFAULT_PADDING.toFloat()).toInt()
        textView.setPadding(textPadding, 0, textPadding, 0)
        val followTextColor = typedArray.getColor(2, DEFAULT_TEXT_COLOR_NOT_FOLLOW)
        // `newDrawable` gives this button its own instance instead of the shared companion
        // drawable object.
        val followBackground = typedArray.getDrawable(0)
                ?: DEFAULT_BACKGROUND_NOT_FOLLOW?.constantState?.newDrawable()
        // Color is resolved from index 4, then index 2, then the not-follow default. The
        // background comes from index 5, then index 0, then a copy of the default.
        notFollowUIState = UIState(ResUtil.getString(R.string.jc),
                typedArray.getColor(4, followTextColor),
                typedArray.getDrawable(5) ?: followBackground,
                null)

        val followedTextColor = typedArray.getColor(2, DEFAULT_TEXT_COLOR_FOLLOWED)
        val followedBackground = typedArray.getDrawable(0) ?: DEFAULT_BACKGROUND_FOLLOWED?.constantState?.newDrawable()
        followedUIState = UIState(ResUtil.getString(R.string.f9),
                typedArray.getColor(6, followedTextColor),
                typedArray.getDrawable(7) ?: followedBackground,
                null)
        // The requested state reuses the followed attributes (indexes 6 and 7) and the same
        // fallbacks; only its text differs.
        followRequestedUIState = UIState(ResUtil.getString(R.string.a1r),
                typedArray.getColor(6, followedTextColor),
                typedArray.getDrawable(7) ?: followedBackground,
                null)

        val followedEachTextColor = typedArray.getColor(2, DEFAULT_TEXT_COLOR_FOLLOWED_EACH)
        val followedEachBackground = typedArray.getDrawable(0)
                ?: DEFAULT_BACKGROUND_FOLLOWED_EACH?.constantState?.newDrawable()
        followedEachUIState = UIState(ResUtil.getString(R.string.en),
                typedArray.getColor(8, followedEachTextColor),
                typedArray.getDrawable(9) ?: followedEachBackground,
                null)
        // Recycling must come after the last `typedArray` read.
        typedArray.recycle()
    }

    fun getTextView(): TextView = textView

    /**
     * After detach no more states reach the views until `bind` subscribes again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (followDisposable?.isDisposed.isFalse) {
            followDisposable?.dispose()
        }
    }

    /**
     * `requestLayout` is called because new text or a new left drawable can change the label's
     * size.
     */
    private fun applyUIState(state: UIState) {
        textView.text = state.text
        textView.setTextColor(state.textColor)
        textView.setCompoundDrawablesWithIntrinsicBounds(state.leftDrawable, null, null, null)
        textView.background = state.background
        textView.requestLayout()
    }

    /**
     * With no argument, the status is read from the stream's current value, which works only if
     * the stream is a `BehaviorSubject`. With no service or no value it defaults to 0, which means
     * not followed. For example, status 4 selects `followRequestedUIState`. The progress view is
     * hidden in every case.
     */
    @JvmOverloads
    fun updateView(@IFollowService.UserFollowStateInt status: Int = (followService?.observeFollowState() as? BehaviorSubject<FollowState>)?.value?.userStatus ?: 0) {
        textView.visible()
        progressBar.gone()
        // 1: followed, 2: following each other, 4: request pending, anything else: not followed
        val uiState = when (status) {
            1 -> followedUIState
            2 -> followedEachUIState
            4 -> followRequestedUIState
            else -> notFollowUIState
        }
        applyUIState(uiState)
    }

    @JvmOverloads
    fun setFollowTips(user: IUser?, tipsBg: Drawable? = notFollowUIState.background) {
        notFollowUIState = notFollowUIState.copy(text = FollowUtils.getFollowTips(user), background = tipsBg
                ?: notFollowUIState.background)
    }

    @SuppressLint("CheckResult")
    fun bind(user: IUser, list: MutableList<out IFollowInterrupter>?, pageParams: PageParams, listener: StateChangeListener?) {
        // For the signed-in user's own profile the button is hidden, and no service, click
        // listener or subscription is set up.
        if (user.id == Graph.combinationGraph().provideIUserCenter().currentUserId()) {
            gone()
        } else {
            visible()
            // The context must be an `AppCompatActivity`, or this cast throws.
            followService = Graph.combinationGraph().provideIFollowServiceCreateFactory()
                    .createService(this.context as AppCompatActivity, user)
            followService?.apply {
                updateBindUser(user)
            }
            // A copy of `pageParams` with `uid` set to this user. The event below takes `uid` from
            // this copy but every other field from the original `pageParams`.
            val params = PageParams.Builder(pageParams).uid(user.id).build()
            setOnClickListener(ClickListener(this, list, params))
            // Disposing any earlier subscription keeps one active subscription per button across
            // repeated binds.
            if (followDisposable?.isDisposed.isFalse) {
                followDisposable?.dispose()
            }
            followDisposable = followService?.observeFollowState()?.observeOn(AndroidSchedulers.mainThread())?.subscribe { state ->
                followState = state
                when (state.uiStatus) {
                    // request in progress
                    2 -> {
                        textView.gone()
                        progressBar.visible()
                    }
                    // request failed
                    5 -> {
                        // The error is surfaced only when this button started the request, since
                        // `ClickListener` passes the same hash-code tag to `act`.
                        if (state.equalsFrom(this.hashCode().toString())) {
                            ExceptionUtils.handleException(this.context, state.throwable)
                        }
                        updateView(state.userStatus)
                    }
                    else -> {
                        updateView(state.userStatus)
                    }
                }
                // Other buttons bound to the same user still update their view, but only the
                // originating button logs the event and notifies `listener`.
                if (state.equalsFrom(this.hashCode().toString())) {
                    // The event is logged only if the setting allows it, the params enable it, and
                    // the state marks the start of an action. Its label is "follow" or "unfollow"
                    // depending on `action.isFollow`.
                    if (allowAutoMoc() && params.isAutoMoc && state.isStart) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, pageParams.eventPage)
                                .putModule(pageParams.eventModule)
                                .putEnterFrom(pageParams.enterfrom)
                                .putSource(pageParams.source)
                                .putRequestId(pageParams.requestId)
                                .putVideoId(pageParams.vid)
                                .putUserId(params.uid)
                                .submit(if (state.action.isFollow) "follow" else "unfollow")
                    }
                    listener?.onStateChanged(state)
                }
            }
        }
    }


    /**
     * These defaults are resolved once, when the class is first loaded, and are shared by every
     * instance; each button draws its own copy of the default backgrounds.
     */
    companion object {
        val DEFAULT_TEXT_SIZE = ResUtil.sp2px(14f).toFloat()
        val DEFAULT_PADDING = ResUtil.dp2Px(11f)
        val DEFAULT_TEXT_COLOR_NOT_FOLLOW = ResUtil.getColor(R.color.f5)
        val DEFAULT_TEXT_COLOR_FOLLOWED = ResUtil.getColor(R.color.h2)
        val DEFAULT_TEXT_COLOR_FOLLOWED_EACH = ResUtil.getColor(R.color.fm)
        val DEFAULT_BACKGROUND_NOT_FOLLOW = ResUtil.getDrawable(R.drawable.qq)
        val DEFAULT_BACKGROUND_FOLLOWED = ResUtil.getDrawable(R.drawable.qr)
        val DEFAULT_BACKGROUND_FOLLOWED_EACH = ResUtil.getDrawable(R.drawable.qr)

        /**
         * Reads the setting on every call and returns true only when its value is exactly 1.
         */
        @JvmStatic
        fun allowAutoMoc(): Boolean {
            return CoreSettingKeys.FOLLOW_AUTO_MOC.value == 1
        }
    }

    /**
     * The click path: `onClick` hands off to `ClickDispatcher`, and `handleClick` ignores a double
     * click on the same view id. When offline it shows a toast; otherwise it calls `act` tagged
     * with the button's hash code.
     */
    class ClickListener(private val button: FollowButton, private val list: MutableList<out IFollowInterrupter>?, private val params: PageParams) : View.OnClickListener {

        fun handleClick(viewClick: View) {
            if (!ClickUtils.isDoubleClick(viewClick.id)) {
                if (!NetworkUtils.isNetworkAvailable(button.context)) {
                    ToastUtils2.displayToast(button.context, R.string.`in`)
                } else {
                    button.followService?.act(list, params, button.hashCode().toString())
                }
            }
        }


        override fun onClick(view: View?) {
            ClickDispatcher.dispatch(this, view)
        }
    }

    /**
     * An immutable description of one look of the button; `setFollowTips` derives new instances
     * from it with `copy`.
     */
    @IgnoreStyleCheck
    data class UIState(val text: String,
                       val textColor: Int,
                       val background: Drawable?,
                       val leftDrawable: Drawable? = null) {
    }
}
