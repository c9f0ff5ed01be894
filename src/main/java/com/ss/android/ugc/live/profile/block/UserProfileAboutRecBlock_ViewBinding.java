/*
 * Looks up UserProfileAboutRecBlock's recommendation list, two buttons, progress bar and two
 * layouts in the source and assigns them to the block. Clicks on the watch-all text go to
 * onWatchAllRec, and clicks on the rec button frame go to onQueryRecFrame. For each clickable view
 * the untyped View is found first and cast to its field type second, and that untyped reference is
 * kept so unbind can detach its listener. unbind nulls all six block fields, removes both
 * listeners and throws if called again.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class UserProfileAboutRecBlock_ViewBinding<T extends UserProfileAboutRecBlock> implements Unbinder {
    protected T target;

    private View watchAllRecUserBtnView;

    private View recBtnLayoutView;

    @UiThread
    public UserProfileAboutRecBlock_ViewBinding(final T target, View source) {
        this.target = target;

        // This view has no click, so one typed lookup is enough.
        target.mRecListView = Utils.findRequiredViewAsType(source, R.id.afn, "field 'mRecListView'", RecyclerView.class);
        View view;
        // The assignment inside the call saves the plain View into view before castView checks
        // that it is a TextView. The listener below is then set on that same view object.
        target.mWatchAllRecUserBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.afm, "field 'mWatchAllRecUserBtn' and method 'onWatchAllRec'"), R.id.afm, "field 'mWatchAllRecUserBtn'", TextView.class);
        watchAllRecUserBtnView = view;
        // The debouncing listener sits between the tap and the block, so the block method is never
        // called directly by the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12591, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 12591, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onWatchAllRec();
                }
            }
        });
        // These three views and mAboutRecLayout are only assigned; no listener is attached to them
        // here.
        target.mQueryRecUserBtn = Utils.findRequiredViewAsType(source, R.id.afg, "field 'mQueryRecUserBtn'", ImageView.class);
        target.mRecProgress = Utils.findRequiredViewAsType(source, R.id.afh, "field 'mRecProgress'", ProgressBar.class);
        target.mAboutRecLayout = Utils.findRequiredViewAsType(source, R.id.afi, "field 'mAboutRecLayout'", RelativeLayout.class);
        // Same two-step pattern as the watch-all button, cast to FrameLayout, with the untyped
        // view kept in recBtnLayoutView.
        target.mRecBtnLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.aff, "field 'mRecBtnLayout' and method 'onQueryRecFrame'"), R.id.aff, "field 'mRecBtnLayout'", FrameLayout.class);
        recBtnLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12592, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 12592, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onQueryRecFrame();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Set to null at the end of unbind, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecListView = null;
        target.mWatchAllRecUserBtn = null;
        target.mQueryRecUserBtn = null;
        target.mRecProgress = null;
        target.mAboutRecLayout = null;
        target.mRecBtnLayout = null;
        // The listeners are detached through the binder's saved views, because the block's fields
        // were nulled above.
        watchAllRecUserBtnView.setOnClickListener(null);
        watchAllRecUserBtnView = null;
        recBtnLayoutView.setOnClickListener(null);
        recBtnLayoutView = null;

        this.target = null;
    }
}
