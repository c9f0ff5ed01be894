/*
 * Generated ButterKnife binder that connects CommentPermissionBlock's two bound fields and its
 * onClickDesc handler to views in the inflated row. The constructor finds each view by id and
 * keeps the click view, so unbind can detach its listener. unbind clears every reference the
 * constructor set and may run only once.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.widget.RedDotTextView;
import com.ss.android.ugc.livelite.R;

public class CommentPermissionBlock_ViewBinding<T extends CommentPermissionBlock> implements Unbinder {
    /**
     * The block whose fields were filled; it becomes null after unbind, which is how a second
     * unbind is detected.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the click listener; no block field holds this view.
     */
    private View descView;

    @UiThread
    public CommentPermissionBlock_ViewBinding(final T t, View view) {
        this.target = t;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and quotes the description in the message.
        t.commentPermissionTitle = Utils.findRequiredViewAsType(view, R.id.n4, "field 'commentPermissionTitle'", RedDotTextView.class);
        t.currentCommentPermission = Utils.findRequiredViewAsType(view, R.id.n7, "field 'currentCommentPermission'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.n3, "method 'onClickDesc'");
        this.descView = findRequiredView;
        // The debouncing listener drops a click that arrives before the previous click's reset has
        // been posted, so near-simultaneous taps call onClickDesc once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 10458, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 10458, new Class[]{View.class}, Void.TYPE);
                } else {
                    t.onClickDesc();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.commentPermissionTitle = null;
        t.currentCommentPermission = null;
        // Removing the listener drops the view's reference to the anonymous listener, which holds
        // the block.
        this.descView.setOnClickListener(null);
        this.descView = null;
        this.target = null;
    }
}
