/*
 * Binds ShareImgDialog's views to its fields and routes a tap on the cancel view to tryCancel,
 * then undoes all of it in unbind. The constructor looks each view up by resource id inside the
 * inflated source view; Butter Knife's required lookups throw if an id is missing or the view has
 * the wrong type, so a layout change surfaces at bind time. Only the cancel view is kept here,
 * because unbind must detach its listener. Call the constructor on the UI thread and unbind
 * exactly once.
 */
package com.ss.android.ugc.share.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.InterceptionFrameLayout;
import com.ss.android.ugc.livelite.R;

public class ShareImgDialog_ViewBinding<T extends ShareImgDialog> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener; the other views are held only by the target's
     * fields.
     */
    private View tryCancelView;

    @UiThread
    public ShareImgDialog_ViewBinding(final T target, View source) {
        this.target = target;
        target.shareTitle = Utils.findRequiredViewAsType(source, R.id.sy, "field 'shareTitle'", TextView.class);
        target.powerShare = Utils.findRequiredView(source, R.id.sx, "field 'powerShare'");
        target.shareThird = Utils.findRequiredViewAsType(source, R.id.sz, "field 'shareThird'", RecyclerView.class);
        target.webContainer = Utils.findRequiredViewAsType(source, R.id.t3, "field 'webContainer'", InterceptionFrameLayout.class);
        target.progress = Utils.findRequiredView(source, R.id.ss, "field 'progress'");
        target.loading = Utils.findRequiredView(source, R.id.t5, "field 'loading'");
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.sw, "field 'mRootView'", ViewGroup.class);
        View view = Utils.findRequiredView(source, R.id.t2, "method 'tryCancel'");
        this.tryCancelView = view;
        // Butter Knife's debouncing listener drops repeat taps that arrive before the current
        // click has finished, so a double tap calls tryCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 15986, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 15986, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.tryCancel();
                }
            }
        });
    }

    /**
     * Nulls the target at the end, so a second call throws IllegalStateException. Clearing every
     * field stops the dialog from keeping views alive after teardown.
     */
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.shareTitle = null;
        t.powerShare = null;
        t.shareThird = null;
        t.webContainer = null;
        t.progress = null;
        t.loading = null;
        t.mRootView = null;
        // The listener is detached before the reference is dropped, so the view no longer holds
        // the anonymous listener and, through it, the dialog.
        this.tryCancelView.setOnClickListener(null);
        this.tryCancelView = null;
        this.target = null;
    }
}
