/*
 * Wires a UserProfileLiveAndRankBlock to its inflated layout. The constructor looks up each
 * required child view, stores it in the block's fields, and attaches click listeners that forward
 * to onClickRecord and onClickRank. The two clickable views are also kept here so unbind can
 * detach their listeners later. unbind clears every field the constructor filled, and it may run
 * only once per binding. Both listeners and unbind first ask PatchProxy whether a redirect is
 * installed in changeQuickRedirect; if one is, the call goes to it instead of running the body.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;

public class UserProfileLiveAndRankBlock_ViewBinding<T extends UserProfileLiveAndRankBlock> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;
    /**
     * Kept only so unbind can remove the listener set in the constructor; the block's own
     * mRecordLayout field is cleared separately.
     */
    private View recordClickView;
    private View rankClickView;

    public UserProfileLiveAndRankBlock_ViewBinding(final T target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the quoted text names the field in that error.
        target.mContainer = Utils.findRequiredViewAsType(view, R.id.a6y, "field 'mContainer'", LinearLayout.class);
        // One lookup serves both the field and the click handler, so the error text names both.
        View view2 = Utils.findRequiredView(view, R.id.a6z, "field 'mRecordLayout' and method 'onClickRecord'");
        target.mRecordLayout = Utils.castView(view2, R.id.a6z, "field 'mRecordLayout'", RelativeLayout.class);
        this.recordClickView = view2;
        // The debouncing listener drops a further click that arrives before the main thread has
        // re-enabled clicks, so a double tap calls onClickRecord only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12612, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12612, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClickRecord();
                }
            }
        });
        target.mLiveCount = Utils.findRequiredViewAsType(view, R.id.a70, "field 'mLiveCount'", TextView.class);
        target.mTimeOne = Utils.findRequiredViewAsType(view, R.id.a6v, "field 'mTimeOne'", TextView.class);
        target.mTimeTwo = Utils.findRequiredViewAsType(view, R.id.a6w, "field 'mTimeTwo'", TextView.class);
        target.mTimeThree = Utils.findRequiredViewAsType(view, R.id.a6x, "field 'mTimeThree'", TextView.class);
        // view2 is reused for the second clickable view, which is safe because the first one is
        // already saved in recordClickView.
        view2 = Utils.findRequiredView(view, R.id.a71, "field 'mGiftLayout' and method 'onClickRank'");
        target.mGiftLayout = Utils.castView(view2, R.id.a71, "field 'mGiftLayout'", RelativeLayout.class);
        this.rankClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12613, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12613, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onClickRank();
                }
            }
        });
        target.icon1 = Utils.findRequiredViewAsType(view, R.id.a6h, "field 'icon1'", ImageView.class);
        target.avatar1 = Utils.findRequiredViewAsType(view, R.id.a6i, "field 'avatar1'", HSImageView.class);
        target.icon2 = Utils.findRequiredViewAsType(view, R.id.a6k, "field 'icon2'", ImageView.class);
        target.avatar2 = Utils.findRequiredViewAsType(view, R.id.a6l, "field 'avatar2'", HSImageView.class);
        target.icon3 = Utils.findRequiredViewAsType(view, R.id.a6n, "field 'icon3'", ImageView.class);
        target.avatar3 = Utils.findRequiredViewAsType(view, R.id.a6o, "field 'avatar3'", HSImageView.class);
    }

    @Override
    public void unbind() {
        // When a redirect handles the call, the method returns without clearing anything, so the
        // binding stays in place.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12611, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12611, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        // A null target marks a binding that was already unbound, so a second unbind throws
        // instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mContainer = null;
            target.mRecordLayout = null;
            target.mLiveCount = null;
            target.mTimeOne = null;
            target.mTimeTwo = null;
            target.mTimeThree = null;
            target.mGiftLayout = null;
            target.icon1 = null;
            target.avatar1 = null;
            target.icon2 = null;
            target.avatar2 = null;
            target.icon3 = null;
            target.avatar3 = null;
            // The listeners are removed before the view references are dropped; otherwise the
            // views would keep the listener, and through it the block, reachable.
            this.recordClickView.setOnClickListener(null);
            this.recordClickView = null;
            this.rankClickView.setOnClickListener(null);
            this.rankClickView = null;
            this.target = null;
        }
    }
}
