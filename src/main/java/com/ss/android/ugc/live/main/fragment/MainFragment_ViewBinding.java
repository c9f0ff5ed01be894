/*
 * Binds MainFragment's pager, tab strip and search button from the source view, and wires a
 * debounced click on the search button to onSearchClick; unbind reverses this by nulling the
 * fields and detaching that listener.
 */
package com.ss.android.ugc.live.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;
import com.ss.android.ugc.live.widget.ScrollableViewPager;
import com.ss.android.ugc.livelite.R;

/**
 * Type parameter T lets a binding for a MainFragment subclass reuse this one; target is protected
 * so such a subclass can reach it, and unbind is marked CallSuper.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
    protected T target;
    private View searchButtonView;

    @UiThread
    public MainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.h9, "field 'mViewPager'", ScrollableViewPager.class);
        target.mPagerTabStrip = Utils.findRequiredViewAsType(source, R.id.w5, "field 'mPagerTabStrip'", PagerSlidingTabStrip.class);
        view = Utils.findRequiredView(source, R.id.x2, "field 'searchButton' and method 'onSearchClick'");
        target.searchButton = Utils.castView(view, R.id.x2, "field 'searchButton'", ImageView.class);
        // Retained so unbind can detach the click listener; searchButton on the target is cleared
        // on its own.
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9861, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9861, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The clicked view v is not passed on, because onSearchClick takes no arguments.
                target.onSearchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.mViewPager = null;
        target.mPagerTabStrip = null;
        target.searchButton = null;

        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}
