/*
 * Contract for objects that supply a view, a key for it and a reset step; the nested helper's
 * default always permits view reuse.
 */
package com.ss.android.ugc.core.vm;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public interface Viewer {

    boolean enableReuseView();

    View getView();

    Object getViewKey();

    void resetView();

    static final class DefaultImpls {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static boolean enableReuseView(Viewer viewer) {
            return true;
        }
    }
}
