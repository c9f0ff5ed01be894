/*
 * Connects a PersonalBannerBlock to its view by looking up the required pager and round indicator
 * by id and storing them in the block's fields. unbind clears those fields and the target
 * reference, and a second unbind call throws IllegalStateException.
 */
package com.ss.android.ugc.live.redpacket.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.feed.banner.widget.RoundIndicatorView;
import com.ss.android.ugc.livelite.R;

public final class PersonalBannerBlock_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PersonalBannerBlock target;

    public PersonalBannerBlock_ViewBinding(PersonalBannerBlock target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fg, "field 'viewPager'", RtlViewPager.class);
        target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.kc, "field 'mIndicatorView'", RoundIndicatorView.class);
    }

    @Override
    public void unbind() {
        // When PatchProxy supports this method, accessDispatch runs in place of the body below.
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13020, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13020, new Class[0], Void.TYPE);
        } else {
            PersonalBannerBlock target = this.target;
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The target reference is cleared first, and the local copy is then used to null
                // the view fields.
                this.target = null;
                target.viewPager = null;
                target.mIndicatorView = null;
            }
        }
    }
}
