/*
 * Wires a ChooseShareTypeDialog to its layout. The constructor looks up each required view in
 * source, stores the typed ones in the dialog's fields and attaches debounced click listeners.
 * Four views get listeners, and all of them pass the clicked view to the dialog's single
 * onClick(View), so the dialog tells them apart by that view. The two expanded items are stored
 * without a listener. unbind reverses this once, clearing the dialog's fields, detaching every
 * listener and dropping the target; a second call throws.
 */
package com.ss.android.ugc.share.choose.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.share.choose.ui.widget.ChooseTypeDefaultItem;
import com.ss.android.ugc.share.choose.ui.widget.ChooseTypeExpandedItem;
import com.ss.android.ugc.share.choose.ui.widget.DialogBottomButton;

public class ChooseShareTypeDialog_ViewBinding<T extends ChooseShareTypeDialog> implements Unbinder {
    /**
     * Dialog whose fields are written here; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;
    /**
     * These views are kept only so unbind can detach the listeners set here; clickTargetView has
     * no matching field in the dialog.
     */
    private View dialogBottomButtonView;
    private View item0DefaultView;
    private View item1DefaultView;
    private View clickTargetView;

    @UiThread
    public ChooseShareTypeDialog_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails if the id is absent from source, and the description string names
        // the field and method in that failure; castView then checks that the view is a
        // DialogBottomButton.
        view = Utils.findRequiredView(source, R.id.tu, "field 'dialogBottomButton' and method 'onClick'");
        target.dialogBottomButton = Utils.castView(view, R.id.tu, "field 'dialogBottomButton'", DialogBottomButton.class);
        dialogBottomButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                // If PatchProxy reports a replacement for this listener method, accessDispatch
                // receives the same view and the dialog's onClick is not run; otherwise the click
                // goes straight to target.onClick. The other three listeners follow the same
                // pattern, each with its own method id.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15861, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15861, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.to, "field 'item0Default' and method 'onClick'");
        target.item0Default = Utils.castView(view, R.id.to, "field 'item0Default'", ChooseTypeDefaultItem.class);
        item0DefaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15862, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15862, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        // Bound without a listener, so this class never routes clicks on the expanded item to the
        // dialog.
        target.item0Expanded = Utils.findRequiredViewAsType(source, R.id.tp, "field 'item0Expanded'", ChooseTypeExpandedItem.class);
        view = Utils.findRequiredView(source, R.id.tr, "field 'item1Default' and method 'onClick'");
        target.item1Default = Utils.castView(view, R.id.tr, "field 'item1Default'", ChooseTypeDefaultItem.class);
        item1DefaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15863, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15863, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
        target.item1Expanded = Utils.findRequiredViewAsType(source, R.id.ts, "field 'item1Expanded'", ChooseTypeExpandedItem.class);
        // This view is only listened to and never stored in the dialog, so unbind clears only the
        // local reference.
        view = Utils.findRequiredView(source, R.id.sb, "method 'onClick'");
        clickTargetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15864, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15864, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClick(v);
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of this method, so a second unbind throws
        // IllegalStateException here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.dialogBottomButton = null;
        target.item0Default = null;
        target.item0Expanded = null;
        target.item1Default = null;
        target.item1Expanded = null;
        // Removing each listener releases the anonymous class that captured target, so the views
        // stop holding the dialog.
        dialogBottomButtonView.setOnClickListener(null);
        dialogBottomButtonView = null;
        item0DefaultView.setOnClickListener(null);
        item0DefaultView = null;
        item1DefaultView.setOnClickListener(null);
        item1DefaultView = null;
        clickTargetView.setOnClickListener(null);
        clickTargetView = null;
        this.target = null;
    }
}
