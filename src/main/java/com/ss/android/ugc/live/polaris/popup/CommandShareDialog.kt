/*
 * Shows a share text in a dialog and, on confirm, opens the app for the chosen platform, logging
 * show, click and close events tagged with the event page. putArgument fills the arguments bundle,
 * onCreate reads it back into fields, and onCreateView puts content into the text view and applies
 * the cancelable flag. Every close path ends in onClosed, which gives onDialogCloseListener its
 * result at most once, while the confirmed flag keeps a confirmed close from also logging a close
 * event.
 */
package com.ss.android.ugc.live.polaris.popup

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.core.dialog.BaseDialogFragment
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.polaris.depend.HostLauncher
import com.ss.android.ugc.livelite.R

class CommandShareDialog : BaseDialogFragment() {
    /**
     * Stays false unless the arguments say otherwise; when false, onCreateView leaves the dialog's
     * cancel settings as they are.
     */
    private var cancelable: Boolean = false
    private var content: String? = null
    private var platform: String = ""
    private var eventPage: String = ""
    /**
     * Set only by onConfirmClick; it stops onClosed from logging share_pop_close for a confirmed
     * close.
     */
    private var confirmed: Boolean = false
    /**
     * Receives true on confirm or false on any other close, and is then cleared so it is called
     * only once.
     */
    var onDialogCloseListener: DialogCloseListener? = null

    @OnClick(R.id.iv_close)
    fun onCloseClick(view: View) {
        if (PatchProxy.isSupport(arrayOf(view), this, changeQuickRedirect, false, 12423, arrayOf(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(view), this, changeQuickRedirect, false, 12423, arrayOf(View::class.java), Void.TYPE)
            return
        }

        dismiss()
    }

    @OnClick(R.id.btn_paste)
    fun onConfirmClick(view: View) {
        if (PatchProxy.isSupport(arrayOf(view), this, changeQuickRedirect, false, 12422, arrayOf(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(view), this, changeQuickRedirect, false, 12422, arrayOf(View::class.java), Void.TYPE)
            return
        }

        confirmed = true
        when (platform) {
            "weixin_moments", "weixin" -> context?.let { HostLauncher.startHost(it, "weixin://") }
            "qq" -> {
                val intent = ToolUtils.getLaunchIntentForPackage(context, "com.tencent.mobileqq")
                intent?.let { context?.startActivity(it) }
            }
        }

        // The listener gets true and is cleared before dismiss, so the onClosed call inside
        // dismiss cannot also send it false.
        onDialogCloseListener?.onClose(true)
        onDialogCloseListener = null
        dismiss()
        // Submitted after dismiss, with the same type=word tag as the show and close events.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", eventPage).put("type", "word").submit("share_pop_click")
    }

    /**
     * The close button, confirm and missing arguments close through here, back and outside taps
     * through onCancel; both emit the single close event and the false result in onClosed.
     */
    override fun dismiss() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 12424, arrayOf(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 12424, arrayOf(), Void.TYPE)
            return
        }

        super.dismiss()
        onClosed()
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        onClosed()
    }

    private fun onClosed() {
        if (!confirmed) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "", eventPage).put("type", "word").submit("share_pop_close")
        }
        // Cleared after the call so a second close does not notify the listener again.
        onDialogCloseListener?.onClose(false)
        onDialogCloseListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 12420, arrayOf(Bundle::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 12420, arrayOf(Bundle::class.java), Void.TYPE)
            return
        }

        super.onCreate(savedInstanceState)
        setStyle(BaseDialogFragment.STYLE_NO_TITLE, R.style.fg)

        val args = arguments
        if (args == null) {
            // With no arguments the dialog closes at once, and since confirmed is false, onClosed
            // logs a close event and passes false to any listener already set.
            dismiss()
        } else {
            content = args.getString("content")
            // Missing strings become empty, so platform and eventPage are never null; only content
            // can stay null.
            platform = args.getString("platform") ?: ""
            cancelable = args.getBoolean("cancelable")
            eventPage = args.getString("event_page") ?: ""
            // The show event needs both values non-empty; for example, content set but platform
            // empty logs no share_pop_show.
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(platform)) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "", eventPage).put("type", "word").submit("share_pop_show")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (PatchProxy.isSupport(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 12421, arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 12421, arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java) as View?
        }

        val window = dialog.window
        // A fully transparent window background, so only the inflated layout is visible.
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        val view = LayoutInflater.from(context).inflate(R.layout.dy, null)
        // Binding wires the @OnClick handlers for iv_close and btn_paste in the inflated view.
        ButterKnife.bind(this, view)
        // This only turns cancelation on; a false flag does not switch it off.
        if (cancelable) {
            dialog.setCanceledOnTouchOutside(true)
            isCancelable = true
        }
        val contentView = view.findViewById<TextView>(R.id.tv_content)
        contentView?.text = content
        view.requestLayout()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Has to run before the fragment is created, because onCreate reads the bundle only once. It
     * returns this so the call can be chained onto the constructor.
     */
    fun putArgument(content: String, platform: String, eventPage: String, cancelable: Boolean = false): CommandShareDialog {
        if (PatchProxy.isSupport(arrayOf(content, platform, eventPage, (if (cancelable) 1 else 0).toByte()), this, changeQuickRedirect, false, 12425, arrayOf(String::class.java, String::class.java, String::class.java, java.lang.Boolean.TYPE), CommandShareDialog::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(content, platform, eventPage, (if (cancelable) 1 else 0).toByte()), this, changeQuickRedirect, false, 12425, arrayOf(String::class.java, String::class.java, String::class.java, java.lang.Boolean.TYPE), CommandShareDialog::class.java) as CommandShareDialog
        }

        val args = Bundle()
        args.putString("content", content)
        args.putString("platform", platform)
        args.putBoolean("cancelable", cancelable)
        args.putString("event_page", eventPage)
        arguments = args
        return this
    }

    companion object {
        @JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
