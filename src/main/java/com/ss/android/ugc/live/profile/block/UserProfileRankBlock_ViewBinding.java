/*
 * Connects UserProfileRankBlock's view fields to views found in a source layout, and routes taps
 * on the top layout to onTopClick. The constructor fills the four fields and keeps the clicked
 * view. unbind later clears those same fields and the listener. A binding can be unbound only
 * once.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class UserProfileRankBlock_ViewBinding<T extends UserProfileRankBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;
    private View clickView;

    public UserProfileRankBlock_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView fails instead of returning null, so a layout without this id stops
        // binding here.
        View view = Utils.findRequiredView(source, R.id.gc, "field 'mTopLayout' and method 'onTopClick'");
        target.mTopLayout = view;
        // Kept so unbind can remove the click listener from this exact view.
        this.clickView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap does not open the ranking page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 12057, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 12057, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onTopClick();
                }
            }
        });
        target.mHeaderRankFirst = Utils.findRequiredViewAsType(source, R.id.a75, "field 'mHeaderRankFirst'", ImageView.class);
        target.mHeaderRankSecond = Utils.findRequiredViewAsType(source, R.id.a74, "field 'mHeaderRankSecond'", ImageView.class);
        target.mHeaderRankThird = Utils.findRequiredViewAsType(source, R.id.a73, "field 'mHeaderRankThird'", ImageView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12056, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12056, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        // target doubles as the unbound marker: null means unbind already ran, and a second call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTopLayout = null;
        target.mHeaderRankFirst = null;
        target.mHeaderRankSecond = null;
        target.mHeaderRankThird = null;
        // The anonymous listener captures target, so detaching it stops the view from holding the
        // block after unbinding.
        this.clickView.setOnClickListener(null);
        this.clickView = null;
        this.target = null;
    }
}
