/*
 * Connects AdLandingGuideBlock to its views: the constructor stores the guide container in the
 * block's field and routes debounced replay clicks to onReplayClick. unbind reverses both steps
 * and drops every reference it holds.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class AdLandingGuideBlock_ViewBinding<T extends AdLandingGuideBlock> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove its listener.
     */
    private View replayClickView;

    @UiThread
    public AdLandingGuideBlock_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the inflated layout.
        target.mNativeAdGuideContainer = Utils.findRequiredView(source, R.id.s6, "field 'mNativeAdGuideContainer'");
        View view = Utils.findRequiredView(source, R.id.s_, "method 'onReplayClick'");
        this.replayClickView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
        // calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.isSupport(new Object[]{clicked}, this, changeQuickRedirect, false, 5508, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clicked}, this, changeQuickRedirect, false, 5508, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onReplayClick();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind has already run, so a second call throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            T target = this.target;
            target.mNativeAdGuideContainer = null;
            this.replayClickView.setOnClickListener(null);
            this.replayClickView = null;
            this.target = null;
        }
    }
}
