package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.live.TestServer;
import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.data.TTCJPayUserInfo;
import com.android.ttcjpaysdk.paymanager.bindcard.activity.BindCardVerifyIDActivity;
import com.android.ttcjpaysdk.paymanager.bindcard.data.TTCJPayCardInfoBean;
import com.android.ttcjpaysdk.paymanager.bindcard.data.TTCJPayULPayParamsBean;
import com.android.ttcjpaysdk.paymanager.withdraw.activity.WithdrawAgreementActivity;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TTCJPayBindCardVerifyIDFragmentTest {
    private BindCardVerifyIDActivity activity;
    private TTCJPayBindCardVerifyIDFragment fragment;

    @Before
    public void setUp() throws Exception {
        CashierManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        TTCJPayULPayParamsBean payParams = new TTCJPayULPayParamsBean(new JSONObject(
                "{\"response\":{\"code\":\"CD0000\",\"ul_url_params\":{\"bankMobileNoMask\":\"138****5678\"}}}"));
        TTCJPayCardInfoBean cardInfo = new TTCJPayCardInfoBean(new JSONObject(
                "{\"response\":{\"card_info\":{\"front_bank_code_name\":\"招商银行\",\"front_bank_code\":\"CMB_DEBIT\","
                        + "\"card_type\":\"1\"}}}"));
        cardInfo.bankCardNum = "6222000011112222";
        TTCJPayUserInfo userInfo = new TTCJPayUserInfo();
        userInfo.auth_status = "0";
        userInfo.pwd_status = "0";
        Intent intent = BindCardVerifyIDActivity.getIntent(RuntimeEnvironment.getApplication(), payParams, cardInfo,
                userInfo, null, false);
        activity = Robolectric.buildActivity(BindCardVerifyIDActivity.class, intent).setup().get();
        fragment = (TTCJPayBindCardVerifyIDFragment) activity.onGetFragment();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fill(String name, String id, String mobile) {
        fragment.mNameWrapper.getEditText().setText(name);
        fragment.mIdWrapper.getEditText().setText(id);
        fragment.mReservedMobileWrapper.getEditText().setText(mobile);
    }

    @Test
    public void showsCardAndEnablesNextOnlyForValidHolderData() {
        TextView bankInfo = activity.findViewById(R.id.a__);
        assertEquals("招商银行储蓄卡（2222）", bankInfo.getText().toString());

        fill("张三", "110105194912310021", "13812345678");
        assertTrue(fragment.mIdWrapper.hasError());
        assertEquals(activity.getString(R.string.qa), fragment.mIdWrapper.getErrorMsg().toString());
        assertFalse(fragment.mCanGoNext);

        fragment.mIdWrapper.getEditText().setText("11010519491231002X");
        assertEquals("110105 19491231 002X", fragment.mIdWrapper.getInputText());
        assertFalse(fragment.mIdWrapper.hasError());
        assertEquals("138 1234 5678", fragment.mReservedMobileWrapper.getInputText());
        assertTrue(fragment.mCanGoNext);
    }

    @Test
    public void nextAsksForAgreementThenSendsRequestThatFailsWithNetworkToast() throws Exception {
        fill("张三", "11010519491231002X", "13812345678");
        activity.findViewById(R.id.a9y).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        ArrayList<?> agreements = agreement.getParcelableArrayListExtra(WithdrawAgreementActivity.PARAM_AGREEMENTS);
        // no real name: account and privacy terms, the CMB terms for a CMB card, and quick pay
        assertEquals(4, agreements.size());

        fragment.onActivityResult(43, Activity.RESULT_OK, null);
        assertTrue(fragment.mAgreementWrapper.isChecked());
        assertTrue(fragment.isLoading());
        assertTrue(activity.mDisableBackPressed);
        TestServer.waitFor(() -> activity.getString(R.string.se).equals(ShadowToast.getTextOfLatestToast()));
        TestServer.waitFor(() -> !fragment.isLoading());
        assertFalse(activity.mDisableBackPressed);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.a9y).getVisibility());
    }
}
