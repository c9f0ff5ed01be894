package com.android.ttcjpaysdk.ttcjpaythirdpartypayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.ttcjpaysdk.thirdparty.RedpacketAwardSubscriber;
import com.android.ttcjpaysdk.thirdparty.TaskStatusObserver;
import com.android.ttcjpaysdk.thirdparty.ThirdPartyPayManager;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TTCJWXPayEntryActivityTest {
    private final List<String> first = new ArrayList<>();
    private final List<String> second = new ArrayList<>();

    @After
    public void tearDown() {
        ThirdPartyPayManager.getInstance().unregister("p1");
        ThirdPartyPayManager.getInstance().unregister("p2");
    }

    @Test
    public void payResultGoesToTheObserverOfItsPrepayIdAndTheEntryCloses() {
        ThirdPartyPayManager.getInstance().register("p1", new RedpacketAwardSubscriber(null, "p1", "") {
            @Override
            public void notifyResult(String errCode) {
                first.add(errCode);
            }
        });
        ThirdPartyPayManager.getInstance().register("p2", new TaskStatusObserver() {
            @Override
            public void notifyResult(String errCode) {
                second.add(errCode);
            }
        });
        TTCJWXPayEntryActivity activity = Robolectric.buildActivity(TTCJWXPayEntryActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertTrue(activity.isFromTTCJPay());

        PayResp resp = new PayResp();
        resp.prepayId = "p1";
        resp.errCode = -2;
        activity.handleResp(resp);
        assertEquals(1, first.size());
        assertEquals("-2", first.get(0));
        assertTrue(second.isEmpty());
    }
}
