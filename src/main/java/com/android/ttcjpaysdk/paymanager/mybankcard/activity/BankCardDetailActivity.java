/*
 * Hosts the bank card detail screen with the same fragment, status bar and swipe-back setup as the
 * list screen, but closes itself once a card is unbound.
 */
package com.android.ttcjpaysdk.paymanager.mybankcard.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.ttcjpaysdk.base.BaseFragment;
import com.android.ttcjpaysdk.utils.MaterialThemeUtils;
import com.android.ttcjpaysdk.paymanager.mybankcard.fragment.BankCardDetailFragment;
import com.android.ttcjpaysdk.view.SwipeBackLayout;

public class BankCardDetailActivity extends IPMBaseActivity {
    private BankCardDetailFragment fragment;
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initBeforeCreate();
        super.onCreate(savedInstanceState);
        setStatusBar(statusBarLayout);
    }

    @Override
    public BaseFragment onGetFragment() {
        if (fragment == null) {
            // Created lazily and reused across calls.
            fragment = new BankCardDetailFragment();
        }
        return fragment;
    }


    @Override
    public void onUntiedBankCardSucceed() {
        // The isFinishing check keeps a repeated success callback from calling finish again, and
        // overridePendingTransition(0, 0) removes the exit animation.
        if (!isFinishing()) {
            finish();
            overridePendingTransition(0, 0);
        }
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
        // Null until onSetStatusBar creates the layout, so calls before then do nothing.
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableSwipe(isEnable);
        }
    }
}
