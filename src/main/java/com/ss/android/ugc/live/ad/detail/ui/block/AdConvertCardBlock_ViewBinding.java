/*
 * Connects AdConvertCardBlock to its inflated layout. The constructor looks up six required views
 * into the block's fields and wires three click views to onCardClick, onMoreButtonClick and
 * onCloseClick. unbind reverses all of that. The click views are kept in fields so unbind can
 * detach their listeners; the constructor must have run first, since unbind dereferences them
 * without checks.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;

public class AdConvertCardBlock_ViewBinding<T extends AdConvertCardBlock>
        extends BaseVideoAdActionBlock_ViewBinding<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View cardView;
    private View moreButtonView;
    private View closeButtonView;

    /**
     * The base unbind runs before this class's fields are cleared. Afterwards the block's view
     * fields are null, which applyActionColor absorbs through its catch.
     */
    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5233, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5233, new Class[0], Void.TYPE);
        } else {
            AdConvertCardBlock target = (AdConvertCardBlock) this.target;
            super.unbind();
            target.avatarView = null;
            target.titleView = null;
            target.ratingBar = null;
            target.downloadCountView = null;
            target.descView = null;
            target.actionContainer = null;
            this.cardView.setOnClickListener(null);
            this.cardView = null;
            this.moreButtonView.setOnClickListener(null);
            this.moreButtonView = null;
            this.closeButtonView.setOnClickListener(null);
            this.closeButtonView = null;
        }
    }

    @UiThread
    public AdConvertCardBlock_ViewBinding(final T target, View source) {
        super(target, source);
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.a0n, "field 'avatarView'", HSImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.a0o, "field 'titleView'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.a0r, "field 'ratingBar'", RatingBar.class);
        target.downloadCountView = Utils.findRequiredViewAsType(source, R.id.a0s, "field 'downloadCountView'", TextView.class);
        target.descView = Utils.findRequiredViewAsType(source, R.id.a0t, "field 'descView'", TextView.class);
        target.actionContainer = Utils.findRequiredView(source, R.id.a09, "field 'actionContainer'");
        View view = Utils.findRequiredView(source, R.id.a0m, "method 'onCardClick'");
        this.cardView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
        // re-enables it after the current one; onCardClick adds its own isDoubleClick check on
        // top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5234, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5234, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onCardClick();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.a0v, "method 'onMoreButtonClick'");
        this.moreButtonView = view;
        // Same wiring for the more button, routed to onMoreButtonClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5235, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5235, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onMoreButtonClick();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.a0p, "method 'onCloseClick'");
        this.closeButtonView = view;
        // Same wiring for the close button, routed to onCloseClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5236, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5236, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onCloseClick();
                }
            }
        });
    }
}
