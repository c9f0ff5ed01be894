/*
 * Binds MainTabFragment's pager, tab strip, register text, avatar layout, avatar image and two
 * red-dot views from the source hierarchy. The register view and the avatar layout get debounced
 * click listeners that forward to onRegisterClick and onAvatarClick. The avatar layout also gets a
 * long-click listener whose result comes from onSettingClick. unbind nulls every bound field,
 * detaches all three listeners, and throws if called again.
 */
package com.ss.android.ugc.live.main.fragment.onedraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.movie.widget.NoScrollViewPager;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;
import com.ss.android.ugc.livelite.R;

public class MainTabFragment_ViewBinding<T extends MainTabFragment> implements Unbinder {
    protected T target;
    /**
     * registerView and avatarView hold the views that carry listeners, so unbind can detach them
     * after the target's fields are cleared.
     */
    private View registerView;
    private View avatarView;

    @UiThread
    public MainTabFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.h9, "field 'mViewPager'", NoScrollViewPager.class);
        target.mPagerTabStrip = Utils.findRequiredViewAsType(source, R.id.w5, "field 'mPagerTabStrip'", PagerSlidingTabStrip.class);
        view = Utils.findRequiredView(source, R.id.xh, "field 'mTvRegister' and method 'onRegisterClick'");
        target.mTvRegister = Utils.castView(view, R.id.xh, "field 'mTvRegister'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9953, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9953, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onRegisterClick();
            }
        });
        // A single lookup serves the mAvatarLayout field plus two handlers, so this view carries
        // both a click and a long-click listener.
        view = Utils.findRequiredView(source, R.id.he, "field 'mAvatarLayout', method 'onAvatarClick', and method 'onSettingClick'");
        // Stored as a plain View with no cast, so any view type at this id is accepted.
        target.mAvatarLayout = view;
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9954, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9954, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                target.onAvatarClick();
            }
        });
        // A plain OnLongClickListener, not debounced; the boolean it returns tells Android whether
        // the long press was consumed, and it comes straight from onSettingClick.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public boolean onLongClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9955, new Class[]{View.class}, Boolean.TYPE)) {
                    // A patched version returns a boxed Boolean, which is unboxed here, so a null
                    // result would throw.
                    return ((Boolean)PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9955, new Class[]{View.class}, Boolean.TYPE)).booleanValue();
                }
                return target.onSettingClick();
            }
        });
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.il, "field 'mUserAvatar'", VHeadView.class);
        // mRedDot is kept as an untyped View, unlike mNumberRedDot, which must be a TextView.
        target.mRedDot = Utils.findRequiredView(source, R.id.xi, "field 'mRedDot'");
        target.mNumberRedDot = Utils.findRequiredViewAsType(source, R.id.xj, "field 'mNumberRedDot'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mPagerTabStrip = null;
        target.mTvRegister = null;
        target.mAvatarLayout = null;
        target.mUserAvatar = null;
        target.mRedDot = null;
        target.mNumberRedDot = null;

        registerView.setOnClickListener(null);
        registerView = null;
        // avatarView needs both its click and long-click listeners removed, matching the two set
        // in the constructor.
        avatarView.setOnClickListener(null);
        avatarView.setOnLongClickListener(null);
        avatarView = null;
    }
}
