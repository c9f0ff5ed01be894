/*
 * Binds the tab feed fragment's swipe-refresh layout on construction and clears it on unbind, on
 * top of the base feed fragment binding. The constructor runs the superclass binding first and
 * then looks up the required view by id and type. Unbind hands off to PatchProxy when it reports a
 * redirect; otherwise the superclass unbinds before the field is nulled.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.feed.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.feed.BaseFeedFragment_ViewBinding;
import com.ss.android.ugc.livelite.R;

public class BaseTabFeedFragment_ViewBinding<T extends BaseTabFeedFragment>
        extends BaseFeedFragment_ViewBinding<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @UiThread
    public BaseTabFeedFragment_ViewBinding(T target, View source) {
        super(target, source);
        target.swipeRefresh =
                Utils.findRequiredViewAsType(source, R.id.w9, "field 'swipeRefresh'",
                        BannerSwipeRefreshLayout.class);

    }


    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9037, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9037,
                    new Class[0], Void.TYPE);
            return;
        }
        // The target is captured before super.unbind(), so the field below is cleared on the same
        // object this binding was created for.
        T target = this.target;
        super.unbind();
        target.swipeRefresh = null;
    }
}
