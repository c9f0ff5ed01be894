/*
 * Links DetailActivity's viewPager field to the VerticalViewPager with id R.id.fg in the given
 * view tree, and clears that link again on unbind.
 */
package com.ss.android.ugc.live.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.widget.VerticalViewPager;
import com.ss.android.ugc.livelite.R;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public DetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        // If the id is absent or the view is not a VerticalViewPager, the lookup throws and names
        // the field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fg, "field 'viewPager'", VerticalViewPager.class);
    }

    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6302, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6302, new Class[0], Void.TYPE);
            return;
        }
        T t = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.viewPager = null;
        // Dropping the target releases the activity and arms the double-unbind check above.
        this.target = null;
    }
}
