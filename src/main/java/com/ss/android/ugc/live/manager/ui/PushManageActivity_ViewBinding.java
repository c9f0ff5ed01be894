/*
 * Wires PushManageActivity to its layout. The constructor finds each switch, the title and the
 * back button in the source view, stores them in the target's fields and attaches debouncing click
 * listeners that forward to the matching activity handler, casting the clicked view to
 * CheckedTextView first. unbind undoes this once: it nulls the target's fields, detaches every
 * listener and drops the target, so a second call throws.
 */
package com.ss.android.ugc.live.manager.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class PushManageActivity_ViewBinding<T extends PushManageActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null target marks the binding as already
     * released.
     */
    protected T target;
    /**
     * The clicked views are kept only so unbind can remove their listeners; the back button has no
     * field in the activity, so this is its only reference.
     */
    private View backClickView;
    private View commentPushClickView;
    private View diggPushClickView;
    private View followPushClickView;
    private View videoRecommendFollowClickView;
    private View videoRecommendPushClickView;

    @UiThread
    public PushManageActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws an error carrying the given description if the id is missing
        // from the layout, so a layout without any of these views fails here rather than on the
        // first click.
        View view = Utils.findRequiredView(source, R.id.je, "field 'commentPushView' and method 'onCommentPushClick'");
        // castView throws if the view is not a CheckedTextView, which the click handlers and
        // reverseCheckedTextView depend on.
        target.commentPushView = Utils.castView(view, R.id.je, "field 'commentPushView'", CheckedTextView.class);
        this.commentPushClickView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap does not flip a switch twice and send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // Same patch-redirect guard as in the activity; without a redirect, the click is
                // forwarded to the handler.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10576, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10576, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // castParam converts the clicked View to the handler's CheckedTextView parameter
                // and throws a descriptive error if the type does not match.
                target.onCommentPushClick(Utils.castParam(v, "doClick", 0, "onCommentPushClick", 0, CheckedTextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.jg, "field 'diggPushView' and method 'onDiggPushClick'");
        target.diggPushView = Utils.castView(view, R.id.jg, "field 'diggPushView'", CheckedTextView.class);
        this.diggPushClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10577, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10577, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onDiggPushClick(Utils.castParam(v, "doClick", 0, "onDiggPushClick", 0, CheckedTextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.jh, "field 'followPushView' and method 'onFollowPushClick'");
        target.followPushView = Utils.castView(view, R.id.jh, "field 'followPushView'", CheckedTextView.class);
        this.followPushClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10578, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10578, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onFollowPushClick(Utils.castParam(v, "doClick", 0, "onFollowPushClick", 0, CheckedTextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.jk, "field 'videoRecommendPushView' and method 'onVideoRecommendPushClick'");
        target.videoRecommendPushView = Utils.castView(view, R.id.jk, "field 'videoRecommendPushView'", CheckedTextView.class);
        this.videoRecommendPushClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10579, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10579, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onVideoRecommendPushClick(Utils.castParam(v, "doClick", 0, "onVideoRecommendPushClick", 0, CheckedTextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.jj, "field 'videoRecommendFollowView' and method 'onVideoRecommendFollowPushClick'");
        target.videoRecommendFollowView = Utils.castView(view, R.id.jj, "field 'videoRecommendFollowView'", CheckedTextView.class);
        this.videoRecommendFollowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10580, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10580, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onVideoRecommendFollowPushClick(Utils.castParam(v, "doClick", 0, "onVideoRecommendFollowPushClick", 0, CheckedTextView.class));
            }
        });
        // The title is only looked up and typed, with no click listener, and its id comes from a
        // different R class than the other ids.
        target.mTitle = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'mTitle'", TextView.class);
        // The back button is found only to attach its listener; it is not assigned to a field of
        // the activity.
        view = Utils.findRequiredView(source, R.id.hx, "method 'onBackClick'");
        this.backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10581, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10581, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // Fails fast on a second call, because target was nulled at the end of the first one.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.commentPushView = null;
        t.diggPushView = null;
        t.followPushView = null;
        t.videoRecommendPushView = null;
        t.videoRecommendFollowView = null;
        t.mTitle = null;
        // Listeners are removed before the references are dropped; each anonymous listener
        // captures target, so a detached view no longer holds the activity.
        this.commentPushClickView.setOnClickListener(null);
        this.commentPushClickView = null;
        this.diggPushClickView.setOnClickListener(null);
        this.diggPushClickView = null;
        this.followPushClickView.setOnClickListener(null);
        this.followPushClickView = null;
        this.videoRecommendPushClickView.setOnClickListener(null);
        this.videoRecommendPushClickView = null;
        this.videoRecommendFollowClickView.setOnClickListener(null);
        this.videoRecommendFollowClickView = null;
        this.backClickView.setOnClickListener(null);
        this.backClickView = null;
        // Nulling target last is what makes a later unbind hit the check above.
        this.target = null;
    }
}
