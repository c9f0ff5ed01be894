/*
 * Binds BaseDiscoverFragment's ViewPager and tab strip by resource id and clears them again,
 * following the Butter Knife Unbinder pattern. The constructor looks both views up in the given
 * root and assigns them to the target's fields. unbind then nulls those fields and drops the
 * target.
 */
package com.ss.android.ugc.live.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip;
import com.ss.android.ugc.livelite.R;

public class BaseDiscoverFragment_ViewBinding<T extends BaseDiscoverFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseDiscoverFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.w6, "field 'mViewPager'", ViewPager.class);
        target.mPagerTabStrip = Utils.findRequiredViewAsType(source, R.id.w5, "field 'mPagerTabStrip'", SSPagerSlidingTabStrip.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDiscoverFragment target = this.target;
        if (target == null) {
            // A second unbind call throws instead of doing nothing, because the first call nulls
            // target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mViewPager = null;
            target.mPagerTabStrip = null;
            this.target = null;
        }
    }
}
