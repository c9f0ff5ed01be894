/*
 * Connects a NotificationMergeLikeViewHolder's views, click handlers and label strings in the
 * ButterKnife binding style. The constructor looks up each required view by id and casts it into
 * the target's field. For the avatar, text, cover and comment text it keeps the view and sets a
 * DebouncingOnClickListener that calls onClickHead, onContentClicked or onCoverClicked. Both text
 * views call onContentClicked. unbind undoes this by nulling the target's view fields and removing
 * each stored listener, and it can succeed only once.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.res.Resources;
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
import com.ss.android.ugc.live.emoji.view.EmojiTextView;
import com.ss.android.ugc.livelite.R;

public class NotificationMergeLikeViewHolder_ViewBinding<T extends NotificationMergeLikeViewHolder> implements Unbinder {
    /**
     * Each of these four views gets a listener, and they are kept so unbind can remove those
     * listeners.
     */
    protected T target;
    private View headClickView;
    private View contentClickView;
    private View coverClickView;
    private View commentClickView;

    @UiThread
    public NotificationMergeLikeViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView fails when the id is absent from source. Its message names the field
        // and the method being bound.
        View view = Utils.findRequiredView(source, R.id.y9, "field 'headView' and method 'onClickHead'");
        target.headView = Utils.castView(view, R.id.y9, "field 'headView'", LiveHeadView.class);
        this.headClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, this.changeQuickRedirect, false, 11385, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, this.changeQuickRedirect, false, 11385, new Class[]{View.class}, Void.TYPE);
                } else {
                    // DebouncingOnClickListener filters out rapid repeat clicks before doClick
                    // runs. The holder then applies its own ClickUtils check as well.
                    target.onClickHead();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.ahx, "field 'contentView' and method 'onContentClicked'");
        target.contentView = Utils.castView(view, R.id.ahx, "field 'contentView'", AutoRTLTextView.class);
        this.contentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, this.changeQuickRedirect, false, 11386, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, this.changeQuickRedirect, false, 11386, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onContentClicked();
                }
            }
        });
        // The time view has no click handler, so it is looked up by type and no reference to it is
        // kept.
        target.contentViewTime = Utils.findRequiredViewAsType(source, R.id.ahy, "field 'contentViewTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.eo, "field 'coverView' and method 'onCoverClicked'");
        target.coverView = Utils.castView(view, R.id.eo, "field 'coverView'", ImageView.class);
        this.coverClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, this.changeQuickRedirect, false, 11387, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, this.changeQuickRedirect, false, 11387, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onCoverClicked();
                }
            }
        });
        // The comment text is bound to the same handler as the main text.
        view = Utils.findRequiredView(source, R.id.ahz, "field 'commentContentText' and method 'onContentClicked'");
        target.commentContentText = Utils.castView(view, R.id.ahz, "field 'commentContentText'", EmojiTextView.class);
        this.commentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.isSupport(new Object[]{p0}, this, this.changeQuickRedirect, false, 11388, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{p0}, this, this.changeQuickRedirect, false, 11388, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onContentClicked();
                }
            }
        });
        // The three label strings are read from the row view's resources and overwrite whatever
        // the fields held.
        Resources res = source.getResources();
        target.likeCommentLabel = res.getString(R.string.dc);
        target.likeVideoLable = res.getString(R.string.gp);
        target.myCommentPrefix = res.getString(R.string.ii);
    }

    /**
     * A second call finds target null and throws, so bindings cannot be cleared twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.headView = null;
        t.contentView = null;
        t.contentViewTime = null;
        t.coverView = null;
        t.commentContentText = null;
        // Removing each listener drops the anonymous classes, which hold the target, from the
        // views.
        this.headClickView.setOnClickListener(null);
        this.headClickView = null;
        this.contentClickView.setOnClickListener(null);
        this.contentClickView = null;
        this.coverClickView.setOnClickListener(null);
        this.coverClickView = null;
        this.commentClickView.setOnClickListener(null);
        this.commentClickView = null;
        this.target = null;
    }
}
