/*
 * Hosts the bank card list screen. The base activity asks onGetFragment for the content fragment,
 * and onSetStatusBar installs a swipe-back layout with a transparent background and enables
 * swiping.
 */
package com.android.ttcjpaysdk.paymanager.mybankcard.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.ttcjpaysdk.base.BaseFragment;
import com.android.ttcjpaysdk.utils.MaterialThemeUtils;
import com.android.ttcjpaysdk.paymanager.mybankcard.fragment.BankCardFragment;
import com.android.ttcjpaysdk.view.SwipeBackLayout;

public class BankCardActivity extends IPMBaseActivity {

    private BankCardFragment fragment;
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs ahead of super.onCreate, and setStatusBar follows it, using the base class's
        // statusBarLayout.
        initBeforeCreate();
        super.onCreate(savedInstanceState);
        setStatusBar(statusBarLayout);
    }

    @Override
    public BaseFragment onGetFragment() {
        // Created once and reused, so repeated calls return the same fragment.
        if (fragment == null) {
            fragment = new BankCardFragment();
        }
        return fragment;
    }

    @Override
    public void onUntiedBankCardSucceed() {
        //do nothing
    }

    @Override
    public void onSetStatusBar() {
        MaterialThemeUtils.adjustMaterialTheme(this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setBackgroundColor("#00000000");
        onUpdateSwipeEnable(true);
    }

    @Override
    public void onUpdateSwipeEnable(boolean isEnable) {
        // swipeBackLayout is null until onSetStatusBar runs, so earlier calls are ignored.
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableSwipe(isEnable);
        }
    }

    @Override
    public boolean needRegisterFinishReceiver() {
        return false;
    }

}
