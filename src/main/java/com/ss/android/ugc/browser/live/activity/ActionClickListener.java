/*
 * Routes clicks from the browser screen's right title-bar button, top-left button and close-all
 * button to the BrowserActivity it holds. onClick first offers the call to a Robust patch through
 * PatchProxy, then passes the view to ActionClickDispatcher. handleClick branches on the view id.
 * The right button builds a popup menu: BrowserActivity hides items from it and handles its item
 * clicks through mMenuItemClickListener.
 */
package com.ss.android.ugc.browser.live.activity;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public class ActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BrowserActivity activity;

    ActionClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    final void handleClick(View v) {
        // If PatchProxy reports a patch for this method, the patch runs instead of the body below.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1238, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1238, new Class[]{View.class}, Void.TYPE);
        } else {
            int id = v.getId();
            // Items hidden by checkOperationButtonVisible are removed before the menu is shown,
            // and if no item stays visible the menu is not shown at all. Any exception while
            // building the menu is swallowed, so a tap can do nothing.
            if (id == R.id.iz) {
                try {
                    PopupMenu popupMenu = new PopupMenu(this.activity, this.activity.rightBtn);
                    popupMenu.inflate(R.menu.a);
                    popupMenu.setOnMenuItemClickListener(this.activity.mMenuItemClickListener);
                    Menu allMenuItems = popupMenu.getMenu();
                    this.activity.checkOperationButtonVisible(allMenuItems, BrowserActivity.OperationButton.refresh.id);
                    this.activity.checkOperationButtonVisible(allMenuItems, BrowserActivity.OperationButton.copylink.id);
                    this.activity.checkOperationButtonVisible(allMenuItems, BrowserActivity.OperationButton.openwithbrowser.id);
                    if (allMenuItems.hasVisibleItems()) {
                        popupMenu.show();
                    }
                } catch (Throwable ignored) {
                    ;
                }

            } else if (id == R.id.hx) {
                // Marks the back as coming from the top bar, so trackExit reports "top_tab".
                // onBackPressed clears the flag if the page only steps back in its history.
                this.activity.mTopBackClicked = true;
                this.activity.onBackPressed();
            } else if (id == R.id.nn) {
                this.activity.onBackBtnClick();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1237, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1237, new Class[]{View.class}, Void.TYPE);
        } else {
            ActionClickDispatcher.dispatch(this, view);
        }
    }
}
