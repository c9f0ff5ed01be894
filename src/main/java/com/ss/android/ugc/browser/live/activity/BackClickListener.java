/*
 * Click listener that BrowserActivity.initView puts on the top-left button. onClick offers the
 * call to a PatchProxy patch, otherwise passes the view to BackClickDispatcher. handleClick ends
 * the screen through onBackBtnClick without looking at web history.
 */
package com.ss.android.ugc.browser.live.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BrowserActivity activity;

    BackClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    final void handleClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1241, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1241, new Class[]{View.class}, Void.TYPE);
        } else {
            // Unlike the top-left branch of ActionClickListener, this path does not change
            // mTopBackClicked, so an ad exit is labeled with the flag's last value.
            this.activity.onBackBtnClick();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1240, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1240, new Class[]{View.class}, Void.TYPE);
        } else {
            BackClickDispatcher.dispatch(this, view);
        }
    }
}
