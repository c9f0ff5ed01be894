/*
 * Binds LanguageSettingActivity's views. The constructor finds the confirm button, the list and
 * the title in the given layout and stores them in the activity's fields. It also attaches a
 * debounced click listener that calls finishActivity. unbind reverses all of this and may be
 * called only once per binding.
 */
package com.ss.android.ugc.live.manager.language;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class LanguageSettingActivity_ViewBinding<T extends LanguageSettingActivity> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;
    /**
     * Kept only so unbind can detach the listener set in the constructor.
     */
    private View view2131493016;

    public LanguageSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.hn, "field 'mRightBtn'", TextView.class);
        target.mLanuageListView = Utils.findRequiredViewAsType(source, R.id.h8, "field 'mLanuageListView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.ao, "field 'mTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.h0, "method 'finishActivity'");
        this.view2131493016 = view;
        // DebouncingOnClickListener ignores further clicks until it resets, so a rapid double tap
        // reaches finishActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {

                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10391, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10391, new Class[]{View.class}, Void.TYPE);
                } else {
                    target.finishActivity();
                }
            }
        });
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10390, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10390, new Class[0], Void.TYPE);
            return;
        }

        T t = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mRightBtn = null;
            t.mLanuageListView = null;
            t.mTitle = null;
            // Removing the listener drops its reference to the activity captured through target.
            this.view2131493016.setOnClickListener(null);
            this.view2131493016 = null;
            this.target = null;
        }
    }
}
