package com.android.ttcjpaysdk.ttcjpayapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TTCJPayUtilsTest {

    @Test
    public void alipayAuthorizationIsRefusedOnTheMainThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Map<String, String>[] answer = new Map[1];
        TTCJPayUtils.getInstance().authAlipay(activity, "app_id=1&scope=auth_user", true, new TTCJPayAlipayAuthCallback() {
            @Override
            public void onAuthResult(Map<String, String> result) {
                answer[0] = result;
            }
        });
        assertNull(answer[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4000", answer[0].get("resultStatus"));

        TTCJPayUtils.getInstance().authAlipay(activity, "", true, result -> answer[0] = result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4001", answer[0].get("resultStatus"));
    }
}
