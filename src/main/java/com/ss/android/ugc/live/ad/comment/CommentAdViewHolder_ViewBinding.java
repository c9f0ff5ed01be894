/*
 * Binds the views of an item layout into a CommentAdViewHolder, wires seven of them to click
 * handlers, then detaches everything in unbind. The constructor resolves each id under the item's
 * root view, stores the view on the holder, and keeps a private copy of each clickable view so
 * unbind can remove exactly the listeners it set. The close icon has its own handler. The other
 * six clickable views all forward to the holder's onClick with the tapped view. Each listener lets
 * a Robust patch replace its body before doing its own work.
 */
package com.ss.android.ugc.live.ad.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.detail.comment.MentionTextView;
import com.ss.android.ugc.livelite.R;

/**
 * target stays non-null from construction until unbind, and its null state is what makes a second
 * unbind throw.
 */
public class CommentAdViewHolder_ViewBinding<T extends CommentAdViewHolder> implements Unbinder {
    protected T target;
    /**
     * Each of these seven is the same object as one of the holder's fields, kept here untyped so
     * unbind can still clear its listener after the holder's fields have been nulled.
     */
    private View viewAdCloseIcon;
    private View viewAdCommentLayout;
    private View viewConvertAvatar;
    private View viewAdConvertNameText;
    private View viewAdConvertLinkIcon;
    private View viewAdConvertContentText;
    private View viewAdConvertLayout;

    @UiThread
    public CommentAdViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id throws IllegalStateException quoting the field name, so a layout lacking
        // one of these ids fails as soon as the holder is bound.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.l9, "field 'avatar'", VHeadView.class);
        target.adNameText = Utils.findRequiredViewAsType(source, R.id.lb, "field 'adNameText'", TextView.class);
        target.adLabelText = Utils.findRequiredViewAsType(source, R.id.qa, "field 'adLabelText'", TextView.class);
        View view;
        // One lookup serves both the field and the listener, as the description string names both;
        // castView then throws if the view under qb is not an ImageView.
        view = Utils.findRequiredView(source, R.id.qb, "field 'adCloseIcon' and method 'onAdCloseIconClick'");
        target.adCloseIcon = Utils.castView(view, R.id.qb, "field 'adCloseIcon'", ImageView.class);
        viewAdCloseIcon = view;
        // The debouncing listener ignores a repeat tap that comes before it has been re-enabled on
        // the main thread, so a double tap closes the ad once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When a Robust patch covers this method, isSupport returns true and
                // accessDispatch runs the patched code; returning skips the original call so the
                // tap is not handled twice.
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5031, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 5031, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // onAdCloseIconClick takes no argument, so the tapped view is discarded.
                target.onAdCloseIconClick();
            }
        });
        target.adContentText = Utils.findRequiredViewAsType(source, R.id.qd, "field 'adContentText'", MentionTextView.class);
        target.adSmallView = Utils.findRequiredViewAsType(source, R.id.qe, "field 'adSmallView'", ImageView.class);
        target.adMultiContainer = Utils.findRequiredViewAsType(source, R.id.qg, "field 'adMultiContainer'", LinearLayout.class);
        target.adLargeView = Utils.findRequiredViewAsType(source, R.id.qk, "field 'adLargeView'", ImageView.class);
        // The comment layout and the five convert views below all call onClick(View), and the view
        // passed in is the only thing that tells these six sources apart.
        view = Utils.findRequiredView(source, R.id.q_, "field 'adCommentLayout' and method 'onClick'");
        target.adCommentLayout = view;
        viewAdCommentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5032, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 5032, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Forwards the tapped view to the holder's shared onClick handler.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qn, "field 'convertAvatar' and method 'onClick'");
        // castView throws if the view under qn is not a VHeadView.
        target.convertAvatar = Utils.castView(view, R.id.qn, "field 'convertAvatar'", VHeadView.class);
        viewConvertAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5033, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 5033, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qo, "field 'adConvertNameText' and method 'onClick'");
        target.adConvertNameText = Utils.castView(view, R.id.qo, "field 'adConvertNameText'", TextView.class);
        viewAdConvertNameText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5034, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 5034, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qp, "field 'adConvertLinkIcon' and method 'onClick'");
        target.adConvertLinkIcon = Utils.castView(view, R.id.qp, "field 'adConvertLinkIcon'", ImageView.class);
        viewAdConvertLinkIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5035, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 5035, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qr, "field 'adConvertContentText' and method 'onClick'");
        target.adConvertContentText = Utils.castView(view, R.id.qr, "field 'adConvertContentText'", TextView.class);
        viewAdConvertContentText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5036, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 5036, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(p0);
            }
        });
        // The time text is display-only here: it has no listener, so there is no private handle
        // for it to clear in unbind.
        target.adConvertTimeText = Utils.findRequiredViewAsType(source, R.id.qs, "field 'adConvertTimeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qm, "field 'adConvertLayout' and method 'onClick'");
        target.adConvertLayout = view;
        viewAdConvertLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 5037, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, changeQuickRedirect, false, 5037, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onClick(p0);
            }
        });
        // listOf keeps argument order, so adMultiView entries 0, 1 and 2 are the ImageViews with
        // ids qh, qi and qj.
        target.adMultiView = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.qh, "field 'adMultiView'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.qi, "field 'adMultiView'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.qj, "field 'adMultiView'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throwing rather than returning makes a double unbind visible at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Holder code that reads any of these fields after unbind gets null.
        target.avatar = null;
        target.adNameText = null;
        target.adLabelText = null;
        target.adCloseIcon = null;
        target.adContentText = null;
        target.adSmallView = null;
        target.adMultiContainer = null;
        target.adLargeView = null;
        target.adCommentLayout = null;
        target.convertAvatar = null;
        target.adConvertNameText = null;
        target.adConvertLinkIcon = null;
        target.adConvertContentText = null;
        target.adConvertTimeText = null;
        target.adConvertLayout = null;
        target.adMultiView = null;

        // Each anonymous listener captures the final target parameter, so removing the listeners
        // stops these views from keeping the holder alive.
        viewAdCloseIcon.setOnClickListener(null);
        viewAdCloseIcon = null;
        viewAdCommentLayout.setOnClickListener(null);
        viewAdCommentLayout = null;
        viewConvertAvatar.setOnClickListener(null);
        viewConvertAvatar = null;
        viewAdConvertNameText.setOnClickListener(null);
        viewAdConvertNameText = null;
        viewAdConvertLinkIcon.setOnClickListener(null);
        viewAdConvertLinkIcon = null;
        viewAdConvertContentText.setOnClickListener(null);
        viewAdConvertContentText = null;
        viewAdConvertLayout.setOnClickListener(null);
        viewAdConvertLayout = null;

        // Setting target to null last is what makes the guard reject any later unbind.
        this.target = null;
    }
}
