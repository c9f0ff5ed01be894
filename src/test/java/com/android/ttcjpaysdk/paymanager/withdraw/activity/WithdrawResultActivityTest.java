package com.android.ttcjpaysdk.paymanager.withdraw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayObserver;
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayResult;
import com.android.ttcjpaysdk.utils.ClickUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WithdrawResultActivityTest {

    @Test
    public void unknownResultIsShownAndBackReportsUnpaidToTheHost() {
        final List<TTCJPayResult> results = new ArrayList<>();
        CashierManager.getInstance().releaseAll();
        CashierManager.getInstance().setObserver(new TTCJPayObserver() {
            @Override
            public void onEvent(String event, Map<String, String> params) {
            }

            @Override
            public void onMonitor(String serviceName, int status, JSONObject params) {
            }

            @Override
            public void onPayCallback(TTCJPayResult result) {
                results.add(result);
            }
        });
        WithdrawResultActivity activity = Robolectric.buildActivity(WithdrawResultActivity.class,
                WithdrawResultActivity.getIntent(RuntimeEnvironment.getApplication(), null, "T100")).setup().get();
        assertTrue(shadowOf(activity.getWindow().getDecorView()).innerText().contains("提现结果未知"));
        assertTrue(shadowOf(activity.getWindow().getDecorView()).innerText().contains("T100"));

        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickUtils.MIN_CLICK_INTERVAL + 1));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
        assertEquals(1, results.size());
        assertEquals(104, results.get(0).getCode());
        CashierManager.getInstance().setObserver(null);
    }
}
