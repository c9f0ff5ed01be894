/*
 * Each test starts from a cleared CashierManager whose server domain is the host that
 * NetworkClient.HOST_PROPERTY names, with an observer that keeps every pay callback in results and
 * a checkout response parsed from TRADE; it then builds the counter activity and runs the main
 * looper until idle. The tests drive the activity through its own methods, through clicks found by
 * text and through the back key. They check page types, fragments, toasts, dialogs and the pay
 * results the observer received. tearDown clears the observer, the domain and the cashier, so
 * nothing carries into the next test.
 */
package com.android.ttcjpaysdk.ttcjpayactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.live.TestServer;
import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.fragment.ConfirmFragment;
import com.android.ttcjpaysdk.fragment.PasswordFragment;
import com.android.ttcjpaysdk.fragment.PaymentMethodFragment;
import com.android.ttcjpaysdk.parser.TTCJPayDataParser;
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayObserver;
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayResult;
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayUtils;
import com.android.ttcjpaysdk.utils.ClickUtils;
import com.android.ttcjpaysdk.view.ConfirmDialog;
import com.android.ttcjpaysdk.view.TTCJPayPwdEditText;
import com.bytedance.ttnet.client.NetworkClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The checkout counter over an order with a card and the balance, its pay server the API-server stand-in's
 * pay gateway (as LaunchRun points the pay SDK at the server): a password payment is refused there and
 * closing reports the order unpaid; a short card offers the other methods.
 */
@RunWith(RobolectricTestRunner.class)
public class TTCJPayCheckoutCounterActivityTest {
    /**
     * Order data with one card (mask ending in 1234, needing a password) and the balance as pay
     * channels, with quickpay the default; the first test expects pay_amount 1234 on screen as
     * ¥12.34.
     */
    private static final String TRADE = "{\"code\":\"CD0000\",\"trade_info\":{\"trade_no\":\"T1\",\"trade_name\":\"会员\","
            + "\"pay_amount\":1234},\"merchant_info\":{\"merchant_id\":\"M1\",\"app_id\":\"A1\"},"
            + "\"user_info\":{\"uid\":\"U2\",\"auth_status\":\"1\",\"pwd_status\":\"1\"},"
            + "\"paytype_info\":{\"default_pay_channel\":\"quickpay\",\"pay_channels\":[\"quickpay\",\"balance\"],"
            + "\"quick_pay\":{\"cards\":[{\"card_no\":\"c1\",\"card_no_mask\":\"6222********1234\",\"status\":\"1\","
            + "\"front_bank_code_name\":\"招商银行\",\"card_type_name\":\"储蓄卡\",\"need_pwd\":\"1\"}]},"
            + "\"balance\":{\"title\":\"余额\",\"status\":\"1\",\"need_pwd\":\"1\"}}}";

    @Rule
    public TestServer server = TestServer.api("{}");
    /**
     * Filled only by onPayCallback, so its size counts how many results the cashier reported
     * during a test.
     */
    private final List<TTCJPayResult> results = new ArrayList<>();
    private TTCJPayCheckoutCounterActivity activity;

    @Before
    public void setUp() throws Exception {
        // Releasing first drops any cashier state an earlier test left behind, before the domain
        // and observer are set anew.
        CashierManager.getInstance().releaseAll();
        TTCJPayUtils.getInstance().setServerDomain(System.getProperty(NetworkClient.HOST_PROPERTY));
        CashierManager.getInstance().setContext(RuntimeEnvironment.getApplication()).setObserver(new TTCJPayObserver() {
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
        // Set on the static field before the activity is built, so the order is in place when the
        // activity is set up.
        CashierManager.checkoutResponseBean = TTCJPayDataParser.parseCheckoutCounterResponse(new JSONObject(TRADE));
        activity = Robolectric.buildActivity(TTCJPayCheckoutCounterActivity.class).setup().get();
        // Runs the tasks the activity posted while being set up, so each test starts with its
        // first page shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        CashierManager.getInstance().setObserver(null);
        CashierManager.getInstance().setServerDomain(null);
        CashierManager.getInstance().releaseAll();
    }

    /**
     * Moves the Robolectric clock one ms past ClickUtils.MIN_CLICK_INTERVAL, so the tap or back
     * press that follows comes that much later than the one before.
     */
    private void nextTap() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickUtils.MIN_CLICK_INTERVAL + 1));
    }

    @Test
    public void passwordPaymentIsRefusedAtTheServerAndClosingReportsUnpaid() throws Exception {
        // Page type 0 is the confirm page. The selected method's title joins the bank name, the
        // card type and, in parentheses, the last four digits of the mask.
        assertEquals(0, activity.getFragmentType());
        assertTrue(activity.updateCheckoutState() instanceof ConfirmFragment);
        assertEquals("招商银行储蓄卡(1234)", activity.getSelectedPaymentMethodInfo().title);
        assertTrue(shadowOf(activity.getWindow().getDecorView()).innerText().contains("¥12.34"));

        nextTap();
        // Tapping the confirm button's text moves to page type 2, the password page.
        clickText(activity.getWindow().getDecorView(), "确认支付");
        assertEquals(2, activity.getFragmentType());
        PasswordFragment passwordFragment = (PasswordFragment) activity.updateCheckoutState();
        TTCJPayPwdEditText pwd = find(passwordFragment.getRootView(), TTCJPayPwdEditText.class);
        // The six typed digits are what getPwd returns, and the fragment is then querying the
        // server; waitFor blocks until that query ends.
        pwd.setText("123456");
        assertEquals("123456", activity.getPwd());
        assertTrue(passwordFragment.getIsQueryConnecting());
        TestServer.waitFor(() -> !passwordFragment.getIsQueryConnecting());
        // The server's refusal shows as this toast, and no pay result is stored yet.
        assertEquals("Not paid: payment is not available", ShadowToast.getTextOfLatestToast());
        assertNull(CashierManager.getInstance().getPayResult());

        nextTap();
        // The first back press goes from the password page to the confirm page, and the second
        // closes the counter. Idling 300 ms lets the delayed close work run before the test checks
        // for one result with code 104.
        activity.onBackPressed();
        assertEquals(0, activity.getFragmentType());
        nextTap();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
        assertEquals(1, results.size());
        assertEquals(104, results.get(0).getCode());
    }

    @Test
    public void shortCardDialogOffersTheOtherMethodsWithTheCardMarked() {
        // The dialog is opened while page type 2 is shown; its center button is hidden, and its
        // right button leads to the method list.
        activity.showFragment(-1, 2, false);
        activity.showInsufficientDialog();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("银行卡余额不足，请使用其他银行卡或添加新卡支付", dialog.getTitleText().toString());
        assertEquals(View.GONE, dialog.getCenterButton().getVisibility());
        dialog.getRightButton().performClick();

        // After the right button, isInsufficientCard gives 0 for card c1, and the method list
        // shows the balance first, then the card, then adding a new card.
        assertEquals(0, activity.isInsufficientCard("c1"));
        assertEquals("balanceAndBankCard", activity.getPaymentMethodFragmentType());
        PaymentMethodFragment methods = fragment(activity, PaymentMethodFragment.class);
        assertEquals("balance", methods.getMethods().get(0).paymentType);
        assertEquals("quickpay", methods.getMethods().get(1).paymentType);
        assertEquals("addnormalcard", methods.getMethods().get(2).paymentType);
    }

    @Test
    public void recreatedCounterShowsOnePageThatItKnows() {
        // recreate() destroys and rebuilds the activity as after a configuration change, so this
        // checks that only one fragment remains and that it is the page updateCheckoutState
        // reports.
        TTCJPayCheckoutCounterActivity recreated = Robolectric.buildActivity(TTCJPayCheckoutCounterActivity.class)
                .setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recreated.getFragmentManager().getFragments().size());
        assertEquals(recreated.getFragmentManager().getFragments().get(0), recreated.updateCheckoutState());
    }

    /**
     * Returns the first attached fragment of the type in the fragment manager's order, and fails
     * the test with an AssertionError naming the type when none matches.
     */
    private static <T extends android.app.Fragment> T fragment(TTCJPayCheckoutCounterActivity activity, Class<T> type) {
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Depth-first search in child order: returns the view itself when it matches, else the first
     * match among its descendants, or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the first shown TextView whose text equals text exactly. A match whose performClick
     * returns false does not stop the search, and the result says whether any click was handled.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown()
                && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
