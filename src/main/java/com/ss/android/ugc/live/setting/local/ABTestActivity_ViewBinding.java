/*
 * Connects ABTestActivity's fields and click handlers to views in its inflated layout, in the form
 * ButterKnife generates. The constructor looks up each required view by id and assigns title,
 * reset, tablayout and viewpager on the target. It also attaches debouncing click listeners that
 * call onRightTextClick and onBackClick, and keeps the clicked views so unbind can detach those
 * listeners and clear every bound field. unbind may run only once, because a second call finds
 * target null and throws.
 */
package com.ss.android.ugc.live.setting.local;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class ABTestActivity_ViewBinding<T extends ABTestActivity> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;
    private View view2131493016;
    private View view2131493794;

    public ABTestActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.ao, "field 'title'", TextView.class);
        // The reset view is both a bound field and a click target, so it is looked up once, cast
        // to TextView, and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.zk, "field 'reset' and method 'onRightTextClick'");
        target.reset = Utils.castView(view, R.id.zk, "field 'reset'", TextView.class);
        this.view2131493794 = view;
        // Rapid repeated taps are filtered by DebouncingOnClickListener, so one gesture triggers
        // onRightTextClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13720, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13720, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onRightTextClick(view);
                }
            }
        });
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.ff, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.fg, "field 'viewpager'", ViewPager.class);
        // The back view has only a click handler, so no activity field is assigned for it.
        View view2 = Utils.findRequiredView(source, R.id.h0, "method 'onBackClick'");
        this.view2131493016 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 13721, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 13721, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.onBackClick(view);
                }
            }
        });
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13719, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13719, new Class[0], Void.TYPE);
            return;
        }
        T target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target2.title = null;
        target2.reset = null;
        target2.tablayout = null;
        target2.viewpager = null;
        // Listeners are removed before the view references are dropped, so the views no longer
        // hold callbacks into the target activity.
        this.view2131493794.setOnClickListener(null);
        this.view2131493794 = null;
        this.view2131493016.setOnClickListener(null);
        this.view2131493016 = null;
        this.target = null;
    }
}
