package com.android.ttcjpaysdk.paymanager.withdraw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ss.android.ugc.live.TestServer;
import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.base.PayResultManager;
import com.android.ttcjpaysdk.data.PaymentMethodInfo;
import com.android.ttcjpaysdk.data.TTCJPayRealNameBean;
import com.android.ttcjpaysdk.data.TTCJPayUserAgreement;
import com.android.ttcjpaysdk.paymanager.bindcard.data.TTCJPayULPayParamsBean;
import com.android.ttcjpaysdk.paymanager.withdraw.fragment.WithdrawSmsCodeFragment;
import com.android.ttcjpaysdk.utils.ClickUtils;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WithdrawPwdOrSmsCodeCheckActivityTest {

    @Before
    public void setUp() {
        CashierManager.getInstance().setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void smsStepSendsCodeAndShowsNetworkErrorThenBackClosesAfterSlide() throws Exception {
        TTCJPayRealNameBean realName = new TTCJPayRealNameBean();
        realName.bank_mobile_no = "13812345678";
        Intent intent = WithdrawPwdOrSmsCodeCheckActivity.getIntent(RuntimeEnvironment.getApplication(),
                new TTCJPayULPayParamsBean(new JSONObject("{\"response\":{\"ul_url_params\":{}}}")), realName, "tok", false);
        WithdrawPwdOrSmsCodeCheckActivity activity =
                Robolectric.buildActivity(WithdrawPwdOrSmsCodeCheckActivity.class, intent).setup().get();
        WithdrawSmsCodeFragment fragment = (WithdrawSmsCodeFragment) activity.getFragmentManager()
                .findFragmentById(R.id.tt_cj_pay_single_fragment_container);
        assertEquals(1, activity.getFragmentCount());

        EditText code = findEditText(fragment.getRootView());
        code.setText("123456");
        assertTrue(activity.getIsQueryConnecting());
        TestServer.waitFor(() -> !activity.getIsQueryConnecting());
        assertEquals(activity.getString(R.string.se), ShadowToast.getTextOfLatestToast());

        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickUtils.MIN_CLICK_INTERVAL + 1));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementOpensOnlyWhenTheChosenAccountHasSome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawPwdOrSmsCodeCheckActivity.class);
        WithdrawPwdOrSmsCodeCheckActivity activity =
                Robolectric.buildActivity(WithdrawPwdOrSmsCodeCheckActivity.class, intent).setup().get();
        PayResultManager.selectedWithdrawMethodInfo = new PaymentMethodInfo();
        activity.gotoAgreement(true);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        TTCJPayUserAgreement agreement = new TTCJPayUserAgreement();
        agreement.title = "《提现协议》";
        PayResultManager.selectedWithdrawMethodInfo.user_agreement.add(agreement);
        activity.gotoAgreement(true);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawAgreementActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra(WithdrawAgreementActivity.PARAM_SHOW_STYLE, -1));
        PayResultManager.selectedWithdrawMethodInfo = null;
    }

    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
