/*
 * Back-arrow handler for the ID verification fragment; clicks are handed to
 * BackButtonClickProxy.dispatchClick, and onBackClick closes the host activity after a short
 * delay.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.view.View;

import com.android.ttcjpaysdk.paymanager.bindcard.activity.BindCardVerifyIDActivity;

public class BackButtonClickListener implements View.OnClickListener {
    final TTCJPayBindCardVerifyIDFragment fragment;

    BackButtonClickListener(TTCJPayBindCardVerifyIDFragment fragment) {
        this.fragment = fragment;
    }

    final void onBackClick(View view) {
        BindCardVerifyIDActivity ctx = (BindCardVerifyIDActivity) this.fragment.getActivity();

        // Does nothing while a request is in flight, because setLoadingView sets
        // mDisableBackPressed on the activity. Otherwise it hides both keyboards and then finishes
        // the activity 300 ms later through FinishActivityRunnable.
        if (ctx == null || ctx.mDisableBackPressed) return;

        this.fragment.hideAllKeyboard();

        // 延时关闭页面
        this.fragment.mBackView.postDelayed(new FinishActivityRunnable(this, ctx), 300L);
    }

    @Override
    public void onClick(View view) {
        BackButtonClickProxy.dispatchClick(this, view);
    }
}
