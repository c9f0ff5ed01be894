/*
 * Each test opens H5Activity on the server's /cashdesk/bind page with service=12, after setUp
 * points the pay SDK at the host in NetworkClient.HOST_PROPERTY; tearDown clears the domain and
 * releases the cashier. The tests call the activity methods the page's script would trigger. They
 * check the dialog, whether the activity finishes, the cashier's pay result and the activity
 * started next.
 */
package com.android.ttcjpaysdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayUtils;
import com.android.ttcjpaysdk.paymanager.mybankcard.activity.BankCardActivity;
import com.android.ttcjpaysdk.view.ConfirmDialog;
import com.bytedance.sdk.bridge.JsBridge;
import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.live.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pay H5 page on a page of the pay server, the API-server stand-in (as LaunchRun points the pay SDK at
 * the server): a back block asks before closing, the close callback hands the service result to the
 * cashier, and the page's bank-card call opens the card list.
 */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    @Rule
    public TestServer server = TestServer.api("{}");

    @Before
    public void setUp() {
        TTCJPayUtils.getInstance().setServerDomain(System.getProperty(NetworkClient.HOST_PROPERTY));
    }

    @After
    public void tearDown() {
        CashierManager.getInstance().setServerDomain(null);
        CashierManager.getInstance().releaseAll();
    }

    /**
     * The URL is built from the domain CashierManager holds, so setUp must run before this.
     */
    private H5Activity open() {
        return Robolectric.buildActivity(H5Activity.class, H5Activity.getIntent(RuntimeEnvironment.getApplication(),
                CashierManager.getInstance().getServerDomain() + "/cashdesk/bind?service=12", "绑卡", true, "0", "#ffffff")).setup().get();
    }

    @Test
    public void backBlockAsksBeforeClosing() {
        H5Activity activity = open();
        // After executeBackBlock, a back press shows a dialog with the given title instead of
        // finishing.
        activity.executeBackBlock("确定要离开吗", "", 1, "离开", "留下");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要离开吗", dialog.getTitleText().toString());
        // The right button both closes the dialog and finishes the activity.
        dialog.getRightButton().performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeCallbackHandsTheServiceResultToTheCashier() {
        H5Activity activity = open();
        // Closing with service "17" stores a pay result with code 106 whose callback info carries
        // that service.
        activity.executeCloseAndCallback("17", "0", "");
        assertTrue(activity.isFinishing());
        assertEquals(106, CashierManager.getInstance().getPayResult().getCode());
        assertEquals("17", CashierManager.getInstance().getPayResult().getCallBackInfo().get("service"));
    }

    @Test
    public void thePagesBankCardCallOpensTheCardList() {
        H5Activity activity = open();
        // The bridge object is the one registered on the web view under the name JSBridge. A call
        // with func ttcjpay.CJUIComponent and id bankcard must start BankCardActivity.
        JsBridge bridge = (JsBridge) shadowOf(activity.mCustomWebView).getJavascriptInterface("JSBridge");
        bridge.call("{\"func\":\"ttcjpay.CJUIComponent\",\"params\":{\"id\":\"bankcard\"},\"callback_id\":\"1\"}");
        assertEquals(BankCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
