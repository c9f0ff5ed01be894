/*
 * Next-step handler built on NoRepeatClickListener. doClick acts only when tryEnableNextStep has
 * set mCanGoNext and no request is loading. It hides the custom keyboard, reports the click, runs
 * the checks in order and then sends the bind request.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.view.View;

import com.android.ttcjpaysdk.utils.ClickUtils;
import com.android.ttcjpaysdk.view.NoRepeatClickListener;
import com.ss.android.ugc.livelite.R;

public class NextButtonClickListener extends NoRepeatClickListener {
    final TTCJPayBindCardVerifyIDFragment fragment;
    NextButtonClickListener(TTCJPayBindCardVerifyIDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        //点击下一步按钮
        if (this.fragment.mCanGoNext && !this.fragment.isLoading()) {
            this.fragment.hideCustomKeyboard();

            this.fragment.uploadNextClick();

            // Only the first failing check acts. An unchecked agreement opens the agreement page
            // in selectable mode. An unverified user whose ID fails the strict length check gets
            // the R.string.qa dialog. No network shows a toast. Otherwise the click time is
            // stamped and the request is sent.
            if (!this.fragment.mAgreementWrapper.isChecked()) { //未点击协议选择框
                this.fragment.openAgreement(true);
            } else if ((!this.fragment.hasRealName()) && !this.fragment.isIdLengthValid(true)) { //未实名用户，证件号位数错
                this.fragment.showAcknowledgementDialog(this.fragment.getString(R.string.qa),
                        new IdErrorPromptClickListener(this));
            } else if (!ClickUtils.isNetworkAvailable(this.fragment.mContext)) {
                ClickUtils.displayToast(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.se));
            } else {
                // 发送绑卡请求
                this.fragment.mNextStepClickTime = System.currentTimeMillis();
                this.fragment.sendBindCardRequest();
            }
        }
    }
}
