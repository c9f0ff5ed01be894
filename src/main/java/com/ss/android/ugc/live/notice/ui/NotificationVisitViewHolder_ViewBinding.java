/*
 * Connects NotificationVisitViewHolder to its layout. The constructor looks up each required view
 * by id, casts it to its field's type and stores it in the holder. For the head, content, source
 * and cover views it also installs a DebouncingOnClickListener that forwards to the holder's
 * handler. Those clickable views are kept in this object so unbind can detach their listeners, and
 * unbind undoes every assignment and may run only once.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.livelite.R;

public class NotificationVisitViewHolder_ViewBinding<T extends NotificationVisitViewHolder> implements Unbinder {
    /**
     * The holder being bound; unbind nulls it, which is how a second unbind is detected.
     */
    protected T target;
    /**
     * These four references exist only so unbind can remove their listeners; the holder's own
     * fields for the same views are nulled separately.
     */
    private View headClickView;
    private View contentClickView;
    private View sourceClickView;
    private View coverClickView;

    @CallSuper
    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        if (t == null) {
            // A second unbind finds target null and throws rather than clearing the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.headView = null;
        t.contentView = null;
        t.contentViewTime = null;
        t.sourceContent = null;
        t.coverView = null;
        t.contentLayout = null;
        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners, each of which captures the holder.
        this.headClickView.setOnClickListener(null);
        this.headClickView = null;
        this.contentClickView.setOnClickListener(null);
        this.contentClickView = null;
        this.sourceClickView.setOnClickListener(null);
        this.sourceClickView = null;
        this.coverClickView.setOnClickListener(null);
        this.coverClickView = null;
        this.target = null;
    }

    @UiThread
    public NotificationVisitViewHolder_ViewBinding(final T t, View view) {
        this.target = t;
        // findRequiredView throws when the id is missing from the layout; the description string
        // appears only in that error message.
        View findRequiredView = Utils.findRequiredView(view, R.id.y9, "field 'headView' and method 'onClickHead'");
        t.headView = Utils.castView(findRequiredView, R.id.y9, "field 'headView'", LiveHeadView.class);
        this.headClickView = findRequiredView;
        // ButterKnife's DebouncingOnClickListener ignores further clicks, across all its
        // instances, until a task it posts re-enables them, so a quick double tap reaches
        // onClickHead once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11452, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11452, new Class[]{View.class}, Void.TYPE);
                } else {
                    t.onClickHead();
                }
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ahx, "field 'contentView' and method 'onContentClicked'");
        t.contentView = Utils.castView(findRequiredView2, R.id.ahx, "field 'contentView'", AutoRTLTextView.class);
        this.contentClickView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11453, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11453, new Class[]{View.class}, Void.TYPE);
                } else {
                    t.onContentClicked();
                }
            }
        });
        t.contentViewTime = Utils.findRequiredViewAsType(view, R.id.ahy, "field 'contentViewTime'", TextView.class);
        // The source text is wired to the same onContentClicked handler as the content text.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ahz, "field 'sourceContent' and method 'onContentClicked'");
        t.sourceContent = Utils.castView(findRequiredView3, R.id.ahz, "field 'sourceContent'", TextView.class);
        this.sourceClickView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11454, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11454, new Class[]{View.class}, Void.TYPE);
                } else {
                    t.onContentClicked();
                }
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.eo, "field 'coverView' and method 'onCoverClicked'");
        t.coverView = Utils.castView(findRequiredView4, R.id.eo, "field 'coverView'", ImageView.class);
        this.coverClickView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11455, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11455, new Class[]{View.class}, Void.TYPE);
                } else {
                    t.onCoverClicked();
                }
            }
        });
        t.contentLayout = Utils.findRequiredViewAsType(view, R.id.ahw, "field 'contentLayout'", RelativeLayout.class);
        // accessYou is read directly from the root view's resources rather than through a view
        // lookup.
        t.accessYou = view.getResources().getString(R.string.an);
    }
}
