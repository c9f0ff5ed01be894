package com.ss.android.ugc.livelite.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bytedance.framwork.core.monitor.MonitorManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** WeChat's answer to a sign-in request reaches the entry screen: refusals are reported, a cancel is not. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private static JSONObject lastLoginError(List<JSONObject> records) throws Exception {
        for (int i = records.size() - 1; i >= 0; i--) {
            JSONObject data = records.get(i).optJSONObject("data");
            if (data != null && "hotsoon_third_platform_login_error_rate".equals(data.optString("service"))) {
                return data.getJSONObject("extra");
            }
        }
        return null;
    }

    private static void answer(int errCode, String errStr) {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        activity.onResp(resp);
    }

    @Test
    public void refusedSignInIsReportedForWeixin() throws Exception {
        answer(-4, "auth denied");
        JSONObject error = lastLoginError(MonitorManager.getInstance().getRecords());
        assertEquals("weixin", error.getString("platform"));
        assertEquals("auth denied", error.getString("errorDesc"));
        assertEquals(-4, error.getInt("errorCode"));
    }

    @Test
    public void cancelledSignInIsNotAnError() throws Exception {
        JSONObject before = lastLoginError(MonitorManager.getInstance().getRecords());
        answer(-2, null);
        assertSame(before, lastLoginError(MonitorManager.getInstance().getRecords()));
    }
}
