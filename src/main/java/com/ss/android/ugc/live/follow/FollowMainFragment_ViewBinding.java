/*
 * Fills a FollowMainFragment's pager and tab strip fields from the inflated view and clears them
 * again on unbind, which may run only once.
 */
package com.ss.android.ugc.live.follow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;
import com.ss.android.ugc.livelite.R;

public class FollowMainFragment_ViewBinding<T extends FollowMainFragment> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected T target;

    /**
     * Both lookups throw when the id is missing or the view has another type, so onViewCreated can
     * rely on non-null pager and strip fields.
     */
    public FollowMainFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mFollowViewPager = Utils.findRequiredViewAsType(source, R.id.sb, "field 'mFollowViewPager'", RtlViewPager.class);
        target.mPagerTabStrip = Utils.findRequiredViewAsType(source, R.id.sa, "field 'mPagerTabStrip'", PagerSlidingTabStrip.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9356, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9356, new Class[0], Void.TYPE);
            return;
        }
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mFollowViewPager = null;
        target.mPagerTabStrip = null;

        // Clearing target makes a repeat unbind throw the IllegalStateException above instead of
        // clearing the fields a second time.
        this.target = null;
    }
}
