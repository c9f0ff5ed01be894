package com.android.ttcjpaysdk.base;

import android.content.Context;

import com.android.ttcjpaysdk.base.loading.LoadingAdapter;
import com.android.ttcjpaysdk.data.TTCJPayCheckoutResponse;
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayObserver;
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayResult;

import java.util.HashMap;
import java.util.Map;

/**
 * State of the one payment in progress: the host's settings (context, observer, order params,
 * server), the checkout data of the trade and the result that goes back to the host.
 */
public class CashierManager {
    /** The trade the checkout counter shows; replaced on every trade_create. */
    public static TTCJPayCheckoutResponse checkoutResponseBean;

    private static volatile CashierManager instance;

    private Context applicationContext;
    private TTCJPayObserver observer;
    private LoadingAdapter loadingAdapter;
    private Map<String, String> requestParams = new HashMap<>();
    private String serverDomain = "";
    private String frontCashierCardNo = "";
    private boolean isFrontCashierPayment;
    private boolean isPwdFrontCashierStyle;
    private boolean isBalancePaymentExposed;
    private boolean isMultiProcessPayTrigger;
    private boolean isMultiProcessPayCanceledFromTriggerThirdPay;
    private TTCJPayResult payResult;

    public static CashierManager getInstance() {
        if (instance == null) {
            synchronized (CashierManager.class) {
                if (instance == null) {
                    instance = new CashierManager();
                }
            }
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public CashierManager setContext(Context context) {
        this.applicationContext = context != null ? context.getApplicationContext() : null;
        return this;
    }

    public TTCJPayObserver getObserver() {
        return observer;
    }

    public CashierManager setObserver(TTCJPayObserver observer) {
        this.observer = observer;
        return this;
    }

    public LoadingAdapter getLoadingAdapter() {
        return loadingAdapter;
    }

    public CashierManager setLoadingAdapter(LoadingAdapter loadingAdapter) {
        this.loadingAdapter = loadingAdapter;
        return this;
    }

    public Map<String, String> getRequestParams() {
        return requestParams;
    }

    public CashierManager setRequestParams(Map<String, String> requestParams) {
        this.requestParams = requestParams != null ? requestParams : new HashMap<String, String>();
        return this;
    }

    /** Base address of the pay server, e.g. "http://localhost:8080"; set by the host. */
    public String getServerDomain() {
        return serverDomain;
    }

    public CashierManager setServerDomain(String serverDomain) {
        this.serverDomain = serverDomain != null ? serverDomain : "";
        return this;
    }

    public void onEvent(String event, Map<String, String> params) {
        if (observer != null) {
            observer.onEvent(event, params);
        }
    }

    public TTCJPayResult getPayResult() {
        return payResult;
    }

    public CashierManager setResultCode(int code) {
        if (payResult == null) {
            payResult = new TTCJPayResult();
        }
        payResult.setCode(code);
        return this;
    }

    public CashierManager setCallBackInfo(Map<String, String> callBackInfo) {
        if (payResult == null) {
            payResult = new TTCJPayResult();
        }
        payResult.setCallBackInfo(callBackInfo);
        return this;
    }

    /**
     * Hands the result to the host once and clears it. With no result recorded the payment counts
     * as cancelled (104).
     */
    public void notifyPayResult() {
        TTCJPayResult result = payResult != null ? payResult : new TTCJPayResult().setCode(104);
        payResult = null;
        if (observer != null) {
            observer.onPayCallback(result);
        }
    }

    public boolean getIsFrontCashierPayment() {
        return isFrontCashierPayment;
    }

    public CashierManager setIsFrontCashierPayment(boolean isFrontCashierPayment) {
        this.isFrontCashierPayment = isFrontCashierPayment;
        return this;
    }

    public String getFrontCashierCardNo() {
        return frontCashierCardNo;
    }

    public CashierManager setFrontCashierCardNo(String frontCashierCardNo) {
        this.frontCashierCardNo = frontCashierCardNo;
        return this;
    }

    public boolean getIsPwdFrontCashierStyle() {
        return isPwdFrontCashierStyle;
    }

    public CashierManager setIsPwdFrontCashierStyle(boolean isPwdFrontCashierStyle) {
        this.isPwdFrontCashierStyle = isPwdFrontCashierStyle;
        return this;
    }

    public boolean getIsBalancePaymentExposed() {
        return isBalancePaymentExposed;
    }

    public CashierManager setIsBalancePaymentExposed(boolean isBalancePaymentExposed) {
        this.isBalancePaymentExposed = isBalancePaymentExposed;
        return this;
    }

    public boolean getIsMultiProcessPayTrigger() {
        return isMultiProcessPayTrigger;
    }

    public CashierManager setIsMultiProcessPayTrigger(boolean isMultiProcessPayTrigger) {
        this.isMultiProcessPayTrigger = isMultiProcessPayTrigger;
        return this;
    }

    public boolean getIsMultiProcessPayCanceledFromTriggerThirdPay() {
        return isMultiProcessPayCanceledFromTriggerThirdPay;
    }

    public CashierManager setIsMultiProcessPayCanceledFromTriggerThirdPay(boolean canceled) {
        this.isMultiProcessPayCanceledFromTriggerThirdPay = canceled;
        return this;
    }

    /** Drops the trade and every per-payment flag; the host's settings stay. */
    public void releaseAll() {
        checkoutResponseBean = null;
        payResult = null;
        frontCashierCardNo = "";
        isFrontCashierPayment = false;
        isPwdFrontCashierStyle = false;
        isBalancePaymentExposed = false;
        isMultiProcessPayTrigger = false;
        isMultiProcessPayCanceledFromTriggerThirdPay = false;
    }
}
