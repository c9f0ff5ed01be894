/*
 * Adapts TextWatcher to a single lambda that receives the text after every edit, as a String, or
 * null when the Editable is null. The before and during callbacks are empty, so only the settled
 * text reaches the callback.
 */
package com.ss.android.ugc.core.kotlin

import android.text.Editable
import android.text.TextWatcher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EditWatcherAdapter(private val onTextChangeCallback: (String?) -> Unit) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(s), this, changeQuickRedirect, false, 2464, arrayOf(Editable::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(s), this, changeQuickRedirect, false, 2464, arrayOf(Editable::class.java), Void.TYPE)
        } else {
            // Converting to String copies the Editable's current contents, so the callback gets a
            // snapshot rather than the live Editable.
            onTextChangeCallback(s?.toString())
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
