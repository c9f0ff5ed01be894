/*
 * Customizes the margins of the inherited platform layout. The low side margin is zero and the low
 * middle margin is 24 dp converted to pixels through ResUtil, unless PatchProxy reports a
 * replacement for that method, in which case the dispatched result is returned instead.
 */
package com.ss.android.ugc.login.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.login.ui.platform.BasePlatformView;

public class CNFullScreenPlatformViewNew extends BasePlatformView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CNFullScreenPlatformViewNew(Context context) {
        super(context);
    }

    public CNFullScreenPlatformViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns zero whatever the screen density, so this margin does not scale with the device.
     */
    @Override
    public int getLowSideMargin() {
        return 0;
    }

    @Override
    public int getLowMiddleMargin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15512, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15512, new Class[0], Integer.TYPE)).intValue();
        }
        // On a screen with density 3, the 24 dp converts to 72 px.
        return ResUtil.dp2Px(24.0F);
    }

}
