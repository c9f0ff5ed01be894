/*
 * Forwards a tap on the status view's button to the listener held by the builder. The listener is
 * read from the builder at click time, so one assigned to that same builder after it was applied
 * still receives taps. Both methods first ask Robust whether a patch replaces them.
 */
package com.ss.android.ugc.browser.live.view

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ButtonClickListener(private val builder: DHPageStatusView.Builder) : View.OnClickListener {
    private fun dispatchClick(view: View) {
        // When a Robust patch is active for this method, the patched body runs and the local
        // forwarding is skipped.
        if (PatchProxy.isSupport(arrayOf<Any>(view), this, changeQuickRedirect, false, 1809, arrayOf(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(view), this, changeQuickRedirect, false, 1809, arrayOf(View::class.java), Void.TYPE)
        } else {
            // With no listener set, as with the default builder, the tap is silently ignored.
            builder.btnClickListener?.onClick(view)
        }
    }


    override fun onClick(view: View) {
        if (PatchProxy.isSupport(arrayOf<Any>(view), this, changeQuickRedirect, false, 1808, arrayOf(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(view), this, changeQuickRedirect, false, 1808, arrayOf(View::class.java), Void.TYPE)
        } else {
            dispatchClick(view)
        }
    }

    companion object {
        // Hot-patch redirect, set by Robust when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
