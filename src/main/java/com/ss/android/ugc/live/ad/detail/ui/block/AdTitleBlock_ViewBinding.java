/*
 * Connects AdTitleBlock's six view fields to views under the source view. Clicks on the report
 * view go to onReportClick and clicks on the close view go to onCloseClick, each through a
 * debouncing listener. Every lookup is required, so a missing view, or a view of the wrong type
 * for a typed field, throws. unbind nulls all six fields, detaches both listeners and clears
 * target, and throws if called a second time.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class AdTitleBlock_ViewBinding<T extends AdTitleBlock> implements Unbinder {
    protected T target;

    private View reportClickView;

    private View closeClickView;

    @UiThread
    public AdTitleBlock_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType combines the lookup and the type check, and throws with the
        // description when either fails.
        target.mBuryView = Utils.findRequiredViewAsType(source, R.id.rn, "field 'mBuryView'", CheckedTextView.class);
        target.mFireIconView = Utils.findRequiredView(source, R.id.rs, "field 'mFireIconView'");
        target.mTipsTextView = Utils.findRequiredViewAsType(source, R.id.rt, "field 'mTipsTextView'", TextView.class);
        // mReportView is a plain View, so this view is stored without a cast.
        View view = Utils.findRequiredView(source, R.id.rb, "field 'mReportView' and method 'onReportClick'");
        target.mReportView = view;
        reportClickView = view;
        // The listener captures target; unbind removes it so the view stops referencing the block.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5333, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5333, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Goes to the same method that onReportItemIdChanged calls, so both paths
                    // share the network and ad checks.
                    target.onReportClick();
                }
            }
        });
        target.mMusicInfoView = Utils.findRequiredView(source, R.id.rp, "field 'mMusicInfoView'");
        view = Utils.findRequiredView(source, R.id.rj, "field 'mCloseView' and method 'onCloseClick'");
        target.mCloseView = Utils.castView(view, R.id.rj, "field 'mCloseView'", ImageView.class);
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5334, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5334, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onCloseClick();
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The guard depends on target being set to null last, so a second unbind fails here before
        // touching anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBuryView = null;
        target.mFireIconView = null;
        target.mTipsTextView = null;
        target.mReportView = null;
        target.mMusicInfoView = null;
        target.mCloseView = null;

        reportClickView.setOnClickListener(null);
        reportClickView = null;

        closeClickView.setOnClickListener(null);
        closeClickView = null;

        this.target = null;
    }
}
