/*
 * Binds the holder's views by id and routes their clicks back into it. The avatar goes to
 * onClickHead, the cover to onCoverClicked, and both the content text and the source text to
 * onContentClicked. The time view is only looked up. The constructor also resolves the accessYou
 * string. Each clickable view is kept in a field so that unbind can later remove its listener.
 * unbind then nulls every view field on the holder and clears target, so a second call throws
 * IllegalStateException.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.livelite.R;

public class NotificationMergeVisitViewHolder_ViewBinding<T extends NotificationMergeVisitViewHolder> implements Unbinder {
    protected T target;
    /**
     * The four views that receive click listeners; the time view gets no listener and so is not
     * kept.
     */
    private View headClickView;
    private View contentClickView;
    private View coverClickView;
    private View sourceClickView;

    @UiThread
    public NotificationMergeVisitViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method in that failure message.
        View view = Utils.findRequiredView(source, R.id.y9, "field 'headView' and method 'onClickHead'");
        target.headView = Utils.castView(view, R.id.y9, "field 'headView'", LiveHeadView.class);
        this.headClickView = view;
        // ButterKnife's debouncing listener filters rapid repeat taps before doClick runs, in
        // addition to the ClickUtils checks inside the holder's handlers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view2) {
                if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, 11404, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, 11404, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClickHead();
                }
            }
        });
        // The content text and the source text below both route to onContentClicked, so a tap on
        // either view takes the same path.
        View view2 = Utils.findRequiredView(source, R.id.ahx, "field 'contentView' and method 'onContentClicked'");
        target.contentView = Utils.castView(view2, R.id.ahx, "field 'contentView'", AutoRTLTextView.class);
        this.contentClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view3) {
                if (PatchProxy.isSupport(new Object[]{view3}, this, changeQuickRedirect, false, 11405, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view3}, this, changeQuickRedirect, false, 11405, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onContentClicked();
                }
            }
        });
        // The time view is looked up and cast in one step because it needs no click listener.
        target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ahy, "field 'contentViewTime'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.eo, "field 'coverView' and method 'onCoverClicked'");
        target.coverView = Utils.castView(view3, R.id.eo, "field 'coverView'", ImageView.class);
        this.coverClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view4) {
                if (PatchProxy.isSupport(new Object[]{view4}, this, changeQuickRedirect, false, 11406, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view4}, this, changeQuickRedirect, false, 11406, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onCoverClicked();
                }
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ahz, "field 'sourceContentText' and method 'onContentClicked'");
        target.sourceContentText = Utils.castView(view4, R.id.ahz, "field 'sourceContentText'", TextView.class);
        this.sourceClickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view5) {
                if (PatchProxy.isSupport(new Object[]{view5}, this, changeQuickRedirect, false, 11407, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view5}, this, changeQuickRedirect, false, 11407, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onContentClicked();
                }
            }
        });
        // Read from the source view's resources, which fills the holder's @BindString field.
        target.accessYou = source.getResources().getString(R.string.an);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran; a second call throws instead of clearing the
        // bindings again.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.headView = null;
        t.contentView = null;
        t.contentViewTime = null;
        t.coverView = null;
        t.sourceContentText = null;
        // Each stored view drops its listener so the anonymous listener, and through it the
        // target, is no longer reachable from the view.
        this.headClickView.setOnClickListener(null);
        this.headClickView = null;
        this.contentClickView.setOnClickListener(null);
        this.contentClickView = null;
        this.coverClickView.setOnClickListener(null);
        this.coverClickView = null;
        this.sourceClickView.setOnClickListener(null);
        this.sourceClickView = null;
        // Clearing target last marks the bindings as released for the check at the top of this
        // method.
        this.target = null;
    }
}
