/*
 * Adapts an already built View to the Viewer interface, with id as the key under which
 * ViewStoreModel pools it. Reuse eligibility comes from the Viewer interface default unless a
 * patch overrides it.
 */
package com.ss.android.ugc.core.vm

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SimpleViewer(val wrappedView: View, val id: Any) : Viewer {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun enableReuseView(): Boolean {
        return if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, false, 4345, arrayOf(), Boolean::class.javaPrimitiveType!!)) {
            PatchProxy.accessDispatch(arrayOfNulls(0), this, changeQuickRedirect, false, 4345, arrayOf(), Boolean::class.javaPrimitiveType!!) as Boolean
        } else Viewer.DefaultImpls.enableReuseView(this)
    }

    override fun getView(): View {
        return wrappedView
    }

    override fun getViewKey(): Any {
        return id
    }

    /**
     * This does nothing, so ViewStoreModel.storeView pools the wrapped view with its state as it
     * was.
     */
    override fun resetView() {

    }
}
