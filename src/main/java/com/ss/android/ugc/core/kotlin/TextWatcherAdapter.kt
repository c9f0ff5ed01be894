/*
 * Adapts TextWatcher to a no-argument lambda that fires after every edit. The callback gets no
 * text, so it must read the field itself. The before and during callbacks do nothing.
 */
package com.ss.android.ugc.core.kotlin

import android.text.Editable
import android.text.TextWatcher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TextWatcherAdapter(private val onTextChangeCallback: () -> Unit) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(s), this, changeQuickRedirect, false, 2502, arrayOf(Editable::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(s), this, changeQuickRedirect, false, 2502, arrayOf(Editable::class.java), Void.TYPE)
        } else {
            // This also fires for programmatic setText calls, not only for user typing, because
            // TextView notifies its watchers either way.
            onTextChangeCallback()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    companion object {
        // Hot-patch redirect, set by Robust when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
