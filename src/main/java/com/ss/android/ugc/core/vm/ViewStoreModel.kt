/*
 * Keeps detached Views in per-key queues so that screens can take back a view instead of building
 * a new one. storeView resets a view, detaches it and appends it under the viewer's key. Both
 * getView overloads take the oldest view for a key, and hasView reports how many are waiting.
 * Every method is synchronized on the model, so store and take calls from different threads do not
 * interleave.
 */
package com.ss.android.ugc.core.vm

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.lightblock.SettingKeys
import com.ss.android.ugc.core.rxutils.RxViewModel

class ViewStoreModel : RxViewModel() {
    /**
     * Keys come from Viewer.getViewKey(). Lists are created on first lookup and are never removed,
     * even after they are emptied.
     */
    private val viewMap = LinkedHashMap<Any, MutableList<View>>()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns the number of pooled views; two storeView calls followed by one getView leave 1. An
     * unknown id gets an empty list and returns 0.
     */
    @Synchronized
    fun hasView(id: Any): Int {
        return if (PatchProxy.isSupport(arrayOf(id), this, changeQuickRedirect, false, 4346, arrayOf(Any::class.java), Integer.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(id), this, changeQuickRedirect, false, 4346, arrayOf(Any::class.java), Integer.TYPE) as Int
        } else viewMap.getOrPut(id) { mutableListOf() }.size
    }

    @Synchronized
    fun getView(viewer: Viewer): View? {
        return if (PatchProxy.isSupport(arrayOf(viewer), this, changeQuickRedirect, false, 4347, arrayOf(Viewer::class.java), View::class.java)) {
            PatchProxy.accessDispatch(arrayOf(viewer), this, changeQuickRedirect, false, 4347, arrayOf(Viewer::class.java), View::class.java) as View?
        } else {
            val values = viewMap.getOrPut(viewer.getViewKey()) { mutableListOf() }
            // removeAt(0) hands out the oldest view first, and removing the view means no two
            // callers receive the same one.
            return if (values.size > 0) values.removeAt(0) else null
        }
    }

    /**
     * Behaves like the Viewer overload but takes the key directly.
     */
    @Synchronized
    fun getView(viewerKey: Any): View? {
        return if (PatchProxy.isSupport(arrayOf(viewerKey), this, changeQuickRedirect, false, 4348, arrayOf(Any::class.java), View::class.java)) {
            PatchProxy.accessDispatch(arrayOf(viewerKey), this, changeQuickRedirect, false, 4348, arrayOf(Any::class.java), View::class.java) as View?
        } else {
            val values = viewMap.getOrPut(viewerKey) { mutableListOf() }
            return if (values.size > 0) values.removeAt(0) else null
        }

    }

    @Synchronized
    fun storeView(viewer: Viewer) {
        if (PatchProxy.isSupport(arrayOf(viewer), this, changeQuickRedirect, false, 4349, arrayOf(Viewer::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(viewer), this, changeQuickRedirect, false, 4349, arrayOf(Viewer::class.java), Void.TYPE)
            return
        }
        // Pooling needs both the global setting and the viewer's own consent; otherwise nothing is
        // stored.
        if (!SettingKeys.ENABLE_DETAIL_VIEW_RECYCLE.value || !viewer.enableReuseView()) return

        val view = viewer.getView()
        // A ViewStub is a placeholder that has not been inflated yet, so it is not pooled.
        if (view is ViewStub) return

        // Exceptions from resetView are swallowed, so the view is pooled even when resetting
        // fails.
        try {
            viewer.resetView()
        } catch (ignored: Exception) {
        }

        // A View can have only one parent, so it must be detached before a later getView caller
        // adds it to another ViewGroup.
        if (view.parent is ViewGroup) {
            (view.parent as ViewGroup).removeView(view)
        }
        viewMap.getOrPut(viewer.getViewKey()) { mutableListOf() }.add(view)
    }
}
