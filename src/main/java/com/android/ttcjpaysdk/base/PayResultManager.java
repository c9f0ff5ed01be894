package com.android.ttcjpaysdk.base;

import com.android.ttcjpaysdk.data.PaymentMethodInfo;
import com.android.ttcjpaysdk.data.TTCJPayCheckoutResponse;

/**
 * State of the withdraw flow (its counter data and the chosen account) and the hand-back of
 * its result, which goes to the host like a payment result.
 */
public class PayResultManager {
    /** The withdraw counter's data; its process_info goes with every withdraw request. */
    public static TTCJPayCheckoutResponse withdrawResponseBean;
    /** The account or card chosen to withdraw to, with its agreements. */
    public static PaymentMethodInfo selectedWithdrawMethodInfo;

    private static volatile PayResultManager instance;

    public static PayResultManager getInstance() {
        if (instance == null) {
            synchronized (PayResultManager.class) {
                if (instance == null) {
                    instance = new PayResultManager();
                }
            }
        }
        return instance;
    }

    public PayResultManager setResultCode(int code) {
        CashierManager.getInstance().setResultCode(code);
        return this;
    }

    public void notifyPayResult() {
        CashierManager.getInstance().notifyPayResult();
    }
}
