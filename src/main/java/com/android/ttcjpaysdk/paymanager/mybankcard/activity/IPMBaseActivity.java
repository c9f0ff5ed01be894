/*
 * Builds its whole layout in code: a background frame holding a vertical column with a
 * status-bar-tall strip over a container that takes the remaining height. The first fragment comes
 * from onGetFragment and is added only on a fresh start. The add, show, hide and remove helpers
 * act on that container with commits that tolerate state loss, and they skip a null fragment or a
 * finishing activity. A local broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, finishes the page without animation. Subclasses can decline to register it, or switch
 * its handling off at run time through isReceiveBroadCast.
 */
package com.android.ttcjpaysdk.paymanager.mybankcard.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.ttcjpaysdk.base.BaseFragment;
import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.utils.ActivityUtils;
import com.android.ttcjpaysdk.utils.MaterialThemeUtils;
import com.ss.android.ugc.livelite.R;

/**
 * Base of the pay-manager pages (bank cards, bind card, withdraw): a status-bar strip over a
 * fragment container that starts with onGetFragment. Unless needRegisterFinishReceiver says no,
 * the page closes when the flow's "finish all" broadcast comes and isReceiveBroadCast is set.
 */
public abstract class IPMBaseActivity extends Activity {
    protected View statusBarLayout;
    protected FrameLayout backgroundLayout;
    protected FrameLayout fragmentContainer;
    /**
     * Checked at delivery time, so turning it off keeps the receiver registered but makes it
     * ignore the broadcast.
     */
    private boolean isReceiveBroadCast = true;

    private final BroadcastReceiver finishAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The isFinishing check avoids a second finish while the page is already closing.
            if (isReceiveBroadCast && !isFinishing() && ActivityUtils.ACTION_FINISH_ALL.equals(intent.getAction())) {
                finish();
                // Called right after finish, so the exit transition is replaced by none.
                overridePendingTransition(0, 0);
            }
        }
    };

    /**
     * Supplies the first fragment; returning null leaves the container empty.
     */
    public abstract BaseFragment onGetFragment();

    /**
     * Empty hook, called by BankCardDetailFragment after a successful unbind.
     */
    public void onUntiedBankCardSucceed() {
    }

    public void onSetStatusBar() {
        MaterialThemeUtils.adjustMaterialTheme(this);
    }

    public void onUpdateSwipeEnable(boolean isEnable) {
    }

    /**
     * Subclasses return false to never register the finish-all receiver.
     */
    public boolean needRegisterFinishReceiver() {
        return true;
    }

    public void setIsReceiveBroadCast(boolean isReceiveBroadCast) {
        this.isReceiveBroadCast = isReceiveBroadCast;
    }

    /** Window setup that must come before the content, e.g. no title bar. */
    protected void initBeforeCreate() {
        // requestWindowFeature must run before setContentView, which onCreate calls, so this has
        // to be invoked before super.onCreate; onCreate here does not call it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backgroundLayout = new FrameLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        statusBarLayout = new View(this);
        // Reads the platform dimen by name; if it is not found the strip stays 0 pixels tall.
        int statusBarHeight = 0;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        column.addView(statusBarLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        fragmentContainer = new FrameLayout(this);
        // The fragment helpers add into this id.
        fragmentContainer.setId(R.id.tt_cj_pay_single_fragment_container);
        // Height 0 with weight 1 lets the container fill whatever height the strip leaves.
        column.addView(fragmentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        backgroundLayout.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(backgroundLayout);
        if (needRegisterFinishReceiver()) {
            LocalBroadcastManager.getInstance(this).registerReceiver(finishAllReceiver,
                    new IntentFilter(ActivityUtils.ACTION_FINISH_ALL));
        }
        // After a restart the fragment manager restores the earlier fragments, so adding one here
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            BaseFragment fragment = onGetFragment();
            if (fragment != null) {
                addFragment(fragment, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called whether or not needRegisterFinishReceiver allowed the registration.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishAllReceiver);
    }

    /**
     * Makes the given strip transparent and then runs onSetStatusBar, which by default applies the
     * material theme adjustment.
     */
    protected void setStatusBar(View statusBar) {
        if (statusBar != null) {
            statusBar.setBackgroundColor(Color.TRANSPARENT);
        }
        onSetStatusBar();
    }

    public void addFragment(Fragment fragment, boolean isAnim) {
        if (fragment == null || isFinishing()) {
            return;
        }
        // commitAllowingStateLoss lets the add go through even after onSaveInstanceState, at the
        // cost of the change not being kept in saved state.
        getFragmentManager().beginTransaction().add(R.id.tt_cj_pay_single_fragment_container, fragment)
                .commitAllowingStateLoss();
        // Runs the transaction at once, so the fragment's view exists before inOrOutWithAnimation
        // is called.
        getFragmentManager().executePendingTransactions();
        // Only a PaymentFragment gets the entry animation; other fragments just appear.
        if (isAnim && fragment instanceof PaymentFragment) {
            ((PaymentFragment) fragment).inOrOutWithAnimation(true, true);
        }
    }

    public void showFragment(Fragment fragment, boolean isAnim) {
        if (fragment == null || isFinishing()) {
            return;
        }
        getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
        // Unlike addFragment, a PaymentFragment always goes through inOrOutWithAnimation here, and
        // isAnim decides whether it animates.
        if (fragment instanceof PaymentFragment) {
            ((PaymentFragment) fragment).inOrOutWithAnimation(isAnim, true);
        }
    }

    public void hideFragment(Fragment fragment, boolean isAnim) {
        if (fragment == null || isFinishing()) {
            return;
        }
        // isAnim has no effect here, and the hide is not executed at once.
        getFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment, boolean isAnim) {
        if (fragment == null || isFinishing()) {
            return;
        }
        getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
