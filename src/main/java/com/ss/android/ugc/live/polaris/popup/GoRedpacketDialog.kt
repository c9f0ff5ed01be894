/*
 * Offers a dialog that either sends the user into the Polaris red packet page or is turned down,
 * logging which choice was made together with the current login state. The close button logs the
 * refuse event and, under one setting strategy, sets HIDE_REDPACKET_PROGRESS_VIEW to true before
 * dismissing. Confirm first notifies PolarisTaskManager, then starts Polaris with 2 and "mine",
 * dismisses, and logs the go event.
 */
package com.ss.android.ugc.live.polaris.popup

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import com.bytedance.polaris.depend.Polaris
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.dialog.BaseDialogFragment
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.properties.Properties
import com.ss.android.ugc.live.polaris.task.PolarisTaskManager
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.livelite.R

class GoRedpacketDialog : BaseDialogFragment() {
    companion object {
        @JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 12435, arrayOf(android.os.Bundle::class.java), Void.TYPE)) {PatchProxy.accessDispatch(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 12435, arrayOf(android.os.Bundle::class.java), Void.TYPE);return}
        super.onCreate(savedInstanceState)
        // The same no-title style and R.style.fg theme that CommandShareDialog uses.
        setStyle(STYLE_NO_TITLE, R.style.fg)
    }

    @OnClick(R.id.iv_close)
    fun onCloseClick(view: View) {
        if (PatchProxy.isSupport(arrayOf(view), this, changeQuickRedirect, false, 12438, arrayOf(android.view.View::class.java), Void.TYPE)) {PatchProxy.accessDispatch(arrayOf(view), this, changeQuickRedirect, false, 12438, arrayOf(android.view.View::class.java), Void.TYPE);return}
        // is_login is 1 when IUserCenter reports a logged-in user, otherwise 0.
        V3Utils.newEvent()
                .put("is_login", if (Graph.combinationGraph().provideIUserCenter().isLogin) 1 else 0)
                .submit("pm_novideotask_popuprefuse_click")
        // Only strategy type 1 hides the progress view; any other type leaves the property
        // unchanged.
        if (SettingKeys2.HIDE_REDPACKET_VIEW_STATEGY.value.type == 1) {
            Properties.HIDE_REDPACKET_PROGRESS_VIEW.value = true
        }
        dismiss()
    }

    @OnClick(R.id.btn_paste)
    fun onConfirmClick(view: View) {
        if (PatchProxy.isSupport(arrayOf(view), this, changeQuickRedirect, false, 12437, arrayOf(android.view.View::class.java), Void.TYPE)) {PatchProxy.accessDispatch(arrayOf(view), this, changeQuickRedirect, false, 12437, arrayOf(android.view.View::class.java), Void.TYPE);return}
        // The task manager is told about entering before Polaris is started.
        PolarisTaskManager.onEnterRedpacket()
        Polaris.startPolaris(context, 2, "mine")
        dismiss()
        // Logged after dismiss, with the login state read at the time of the click.
        V3Utils.newEvent()
                .put("is_login", if (Graph.combinationGraph().provideIUserCenter().isLogin) 1 else 0)
                .submit("pm_novideotask_popupgo_click")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (PatchProxy.isSupport(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 12436, arrayOf(android.view.LayoutInflater::class.java, android.view.ViewGroup::class.java, Bundle::class.java), View::class.java)) {return PatchProxy.accessDispatch(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 12436, arrayOf(android.view.LayoutInflater::class.java, android.view.ViewGroup::class.java, Bundle::class.java), View::class.java) as View?}
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        val view = LayoutInflater.from(context).inflate(R.layout.polaris_dialog_go_redpacket, null)
        ButterKnife.bind(this, view)
        // Always cancelable by back press or outside tap; those closes do not go through
        // onCloseClick, so this class logs no refuse event for them.
        dialog.setCanceledOnTouchOutside(true)
        isCancelable = true
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
