/*
 * Runs the payment checkout flow as one activity that switches between nine fragment screens,
 * indexed 0 to 8 by fragmentType, with the confirm screen at 0 as home. Screen changes go through
 * showFragment: it removes the origin screen, records the new index, hides the other live screens,
 * then shows or creates the target through showCurrentFragment and createFragmentForType. Order,
 * user and pay-type data live in the static CashierManager.checkoutResponseBean, which most
 * methods read and some replace. The selected method, password, token and hand-off flags sit in
 * fields that fragments reach through the CheckoutCounterHost methods. Results from web pages,
 * third-party pay returns, local broadcasts and event-bus events arrive through onNewIntent,
 * onResume, the inner receivers and onEvent, and most of them end in these navigation methods.
 */
package com.android.ttcjpaysdk.ttcjpayactivity;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Base64;

import com.android.ttcjpaysdk.base.CashierManager;
import com.android.ttcjpaysdk.base.PaymentFragment;
import com.android.ttcjpaysdk.base.SingleFragmentActivity;
import com.android.ttcjpaysdk.data.CampaignInfo;
import com.android.ttcjpaysdk.data.CardInfo;
import com.android.ttcjpaysdk.data.CreateTradeRequest;
import com.android.ttcjpaysdk.data.TTCJPayPageInfoResponseBean;
import com.android.ttcjpaysdk.data.PayTypeInfo;
import com.android.ttcjpaysdk.data.PaymentMethodInfo;
import com.android.ttcjpaysdk.data.TTCJPayDiscount;
import com.android.ttcjpaysdk.event.BindCardSucceedEvent;
import com.android.ttcjpaysdk.event.InsufficientCardEvent;
import com.android.ttcjpaysdk.event.ShowFragmentEvent;
import com.android.ttcjpaysdk.eventbus.Event;
import com.android.ttcjpaysdk.eventbus.EventBus;
import com.android.ttcjpaysdk.eventbus.EventSubscriber;
import com.android.ttcjpaysdk.fragment.AddCardFragment;
import com.android.ttcjpaysdk.fragment.AgreementFragment;
import com.android.ttcjpaysdk.fragment.AgreementListFragment;
import com.android.ttcjpaysdk.fragment.BankCardFragment;
import com.android.ttcjpaysdk.fragment.ConfirmFragment;
import com.android.ttcjpaysdk.fragment.PasswordFragment;
import com.android.ttcjpaysdk.fragment.PaymentMethodFragment;
import com.android.ttcjpaysdk.fragment.ResultFragment;
import com.android.ttcjpaysdk.fragment.SmsFragment;
import com.android.ttcjpaysdk.host.CheckoutCounterHost;
import com.android.ttcjpaysdk.network.HttpCall;
import com.android.ttcjpaysdk.network.HttpClient;
import com.android.ttcjpaysdk.network.HttpResponseCallback;
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayUtils;
import com.android.ttcjpaysdk.utils.CashierUtils;
import com.android.ttcjpaysdk.parser.TTCJPayDataParser;
import com.android.ttcjpaysdk.utils.DisplayUtils;
import com.android.ttcjpaysdk.view.ConfirmDialog;
import com.android.ttcjpaysdk.web.H5Activity;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the event-bus subscriber for screen-change, insufficient-card and bind-card
 * events and as the host that fragments call back into. Navigation state is held per instance,
 * while order data is read from and written to the static bean in CashierManager.
 */
public class TTCJPayCheckoutCounterActivity extends SingleFragmentActivity implements EventSubscriber,
        CheckoutCounterHost {

    /**
     * Phone number, entered password, pay flow number and live-detection token. Each starts as ""
     * so the getters return an empty string rather than null until a setter stores something else.
     * The password also steers navigation: showCurrentFragment and onBackPressed test whether it
     * is empty to decide how the SMS screen relates to the password screen.
     */
    private String mobile;
    private String pwd;
    private String payFlowNo;
    private String identityToken;
    /**
     * Handed to every PaymentMethodFragment to choose which list it shows. It starts as
     * "allPayment" and showMethodFragmentForInsufficient switches it to "bankCard" or
     * "balanceAndBankCard".
     */
    private String paymentMethodFragmentType;
    /**
     * Set through the host setters and passed to AgreementFragment both when it is created and
     * each time an existing one is shown again, so later changes reach a reused fragment.
     */
    private String agreementUrl;
    private String agreementTitle;
    /**
     * Retry dialog built lazily by showPayRetryDialog and then reused. It is dismissed from
     * onStart, onDestroy, returnToCheckoutHome, handlePayAbort and its own buttons.
     */
    ConfirmDialog payExitDialog;
    private ConfirmDialog errorDialog;

    /**
     * Exit confirmation, built once by showExitDialog and dismissed in onDestroy.
     */
    ConfirmDialog exitDialog;
    /**
     * Handle to the latest trade_create call, kept so onDestroy can cancel it.
     */
    private HttpCall tradeRequest;

    /**
     * One slot per screen index: 0 confirm, 1 method list, 2 password, 3 bank card, 4 SMS, 5 add
     * card, 6 result, 7 agreement, 8 agreement list. A non-null slot means the fragment was
     * created and not yet removed or cleared. createTrade counts these slots, and
     * showCurrentFragment reuses a filled slot instead of creating a new fragment.
     */
    ConfirmFragment confirmFragment;
    PaymentMethodFragment cardMethodFragment;
    PasswordFragment passwordFragment;
    BankCardFragment bankCardFragment;
    SmsFragment smsFragment;
    AddCardFragment addCardFragment;
    ResultFragment resultFragment;
    AgreementFragment agreementFragment;
    AgreementListFragment agreementListFragment;
    /**
     * Card numbers found to have insufficient balance during this checkout. The list is created on
     * the first add; duplicates are kept and lookups return the first index.
     */
    private ArrayList<String> insufficientCardNos;

    /**
     * Index of the screen in front, using the slot numbering above. showFragment compares against
     * it, so a request for the screen already in front does nothing.
     */
    private int fragmentType;
    /**
     * Raw channel key such as "quickpay", "balance", "wx" or "alipay". onStart and onResume test
     * it to decide which pay-return path applies.
     */
    private String selectedPaymentMethod;
    /**
     * Row the user picked. updateSelectedPaymentMethodInfo keeps it in step with the bean's
     * mSelectedPaymentMethodInfo.
     */
    private PaymentMethodInfo selectedPaymentMethodInfo;
    /**
     * Stamped just before the trade_create post. logCreateTradeResult reports the time elapsed
     * since then as loading_time.
     */
    private long tradeCreateStartTime;
    private long tradeCreateEndTime;
    /**
     * Created in the constructor so that onCreate registers, and onDestroy unregisters, the same
     * instances.
     */
    private PwdChangeReceiver pwdChangeReceiver;
    private LiveDetectionReceiver liveDetectionReceiver;
    private HideFragmentReceiver hideFragmentReceiver;
    private CreateInterfaceDoneReceiver createInterfaceDoneReceiver;
    private CardNoUpdateReceiver cardNoUpdateReceiver;

    /**
     * Fragment last reported through onFragmentShown. Back handling, the receivers and the
     * pay-return logic act on it by runtime type. After showMethodFragmentForInsufficient it
     * points at the password fragment even though the method list is on top.
     */
    private Fragment currentFragment;
    /**
     * Set in onResume when the wx channel type is "MWEB" and the recorded result is 0 with wx or
     * alipay selected. It is cleared by returnToCheckoutHome. While it is set, onBackPressed
     * ignores the back key.
     */
    private volatile boolean isPayReturning;
    /**
     * Mark that a wx or alipay payment was handed off. They are set to true only from outside this
     * class; onResume reads them to choose between the retry dialog and the cancel handling, and
     * the return paths clear them.
     */
    private volatile boolean wxPayTriggered;
    private volatile boolean aliPayTriggered;
    /**
     * Read by onBackPressed on the password and SMS screens, where true closes the whole checkout
     * instead of returning to confirm. This class only reads it.
     */
    private volatile boolean paymentInProgress;

    /**
     * Flags that fragments read back through the host: the agreement checkbox state, a request to
     * return to the initial state (set together with an unchecked agreement when leaving the
     * result or agreement screens), and whether switchFragment has moved the front-cashier flow to
     * another screen.
     */
    private volatile boolean isAgreementChecked;
    private volatile boolean isReturnInitialState;
    private volatile boolean isFrontCashierCardSwitched;

    /**
     * Defaults are set at construction rather than in onCreate, so the receivers exist before
     * registration and the string getters are non-null from the start.
     */
    public TTCJPayCheckoutCounterActivity() {
        mobile = "";
        pwd = "";
        payFlowNo = "";
        identityToken = "";
        paymentMethodFragmentType = "allPayment";
        pwdChangeReceiver = new PwdChangeReceiver();
        liveDetectionReceiver = new LiveDetectionReceiver();
        hideFragmentReceiver = new HideFragmentReceiver();
        createInterfaceDoneReceiver = new CreateInterfaceDoneReceiver();
        cardNoUpdateReceiver = new CardNoUpdateReceiver();
        isAgreementChecked = false;
        isReturnInitialState = false;
        isFrontCashierCardSwitched = false;
    }

    @Override
    public int getFragmentType() {
        return fragmentType;
    }

    @Override
    public String getIdentityToken() {
        return identityToken;
    }

    @Override
    public boolean getIsAgreementChecked() {
        return isAgreementChecked;
    }

    @Override
    public boolean getIsFrontCashierCardSwitched() {
        return isFrontCashierCardSwitched;
    }

    @Override
    public boolean getIsReturnInitialState() {
        return isReturnInitialState;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getPayFlowNo() {
        return payFlowNo;
    }

    @Override
    public String getPaymentMethodFragmentType() {
        return paymentMethodFragmentType;
    }

    @Override
    public String getPwd() {
        return pwd;
    }

    @Override
    public String getSelectedPaymentMethod() {
        return selectedPaymentMethod;
    }

    @Override
    public PaymentMethodInfo getSelectedPaymentMethodInfo() {
        return selectedPaymentMethodInfo;
    }

    /**
     * Chooses and builds the first screen. When a bean exists, its default_pay_channel becomes the
     * selected method and is written raw into bean.source. Front-cashier payments then let
     * applyPaymentMethod choose fragmentType; for example, "quickpay" with a card that needs SMS
     * gives 4. Other payments start at confirm (0). Without a bean, fragmentType keeps its current
     * value, which is 0 on a fresh instance.
     */
    @Override
    public Fragment getCurrentFragment() {
        if (CashierManager.checkoutResponseBean != null) {
            selectedPaymentMethod = CashierManager.checkoutResponseBean.paytype_info.default_pay_channel;
            CashierManager.checkoutResponseBean.source = selectedPaymentMethod;
            if (CashierManager.getInstance().getIsFrontCashierPayment()) {
                applyPaymentMethod(selectedPaymentMethod);
            } else {
                this.fragmentType = 0;
            }
        }
        return createFragmentForType();
    }

    @Override
    public void onFragmentShown(Fragment fragment) {
        this.currentFragment = fragment;
    }

    /**
     * Only the confirm and bank card screens receive the orientation; when any other fragment is
     * current, nothing happens.
     */
    @Override
    public void onOrientationSet(int requestedOrientation) {
        if (currentFragment != null && currentFragment instanceof ConfirmFragment) {
            ((ConfirmFragment) currentFragment).onOrientationSet(requestedOrientation);
        } else if (currentFragment != null && currentFragment instanceof BankCardFragment) {
            ((BankCardFragment) currentFragment).onOrientationSet(requestedOrientation);
        }
    }

    /**
     * Sets selectedPaymentMethod and writes a human-readable source label
     * into the global bean. The bean must be non-null.
     */
    public void setSelectedPaymentMethod(String paymentType) {
        // getCurrentFragment stores the raw channel key in bean.source, but this stores a fixed
        // label. "quickpay", "balance" and "addcard" each get their own label, and every other
        // key, including "wx" and "alipay", gets the catch-all label.
        String source = "";
        selectedPaymentMethod = paymentType;
        switch (selectedPaymentMethod) {
            case "quickpay":
                source = "协议支付";
                break;
            case "balance":
                source = "余额支付";
                break;
            case "addcard":
                source = "签约并支付";
                break;
            default:
                source = "其它";
                break;
        }
        CashierManager.checkoutResponseBean.source = source;
    }

    /**
     * Brings the screen for fragmentType to the front. An empty slot is filled by
     * createFragmentForType and added; a filled slot has the status bar colour reset for that
     * index and is shown again. showFragment calls this after updateFragmentVisibility has hidden
     * the others, so only the target becomes visible.
     */
    private void showCurrentFragment(boolean isNeedAnimation) {
        switch (fragmentType) {
            case 0:
                if (confirmFragment == null) {
                    addFragment(createFragmentForType(), isNeedAnimation);
                } else {
                    updateStatusBarColor("#4D000000", 0, getSelectedPaymentMethod(), 0);
                    showExistingFragment(confirmFragment, isNeedAnimation);
                }
                break;
            case 1:
                // With show_style 1 the method list, password and SMS screens open over the
                // confirm screen: confirm is told to hide its content for a sub-screen and the add
                // animation is turned off. A reused method-list, password or SMS fragment is
                // always shown with animation, whatever the argument says.
                if (CashierManager.checkoutResponseBean != null && (CashierManager.checkoutResponseBean.cashdesk_show_conf.show_style
                        == 1)) {
                    if (confirmFragment != null) {
                        confirmFragment.hideForSubFragment();
                    }
                    isNeedAnimation = false;
                }
                if (cardMethodFragment == null) {
                    addFragment(createFragmentForType(), isNeedAnimation);
                } else {
                    updateStatusBarColor("#4D000000", 1, getSelectedPaymentMethod(), 0);
                    // A reused method list gets the current list type again, because
                    // showMethodFragmentForInsufficient or the host setter may have changed it.
                    cardMethodFragment.setPaymentMethodFragmentType(paymentMethodFragmentType);
                    showExistingFragment(cardMethodFragment, true);
                }
                break;
            case 2:
                if (CashierManager.checkoutResponseBean != null && (CashierManager.checkoutResponseBean.cashdesk_show_conf.show_style
                        == 1)) {
                    if (confirmFragment != null) {
                        confirmFragment.hideForSubFragment();
                    }
                    isNeedAnimation = false;
                }
                if (passwordFragment == null) {
                    addFragment(createFragmentForType(), isNeedAnimation);
                } else {
                    updateStatusBarColor("#4D000000", 2, getSelectedPaymentMethod(), 0);
                    showExistingFragment(passwordFragment, true);
                }
                break;
            case 3:
                if (bankCardFragment == null) {
                    addFragment(createFragmentForType(), isNeedAnimation);
                } else {
                    updateStatusBarColor("#4D000000", 3, getSelectedPaymentMethod(), 0);
                    showExistingFragment(bankCardFragment, isNeedAnimation);
                }
                break;
            case 4:
                // For SMS, the overlay treatment applies only when no password was entered. With a
                // password present, onBackPressed leads from SMS back to the password screen, so
                // confirm is not hidden again here.
                if (CashierManager.checkoutResponseBean != null && (CashierManager.checkoutResponseBean.cashdesk_show_conf.show_style
                        == 1) && TextUtils.isEmpty(getPwd())) {
                    if (confirmFragment != null) {
                        confirmFragment.hideForSubFragment();
                    }
                    isNeedAnimation = false;
                }
                if (smsFragment == null) {
                    addFragment(createFragmentForType(), isNeedAnimation);
                } else {
                    updateStatusBarColor("#4D000000", 4, getSelectedPaymentMethod(), 0);
                    showExistingFragment(smsFragment, true);
                }
                break;
            case 5:
                if (addCardFragment == null) {
                    addFragment(createFragmentForType(), isNeedAnimation);
                } else {
                    updateStatusBarColor("#4D000000", 5, getSelectedPaymentMethod(), 0);
                    showExistingFragment(addCardFragment, isNeedAnimation);
                }
                break;
            case 6:
                if (resultFragment == null) {
                    addFragment(createFragmentForType(), isNeedAnimation);
                } else {
                    updateStatusBarColor("#4D000000", 6, getSelectedPaymentMethod(), 0);
                    showExistingFragment(resultFragment, isNeedAnimation);
                }
                break;
            // A reused agreement screen gets the current URL and title again, since
            // setAgreementUrl and setAgreementTitle may have changed them after it was created.
            case 7:
                if (agreementFragment == null) {
                    addFragment(createFragmentForType(), isNeedAnimation);
                } else {
                    updateStatusBarColor("#4D000000", 7, getSelectedPaymentMethod(), 0);
                    agreementFragment.setAgreementInfo(getAgreementUrl(), getAgreementTitle());
                    showExistingFragment(agreementFragment, isNeedAnimation);
                }
                break;
            case 8:
                if (agreementListFragment == null) {
                    addFragment(createFragmentForType(), isNeedAnimation);
                } else {
                    updateStatusBarColor("#4D000000", 8, getSelectedPaymentMethod(), 0);
                    showExistingFragment(agreementListFragment, isNeedAnimation);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides every live screen, but confirm only when isHideConfirmFragment is true. The
     * three-argument showFragment passes false when show_style is 1, so confirm stays under the
     * overlay screens.
     */
    private void updateFragmentVisibility(boolean isNeedAnimation, boolean isHideConfirmFragment) {
        if (confirmFragment != null && isHideConfirmFragment) {
            hideFragment(confirmFragment, isNeedAnimation);
        }
        if (cardMethodFragment != null) {
            hideFragment(cardMethodFragment, isNeedAnimation);
        }
        if (passwordFragment != null) {
            hideFragment(passwordFragment, isNeedAnimation);
        }
        if (bankCardFragment != null) {
            hideFragment(bankCardFragment, isNeedAnimation);
        }
        if (smsFragment != null) {
            hideFragment(smsFragment, isNeedAnimation);
        }
        if (addCardFragment != null) {
            hideFragment(addCardFragment, isNeedAnimation);
        }
        if (resultFragment != null) {
            hideFragment(resultFragment, isNeedAnimation);
        }
        if (agreementFragment != null) {
            hideFragment(agreementFragment, isNeedAnimation);
        }
        if (agreementListFragment != null) {
            hideFragment(agreementListFragment, isNeedAnimation);
        }
    }

    /**
     * Opens the bind-card web page only when the bean carries a bind_url, so it needs a non-null
     * bean. The URL is bind_url, then the query from buildPromoParams with the add-card campaign,
     * then service=12 and an event id. handleQuickPayResult looks for that service value when the
     * page reports back through onNewIntent.
     */
    private void openQuickPayBindPage(CampaignInfo campaign) {
        if (!TextUtils.isEmpty(CashierManager.checkoutResponseBean.user_info.bind_url)) {
            // The event id is merchant id, user id and start time joined as text. For merchant
            // "m1", uid "u9" and time 1000 it is "m1u91000". The same id goes into the URL and the
            // visit log.
            long startTime = System.currentTimeMillis();
            String eventId = CashierManager.checkoutResponseBean.merchant_info.merchant_id + CashierManager.checkoutResponseBean.user_info.uid +
                    startTime;
            startActivity(H5Activity.getIntent(TTCJPayCheckoutCounterActivity.this, CashierManager.checkoutResponseBean.user_info.bind_url
                            + buildPromoParams(true, campaign) + "&service=12&event_id=" + eventId, "", true,
                    "0", "#ffffff"));
            CashierUtils.executeActivityAddOrRemoveAnimation(this);
            // The visible confirm or method-list screen is set to show quickpay as selected while
            // the page is open.
            if (currentFragment instanceof ConfirmFragment) {
                ((ConfirmFragment) currentFragment).updateSelectedPaymentType("quickpay");
            } else if (currentFragment instanceof PaymentMethodFragment) {
                ((PaymentMethodFragment) currentFragment).updateSelectedPaymentType("quickpay");
            }
            // pay_id_state 3 logs the card-list sign-pay page name; any other state logs the
            // "_new" page name. Both use the same start time and event id.
            if (CashierManager.checkoutResponseBean.user_info.pay_id_state == 3) {
                logVisitPage("cjpay_cashdesk_signpay", startTime, "sdk_cashdesk_cardlist", eventId);
            } else {
                logVisitPage("cjpay_cashdesk_signpay_new", startTime, "sdk_cashdesk", eventId);
            }
        }
    }

    /**
     * Handles the bundle returned from the bind-card page; a service other than "12" or an empty
     * code is ignored. Code "0" selects quickpay and jumps to bank card (3) with confirm hidden.
     * "1" and "2" return to confirm and create the trade again, "2" with the
     * force_quickpay_default service. "3" only returns to confirm, and other codes do nothing.
     */
    private void handleQuickPayResult(Bundle bundle) {
        if (bundle != null) {
            String service = bundle.getString("service");
            String code = bundle.getString("code");
            if ("12".equals(service) && !TextUtils.isEmpty(code)) {
                switch (code) {
                    case "0":
                        setSelectedPaymentMethod("quickpay");
                        showFragment(-1, 3, true, true);
                        break;
                    case "1":
                        // backToConfirmFragment is always given 1 here, so on the show_style 1
                        // path only the method-list fragment is animated out, whichever screen is
                        // showing.
                        backToConfirmFragment(1);
                        createTradeOrder(null);
                        break;
                    case "2":
                        backToConfirmFragment(1);
                        createTradeOrder("force_quickpay_default");
                        break;
                    case "3":
                        backToConfirmFragment(1);
                        break;
                }
            }
        }
    }

    /**
     * loading_time runs from tradeCreateStartTime to the moment of logging, so it includes the hop
     * to the main thread. code is null for transport errors and missing responses.
     */
    private void logCreateTradeResult(boolean result, String error_code) {
        Map<String, String> logParams = CashierUtils.getCommonLogParams(CashierManager.getInstance().getApplicationContext(), "");
        logParams.put("is_success", String.valueOf(result));
        logParams.put("loading_time", String.valueOf(System.currentTimeMillis() - tradeCreateStartTime));
        logParams.put("code", error_code);
        CashierManager.getInstance().onEvent("wallet_cashier_trade_create", logParams);
    }

    /**
     * Shared by the success and failure callbacks of createTradeOrder. The create-done flag on
     * TTCJPayUtils is set at once on the calling thread. The rest is posted to the main thread and
     * skipped if the activity is finishing.
     */
    private void handleCreateTradeResponse(final JSONObject response) {
        if (TTCJPayUtils.getInstance() != null) {
            TTCJPayUtils.getInstance().setIsCreateInterfaceExecuteDone(true);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    // A top-level error_code counts as failure. A response object is logged as
                    // success with its code even when that code is neither CD0000 nor CD0001, and
                    // such codes change nothing else.
                    if (response.has("error_code")) {
                        logCreateTradeResult(false, null);
                    } else if (response.has("response")) {
                        JSONObject responseVal = response.optJSONObject("response");
                        if (responseVal != null) {
                            String code = responseVal.optString("code");
                            logCreateTradeResult(true, code);
                            // CD0000 replaces the static bean with the newly parsed one. If
                            // confirm is in front and parsing succeeded, the new default channel
                            // is selected and confirm is redrawn with the new pay types.
                            if ("CD0000".equals(code)) {
                                CashierManager.checkoutResponseBean = TTCJPayDataParser.parseCheckoutCounterResponse(responseVal);
                                if (CashierManager.checkoutResponseBean != null && currentFragment != null && currentFragment instanceof ConfirmFragment) {
                                    setSelectedPaymentMethod(CashierManager.checkoutResponseBean.paytype_info.default_pay_channel);
                                    ((ConfirmFragment) currentFragment).refreshView();
                                    ((ConfirmFragment) currentFragment).updatePayTypeInfo(CashierManager.checkoutResponseBean.paytype_info, true);
                                }
                            } else if ("CD0001".equals(code)) {
                                // CD0001 reports result code 108 to the caller, when a manager
                                // exists, and then finishes all checkout activities.
                                if (CashierManager.getInstance() != null) {
                                    CashierManager.getInstance().setResultCode(108).notifyPayResult();
                                }
                                CashierUtils.finishAll(TTCJPayCheckoutCounterActivity.this);
                            }
                        } else {
                            logCreateTradeResult(false, null);
                        }
                    } else {
                        logCreateTradeResult(false, null);
                    }
                }
            }
        });
    }

    /**
     * Builds the add-new-card click event. method_list joins the bean's pay channels with commas,
     * so ["balance","quickpay"] gives "balance,quickpay". from maps fromType 0, 1 and 2 to fixed
     * labels and is empty for any other value.
     */
    private void logAddNewCardClick(int fromType, CampaignInfo campaign) {
        Map<String, String> logParams = CashierUtils.getCommonLogParams(this);
        if (CashierManager.checkoutResponseBean != null) {
            String payChannelStr = "";
            for (int i = 0; i < CashierManager.checkoutResponseBean.paytype_info.pay_channels.size(); i++) {
                String pay_chanel = CashierManager.checkoutResponseBean.paytype_info.pay_channels.get(i);
                payChannelStr += pay_chanel;
                if (i != CashierManager.checkoutResponseBean.paytype_info.pay_channels.size() - 1) {
                    payChannelStr += ",";
                }
            }
            logParams.put("method_list", payChannelStr);
        }
        String fromStr = "";
        if (fromType == 0) {
            fromStr = "收银台一级页";
        } else if (fromType == 1) {
            fromStr = "收银台一级页确认按钮";
        } else if(fromType == 2){
            fromStr = "收银台二级页";
        }
        logParams.put("from", fromStr);
        // When the caller gives no campaign, the add-card lookup matchCampaign(null, 3) is used,
        // the same call bindPaymentMethodForAddNormalCard makes.
        if (campaign == null) {
            campaign = CashierUtils.matchCampaign(null, 3);
        }
        if (campaign != null) {
            // A JSON failure only drops activity_info; the event is still sent.
            try {
                JSONObject info = new JSONObject();
                info.put("campaign_no", campaign.campaign_no);
                info.put("campaign_type", campaign.campaign_type);
                logParams.put("activity_info", info.toString());
            } catch (Exception e) {

            }

        }
        // The event is sent only when an observer is registered with CashierManager.
        if (CashierManager.getInstance().getObserver() != null) {
            CashierManager.getInstance().getObserver().onEvent("wallet_cashier_add_newcard_click", logParams);
        }
    }

    /**
     * Returns a query string to append to a web page URL, or "" when there is no bean. With
     * merchant "m1", app "a1" and process info present, the result is
     * "?merchant_id=m1&app_id=a1&process_info=<b64>&promo_pay_info=<b64>". Both blobs use URL-safe
     * Base64 without line wrapping, so they can sit in a query.
     */
    private String buildPromoParams(boolean isAddNewCard, CampaignInfo campaign) {
        String promoParams = "";
        if (CashierManager.checkoutResponseBean != null) {
            if (!TextUtils.isEmpty(CashierManager.checkoutResponseBean.merchant_info.merchant_id)) {
                promoParams = "?merchant_id=" + CashierManager.checkoutResponseBean.merchant_info.merchant_id;
            }
            if (!TextUtils.isEmpty(CashierManager.checkoutResponseBean.merchant_info.app_id)) {
                promoParams += "&app_id=" + CashierManager.checkoutResponseBean.merchant_info.app_id;
            }
            if (CashierManager.checkoutResponseBean.process_info != null) {
                promoParams += "&process_info=" + Base64.encodeToString(CashierManager.checkoutResponseBean.process_info.process_info.getBytes()
                        , Base64.URL_SAFE | Base64.NO_WRAP);
            }
            // discount holds at most one entry: the first discount whose isChecked is set, after
            // which the loop stops.
            JSONArray discountInfo = new JSONArray();
            try {
                if (CashierManager.checkoutResponseBean != null && CashierManager.checkoutResponseBean.discount_info != null &&
                        CashierManager.checkoutResponseBean.discount_info.discounts != null) {
                    for (int i = 0; i < CashierManager.checkoutResponseBean.discount_info.discounts.size();
                         i++) {
                        if (CashierManager.checkoutResponseBean.discount_info.discounts.get(i).isChecked) {
                            TTCJPayDiscount ttcjPayDiscount = CashierManager.checkoutResponseBean.discount_info.discounts.get(i);
                            JSONObject discount = new JSONObject();
                            discount.put("merchant_id", ttcjPayDiscount.merchant_id);
                            discount.put("discount_id", ttcjPayDiscount.discount_id);
                            discount.put("discount_amount", ttcjPayDiscount.discount_amount);
                            discountInfo.put(discount);
                            break;
                        }
                    }
                }
                // discount_v2 holds at most one campaign_no. For a new-card page, the given
                // campaign or else the add-card campaign is used. Otherwise the selected row's
                // campaign is used, then its tt_campaign; with neither, the argument is
                // overwritten with null and no campaign is sent.
                JSONArray discountV2Info = new JSONArray();
                if (isAddNewCard) {
                    if (campaign == null) {
                        campaign = CashierUtils.matchCampaign(null, 3);
                    }
                } else {
                    if (getSelectedPaymentMethodInfo() != null) {
                        PaymentMethodInfo methodInfo = getSelectedPaymentMethodInfo();
                        if (methodInfo != null && methodInfo.campaign != null) {
                            campaign = methodInfo.campaign;
                        } else if (methodInfo != null && methodInfo.tt_campaign != null) {
                            campaign = methodInfo.tt_campaign;
                        } else {
                            campaign = null;
                        }
                    } else {
                        campaign = null;
                    }
                }
                if (campaign != null) {
                    JSONObject discount_v2 = new JSONObject();
                    discount_v2.put("campaign_no", campaign.campaign_no);
                    discountV2Info.put(discount_v2);
                }
                // promo_pay_info is {"discount":[...],"discount_v2":[...]}, encoded the same way
                // as process_info. If building the JSON throws, the string keeps only the
                // parameters appended before the try.
                JSONObject promoPayInfo = new JSONObject();
                promoPayInfo.put("discount", discountInfo);
                promoPayInfo.put("discount_v2", discountV2Info);
                promoParams += "&promo_pay_info=" + Base64.encodeToString(promoPayInfo.toString().getBytes(),
                        Base64.URL_SAFE | Base64.NO_WRAP);
            } catch (JSONException e) {

            }
        }
        return promoParams;
    }

    /**
     * Sends a cj_pay_visit_page monitor event built by CashierUtils from the page name, stay_time
     * and event id, plus cur_page and a fixed next_page. Callers pass the page's start timestamp
     * as stay_time. Nothing is sent when the base params are null or no observer is set.
     */
    public void logVisitPage(String page_name, long stay_time, String cur_page, String eventId) {
        JSONObject monitorLogParams = CashierUtils.getCommonLogParamsForMonitor(this, page_name, "page", stay_time,
                eventId);
        if (monitorLogParams != null) {
            try {
                monitorLogParams.put("cur_page", cur_page);
                monitorLogParams.put("next_page", "usercenter");
                if (CashierManager.getInstance().getObserver() != null) {
                    CashierManager.getInstance().getObserver().onMonitor("cj_pay_visit_page",
                            0, monitorLogParams);
                }
            } catch (JSONException e) {

            }

        }
    }

    @Override
    public void finishCheckoutCounter() {
        finish();

    }

    /**
     * Returns the fragment last recorded by onFragmentShown without changing state. Exit and back
     * handling use it as the fragment to animate out or to check for a running query.
     */
    public Fragment updateCheckoutState() {
        return currentFragment;
    }

    /**
     * Returns the wx hand-off flag; onResume uses it to decide whether to show the retry dialog.
     */
    public boolean updateNavigationBarColor() {
        return wxPayTriggered;
    }

    public boolean isAliPayTriggered() {
        return aliPayTriggered;
    }

    public boolean isPaymentInProgress() {
        return paymentInProgress;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getAgreementTitle() {
        return agreementTitle;
    }

    /**
     * Clears both hand-off flags before showing the retry dialog, so a later resume without a new
     * hand-off does not open it again.
     */
    private void resetTriggerAndShowPayDialog() {
        updateIsTriggerWxPayAlready(false);
        updateIsTriggerAliPayAlready(false);
        showPayRetryDialog();
    }

    /**
     * Does nothing when no fragment has been recorded as shown; the activity then stays open.
     */
    @Override
    public void closeAll() {
        if (updateCheckoutState() != null) {
            exitWithAnimation(updateCheckoutState());
        }
    }

    @Override
    public int getInsufficientCardCount() {
        // Returns 0 while the list has never been created.
        return insufficientCardNos == null ? 0 : insufficientCardNos.size();
    }

    /**
     * Called when a payment result arrives, from onResume or a show-type intent. The retry dialog
     * and both hand-off flags are cleared, and bank card (3) is brought up with confirm hidden and
     * no animation. isPayReturning is cleared last, so back presses only work again after the
     * switch.
     */
    private void returnToCheckoutHome() {
        if (payExitDialog != null) {
            payExitDialog.dismiss();
        }
        updateIsTriggerWxPayAlready(false);
        updateIsTriggerAliPayAlready(false);
        showFragment(-1, 3, false, true);
        isPayReturning = false;
    }

    /**
     * Records result code 104 with the final callback info and clears only the alipay flag; the
     * screen is left unchanged.
     */
    private void setPayCancelledResult() {
        updateIsTriggerAliPayAlready(false);
        CashierManager.getInstance().setResultCode(104).setCallBackInfo(CashierUtils.getFinalCallBackInfo(this));
    }

    @Override
    public Class<Event>[] listEvents() {
        // These three event types are delivered to onEvent; the bus sends no others here.
        return new Class[]{ShowFragmentEvent.class, InsufficientCardEvent.class,
                BindCardSucceedEvent.class};
    }

    /**
     * Builds a two-button dialog locally rather than from a server response. button_type "2" keeps
     * the left and right buttons in showErrorDialog. Actions 1 and 2 are turned into behaviour by
     * DisplayUtils.getErrorDialogClickListener.
     */
    @Override
    public void showInsufficientDialog() {
        TTCJPayPageInfoResponseBean dialogInfo = new TTCJPayPageInfoResponseBean();
        dialogInfo.page_desc = "银行卡余额不足，请使用其他银行卡或添加新卡支付";
        dialogInfo.button_type = "2";
        dialogInfo.left_button_desc = "放弃支付";
        dialogInfo.left_button_action = 1;
        dialogInfo.right_button_desc = "使用其他卡";
        dialogInfo.right_button_action = 2;
        showErrorDialog(dialogInfo);
    }

    /**
     * Logged only when an observer, a bean and merchant info all exist.
     */
    private void logSmsCheckCloseClick() {
        if (CashierManager.getInstance().getObserver() != null && CashierManager.checkoutResponseBean != null &&
                CashierManager.checkoutResponseBean.merchant_info != null) {
            Map<String, String> logParams = CashierUtils.getCommonLogParams(this, "", getSelectedPaymentMethod()
                    , CashierManager.checkoutResponseBean.merchant_info.app_id,
                    CashierManager.checkoutResponseBean.merchant_info.merchant_id);
            logParams.put("button_name", "关闭");
            CashierManager.getInstance().getObserver().onEvent("wallet_sms_check_halfscreen_page_click", logParams);
        }
    }

    /**
     * Runs for result codes 104 or 102 in onResume and for the retry dialog's left button. It
     * dismisses the dialog, clears both hand-off flags and lets confirm reset its pay state,
     * leaving the user on the same screen.
     */
    private void handlePayAbort() {
        if (payExitDialog != null) {
            payExitDialog.dismiss();
        }
        updateIsTriggerWxPayAlready(false);
        updateIsTriggerAliPayAlready(false);
        if (currentFragment != null && currentFragment instanceof ConfirmFragment) {
            ((ConfirmFragment) currentFragment).resetPayState();
        }
    }

    /**
     * Counts how many screen slots hold a fragment, from 0 to 9. onBackPressed treats a count of 1
     * as the last live screen and closes the checkout instead of stepping back.
     */
    public int createTrade() {
        int tradeCount = 0;
        if (confirmFragment != null) {
            ++tradeCount;
        }
        if (cardMethodFragment != null) {
            ++tradeCount;
        }
        if (passwordFragment != null) {
            ++tradeCount;
        }
        if (bankCardFragment != null) {
            ++tradeCount;
        }
        if (smsFragment != null) {
            ++tradeCount;
        }
        if (addCardFragment != null) {
            ++tradeCount;
        }
        if (resultFragment != null) {
            ++tradeCount;
        }
        if (agreementFragment != null) {
            ++tradeCount;
        }
        if (agreementListFragment != null) {
            ++tradeCount;
        }
        return tradeCount;
    }

    /**
     * Builds the synthetic add-normal-card row: status "1", a title from a string resource, the
     * sub-title from quick_pay.discount_bind_card_msg when a bean exists, and the add-card
     * campaign's label as the icon text. The row is never pre-checked.
     */
    @Override
    public PaymentMethodInfo bindPaymentMethodForAddNormalCard() {
        PaymentMethodInfo addMethod = new PaymentMethodInfo();
        addMethod.status = "1";
        addMethod.title = getResources().getString(R.string.pa);
        if (CashierManager.checkoutResponseBean != null) {
            addMethod.sub_title = CashierManager.checkoutResponseBean.paytype_info.quick_pay.discount_bind_card_msg;
        }
        addMethod.campaign = CashierUtils.matchCampaign(null, 3);
        if (addMethod.campaign != null && !TextUtils.isEmpty(addMethod.campaign.label)) {
            addMethod.sub_title_icon = addMethod.campaign.label;
        }
        addMethod.isChecked = false;
        addMethod.paymentType = "addnormalcard";
        return addMethod;
    }

    /**
     * super.onDestroy runs first. Then the five receivers registered in onCreate are unregistered,
     * any open dialog is dismissed and the event-bus subscription is dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pwdChangeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(pwdChangeReceiver);
        }
        if (liveDetectionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(liveDetectionReceiver);
        }
        if (hideFragmentReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(hideFragmentReceiver);
        }
        if (createInterfaceDoneReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(createInterfaceDoneReceiver);
        }
        if (cardNoUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cardNoUpdateReceiver);
        }
        // A trade_create call still pending is cancelled. handleCreateTradeResponse separately
        // skips its main-thread work once the activity is finishing.
        if (tradeRequest != null) {
            tradeRequest.cancel();
        }
        if (payExitDialog != null) {
            payExitDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        EventBus.INSTANCE.unregister(this);
    }

    /**
     * If the activity becomes visible with a recorded result of 0 or 104 while wx is selected, the
     * retry dialog is dismissed before onResume runs its delayed checks.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (CashierManager.getInstance().getPayResult() != null && ((
                CashierManager.getInstance().getPayResult().getCode() == 0 && "wx".equals(selectedPaymentMethod) ||
                CashierManager.getInstance().getPayResult().getCode() == 104 && "wx".equals(selectedPaymentMethod)) )
                && payExitDialog != null) {
            payExitDialog.dismiss();
        }
    }

    /**
     * The confirmation dialog is built once and kept. The left button only dismisses it; the right
     * one dismisses it and calls closeAll. It is shown only while the activity is not finishing
     * and the dialog is not already up, so repeated calls do not stack dialogs.
     */
    @Override
    public void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = CashierUtils.initDialog(this, "确定要退出吗？", "",
                    "取消", "确定", "", new DialogInterface.OnClickListener
                            () {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitDialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            exitDialog.dismiss();
                            closeAll();
                        }
                    }, null, 0, 0, getResources().getColor(R.color.o2), false, getResources().getColor(R.color.ns), false
                    , getResources().getColor(R.color.ns), false, R.style.fp);
        }
        if (!isFinishing() && !exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * Creates a fresh fragment for fragmentType, stores it in that screen's slot and returns it.
     * An index outside 0 to 8 returns null and changes no slot. Only the confirm screen passes 300
     * as the last argument to updateStatusBarColor; the others pass 0. showCurrentFragment calls
     * this only for an empty slot, while getCurrentFragment calls it directly.
     */
    private PaymentFragment createFragmentForType() {
        PaymentFragment paymentFragment = null;
        switch (fragmentType) {
            case 0:
                updateStatusBarColor("#4D000000", 0, getSelectedPaymentMethod(), 300);
                confirmFragment = new ConfirmFragment();
                paymentFragment = confirmFragment;
                break;
            case 1:
                updateStatusBarColor("#4D000000", 1, getSelectedPaymentMethod(), 0);
                cardMethodFragment = new PaymentMethodFragment();
                cardMethodFragment.setPaymentMethodFragmentType(paymentMethodFragmentType);
                paymentFragment = cardMethodFragment;
                break;
            case 2:
                updateStatusBarColor("#4D000000", 2, getSelectedPaymentMethod(), 0);
                passwordFragment = new PasswordFragment();
                paymentFragment = passwordFragment;
                break;
            case 3:
                updateStatusBarColor("#4D000000", 3, getSelectedPaymentMethod(), 0);
                bankCardFragment = new BankCardFragment();
                paymentFragment = bankCardFragment;
                break;
            case 4:
                updateStatusBarColor("#4D000000", 4, getSelectedPaymentMethod(), 0);
                smsFragment = new SmsFragment();
                paymentFragment = smsFragment;
                break;
            case 5:
                updateStatusBarColor("#4D000000", 5, getSelectedPaymentMethod(), 0);
                addCardFragment = new AddCardFragment();
                paymentFragment = addCardFragment;
                break;
            case 6:
                updateStatusBarColor("#4D000000", 6, getSelectedPaymentMethod(), 0);
                resultFragment = new ResultFragment();
                paymentFragment = resultFragment;
                break;
            case 7:
                updateStatusBarColor("#4D000000", 7, getSelectedPaymentMethod(), 0);
                agreementFragment = new AgreementFragment();
                agreementFragment.setAgreementInfo(getAgreementUrl(), getAgreementTitle());
                paymentFragment = agreementFragment;
                break;
            case 8:
                updateStatusBarColor("#4D000000", 8, getSelectedPaymentMethod(), 0);
                agreementListFragment = new AgreementListFragment();
                paymentFragment = agreementListFragment;
                break;
            default:
                break;
        }
        return paymentFragment;
    }

    /**
     * The retry dialog is created once. Its left button dismisses it and aborts through
     * handlePayAbort; its right button dismisses it and only resets confirm's pay state. It is not
     * shown again while visible or once the activity is finishing.
     */
    private void showPayRetryDialog() {
        if (payExitDialog == null) {
            payExitDialog = CashierUtils.initDialog(this, getResources().getString(R.string.qg), "",
                    getResources().getString(R.string.rh), getResources().getString(R.string.ri), "", new DialogInterface.OnClickListener
                            () {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            payExitDialog.dismiss();
                            handlePayAbort();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            payExitDialog.dismiss();
                            if (currentFragment != null && currentFragment instanceof ConfirmFragment) {
                                ((ConfirmFragment) currentFragment).resetPayState();
                            }
                        }
                    }, null, 270, 107, getResources().getColor(R.color.ns), false, getResources().getColor(R.color.ns), false,
                    getResources().getColor(R.color.ns), false, R.style.fp);
        }
        if (!payExitDialog.isShowing()) {
            if (!isFinishing()) {
                payExitDialog.show();
            }
        }
    }

    /**
     * Handles result code 106 from onResume, reading service and code from the callback info after
     * clearing both hand-off flags. Service "12" with code "1" (bind page) and any service "17"
     * (card activation page) both record 104 and return to confirm. Service 17 first selects the
     * bean's default channel, or "quickpay" when there is none, and refreshes confirm. Other
     * combinations change nothing else.
     */
    private void handleCallbackResult() {
        updateIsTriggerWxPayAlready(false);
        updateIsTriggerAliPayAlready(false);
        String service = CashierManager.getInstance().getPayResult().getCallBackInfo().get("service");
        String code = CashierManager.getInstance().getPayResult().getCallBackInfo().get("code");
        if ("12".equals(service) && "1".equals(code)) {
            CashierManager.getInstance().setResultCode(104).setCallBackInfo(CashierUtils.getFinalCallBackInfo(this));
            backToConfirmFragment(1);
        } else if("17".equals(service)) {
            CashierManager.getInstance().setResultCode(104).setCallBackInfo(CashierUtils.getFinalCallBackInfo(this));
            if (CashierManager.checkoutResponseBean != null && CashierManager.checkoutResponseBean.paytype_info != null &&
                    !TextUtils.isEmpty(CashierManager.checkoutResponseBean.paytype_info.default_pay_channel)) {
                setSelectedPaymentMethod(CashierManager.checkoutResponseBean.paytype_info.default_pay_channel);
            } else {
                setSelectedPaymentMethod("quickpay");
            }
            if (currentFragment != null && currentFragment instanceof ConfirmFragment && CashierManager.checkoutResponseBean != null) {
                ((ConfirmFragment) currentFragment).refreshView();
                ((ConfirmFragment) currentFragment).updatePayTypeInfo(CashierManager.checkoutResponseBean.paytype_info, true);
            }
            backToConfirmFragment(1);
        }
    }

    /**
     * Opens the auth page with merchant_id, app_id, service=11 and an event id built like the bind
     * page's. Nothing happens when the click is throttled or when the bean, user_info or auth_url
     * is missing.
     */
    @Override
    public void gotoAuth() {
        if (DisplayUtils.isClickValid() && CashierManager.checkoutResponseBean != null && CashierManager.checkoutResponseBean
                .user_info != null &&
                !TextUtils.isEmpty(CashierManager.checkoutResponseBean.user_info.auth_url)) {
            long startTime = System.currentTimeMillis();
            String eventId = CashierManager.checkoutResponseBean.merchant_info.merchant_id + CashierManager.checkoutResponseBean.user_info.uid +
                    startTime;
            startActivity(H5Activity.getIntent(TTCJPayCheckoutCounterActivity.this, CashierManager.checkoutResponseBean.user_info.auth_url
                            + "?merchant_id=" + CashierManager.checkoutResponseBean.merchant_info.merchant_id +
                            "&app_id=" + CashierManager.checkoutResponseBean.merchant_info.app_id + "&service=11&event_id=" +
                            eventId, "",
                    true, "0", "#ffffff"));
            CashierUtils.executeActivityAddOrRemoveAnimation(this);
            logVisitPage("cjpay_cashdesk_auth", startTime, "sdk_cashdesk_balance", eventId);
        }
    }

    /**
     * Works like gotoAuth but uses find_pwd_url and service=21, logged as the forget-password page
     * reached from the password screen.
     */
    @Override
    public void gotoFindPwd() {
        if (DisplayUtils.isClickValid() && CashierManager.checkoutResponseBean != null && !TextUtils.isEmpty(CashierManager
                .checkoutResponseBean.user_info.find_pwd_url)) {
            long startTime = System.currentTimeMillis();
            String eventId = CashierManager.checkoutResponseBean.merchant_info.merchant_id + CashierManager.checkoutResponseBean.user_info.uid +
                    startTime;
            startActivity(H5Activity.getIntent(TTCJPayCheckoutCounterActivity.this, CashierManager.checkoutResponseBean.user_info
                            .find_pwd_url
                            + "?merchant_id=" + CashierManager.checkoutResponseBean.merchant_info.merchant_id +
                            "&app_id=" + CashierManager.checkoutResponseBean.merchant_info.app_id + "&service=21&event_id=" +
                            eventId, "",
                    true, "0", "#ffffff"));
            CashierUtils.executeActivityAddOrRemoveAnimation(this);
            logVisitPage("cjpay_cashdesk_forgetpass", startTime, "sdk_cashdesk_pwd", eventId);
        }
    }

    /**
     * Marks isPayReturning only when the wx channel type is "MWEB" and the recorded result is 0
     * with wx or alipay selected. From then until returnToCheckoutHome runs, onBackPressed is
     * blocked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CashierManager.checkoutResponseBean != null && CashierManager.checkoutResponseBean.paytype_info != null &&
                CashierManager.checkoutResponseBean.paytype_info.wx_pay != null && CashierManager.checkoutResponseBean.paytype_info.wx_pay
                .channel_info != null)
            if (("MWEB".equals(CashierManager.checkoutResponseBean.paytype_info.wx_pay.channel_info.channel_pay_type) && CashierManager.getInstance()
                    .getPayResult() != null &&
                    ((CashierManager.getInstance().getPayResult().getCode() == 0 && "wx".equals(selectedPaymentMethod)) ||
                    ((CashierManager.getInstance().getPayResult().getCode() == 0 && "alipay".equals(selectedPaymentMethod)))))) {
                isPayReturning = true;
            }
        // After 300 ms one branch is chosen in priority order: code 0 returns home unless a
        // multi-process pay was triggered; 104 or 102 aborts; a still-set wx flag shows the retry
        // dialog; 106 runs handleCallbackResult; a still-set alipay flag with alipay selected
        // records cancellation. Because result codes are checked first, a wx return with code 0
        // goes home even while wxPayTriggered is still true.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (CashierManager.getInstance().getPayResult() != null && ((CashierManager.getInstance().getPayResult().getCode() ==
                            0 && "wx".equals(selectedPaymentMethod)) ||
                            CashierManager.getInstance().getPayResult().getCode() == 0 && "alipay".equals(selectedPaymentMethod))) {
                        if (!CashierManager.getInstance().getIsMultiProcessPayTrigger()) {
                            returnToCheckoutHome();
                        }
                    } else if (CashierManager.getInstance().getPayResult() != null && ((CashierManager.getInstance().getPayResult().getCode
                            () == 104 && "wx".equals(selectedPaymentMethod) || CashierManager.getInstance().getPayResult().getCode() ==
                            104 && "alipay".equals(selectedPaymentMethod)) || (CashierManager.getInstance().getPayResult().getCode() ==
                            102 && "wx".equals(selectedPaymentMethod) || CashierManager.getInstance().getPayResult().getCode() == 102 &&
                            "alipay".equals(selectedPaymentMethod)))) {
                        handlePayAbort();
                    } else if (updateNavigationBarColor()) {
                        resetTriggerAndShowPayDialog();
                    } else if (CashierManager.getInstance().getPayResult() != null && CashierManager.getInstance().getPayResult().getCode() == 106) {
                        handleCallbackResult();
                    } else if (isAliPayTriggered() && "alipay".equals(getSelectedPaymentMethod())) {
                        setPayCancelledResult();
                    }

                }
            }
        }, 300);
        // The status bar is set for the current screen on every resume, at once rather than after
        // the delay.
        DisplayUtils.initStatusBar(getFragmentType(), this);
    }

    /**
     * Ignored when clicks are throttled or a pay return is pending. With one live fragment, the
     * checkout closes unless that fragment reports a query in progress. Otherwise the step depends
     * on fragmentType, and the query check guards every case except the method list and add card.
     */
    @Override
    public void onBackPressed() {
        if (DisplayUtils.isClickValid()) {
            if (!isPayReturning) {
                if (createTrade() == 1) {
                    Fragment fragment = updateCheckoutState();
                    if (!isFragmentQuerying(fragment)) {
                        exitWithAnimation(fragment);
                    }
                } else {
                    switch (fragmentType) {
                        // Confirm and bank card (3) close the whole checkout.
                        case 0:
                            Fragment fragment = updateCheckoutState();
                            if (!isFragmentQuerying(fragment)) {
                                exitWithAnimation(fragment);
                            }
                            break;
                        // The method list always returns to confirm, even while a query runs.
                        case 1:
                            backToConfirmFragment(1);
                            break;
                        // Password returns to confirm, but closes the checkout when a payment is
                        // in progress.
                        case 2:
                            Fragment fragment2 = updateCheckoutState();
                            if (!isFragmentQuerying(fragment2)) {
                                if (!isPaymentInProgress()) {
                                    backToConfirmFragment(2);
                                } else {
                                    exitWithAnimation(fragment2);
                                }
                            }
                            break;
                        case 3:
                            Fragment fragment3 = updateCheckoutState();
                            if (!isFragmentQuerying(fragment3)) {
                                exitWithAnimation(fragment3);
                            }
                            break;
                        // SMS logs a close click, then returns to the password screen when a
                        // password was entered, or to confirm when none was. A payment in progress
                        // closes the checkout instead.
                        case 4:
                            Fragment fragment4 = updateCheckoutState();
                            if (!isFragmentQuerying(fragment4)) {
                                logSmsCheckCloseClick();
                                if (!isPaymentInProgress()) {
                                    if (TextUtils.isEmpty(getPwd())) {
                                        backToConfirmFragment(4);
                                    } else {
                                        showFragment(4, 2, true);
                                    }
                                } else {
                                    exitWithAnimation(fragment4);
                                }
                            }
                            break;
                        // Add card is removed with animation and confirm is shown again.
                        case 5:
                            showFragment(5, 0, true, true);
                            break;
                        // Result clears the agreement flag and asks for the initial state, then
                        // goes to password (2) in password front-cashier style or to SMS (4)
                        // otherwise.
                        case 6:
                            Fragment fragment5 = updateCheckoutState();
                            if (!isFragmentQuerying(fragment5)) {
                                setIsAgreementChecked(false);
                                setIsReturnInitialState(true);
                                if (CashierManager.getInstance().getIsPwdFrontCashierStyle()) {
                                    showFragment(6, 2, true);
                                } else {
                                    showFragment(6, 4, true);
                                }
                            }
                            break;
                        // Agreement behaves like the result screen when the selected row has
                        // exactly one agreement. With none, several or no selected row, it returns
                        // to the result screen (6).
                        case 7:
                            Fragment fragment6 = updateCheckoutState();
                            if (!isFragmentQuerying(fragment6)) {
                                if (getSelectedPaymentMethodInfo() != null && getSelectedPaymentMethodInfo().user_agreement != null && getSelectedPaymentMethodInfo
                                        ().user_agreement.size() == 1) {
                                    setIsAgreementChecked(false);
                                    setIsReturnInitialState(true);
                                    if (CashierManager.getInstance().getIsPwdFrontCashierStyle()) {
                                        showFragment(7, 2, true);
                                    } else {
                                        showFragment(7, 4, true);
                                    }
                                } else {
                                    showFragment(7, 6, true);
                                }

                            }
                            break;
                        // Agreement list always returns to SMS (4) when no query is running.
                        case 8:
                            if (!isFragmentQuerying(updateCheckoutState())) {
                                showFragment(8, 4, true);
                            }
                            break;
                        default:
                            break;

                    }
                }
            }
        }
    }

    @Override
    public void setAgreementTitle(String agreementTitle) {
        this.agreementTitle = agreementTitle;
    }

    @Override
    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    @Override
    public void setIsAgreementChecked(boolean isAgreementChecked) {
        this.isAgreementChecked = isAgreementChecked;
    }

    @Override
    public void setIsFrontCashierCardSwitched(boolean isFrontCashierCardSwitched) {
        this.isFrontCashierCardSwitched = isFrontCashierCardSwitched;
    }

    @Override
    public void setIsReturnInitialState(boolean isReturnInitialState) {
        this.isReturnInitialState = isReturnInitialState;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public void updateIdentityToken(String identityToken) {
        this.identityToken = identityToken;
    }

    @Override
    public void updateIsTriggerAliPayAlready(boolean isTriggerAliPayAlready) {
        aliPayTriggered = isTriggerAliPayAlready;
    }

    @Override
    public void updateIsTriggerWxPayAlready(boolean isTriggerWxPayAlready) {
        wxPayTriggered = isTriggerWxPayAlready;
    }

    @Override
    public void updatePayFlowNo(String payFlowNo) {
        this.payFlowNo = payFlowNo;
    }

    @Override
    public void updatePaymentMethodFragmentType(String paymentMethodFragmentType) {
        this.paymentMethodFragmentType = paymentMethodFragmentType;
    }

    @Override
    public void updatePwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Changes only the index; no fragment is added, hidden or removed, so callers must make the
     * matching fragment changes themselves.
     */
    public void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    /**
     * Reverses showMethodFragmentForInsufficient: the method list is removed with animation, the
     * index returns to 2 and the password fragment is recorded as current.
     */
    @Override
    public void removeMethodFragmentForInsufficient(int backType) {
        removeFragment(1, true);
        setFragmentType(2);
        onFragmentShown(passwordFragment);

    }

    /**
     * Keeps the field and the bean's mSelectedPaymentMethodInfo in step, so a non-null bean is
     * required. A non-null row also updates selectedPaymentMethod and the bean's source label from
     * its paymentType. Null clears the row but keeps the previous method key.
     */
    @Override
    public void updateSelectedPaymentMethodInfo(PaymentMethodInfo selectedPaymentMethodInfo) {
        this.selectedPaymentMethodInfo = selectedPaymentMethodInfo;
        CashierManager.checkoutResponseBean.mSelectedPaymentMethodInfo = this.selectedPaymentMethodInfo;
        if (selectedPaymentMethodInfo != null) {
            setSelectedPaymentMethod(selectedPaymentMethodInfo.paymentType);
        }
    }

    /**
     * Moves the front-cashier flow to targetType when that index is not negative and differs from
     * the current one. The target's old slot is removed first so that a new fragment is built,
     * then showFragment removes the current screen without animation. Example from 0 to 2: any old
     * password fragment is dropped, confirm is removed and a new password fragment is shown.
     */
    private void switchFragment(int targetType) {
        if (targetType >= 0 && fragmentType != targetType) {
            removeFragment(targetType, false);
            setIsFrontCashierCardSwitched(true);
            showFragment(fragmentType, targetType, false);
        }
    }

    /**
     * Empty card numbers are ignored; the list is created on first use and accepts duplicates.
     */
    public void addInsufficientCardNo(String cardNo) {
        if (!TextUtils.isEmpty(cardNo)) {
            if (insufficientCardNos == null) {
                insufficientCardNos = new ArrayList<>();
            }
            insufficientCardNos.add(cardNo);
        }
    }

    @Override
    public void gotoActivateCard(String cardNo) {
        // Requires a non-empty card number and a valid click before opening the activation page.
        if (!TextUtils.isEmpty(cardNo) && DisplayUtils.isClickValid()) {
            openActiveCardPage(cardNo);
        }
    }

    /**
     * Closes the checkout. Confirm is flagged as exiting, and the given fragment, which must be a
     * PaymentFragment, plays its out animation while the status bar is reset with index -1. After
     * 300 ms the activity finishes and CashierManager notifies the pay result with the
     * multi-process cancel flag cleared. A null fragment skips the animation but still finishes.
     */
    private void exitWithAnimation(Fragment fragment) {
        if (confirmFragment != null) {
            confirmFragment.setIsExiting(true);
        }
        if (fragment != null) {
            ((PaymentFragment) fragment).inOrOutWithAnimation(true, false);
            updateStatusBarColor("#4D000000", -1, getSelectedPaymentMethod(), 0);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TTCJPayCheckoutCounterActivity.this != null && !isFinishing()) {
                    TTCJPayCheckoutCounterActivity.this.finish();
                    CashierManager.getInstance().setIsMultiProcessPayCanceledFromTriggerThirdPay(false).notifyPayResult();
                }
            }
        }, 300);
    }

    /**
     * Returns the position of cardNo among the recorded cards, or -1. With ["A","B"], "B" gives 1
     * and "C" gives -1; an empty number or an empty or missing list also gives -1.
     */
    @Override
    public int isInsufficientCard(String cardNo) {
        int index = -1;
        if (!TextUtils.isEmpty(cardNo) && insufficientCardNos != null && insufficientCardNos.size() != 0) {
            if (insufficientCardNos.contains(cardNo)) {
                index = insufficientCardNos.indexOf(cardNo);
            }
        }
        return index;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A show-type extra takes precedence. Value 3 returns to the checkout home, and any value
        // ends handling, so a bind result in the same intent is ignored.
        if (intent != null && intent.hasExtra("TTCJPayKeyFragmentShowType")) {
            int fragmentShowType = intent.getIntExtra("TTCJPayKeyFragmentShowType", -1);
            if (fragmentShowType == 3) {
                returnToCheckoutHome();
            }
            return;
        }
        // 绑卡结果通知
        if (intent != null && intent.hasExtra("param_checkout_counter")) {
            Bundle bundle = intent.getBundleExtra("param_checkout_counter");
            if (bundle != null) {
                handleQuickPayResult(bundle);
            }
        }

    }

    /**
     * True only for password, bank card, confirm, SMS, result and agreement fragments that report
     * a query in progress. Method list, add card, agreement list and null count as idle. Back
     * handling uses this to avoid leaving a screen mid-request.
     */
    private boolean isFragmentQuerying(Fragment fragment) {
        return fragment != null && ((fragment instanceof PasswordFragment && ((PasswordFragment) fragment).getIsQueryConnecting()) ||
                (fragment instanceof BankCardFragment && ((BankCardFragment) fragment).getIsQueryConnecting()) ||
                (fragment instanceof ConfirmFragment && ((ConfirmFragment) fragment).getIsQueryConnecting()) ||
                (fragment instanceof SmsFragment && ((SmsFragment) fragment).getIsQueryConnecting()) ||
                (fragment instanceof ResultFragment && ((ResultFragment) fragment).getIsQueryConnecting()) ||
                (fragment instanceof AgreementFragment && ((AgreementFragment) fragment)
                        .getIsQueryConnecting()));

    }

    /**
     * Posts a tp.cashdesk.trade_create request with CashierManager's request params and, when
     * given, an override service name. One handler processes both success and failure. The start
     * time is stamped just before the post for logCreateTradeResult, and the call handle is kept
     * so onDestroy can cancel it.
     */
    private void createTradeOrder(String service) {
        CreateTradeRequest request = new CreateTradeRequest();
        request.params = CashierManager.getInstance().getRequestParams();
        if (!TextUtils.isEmpty(service)) {
            request.service = service;
        }
        String url = CashierUtils.getHttpUrl(true);
        final JSONObject params = CashierUtils.getHttpData("tp.cashdesk.trade_create", request
                .toJsonString(), null);
        final JSONObject header = CashierUtils.getNetHeaderData(url, "tp.cashdesk.trade_create");

        HttpResponseCallback callback = new HttpResponseCallback() {
            @Override
            public void onFailure(JSONObject response) {
                handleCreateTradeResponse(response);
            }

            @Override
            public void onResponse(JSONObject response) {
                handleCreateTradeResponse(response);
            }
        };
        tradeCreateStartTime = System.currentTimeMillis();
        tradeRequest = HttpClient.postForm(url, params, header, callback);
        tradeCreateEndTime = System.currentTimeMillis();

    }

    /**
     * Returns to confirm from curFragmentType. With show_style 1, confirm is told it is coming
     * back from a sub-screen and is refreshed, and the method list, password or SMS fragment
     * animates out; other origins skip the animation. After 300 ms showFragment removes the origin
     * without animation. With other styles the switch happens at once with animation. Either way,
     * every sub-screen slot is then cleared, so later visits build new fragments.
     */
    @Override
    public void backToConfirmFragment(final int curFragmentType) {
        PaymentFragment curFrag = null;
        if (CashierManager.checkoutResponseBean!=null && CashierManager.checkoutResponseBean.cashdesk_show_conf.show_style == 1) {
            if (confirmFragment != null) {
                confirmFragment.setIsBackFromSubFragment(true);
                confirmFragment.refreshOnBack();
            }
            switch (curFragmentType) {
                case 1:
                    curFrag = cardMethodFragment;
                    break;
                case 2:
                    curFrag = passwordFragment;
                    break;
                case 4:
                    curFrag = smsFragment;
                    break;
                default:
                    break;
            }
            if (curFrag != null) {
                curFrag.inOrOutWithAnimation(true, false);
            }
            // The switch waits 300 ms after the out animation starts, and the isFinishing check
            // keeps it from acting on a closing activity.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (TTCJPayCheckoutCounterActivity.this != null && !isFinishing()) {
                        showFragment(curFragmentType, 0, false);
                        cardMethodFragment = null;
                        passwordFragment = null;
                        bankCardFragment = null;
                        smsFragment = null;
                        addCardFragment = null;
                        resultFragment = null;
                        agreementFragment = null;
                        agreementListFragment = null;
                    }

                }
            }, 300);
        } else {
            showFragment(curFragmentType, 0, true);
            cardMethodFragment = null;
            passwordFragment = null;
            bankCardFragment = null;
            smsFragment = null;
            addCardFragment = null;
            resultFragment = null;
            agreementFragment = null;
            agreementListFragment = null;
        }
    }

    /**
     * Builds a row for a card that can be added. The title is the bank name followed by the card
     * type name, each skipped when empty, so "BankA" and "Debit" give "BankADebit". The card's msg
     * becomes the sub-title and matchCampaign(card, 4) supplies any label as icon text. The row
     * keeps the card and is never pre-checked.
     */
    @Override
    public PaymentMethodInfo bindPaymentMethodForAddSpecificCard(CardInfo addedCard) {
        PaymentMethodInfo addMethod = new PaymentMethodInfo();
        addMethod.icon_url = addedCard.icon_url;
        addMethod.status = addedCard.status;
        addMethod.title = "";
        if (!TextUtils.isEmpty(addedCard.front_bank_code_name)) {
            addMethod.title = addMethod.title + addedCard.front_bank_code_name;
        }
        if (!TextUtils.isEmpty(addedCard.card_type_name)) {
            addMethod.title = addMethod.title + addedCard.card_type_name;
        }
        addMethod.sub_title = addedCard.msg;
        addMethod.campaign = CashierUtils.matchCampaign(addedCard, 4);
        if (addMethod.campaign != null && !TextUtils.isEmpty(addMethod.campaign.label)) {
            addMethod.sub_title_icon = addMethod.campaign.label;
        }
        addMethod.isChecked = false;
        addMethod.paymentType = "addspecificcard";
        addMethod.card = addedCard;
        return addMethod;
    }

    /**
     * setHalfTranslucent runs before super.onCreate. The five local broadcast receivers and the
     * event-bus subscription registered afterwards are all released in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setHalfTranslucent();
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).registerReceiver(pwdChangeReceiver, new IntentFilter("com.android.ttcjpaysdk.ttcjpayactivity.pwd.change.action"));
        LocalBroadcastManager.getInstance(this).registerReceiver(liveDetectionReceiver, new IntentFilter(
                "com.android.ttcjpaysdk.ttcjpayactivity.live.detection.succeed.action"));
        LocalBroadcastManager.getInstance(this).registerReceiver(hideFragmentReceiver, new IntentFilter(
                "com.android.ttcjpaysdk.ttcjpayactivity.hide.fragment.action"));
        LocalBroadcastManager.getInstance(this).registerReceiver(createInterfaceDoneReceiver, new IntentFilter
                ("com.android.ttcjpaysdk.ttcjpayactivity.notify.create.interface.execute.done.action"));
        LocalBroadcastManager.getInstance(this).registerReceiver(cardNoUpdateReceiver, new IntentFilter
                ("com.android.ttcjpaysdk.ttcjpayactivity.front.cashier.card.no.update.action"));
        EventBus.INSTANCE.register(this);
    }

    /**
     * ShowFragmentEvent maps directly onto showFragment with its four values.
     * InsufficientCardEvent opens the method list through showMethodFragmentForInsufficient.
     * BindCardSucceedEvent selects quickpay, records result 0 and jumps to bank card (3) without
     * animation, hiding confirm.
     */
    @Override
    public void onEvent(Event event) {
        if (event instanceof ShowFragmentEvent) {
            ShowFragmentEvent cashierEvent = (ShowFragmentEvent) event;
            showFragment(cashierEvent.getOriginType(), cashierEvent.getRespectType(), cashierEvent.isNeedAnimation(),
                    cashierEvent.isHideConfirmFragment());
        } else if (event instanceof InsufficientCardEvent) {
            InsufficientCardEvent methodEvent = (InsufficientCardEvent) event;
            showMethodFragmentForInsufficient(methodEvent.getCurFragmentType());
        } else if (event instanceof BindCardSucceedEvent) {
            setSelectedPaymentMethod("quickpay");
            CashierManager.getInstance().setResultCode(0).setCallBackInfo(CashierUtils.getFinalCallBackInfo(this));
            showFragment(-1, 3, false, true);
        }
    }

    /**
     * Opens a new method list after the selected card turned out to lack balance. The selected
     * row's card number is recorded first, so isInsufficientCard can later flag it.
     */
    @Override
    public void showMethodFragmentForInsufficient(final int curFragmentType) {
        if (getSelectedPaymentMethodInfo() != null) {
            addInsufficientCardNo(getSelectedPaymentMethodInfo().card_no);
        }
        // The list offers bank cards only when balance payment is exposed and TTCJPayUtils has an
        // instance; otherwise it offers balance and bank cards.
        updatePaymentMethodFragmentType(TTCJPayUtils.getInstance() != null && CashierManager.getInstance()
                .getIsBalancePaymentExposed() ? "bankCard" : "balanceAndBankCard");
        cardMethodFragment = new PaymentMethodFragment();
        cardMethodFragment.setPaymentMethodFragmentType(paymentMethodFragmentType);
        cardMethodFragment.setFromFragmentType(curFragmentType);
        addFragment(cardMethodFragment, true);
        // fragmentType is set to 2 and the current fragment to the password fragment, although the
        // method list is on top. Back presses and receivers therefore act as on the password
        // screen, which is the state removeMethodFragmentForInsufficient restores.
        setFragmentType(2);
        onFragmentShown(passwordFragment);
        final Handler handler = new Handler(getMainLooper());
        // Coming from SMS (4), after 300 ms the SMS fragment is removed and the existing password
        // fragment is shown. Coming from any other screen, nothing more happens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TTCJPayCheckoutCounterActivity.this != null && !isFinishing()) {
                    if (curFragmentType == 4) {
                        removeFragment(4, false);
                        showExistingFragment(passwordFragment, true);
                    }
                }
            }
        }, 300);
    }

    /**
     * Finds the quick-pay card whose card_no equals CashierManager's front-cashier card number,
     * makes it the selected row and returns it. It returns null when there are no cards, no number
     * or no match, and the first match wins. need_pwd "1" also sets password style and targets 2,
     * need_send_sms "1" targets 4, and anything else targets 0. switchFragment runs only when
     * isNeedSwitchFragment is true.
     */
    private CardInfo selectFrontCashierCard(boolean isNeedSwitchFragment) {
        CardInfo selectedCard = null;
        if (CashierManager.checkoutResponseBean != null) {
            if (CashierManager.checkoutResponseBean.paytype_info.quick_pay.cards.size() == 0) {
            } else {
                if (!TextUtils.isEmpty(CashierManager.getInstance().getFrontCashierCardNo())) {
                    for (int i = 0; i < CashierManager.checkoutResponseBean.paytype_info.quick_pay.cards.size(); i++) {
                        CardInfo card = CashierManager.checkoutResponseBean.paytype_info.quick_pay.cards.get(i);
                        if (CashierManager.getInstance().getFrontCashierCardNo().equals(card.card_no)) {
                            updateSelectedPaymentMethodInfo(bindPaymentMethodForQuickPay(CashierManager.checkoutResponseBean.paytype_info,
                                    card, true, false, -1));
                            selectedCard = card;
                            if ("1".equals(card.need_pwd)) {
                                CashierManager.getInstance().setIsPwdFrontCashierStyle(true);
                                if (isNeedSwitchFragment) {
                                    switchFragment(2);
                                }
                            } else if ("1".equals(card.need_send_sms)) {
                                if (isNeedSwitchFragment) {
                                    switchFragment(4);
                                }
                            } else {
                                if (isNeedSwitchFragment) {
                                    switchFragment(0);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
        return selectedCard;
    }

    /**
     * Opens the bind_url page with service=17 and the card number. handleCallbackResult handles
     * service 17 when the result comes back. buildPromoParams(false, null) sends the selected
     * row's campaign rather than the add-card campaign.
     */
    private void openActiveCardPage(String cardNo) {
        if (CashierManager.checkoutResponseBean != null && CashierManager.checkoutResponseBean.user_info != null &&
                !TextUtils.isEmpty(CashierManager.checkoutResponseBean.user_info.bind_url) &&
                CashierManager.checkoutResponseBean.merchant_info != null) {
            long startTime = System.currentTimeMillis();
            String eventId = CashierManager.checkoutResponseBean.merchant_info.merchant_id + CashierManager.checkoutResponseBean.user_info.uid +
                    startTime;
            startActivity(H5Activity.getIntent(TTCJPayCheckoutCounterActivity.this, CashierManager.checkoutResponseBean.user_info
                            .bind_url + buildPromoParams(false, null) + "&service=17&cardNo=" + cardNo + "&event_id=" + eventId,
                    "", true, "0", "#ffffff"));
            CashierUtils.executeActivityAddOrRemoveAnimation(TTCJPayCheckoutCounterActivity.this);
            if (currentFragment instanceof ConfirmFragment) {
                ((ConfirmFragment) currentFragment).updateSelectedPaymentType("quickpay");
            } else if (currentFragment instanceof PaymentMethodFragment) {
                ((PaymentMethodFragment) currentFragment).updateSelectedPaymentType("quickpay");
            }
            logVisitPage("cjpay_cashdesk_activecard", startTime, "sdk_cashdesk_active", eventId);
        }
    }

    /**
     * Sets the selected row and the starting screen for a front-cashier payment from the default
     * channel key. An empty key, a missing bean or an unknown key changes nothing.
     */
    private void applyPaymentMethod(String source) {
        if (!TextUtils.isEmpty(source)) {
            if (CashierManager.checkoutResponseBean != null) {
                switch (source) {

                    // alipay and wx start at password (2), also setting password style, when their
                    // need_pwd is "1"; otherwise they start at confirm (0).
                    case "alipay":
                        updateSelectedPaymentMethodInfo(bindPaymentMethodForAli(CashierManager.checkoutResponseBean.paytype_info,
                                true));
                        if (CashierManager.checkoutResponseBean.paytype_info != null && CashierManager.checkoutResponseBean
                                .paytype_info.ali_pay != null &&
                                "1".equals(CashierManager.checkoutResponseBean.paytype_info.ali_pay.need_pwd)) {
                            CashierManager.getInstance().setIsPwdFrontCashierStyle(true);
                            this.fragmentType = 2;
                        } else {
                            this.fragmentType = 0;
                        }
                        break;
                    case "wx":
                        updateSelectedPaymentMethodInfo(bindPaymentMethodForWx(CashierManager.checkoutResponseBean.paytype_info, true));
                        if (CashierManager.checkoutResponseBean.paytype_info != null && CashierManager.checkoutResponseBean
                                .paytype_info.wx_pay != null &&
                                "1".equals(CashierManager.checkoutResponseBean.paytype_info.wx_pay.need_pwd)) {
                            CashierManager.getInstance().setIsPwdFrontCashierStyle(true);
                            this.fragmentType = 2;
                        } else {
                            this.fragmentType = 0;
                        }
                        break;
                    // An authorised balance chooses between 2 and 0 the same way; otherwise the
                    // auth page opens and fragmentType is left as it was.
                    case "balance":
                        updateSelectedPaymentMethodInfo(bindPaymentMethodForBalance(CashierManager.checkoutResponseBean.paytype_info
                                , true, false));
                        //未授权时去授权
                        if (CashierManager.checkoutResponseBean.user_info != null && "1".equals(CashierManager.checkoutResponseBean
                                .user_info.auth_status)) {
                            if (CashierManager.checkoutResponseBean.paytype_info != null && CashierManager.checkoutResponseBean.paytype_info
                                    .balance != null &&
                                    "1".equals(CashierManager.checkoutResponseBean.paytype_info.balance.need_pwd)) {
                                CashierManager.getInstance().setIsPwdFrontCashierStyle(true);
                                this.fragmentType = 2;

                            } else {
                                this.fragmentType = 0;

                            }
                        } else {
                            gotoAuth();
                        }
                        break;
                    case "quickpay":
                        // quickpay with no cards leaves fragmentType alone. Otherwise the
                        // front-cashier card decides: need_pwd gives 2 with password style,
                        // need_send_sms gives 4, and anything else gives 0.
                        if (CashierManager.checkoutResponseBean.paytype_info.quick_pay.cards.size() > 0) {
                            CardInfo selectedCard = selectFrontCashierCard(false);
                            if (selectedCard == null) {
                                // With no card matching the front-cashier number, result code 112
                                // is recorded and onBackPressed runs; fragmentType is not changed.
                                CashierManager.getInstance().setResultCode(112);
                                onBackPressed();
                            } else if ("1".equals(selectedCard.need_pwd)) {
                                CashierManager.getInstance().setIsPwdFrontCashierStyle(true);
                                this.fragmentType = 2;
                            } else if ("1".equals(selectedCard.need_send_sms)) {
                                this.fragmentType = 4;
                            } else {
                                this.fragmentType = 0;
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        }
    }

    /**
     * Builds a new error dialog from a page-info bean on every call and shows it unless the
     * activity is finishing. A null bean does nothing.
     */
    @Override
    public void showErrorDialog(TTCJPayPageInfoResponseBean dialogInfo) {
        if (dialogInfo != null) {
            String left = dialogInfo.left_button_desc,
                    right = dialogInfo.right_button_desc,
                    center = dialogInfo.button_desc;
            // Only button_type "2" keeps the left and right buttons, blanking the centre one. "3"
            // and every other value keep only the centre button.
            switch (dialogInfo.button_type){
                case "2":
                    center="";
                    break;
                case "3":
                    left = "";
                    right = "";
                    break;
                default:
                    left = "";
                    right = "";
                    break;
            }

            // This callback reads errorDialog when clicked, so it dismisses the dialog assigned
            // just below.
            DisplayUtils.OnClickBtnListener onClickBtnListener = new DisplayUtils.OnClickBtnListener() {
                @Override
                public void onClickBtn() {
                    if (errorDialog != null) {
                        errorDialog.dismiss();
                    }
                }
            };
            // Each of the three buttons gets a DisplayUtils listener built from its own action,
            // the find-password URL and the app and merchant ids. Empty ids are used when there is
            // no bean.
            errorDialog = CashierUtils.initDialog(this, dialogInfo.page_desc, "", left
                    , right, center, DisplayUtils.getErrorDialogClickListener(dialogInfo.left_button_action, errorDialog,
                            this,dialogInfo.find_pwd_url,
                            CashierManager.checkoutResponseBean == null?"":CashierManager.checkoutResponseBean.merchant_info.app_id,
                            CashierManager.checkoutResponseBean == null?"":CashierManager.checkoutResponseBean.merchant_info.merchant_id,
                            onClickBtnListener
                            ),
                    DisplayUtils.getErrorDialogClickListener(dialogInfo.right_button_action, errorDialog, this,
                            dialogInfo.find_pwd_url,
                            CashierManager.checkoutResponseBean == null?"":CashierManager.checkoutResponseBean.merchant_info.app_id,
                            CashierManager.checkoutResponseBean == null?"":CashierManager.checkoutResponseBean.merchant_info.merchant_id,
                            onClickBtnListener), DisplayUtils.getErrorDialogClickListener(dialogInfo.action, errorDialog, this,
                            dialogInfo.find_pwd_url,
                    CashierManager.checkoutResponseBean == null?"":CashierManager.checkoutResponseBean.merchant_info.app_id,
                    CashierManager.checkoutResponseBean == null?"":CashierManager.checkoutResponseBean.merchant_info.merchant_id,
                    onClickBtnListener)
                    , 0, 0, getResources().getColor(R.color.ns), false, getResources().getColor(R.color.ns), false
                    , getResources().getColor(R.color.ns), false, R.style.fp);
            if (!isFinishing()) {
                errorDialog.show();
            }
        }

    }

    /**
     * Maps the bean's alipay block into a row. card_no and paymentType are both "alipay", and the
     * SMS, mask and tt fields are blanked. isChecked is true for the default selection and
     * otherwise follows whether alipay is the selected method.
     */
    @Override
    public PaymentMethodInfo bindPaymentMethodForAli(PayTypeInfo payInfo, boolean isDefaultSelected) {
        PaymentMethodInfo aliMethod = new PaymentMethodInfo();
        aliMethod.icon_url = payInfo.ali_pay.icon_url;
        aliMethod.status = payInfo.ali_pay.status;
        aliMethod.title = payInfo.ali_pay.title;
        aliMethod.sub_title = payInfo.ali_pay.sub_title;
        aliMethod.mark = payInfo.ali_pay.mark;
        aliMethod.card_no = "alipay";
        if (isDefaultSelected) {
            aliMethod.isChecked = true;
        } else {
            aliMethod.isChecked = "alipay".equals(getSelectedPaymentMethod());
        }
        aliMethod.paymentType = "alipay";
        aliMethod.need_pwd = payInfo.ali_pay.need_pwd;
        aliMethod.need_send_sms = "";
        aliMethod.mobile_mask = "";
        aliMethod.tt_mark = "";
        aliMethod.tt_title = "";
        aliMethod.tt_sub_title = "";
        aliMethod.tt_icon_url = "";
        return aliMethod;
    }

    /**
     * Same mapping as bindPaymentMethodForAli but for the wx block, with "wx" as both card_no and
     * paymentType.
     */
    @Override
    public PaymentMethodInfo bindPaymentMethodForWx(PayTypeInfo payInfo, boolean isDefaultSelected) {
        PaymentMethodInfo wxMethod = new PaymentMethodInfo();
        wxMethod.icon_url = payInfo.wx_pay.icon_url;
        wxMethod.status = payInfo.wx_pay.status;
        wxMethod.title = payInfo.wx_pay.title;
        wxMethod.sub_title = payInfo.wx_pay.sub_title;
        wxMethod.mark = payInfo.wx_pay.mark;
        wxMethod.card_no = "wx";
        if (isDefaultSelected) {
            wxMethod.isChecked = true;
        } else {
            wxMethod.isChecked = "wx".equals(getSelectedPaymentMethod());
        }
        wxMethod.paymentType = "wx";
        wxMethod.need_pwd = payInfo.wx_pay.need_pwd;
        wxMethod.need_send_sms = "";
        wxMethod.mobile_mask = "";
        wxMethod.tt_mark = "";
        wxMethod.tt_title = "";
        wxMethod.tt_sub_title = "";
        wxMethod.tt_icon_url = "";
        return wxMethod;
    }

    /**
     * With a bean whose quick_pay.enable_bind_card is "1", the bind page opens. Otherwise a toast
     * shows enable_bind_card_msg, or a resource message when that is empty or there is no bean.
     * The click is logged in every case once the click passes throttling.
     */
    @Override
    public void gotoBindCard(int fromType, CampaignInfo campaign) {
        if (DisplayUtils.isClickValid()) {
            if (CashierManager.checkoutResponseBean != null && "1".equals(CashierManager.checkoutResponseBean.paytype_info.quick_pay.enable_bind_card)) {
                openQuickPayBindPage(campaign);
            } else if (CashierManager.checkoutResponseBean != null && !TextUtils.isEmpty(CashierManager.checkoutResponseBean.paytype_info.quick_pay
                    .enable_bind_card_msg)) {
                DisplayUtils.displayToastInternal(this, CashierManager.checkoutResponseBean.paytype_info.quick_pay.enable_bind_card_msg,
                        CashierManager.checkoutResponseBean != null ?CashierManager.checkoutResponseBean.cashdesk_show_conf.show_style:-1);
            } else {
                DisplayUtils.displayToastInternal(this, getResources().getString(R.string.pb),
                        CashierManager.checkoutResponseBean != null ?CashierManager.checkoutResponseBean.cashdesk_show_conf.show_style:-1);

            }
            logAddNewCardClick(fromType, campaign);
        }
    }

    /**
     * Detaches the fragment in the given slot and clears the slot, so showCurrentFragment will
     * build a new one. An index outside 0 to 8, such as the -1 origin used for jumps, changes
     * nothing.
     */
    @Override
    public void removeFragment(int fragmentType, boolean isNeedAnimation) {
        switch (fragmentType) {
            case 0:
                detachFragment(confirmFragment, isNeedAnimation);
                confirmFragment = null;
                break;
            case 1:
                detachFragment(cardMethodFragment, isNeedAnimation);
                cardMethodFragment = null;
                break;
            case 2:
                detachFragment(passwordFragment, isNeedAnimation);
                passwordFragment = null;
                break;
            case 3:
                detachFragment(bankCardFragment, isNeedAnimation);
                bankCardFragment = null;
                break;

            case 4:
                detachFragment(smsFragment, isNeedAnimation);
                smsFragment = null;
                break;
            case 5:
                detachFragment(addCardFragment, isNeedAnimation);
                addCardFragment = null;
                break;
            case 6:
                detachFragment(resultFragment, isNeedAnimation);
                resultFragment = null;
                break;
            case 7:
                detachFragment(agreementFragment, isNeedAnimation);
                agreementFragment = null;
                break;
            case 8:
                detachFragment(agreementListFragment, isNeedAnimation);
                agreementListFragment = null;
                break;
            default:
                break;

        }
    }

    /**
     * Confirm is hidden during the switch unless the bean's show_style is 1. With no bean it is
     * hidden.
     */
    @Override
    public void showFragment(int originType, int respectType, boolean isNeedAnimation) {
        showFragment(originType, respectType, isNeedAnimation, CashierManager.checkoutResponseBean == null?
                true:!(CashierManager.checkoutResponseBean.cashdesk_show_conf
                .show_style == 1));
    }

    /**
     * Maps the balance block into a row whose card_no and paymentType are both "balance", copying
     * its tt fields and mobile mask.
     */
    @Override
    public PaymentMethodInfo bindPaymentMethodForBalance(PayTypeInfo payInfo, boolean isDefaultSelect, boolean isFromFrontCashier) {
        PaymentMethodInfo balanceMethod = new PaymentMethodInfo();
        balanceMethod.icon_url = payInfo.balance.icon_url;
        balanceMethod.status = payInfo.balance.status;
        balanceMethod.title = payInfo.balance.title;
        balanceMethod.sub_title = payInfo.balance.sub_title;
        balanceMethod.sub_title_icon = "";
        balanceMethod.mark = payInfo.balance.mark;
        balanceMethod.card_no = "balance";
        // Default selection checks the row outright. From the front cashier, it is checked only
        // when "balance" is selected; in the regular list, "quickpay" being selected also checks
        // it.
        if (isDefaultSelect) {
            balanceMethod.isChecked = true;
        } else {
            if (isFromFrontCashier) {
                balanceMethod.isChecked = "balance".equals(getSelectedPaymentMethod());
            } else {
                balanceMethod.isChecked = ("quickpay".equals(getSelectedPaymentMethod()) || "balance".equals(getSelectedPaymentMethod()));
            }
        }
        balanceMethod.paymentType = "balance";
        balanceMethod.need_pwd = payInfo.balance.need_pwd;
        balanceMethod.need_send_sms = "";
        balanceMethod.mobile_mask = payInfo.balance.mobile_mask;
        balanceMethod.tt_mark = payInfo.balance.tt_mark;
        balanceMethod.tt_title = payInfo.balance.tt_title;
        balanceMethod.tt_sub_title = payInfo.balance.tt_sub_title;
        balanceMethod.tt_icon_url = payInfo.balance.tt_icon_url;
        // tt_campaign comes from matchCampaign(null, 1), the same lookup the quick-pay rows use
        // for their tt campaign; its label becomes the tt sub-title icon.
        balanceMethod.tt_campaign = CashierUtils.matchCampaign(null, 1);
        if (balanceMethod.tt_campaign != null && !TextUtils.isEmpty(balanceMethod.tt_campaign.label)) {
            balanceMethod.tt_sub_title_icon = balanceMethod.tt_campaign.label;
        }
        return balanceMethod;
    }

    /**
     * Does nothing when respectType is already in front. Otherwise the steps run in this order:
     * remove the origin slot, set the new index, hide the other live screens, then show or create
     * the target. An origin of -1 removes nothing, which the jumps to bank card rely on.
     */
    @Override
    public void showFragment(int originType, int respectType, boolean isNeedAnimation, boolean isHideConfirmFragment) {
        if (fragmentType != respectType) {
            removeFragment(originType, isNeedAnimation);
            setFragmentType(respectType);
            updateFragmentVisibility(isNeedAnimation, isHideConfirmFragment);
            showCurrentFragment(isNeedAnimation);
        }
    }

    /**
     * Builds a row for one bound quick-pay card, taking card fields from card and the tt fields
     * from payInfo.quick_pay.
     */
    @Override
    public PaymentMethodInfo bindPaymentMethodForQuickPay(PayTypeInfo payInfo, CardInfo card, boolean isDefaultSelected,
                                                          boolean isMatchSelectedCard, int index) {
        PaymentMethodInfo quickPayMethod = new PaymentMethodInfo();
        quickPayMethod.icon_url = card.icon_url;
        quickPayMethod.card_level = card.card_level;
        quickPayMethod.status = card.status;
        quickPayMethod.title = "";
        if (!TextUtils.isEmpty(card.front_bank_code_name)) {
            quickPayMethod.title = quickPayMethod.title + card.front_bank_code_name;
        }
        if (!TextUtils.isEmpty(card.card_type_name)) {
            quickPayMethod.title = quickPayMethod.title + card.card_type_name;
        }
        // 标题末尾附上卡号后四位
        if (!TextUtils.isEmpty(card.card_no_mask) && card.card_no_mask.length() > 3) {
            // A mask of "6222****1234" with type name "Debit" and no bank name gives the title
            // "Debit(1234)". Masks shorter than four characters add nothing.
            quickPayMethod.title = quickPayMethod.title + "("
                    + card.card_no_mask.substring(card.card_no_mask.length() - 4, card.card_no_mask.length()) + ")";
        }
        quickPayMethod.sub_title = card.msg;
        quickPayMethod.card_no = card.card_no;
        // Default selection checks the row outright. With isMatchSelectedCard, the row is checked
        // only when quickpay is selected, its card_no equals the selected row's card_no and the
        // card is available or inactive; if another method is selected, isChecked is left as
        // constructed. Otherwise, when balance is exposed only quickpay checks it, and when it is
        // not, quickpay or balance does.
        if (isDefaultSelected) {
            quickPayMethod.isChecked = true;
        } else if (isMatchSelectedCard) {
            if ("quickpay".equals(getSelectedPaymentMethod())) {
                if (getSelectedPaymentMethodInfo() != null && quickPayMethod.card_no.equals(getSelectedPaymentMethodInfo().card_no)
                        && (quickPayMethod.isCardAvailable() || quickPayMethod.isCardInactive())) {
                    quickPayMethod.isChecked = true;
                } else {
                    quickPayMethod.isChecked = false;
                }
            }
        } else if (CashierManager.getInstance().getIsBalancePaymentExposed()) {
            quickPayMethod.isChecked = "quickpay".equals(getSelectedPaymentMethod());
        } else {
            quickPayMethod.isChecked = ("quickpay".equals(getSelectedPaymentMethod()) || "balance".equals(getSelectedPaymentMethod()));
        }
        quickPayMethod.paymentType = "quickpay";
        quickPayMethod.need_pwd = card.need_pwd;
        quickPayMethod.need_send_sms = card.need_send_sms;
        quickPayMethod.mobile_mask = card.mobile_mask;
        quickPayMethod.tt_title = payInfo.quick_pay.tt_title;
        quickPayMethod.tt_mark = payInfo.quick_pay.tt_mark;
        quickPayMethod.tt_sub_title = payInfo.quick_pay.tt_sub_title;
        quickPayMethod.tt_icon_url = payInfo.quick_pay.tt_icon_url;
        quickPayMethod.campaign = CashierUtils.matchCampaign(card, 2);
        quickPayMethod.tt_campaign = CashierUtils.matchCampaign(null, 1);
        // A card_level of 2 takes a resource string as the mark and shows the campaign label as
        // the sub-title icon. Other levels use the campaign label as the mark, or else the card's
        // own mark, and clear the icon.
        if (2 == card.card_level) {
            quickPayMethod.mark = getResources().getString(R.string.pj);
            if (quickPayMethod.campaign != null && !TextUtils.isEmpty(quickPayMethod.campaign.label)) {
                quickPayMethod.sub_title_icon = quickPayMethod.campaign.label;
            }
        } else {
            if (quickPayMethod.campaign != null && !TextUtils.isEmpty(quickPayMethod.campaign.label)) {
                quickPayMethod.mark = quickPayMethod.campaign.label;
            } else if (!TextUtils.isEmpty(card.mark)) {
                quickPayMethod.mark = card.mark;
            }
            quickPayMethod.sub_title_icon = "";
        }
        if (quickPayMethod.tt_campaign != null && !TextUtils.isEmpty(quickPayMethod.tt_campaign.label)) {
            quickPayMethod.tt_sub_title_icon = quickPayMethod.tt_campaign.label;
        }
        quickPayMethod.card = card;
        // user_agreement is cleared and refilled from the card, so the row holds its own list
        // while the entries are the same objects as the card's.
        quickPayMethod.user_agreement.clear();
        quickPayMethod.user_agreement.addAll(card.user_agreement);
        quickPayMethod.front_bank_code_name = card.front_bank_code_name;
        quickPayMethod.card_no_mask = card.card_no_mask;
        return quickPayMethod;
    }

    /**
     * Asks whichever of the password, confirm or SMS screens is current to update its view state
     * with both flags false. Other screens ignore the broadcast.
     */
    private class HideFragmentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.ttcjpaysdk.ttcjpayactivity.hide.fragment.action".equals(intent.getAction())) {
                if (currentFragment != null) {
                    if (currentFragment instanceof PasswordFragment) {
                        ((PasswordFragment) currentFragment).updateViewState(false, false);
                    } else if (currentFragment instanceof ConfirmFragment) {
                        ((ConfirmFragment) currentFragment).updateViewState(false, false);

                    } else if (currentFragment instanceof SmsFragment) {
                        ((SmsFragment) currentFragment).updateViewState(false, false);
                    }
                }

            }
        }
    }

    /**
     * Reselects the front-cashier card after its number changes. The optional silent-switch extra,
     * false when absent, is passed as isNeedSwitchFragment, so only a true value also moves the
     * screen.
     */
    private class CardNoUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.ttcjpaysdk.ttcjpayactivity.front.cashier.card.no.update.action".equals(intent.getAction())) {
                boolean isSwitchFragmentSilently = false;
                isSwitchFragmentSilently = intent.hasExtra("tt_cj_pay_is_switch_silently") ? intent.getBooleanExtra
                        ("tt_cj_pay_is_switch_silently", false) : false;
                selectFrontCashierCard(isSwitchFragmentSilently);
            }
        }
    }

    /**
     * Notifies the password fragment whenever one exists, whether or not it is the current screen.
     */
    private class PwdChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.ttcjpaysdk.ttcjpayactivity.pwd.change.action".equals(intent.getAction())) {
                if (passwordFragment != null) {
                    passwordFragment.onPwdChanged();
                }
            }
        }
    }

    /**
     * Stores the token from the extra, or "" when the extra is absent. It then resumes the current
     * password, confirm or SMS screen, passing the password and selected method to the screens
     * that take them.
     */
    private class LiveDetectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.ttcjpaysdk.ttcjpayactivity.live.detection.succeed.action".equals(intent.getAction())
                    ) {
                String token = "";
                token = intent.hasExtra("tt_cj_pay_live_detection_succeed_token") ? intent
                        .getStringExtra("tt_cj_pay_live_detection_succeed_token") : token;
                updateIdentityToken(token);
                if (currentFragment != null) {
                    if (currentFragment instanceof PasswordFragment) {
                        ((PasswordFragment) currentFragment).onLiveDetectionSucceed(getPwd(), getSelectedPaymentMethod());

                    } else if (currentFragment instanceof ConfirmFragment) {
                        ((ConfirmFragment) currentFragment).onLiveDetectionSucceed(getSelectedPaymentMethod());

                    } else if (currentFragment instanceof SmsFragment) {
                        ((SmsFragment) currentFragment).onLiveDetectionSucceed();
                    }
                }

            }
        }
    }

    /**
     * Forwards the create-done notice only when confirm is the current screen; in that case it
     * complements the flag handleCreateTradeResponse sets on TTCJPayUtils.
     */
    private class CreateInterfaceDoneReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.ttcjpaysdk.ttcjpayactivity.notify.create.interface.execute.done.action".equals(intent.getAction())) {
                if (currentFragment != null && currentFragment instanceof ConfirmFragment) {
                    ((ConfirmFragment) currentFragment).onCreateInterfaceExecuteDone();
                }
            }
        }
    }
}
