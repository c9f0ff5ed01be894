/*
 * Binds a ChooseTypeExpandedItem to its inflated views. The checkbox, title and icon are only
 * stored, while the content text, background image and floating title are stored and also given
 * debounced click listeners. All three listeners call the item's no-argument onClick, so the item
 * cannot tell which view was tapped. The clicked views are kept here so unbind can remove their
 * listeners after clearing the item's fields. unbind works once and throws on a second call.
 */
package com.ss.android.ugc.share.choose.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;

public class ChooseTypeExpandedItem_ViewBinding<T extends ChooseTypeExpandedItem> implements Unbinder {
    protected T target;
    /**
     * These references exist only so unbind can detach the listeners.
     */
    private View contentView;
    private View videoBkgImgView;
    private View floatingTitleView;

    @UiThread
    public ChooseTypeExpandedItem_ViewBinding(final T target, View source) {
        this.target = target;
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.u8, "field 'checkBox'", CheckBox.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.u6, "field 'itemTitle'", TextView.class);
        // The view is looked up as a plain View first, because the same reference serves both the
        // typed field and the listener.
        View view = Utils.findRequiredView(source, R.id.u7, "field 'content' and method 'onClick'");
        target.content = Utils.castView(view, R.id.u7, "field 'content'", TextView.class);
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                // If PatchProxy reports a patch, it takes over the call and the item's onClick is
                // skipped. Otherwise the tap goes to onClick without the view, as it does in the
                // other two listeners.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15872, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15872, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick();
                }
            }
        });
        // The float icon gets no listener, while the item's click handler is tied to the three
        // other views.
        target.floatIcon = Utils.findRequiredViewAsType(source, R.id.u5, "field 'floatIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.u4, "field 'videoBkgImg' and method 'onClick'");
        target.videoBkgImg = Utils.castView(view, R.id.u4, "field 'videoBkgImg'", HSImageView.class);
        videoBkgImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15873, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15873, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.u9, "field 'floatingTitle' and method 'onClick'");
        target.floatingTitle = Utils.castView(view, R.id.u9, "field 'floatingTitle'", TextView.class);
        floatingTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15874, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15874, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of this method, so this check makes a repeated unbind throw
        // instead of touching the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.checkBox = null;
        target.itemTitle = null;
        target.content = null;
        target.floatIcon = null;
        target.videoBkgImg = null;
        target.floatingTitle = null;
        // Detaching each listener releases the anonymous class that holds target.
        contentView.setOnClickListener(null);
        contentView = null;
        videoBkgImgView.setOnClickListener(null);
        videoBkgImgView = null;
        floatingTitleView.setOnClickListener(null);
        floatingTitleView = null;
        this.target = null;
    }
}
