/*
 * Supplies GridLayoutManager with span sizes by asking the wrapped ISpanSizeLookUp for each
 * adapter position.
 */
package com.ss.android.ugc.core.kotlin

import android.support.v7.widget.GridLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SpanSizeLookupAdapter(private val lookup: ISpanSizeLookUp) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // A patched result comes back as Any and is cast to Int. Otherwise the wrapped lookup's
        // answer passes through unchanged as the number of spans the item occupies.
        return if (PatchProxy.isSupport(arrayOf<Any>(position), this, changeQuickRedirect, false, 2501, arrayOf(Int::class.java), Int::class.java)) PatchProxy.accessDispatch(arrayOf<Any>(position), this, changeQuickRedirect, false, 2501, arrayOf(Int::class.java), Int::class.java) as Int else lookup.getSpanSize(position)
    }

    companion object {
        // Hot-patch redirect, set by Robust when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
