/*
 * Drives WXEntryActivity.onResp with hand-built SendAuth.Resp answers and checks the outcome in
 * two places: the monitor's records and the requests the test server received. A refusal must add
 * a third-platform login error record naming weixin with the error's code and text. A cancel must
 * leave the latest such record unchanged. An accepted answer carrying a code must lead to an
 * sso_callback login request with that code.
 */
package com.ss.android.ugc.livelite.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bytedance.framwork.core.monitor.MonitorManager;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.login.auth.weixin.WxAuthHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** WeChat's answer to a sign-in request reaches the entry screen: its code logs in, refusals are reported, a cancel is not. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    // The sign-in request is what this checks: the API server stand-in refuses platform sign-in.
    @Rule
    public TestServer server = TestServer.api("{}");

    /**
     * Walks the records newest first and returns the extra of the last record whose data.service
     * is the third-platform login error rate. It returns null when the list is empty or holds no
     * such record.
     */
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
        // Each call builds a fresh entry activity, so no state carries over from an earlier
        // answer.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        // Only errCode and errStr are set; code and state stay null, as in an answer with no
        // grant.
        activity.onResp(resp);
    }

    @Test
    public void refusedSignInIsReportedForWeixin() throws Exception {
        answer(-4, "auth denied");
        // With no matching record this is null, and the next line fails with an exception rather
        // than an assertion message.
        JSONObject error = lastLoginError(MonitorManager.getInstance().getRecords());
        assertEquals("weixin", error.getString("platform"));
        assertEquals("auth denied", error.getString("errorDesc"));
        assertEquals(-4, error.getInt("errorCode"));
    }

    @Test
    @Config(application = TestLiteApplication.class)
    public void acceptedAnswerToTheSignInLogsInWithItsCode() throws Exception {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The login's request, as AuthorizeActivity sends it (no WeChat app here, so it goes no further).
        WxAuthHelper.authorize(activity, WXAPIFactory.createWXAPI(activity, "your_wx_app_id", true), "snsapi_userinfo", "wx_state", 2);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c0de";
        // The state is the authorize call's state and its last argument joined, so this answers
        // the request made above.
        resp.state = "wx_state_2";
        activity.onResp(resp);
        // The code from the answer is expected as the access_token of the login request.
        String login = "/2/auth/sso_callback/?platform=weixin&access_token=c0de&";
        // The login request goes out asynchronously, so the test polls the server's request log
        // instead of checking once.
        TestServer.waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith(login)));
    }

    @Test
    public void cancelledSignInIsNotAnError() throws Exception {
        // May be null when no earlier test recorded an error; assertSame(null, null) still passes.
        // If the cancel adds a newer record, a different object is found afterwards and the
        // assertion fails.
        JSONObject before = lastLoginError(MonitorManager.getInstance().getRecords());
        answer(-2, null);
        assertSame(before, lastLoginError(MonitorManager.getInstance().getRecords()));
    }
}
