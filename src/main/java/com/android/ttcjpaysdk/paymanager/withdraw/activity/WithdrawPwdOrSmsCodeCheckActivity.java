/*
 * Hosts the withdraw flow's check screens and shows one of three fragments picked by an integer
 * type: 0 is the password fragment, 1 is the SMS code fragment and 2 is the verify fragment. The
 * starting type comes from the launching intent. After that, showFragment swaps the visible
 * fragment by removing the current one, updating fragmentType and then showing or creating the
 * next. Fragments share the entered password and pay flow number through this activity's update
 * and get methods. Two local broadcast receivers, registered in onCreate and unregistered in
 * onDestroy, close the screen on bind-card finish actions, and agreement results return under
 * request code 1000.
 */
package com.android.ttcjpaysdk.paymanager.withdraw.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.ttcjpaysdk.fragment.WithdrawVerifyFragment;
import com.android.ttcjpaysdk.base.TTCJPayBaseConstant;
import com.android.ttcjpaysdk.base.BaseFragment;
import com.android.ttcjpaysdk.base.PayResultManager;
import com.android.ttcjpaysdk.data.TTCJPayRealNameBean;
import com.android.ttcjpaysdk.callback.ActivityCallback;
import com.android.ttcjpaysdk.utils.ActivityUtils;
import com.android.ttcjpaysdk.utils.ClickUtils;
import com.android.ttcjpaysdk.paymanager.bindcard.data.TTCJPayULPayParamsBean;
import com.android.ttcjpaysdk.paymanager.withdraw.fragment.WithdrawSmsCodeFragment;
import com.android.ttcjpaysdk.paymanager.withdraw.fragment.WithdrawPwdFragment;
import com.android.ttcjpaysdk.paymanager.withdraw.WithdrawResultFetcher;

import org.json.JSONObject;

public class WithdrawPwdOrSmsCodeCheckActivity extends WithdrawBaseActivity implements ActivityCallback {
    /**
     * Each fragment field is non-null only while that fragment has been created and not yet
     * removed through removeFragment.
     */
    private WithdrawPwdFragment pwdFragment;
    private WithdrawSmsCodeFragment smsFragment;
    private WithdrawVerifyFragment verifyFragment;
    /**
     * Both start empty, are set by updatePwd and updatePayFlowNo, and are read back through getPwd
     * and getPayFlowNo.
     */
    private String pwd = "";
    private String payFlowNo = "";

    /**
     * Selects the active fragment (0 password, 1 SMS code, 2 verify); createFragment,
     * showOrAddFragment, onBackPressed and onActivityResult all branch on it.
     */
    private int fragmentType;
    private TTCJPayBindCardAllPageFinishBroadcastReceiver allPageFinishReceiver = new TTCJPayBindCardAllPageFinishBroadcastReceiver();
    private TTCJPayBindCardStepFinishBroadcastReceiver stepFinishReceiver = new TTCJPayBindCardStepFinishBroadcastReceiver();

    public String getPayFlowNo() {
        return payFlowNo;
    }

    public String getPwd() {
        return pwd;
    }

    @Override
    public String onUpdateStatusBarColor() {
        // Nearly transparent status bar, the same color the background animation in onCreate
        // starts from.
        return "#01000000";
    }

    @Override
    public boolean onUpdateSwipeEnable() {
        return false;
    }

    /**
     * Routes the callback's back request through onBackPressed so the same click and query guards
     * apply.
     */
    @Override
    public void doOnBackPressed() {
        onBackPressed();
    }

    @Override
    public void onFinish() {
        ActivityUtils.executeActivityFadeInOrOutAnimation(this);
    }

    /**
     * Returns 0 to 3 by counting non-null fragment fields, not what the fragment manager holds;
     * because removeFragment nulls a field, a removed fragment no longer counts.
     */
    public int getFragmentCount() {
        int fragmentCount = 0;
        if (pwdFragment != null) {
            fragmentCount++;
        }
        if (smsFragment != null) {
            fragmentCount++;
        }
        if (verifyFragment != null) {
            fragmentCount++;
        }
        return fragmentCount;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate so the local broadcast manager keeps no
        // receiver bound to this destroyed activity.
        if (allPageFinishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(allPageFinishReceiver);
        }
        if (stepFinishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(stepFinishReceiver);
        }
    }

    /**
     * Builds a new fragment for the current fragmentType and stores it in the matching field,
     * replacing any earlier instance; any other type returns null.
     */
    private BaseFragment createFragment() {
        BaseFragment fragment = null;
        switch (fragmentType) {
            case 0:
                pwdFragment = new WithdrawPwdFragment();
                fragment = pwdFragment;
                break;
            case 1:
                smsFragment = new WithdrawSmsCodeFragment();
                fragment = smsFragment;
                break;
            case 2:
                verifyFragment = new WithdrawVerifyFragment();
                fragment = verifyFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Ignored when ClickUtils.isClickValid rejects the click or while a query is running. The
        // password and SMS screens close the activity, while the verify screen goes back to the
        // SMS screen through showFragment(2, 1, true).
        if (ClickUtils.isClickValid() && !getIsQueryConnecting()) {
            if (fragmentType == 0) {
                finishAfterAnimation(pwdFragment);
            } else if (fragmentType == 1) {
                finishAfterAnimation(smsFragment);
            } else if (fragmentType == 2) {
                showFragment(2, 1, true);
            }
        }
    }

    @Override
    public BaseFragment onGetFragment() {
        // Without the extra, fragmentType keeps its default 0, so the password fragment is built;
        // getIntent always sets type 1.
        if (getIntent() != null && getIntent().hasExtra("TTCJPayKeyWithdrawCheckTypeParams")) {
            fragmentType = getIntent().getIntExtra("TTCJPayKeyWithdrawCheckTypeParams", 0);
        }
        return createFragment();
    }

    public void updatePayFlowNo(String pay_flow_no) {
        this.payFlowNo = pay_flow_no;
    }

    public void updatePwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Hides the password and SMS fragments that exist; showOrAddFragment then reveals the one for
     * the new type.
     */
    private void hideFragments(boolean isAnim) {
        if (pwdFragment != null) {
            hideFragment(pwdFragment, isAnim);
        }
        if (smsFragment != null) {
            hideFragment(smsFragment, isAnim);
        }
    }

    /**
     * Does nothing for a null or empty trade number; otherwise it asks WithdrawResultFetcher for
     * the result and passes the stored withdraw response's process info, or null when there is no
     * response.
     */
    public void gotoResult(String trade_no) {
        if (!TextUtils.isEmpty(trade_no)) {
            WithdrawResultFetcher.fetchWithdrawResult(WithdrawPwdOrSmsCodeCheckActivity.this, trade_no, PayResultManager.withdrawResponseBean != null ? PayResultManager.withdrawResponseBean.process_info : null, false, new WithdrawResultFetcher.OnFetchResultListener() {
		
		@Override
		public void onFetchResult(JSONObject result){
		}
	});
        }
    }

    /**
     * Opens the agreement screen only when the selected withdraw method has at least one
     * agreement. The second argument is 1 for exactly one agreement and 0 for several, and
     * mIsShowClose is passed both as given and negated. Request code 1000 is matched in
     * onActivityResult.
     */
    public void gotoAgreement(boolean mIsShowClose) {
        if (PayResultManager.selectedWithdrawMethodInfo != null && PayResultManager.selectedWithdrawMethodInfo.user_agreement != null
                && PayResultManager.selectedWithdrawMethodInfo.user_agreement.size() != 0) {
            startActivityForResult(WithdrawAgreementActivity.getIntent(this, PayResultManager.selectedWithdrawMethodInfo.user_agreement.size() == 1 ? 1 : 0,
                    PayResultManager.selectedWithdrawMethodInfo.user_agreement, false,
                    !mIsShowClose, true, mIsShowClose, TTCJPayBaseConstant.Source.WITHDRAW), 1000);
            ActivityUtils.executeActivityFadeInOrOutAnimation(this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setHalfTranslucent();
        super.onCreate(savedInstanceState);
        // Either action finishes this activity with no exit animation; see the two receiver
        // classes.
        LocalBroadcastManager.getInstance(this).registerReceiver(allPageFinishReceiver, new IntentFilter("com.android.ttcjpaysdk.bind.card.all.page.finish.action"));
        LocalBroadcastManager.getInstance(this).registerReceiver(stepFinishReceiver, new IntentFilter("com.android.ttcjpaysdk.bind.card.step.finish.action"));
        // Fades the backdrop from the near-transparent status bar color to a darker translucent
        // black.
        viewBgColorAnimation(backgroundLayout, 0x01000000, 0x4D000000);
    }

    /**
     * Shows the fragment for fragmentType if it already exists, or else creates it through
     * createFragment and adds it, so fragmentType must already hold the new type.
     */
    private void showOrAddFragment(boolean isAnim) {
        switch (fragmentType) {
            case 0:
                if (pwdFragment == null) {
                    addFragment(createFragment(), isAnim);
                } else {
                    showFragment(pwdFragment, isAnim);
                }
                break;
            case 1:
                if (smsFragment == null) {
                    addFragment(createFragment(), isAnim);
                } else {
                    showFragment(smsFragment, isAnim);
                }
                break;
            case 2:
                if (verifyFragment == null) {
                    addFragment(createFragment(), isAnim);
                } else {
                    showFragment(verifyFragment, isAnim);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Nulls the field after removal so a later switch to that type builds a fresh fragment instead
     * of showing the removed one.
     */
    public void removeFragment(int type, boolean isAnim) {
        switch (type) {
            case 0:
                removeFragment(pwdFragment, isAnim);
                pwdFragment = null;
                break;
            case 1:
                removeFragment(smsFragment, isAnim);
                smsFragment = null;
                break;
            case 2:
                removeFragment(verifyFragment, isAnim);
                verifyFragment = null;
                break;
            default:
                break;
        }
    }

    /**
     * 切换fragment
     *
     * @param curType 当前fragment的type
     * @param nextType 即将切换的fragment的type
     * @param isAnim 切换fragment时，true为当前fragmente需要动画
     */
    public void showFragment(int curType, int nextType, boolean isAnim) {
        // Does nothing when nextType is already active. fragmentType is set before
        // showOrAddFragment because that method and createFragment both read it. Example: on the
        // verify screen, back calls showFragment(2, 1, true), which removes and nulls
        // verifyFragment, sets type 1, hides the others, then shows the SMS fragment or creates
        // one.
        if (fragmentType != nextType) {
            removeFragment(curType, isAnim);
            fragmentType = nextType;
            hideFragments(isAnim);
            showOrAddFragment(isAnim);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the agreement request (1000) is forwarded, and only to the
        // current password or SMS fragment; type 2 gets nothing.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                if (fragmentType == 0) {
                    if (pwdFragment != null) {
                        pwdFragment.onActivityResultProcess();
                    }
                } else if (fragmentType == 1) {
                    if (smsFragment != null) {
                        smsFragment.onActivityResultProcess();
                    }
                }
            }
        }
    }

    public static Intent getIntentForActivateCard(Context context, TTCJPayULPayParamsBean payParams, TTCJPayRealNameBean realNameBean, String sendSmsToken, boolean isResetPassword) {
        // putExtra replaces the enter-from value 1 set by getIntent with 2 and keeps every other
        // extra.
        return getIntent(context, payParams, realNameBean, sendSmsToken, isResetPassword).putExtra("param_verify_code_enter_from", 2);
    }

    /**
     * Always opens on the SMS code fragment (type 1), with enter-from 1 and the
     * cannot-receive-code flag set to true.
     */
    public static Intent getIntent(Context context, TTCJPayULPayParamsBean payParams, TTCJPayRealNameBean realNameBean, String sendSmsToken, boolean isResetPassword) {
        Intent intent = new Intent(context, WithdrawPwdOrSmsCodeCheckActivity.class);
        intent.putExtra("param_ul_pay_send_sms_token", sendSmsToken);
        intent.putExtra("param_ul_pay_sms_need_params", payParams);
        intent.putExtra("param_ul_pay_sms_real_name", realNameBean);
        intent.putExtra("param_verify_code_enter_from", 1);
        intent.putExtra("param_is_reset_password", isResetPassword);
        intent.putExtra("param_show_cannot_receive_verification_code_view", true);
        intent.putExtra("TTCJPayKeyWithdrawCheckTypeParams", 1);
        return intent;
    }

    private class TTCJPayBindCardAllPageFinishBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The isFinishing check stops a repeated broadcast from calling finish again, and
            // overridePendingTransition(0, 0) removes the exit animation.
            if (!isFinishing() && "com.android.ttcjpaysdk.bind.card.all.page.finish.action".equals(intent.getAction())) {
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    private class TTCJPayBindCardStepFinishBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same handling as the all-page receiver, but for the step finish action.
            if (!isFinishing() && "com.android.ttcjpaysdk.bind.card.step.finish.action".equals(intent.getAction())) {
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }
}
