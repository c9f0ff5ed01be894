package com.android.ttcjpaysdk.paymanager.mybankcard.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.paymanager.mybankcard.fragment.BankCardFragment;
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayUtils;
import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

/**
 * The bank-card list that the pay H5 page opens, its pay server the API-server stand-in's pay gateway (as LaunchRun
 * points the pay SDK at the server): the server's list, which holds no card, says so; a request that fails shows the
 * network error.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {
    @Rule
    public TestServer server = TestServer.api("{}");

    @After
    public void tearDown() {
        CashierManager.getInstance().setServerDomain(null);
        CashierManager.getInstance().releaseAll();
    }

    private static String open(String serverDomain) throws Exception {
        TTCJPayUtils.getInstance().setServerDomain(serverDomain);
        CashierManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        BankCardActivity activity = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        BankCardFragment fragment = (BankCardFragment) activity.onGetFragment();
        TestServer.waitFor(() -> !fragment.getIsQueryConnecting());
        return shadowOf(activity.getWindow().getDecorView()).innerText();
    }

    @Test
    public void theServersCardListShows() throws Exception {
        assertTrue(open(System.getProperty(NetworkClient.HOST_PROPERTY)).contains("暂无银行卡"));
    }

    @Test
    public void aFailedRequestShowsTheNetworkError() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertTrue(open("http://127.0.0.1:" + closedPort).contains(RuntimeEnvironment.getApplication().getString(R.string.se)));
    }
}
