/*
 * Connects SearchActivityV2's view fields and click handlers to an inflated layout for
 * ButterKnife. The constructor looks up each required view by id, failing with a message naming
 * the quoted field or method if it is missing or of the wrong type, and wires the search and back
 * views to target.search() and target.back(). unbind reverses this: it nulls the target's view
 * fields, detaches both click listeners and drops its own references, so a second call throws
 * IllegalStateException.
 */
package com.ss.android.ugc.live.search;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;
import com.ss.android.ugc.live.search.banner.BannerView;
import com.ss.android.ugc.livelite.R;

public class SearchActivityV2_ViewBinding<T extends SearchActivityV2> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind; unbind treats a null value as a sign that it
     * already ran.
     */
    protected T target;
    /**
     * The search and back views are kept only so unbind can remove the listeners set on them.
     */
    private View searchView;
    private View backView;

    public SearchActivityV2_ViewBinding(T target, View source) {
        this.target = target;
        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.iu, "field 'mTabStrip'", SSPagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.iw, "field 'mViewPager'", RtlViewPager.class);
        target.mSingleTagView = Utils.findRequiredView(source, R.id.is, "field 'mSingleTagView'");
        target.mSingleTagText = Utils.findRequiredViewAsType(source, R.id.it, "field 'mSingleTagText'", TextView.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.fi, "field 'mStatusView'", LoadingStatusView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.iq, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.ir, "field 'mBannerView'", BannerView.class);
        View view = Utils.findRequiredView(source, R.id.ig, "method 'search'");
        this.searchView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
        // double tap does not open two search screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 13394, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 13394, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.search();
            }
        });
        // The local view variable is reused for the back view, while backView keeps its own
        // reference for unbind.
        view = Utils.findRequiredView(source, R.id.h0, "method 'back'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 13395, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{clickedView}, this, changeQuickRedirect, false, 13395, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13393, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13393, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulls every bound field so the activity no longer holds the views after unbinding.
        target.mTabStrip = null;
        target.mViewPager = null;
        target.mSingleTagView = null;
        target.mSingleTagText = null;
        target.mStatusView = null;
        target.mAppBarLayout = null;
        target.mBannerView = null;
        // Each listener is removed before its reference is cleared, since clearing it first would
        // make setOnClickListener throw NullPointerException.
        this.searchView.setOnClickListener(null);
        this.searchView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.target = null;
    }
}
