/*
 * Registers observers with ThirdPartyPayManager under prepay ids. Checks that the entry activity
 * passes each pay response only to the observer of its prepay id, both through handleResp and
 * through the intents the activity gets on creation and on newIntent. first and second collect, as
 * strings, the error codes each observer receives. tearDown unregisters both ids, so registrations
 * don't outlive a test.
 */
package com.android.ttcjpaysdk.ttcjpaythirdpartypayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.android.ttcjpaysdk.thirdparty.RedpacketAwardSubscriber;
import com.android.ttcjpaysdk.thirdparty.TaskStatusObserver;
import com.android.ttcjpaysdk.thirdparty.ThirdPartyPayManager;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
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
        // Built without a callback intent, the entry activity is already finishing after setup and
        // reports that it came from TTCJPay.
        TTCJWXPayEntryActivity activity = Robolectric.buildActivity(TTCJWXPayEntryActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertTrue(activity.isFromTTCJPay());

        PayResp resp = new PayResp();
        resp.prepayId = "p1";
        resp.errCode = -2;
        // errCode -2 with prepay id p1 reaches only the p1 observer, as the string "-2".
        activity.handleResp(resp);
        assertEquals(1, first.size());
        assertEquals("-2", first.get(0));
        assertTrue(second.isEmpty());
    }

    @Test
    public void aSecondCallbackToTheReusedEntryDeliversItsOwnResult() {
        // WeChat's API reads the response that the callback intent carries and hands it on.
        IWXAPI api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // handleIntent rebuilds a PayResp from the intent's extras and passes it to
                    // the handler given as the second argument. Every other method returns false
                    // if its return type is boolean and null otherwise.
                    if (method.getName().equals("handleIntent")) {
                        ((IWXAPIEventHandler) args[1]).onResp(new PayResp(((Intent) args[0]).getExtras()));
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        ThirdPartyPayManager.getInstance().register("p1", new RedpacketAwardSubscriber(api, "p1", "") {
            @Override
            public void notifyResult(String errCode) {
                first.add(errCode);
            }
        });

        // The activity is created with the -2 callback and then gets the 0 callback through
        // newIntent, so both codes must reach the p1 observer in that order.
        Robolectric.buildActivity(TTCJWXPayEntryActivity.class, callback("p1", -2)).setup().newIntent(callback("p1", 0));
        assertEquals(Arrays.asList("-2", "0"), first);
    }

    /**
     * Packs a PayResp into intent extras with toBundle, the form the proxy's handleIntent reads
     * back.
     */
    private static Intent callback(String prepayId, int errCode) {
        PayResp resp = new PayResp();
        resp.prepayId = prepayId;
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return new Intent().putExtras(extras);
    }
}
