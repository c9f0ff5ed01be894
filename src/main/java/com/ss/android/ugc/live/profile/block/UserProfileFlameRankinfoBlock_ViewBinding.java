/*
 * Fills the three view fields of a UserProfileFlameRankinfoBlock from its source view and routes
 * clicks on the rank info layout to jumpFlameRankInfo. The layout view is stored both in the
 * block's field and in this binding. That way unbind can still remove its listener after the
 * block's fields are cleared. unbind undoes everything once and throws on a second call.
 */
package com.ss.android.ugc.live.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class UserProfileFlameRankinfoBlock_ViewBinding<T extends UserProfileFlameRankinfoBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    private View flameRankInfoLayoutView;

    public UserProfileFlameRankinfoBlock_ViewBinding(final T target, View source) {
        this.target = target;
        // A single lookup serves both the field and the click method, and the description string
        // names them together for the missing-view error.
        View view = Utils.findRequiredView(source, R.id.a69, "field 'mFlameRankInfoLayout' and method 'jumpFlameRankInfo'");
        target.mFlameRankInfoLayout = view;
        this.flameRankInfoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // A patch found through changeQuickRedirect takes over the click; otherwise the
                // block's handler runs.
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12018, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12018, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.jumpFlameRankInfo();
            }
        });
        target.mFlameRankInfo = Utils.findRequiredViewAsType(source, R.id.a6a, "field 'mFlameRankInfo'", TextView.class);
        target.mActivityStatusInfo = Utils.findRequiredViewAsType(source, R.id.a6c, "field 'mActivityStatusInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12017, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12017, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        // A non-null target is the only sign that the bindings are live; after the first unbind it
        // is null and the call throws.
        if (target != null) {
            target.mFlameRankInfoLayout = null;
            target.mFlameRankInfo = null;
            target.mActivityStatusInfo = null;
            // The listener is removed through the binding's own reference, because
            // target.mFlameRankInfoLayout was set to null just above.
            this.flameRankInfoLayoutView.setOnClickListener(null);
            this.flameRankInfoLayoutView = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
