/*
 * Wires an AdGoodsCardBlock to its inflated layout. The constructor looks up six required views
 * under the source view and stores five of them in the target's fields. It gives all six a
 * debouncing click listener: five call the target's onAdClick with the clicked view, and the sixth
 * calls onCloseClick. It then copies two colors and three pixel sizes from the source's resources
 * into target fields. The views that got listeners are also kept privately so that unbind can
 * detach them. unbind works once per instance: it nulls the target's view fields, removes all six
 * listeners and drops the target.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;

/**
 * The type parameter lets a subclass of AdGoodsCardBlock reuse this binding with its own type kept
 * for target.
 */
public class AdGoodsCardBlock_ViewBinding<T extends AdGoodsCardBlock> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its "already unbound" marker.
     */
    protected T target;

    /**
     * Each *ClickView field holds the view whose listener unbind must remove; closeClickView has
     * no matching target field.
     */
    private View avatarClickView;

    private View titleClickView;

    private View descClickView;

    private View purchaseClickView;

    private View goodsImgClickView;

    private View closeClickView;

    @UiThread
    public AdGoodsCardBlock_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent under source, and the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.a14, "field 'avatarView' and method 'onAdClick'");
        // castView checks the view's type and throws with the description if it is not an
        // HSImageView.
        target.avatarView = Utils.castView(view, R.id.a14, "field 'avatarView'", HSImageView.class);
        avatarClickView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself, so a
        // rapid double tap runs onAdClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // When PatchProxy reports a redirect for this listener, accessDispatch handles the
                // click and the target's handler is skipped; the other five listeners follow the
                // same pattern.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5301, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5301, new Class[]{View.class}, Void.TYPE);
                } else {
                    // The clicked view is passed on, so onAdClick can tell which of the five views
                    // fired.
                    target.onAdClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.a16, "field 'titleView' and method 'onAdClick'");
        target.titleView = Utils.castView(view, R.id.a16, "field 'titleView'", TextView.class);
        titleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5302, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5302, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onAdClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.a18, "field 'descView' and method 'onAdClick'");
        target.descView = Utils.castView(view, R.id.a18, "field 'descView'", TextView.class);
        descClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5303, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5303, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onAdClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.a19, "field 'purchaseBtn' and method 'onAdClick'");
        target.purchaseBtn = Utils.castView(view, R.id.a19, "field 'purchaseBtn'", Button.class);
        purchaseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5304, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5304, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onAdClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.a17, "field 'goodsImgView' and method 'onAdClick'");
        target.goodsImgView = Utils.castView(view, R.id.a17, "field 'goodsImgView'", HSImageView.class);
        goodsImgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5305, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5305, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onAdClick(v);
                }
            }
        });
        // The close view is looked up only to receive a listener; no field stores it, so its type
        // is never checked.
        view = Utils.findRequiredView(source, R.id.a15, "method 'onCloseClick'");
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5306, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5306, new Class[]{View.class}, Void.TYPE);
                } else {
                    // onCloseClick takes no argument, so the clicked view is dropped.
                    target.onCloseClick();
                }
            }
        });

        // Colors and sizes are read once at bind time from the source's context, so a later
        // configuration change does not update them.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // The theme is passed so that ResourcesCompat can resolve theme-dependent color values.
        target.tagBgDefaultColor = android.support.v4.content.res.ResourcesCompat.getColor(res, R.color.j, theme);
        target.titleTextColor = android.support.v4.content.res.ResourcesCompat.getColor(res, R.color.h3, theme);
        // getDimensionPixelSize rounds the dimension to whole pixels and never yields zero for a
        // non-zero size.
        target.tagBgRaidus = res.getDimensionPixelSize(R.dimen.kv);
        target.tagTextSize = res.getDimensionPixelSize(R.dimen.kw);
        target.titleTextSize = res.getDimensionPixelSize(R.dimen.kx);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the last step below sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatarView = null;
        target.titleView = null;
        target.descView = null;
        target.purchaseBtn = null;
        target.goodsImgView = null;

        // Each anonymous listener captures target, so removing it keeps a view that outlives the
        // block from holding the block.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        titleClickView.setOnClickListener(null);
        titleClickView = null;
        descClickView.setOnClickListener(null);
        descClickView = null;
        purchaseClickView.setOnClickListener(null);
        purchaseClickView = null;
        goodsImgClickView.setOnClickListener(null);
        goodsImgClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;

        this.target = null;
    }
}
