/*
 * Wires HashTagActivityBlock's WebView and ProgressBar fields to views found by id in the inflated
 * source view, and clears them on unbind. The lookups throw if a view is missing or has the wrong
 * type. unbind may succeed once only: a second call finds target null and throws
 * IllegalStateException.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class HashTagActivityBlock_ViewBinding<T extends HashTagActivityBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public HashTagActivityBlock_ViewBinding(T target, View source) {
        this.target = target;

        target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.l9, "field 'webViewContainer'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.l_, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // When PatchProxy reports a patch for unbind, the patched code runs and the fields stay
        // bound.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9558, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9558, new Class[0], Void.TYPE);
            return;
        } else {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.webViewContainer = null;
            target.mProgressBar = null;
            return;
        }
    }
}
