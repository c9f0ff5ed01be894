/*
 * Looks up MyProfileEditBlock's edit and wallet views in the inflated source, stores them on the
 * block and routes their clicks to toEditProfileActivity and toWallet. Each clickable view is also
 * kept in a field of this binder, so unbind can still remove its listener after the block's fields
 * are nulled. Clicks pass through DebouncingOnClickListener before reaching the block. unbind
 * undoes everything and may be called only once.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class MyProfileEditBlock_ViewBinding<T extends MyProfileEditBlock> implements Unbinder {
    protected T target;

    private View editBtnView;

    private View walletButtonView;

    @UiThread
    public MyProfileEditBlock_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source; the description string names
        // the field and method in that error.
        target.editBtn = Utils.findRequiredView(source, R.id.a5b, "field 'editBtn' and method 'toEditProfileActivity'");
        view = target.editBtn;
        // Kept apart from target.editBtn because unbind nulls the target field before it removes
        // this listener.
        editBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12546, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 12546, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Each anonymous listener captures the final target, so the block stays
                    // reachable until unbind removes the listener.
                    target.toEditProfileActivity();
                }
            }
        });
        // The same pattern as the edit button: look the view up, store it on the block, keep a
        // local copy, then attach the click.
        view = Utils.findRequiredView(source, R.id.a5c, "field 'mWalletButton' and method 'toWallet'");
        target.mWalletButton = view;
        walletButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12547, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 12547, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.toWallet();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is set to null at the end of unbind, so a second call fails here instead of
        // dereferencing cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editBtn = null;
        target.mWalletButton = null;
        // Removing the listener drops the listener's reference to the block held by the view.
        editBtnView.setOnClickListener(null);
        editBtnView = null;
        walletButtonView.setOnClickListener(null);
        walletButtonView = null;

        this.target = null;
    }
}
