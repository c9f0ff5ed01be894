/*
 * Connects MarketViewHolder to its layout: it finds the required view, stores it in mCoverView and
 * sends debounced clicks on it to openWeb. unbind clears the field, removes the listener and drops
 * the target, so a second unbind throws IllegalStateException.
 */
package com.ss.android.ugc.live.feed.market.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class MarketViewHolder_ViewBinding<T extends MarketViewHolder> implements Unbinder {
    protected T target;
    private View clickView;

    @UiThread
    public MarketViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from source, and this description appears
        // in that error.
        View view = Utils.findRequiredView(source, R.id.rd, "field 'mCoverView' and method 'openWeb'");
        target.mCoverView = Utils.castView(view, R.id.rd, "field 'mCoverView'", ImageView.class);
        // Kept so that unbind can detach the listener after the holder's field has been nulled.
        this.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                // When no patch takes the call, the click goes straight to the holder's openWeb.
                if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 9290, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 9290, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.openWeb();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mCoverView = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
        this.target = null;
    }
}
