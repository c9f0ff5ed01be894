/*
 * Connects the bar's layout to a CommentAdConvertBottomBlock: it looks up five views in source by
 * id, stores four of them in the block's view fields, and gives all five debounced click listeners
 * that call onAdClick or onCloseClick. The view references kept here exist so that unbind can
 * detach those listeners, clear the block's fields and refuse a second call.
 */
package com.ss.android.ugc.live.ad.detail.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.livelite.R;

public class CommentAdConvertBottomBlock_ViewBinding<T extends CommentAdConvertBottomBlock> implements Unbinder {
    /**
     * The block receiving views and clicks; null once unbind has run.
     */
    protected T target;
    /**
     * These view references are kept only so that unbind can remove their listeners.
     */
    private View avatarClickView;
    private View nameClickView;
    private View contentClickView;
    private View buttonClickView;
    private View closeView;

    @UiThread
    public CommentAdConvertBottomBlock_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView fails with the given description when the id is absent, so a layout
        // missing any of these views breaks binding immediately.
        View findRequiredView = Utils.findRequiredView(source, R.id.l9, "field 'avatar' and method 'onAdClick'");
        // castView checks that the found view is a VHeadView before assigning it.
        target.avatar = Utils.castView(findRequiredView, R.id.l9, "field 'avatar'", VHeadView.class);
        this.avatarClickView = findRequiredView;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so rapid
        // repeat taps reach the block once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5073, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5073, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Passes the clicked view so onAdClick can branch on its id.
                    target.onAdClick(v);
                }
            }
        });
        // R.id.lb is the name text, also routed to onAdClick.
        findRequiredView = Utils.findRequiredView(source, R.id.lb, "field 'adNameText' and method 'onAdClick'");
        target.adNameText = Utils.castView(findRequiredView, R.id.lb, "field 'adNameText'", TextView.class);
        this.nameClickView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5074, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5074, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onAdClick(v);
                }
            }
        });
        // Content text; onAdClick logs its clicks as click_title after opening the ad link.
        findRequiredView = Utils.findRequiredView(source, R.id.lc, "field 'adContentText' and method 'onAdClick'");
        target.adContentText = Utils.castView(findRequiredView, R.id.lc, "field 'adContentText'", TextView.class);
        this.contentClickView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5075, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5075, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onAdClick(v);
                }
            }
        });
        // Button view; onAdClick sends its clicks to action_convert_click instead of opening the
        // link.
        findRequiredView = Utils.findRequiredView(source, R.id.la, "field 'adButton' and method 'onAdClick'");
        target.adButton = Utils.castView(findRequiredView, R.id.la, "field 'adButton'", TextView.class);
        this.buttonClickView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5076, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5076, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onAdClick(v);
                }
            }
        });
        // The close view is only wired to onCloseClick; the block keeps no field for it.
        findRequiredView = Utils.findRequiredView(source, R.id.l_, "method 'onCloseClick'");
        this.closeView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5077, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5077, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onCloseClick();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared views.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Block fields are cleared first so the block no longer holds the detached views.
        t.avatar = null;
        t.adNameText = null;
        t.adContentText = null;
        t.adButton = null;
        // Each listener is removed before its reference is dropped, so views that outlive the
        // block no longer call into it.
        this.avatarClickView.setOnClickListener(null);
        this.avatarClickView = null;
        this.nameClickView.setOnClickListener(null);
        this.nameClickView = null;
        this.contentClickView.setOnClickListener(null);
        this.contentClickView = null;
        this.buttonClickView.setOnClickListener(null);
        this.buttonClickView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        // Nulling target last marks the binding as cleared for the check above.
        this.target = null;
    }
}
