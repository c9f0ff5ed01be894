/*
 * Is what the checkout pages ask of the activity that holds them: moving between page types,
 * keeping trade state shared across pages, showing dialogs, and building PaymentMethodInfo entries
 * for the method list. Pages pass data through this state. For example, the password page calls
 * updatePwd and the SMS page reads getPwd, while the SMS page stores the sms_send pay_flow_no with
 * updatePayFlowNo and later reads getPayFlowNo for the confirm request.
 */
package com.android.ttcjpaysdk.host;

import com.android.ttcjpaysdk.data.CampaignInfo;
import com.android.ttcjpaysdk.data.CardInfo;
import com.android.ttcjpaysdk.data.PayTypeInfo;
import com.android.ttcjpaysdk.data.PaymentMethodInfo;
import com.android.ttcjpaysdk.data.TTCJPayPageInfoResponseBean;

/**
 * What the checkout counter's pages ask of the activity that holds them. Page types: 0 confirm,
 * 1 method list, 2 password, 3 bank card, 4 SMS code, 5 add card, 6 result, 7 agreement,
 * 8 agreement list.
 */
public interface CheckoutCounterHost {
    int getFragmentType();

    String getIdentityToken();

    boolean getIsAgreementChecked();

    boolean getIsFrontCashierCardSwitched();

    boolean getIsReturnInitialState();

    String getMobile();

    String getPayFlowNo();

    String getPaymentMethodFragmentType();

    String getPwd();

    String getSelectedPaymentMethod();

    PaymentMethodInfo getSelectedPaymentMethodInfo();

    int getInsufficientCardCount();

    /**
     * Callers treat a result of 0 or more as a short card and a negative one as not short.
     */
    int isInsufficientCard(String cardNo);

    /**
     * The method list passes its own type, 1.
     */
    void backToConfirmFragment(int curFragmentType);

    void closeAll();

    void finishCheckoutCounter();

    void gotoActivateCard(String cardNo);

    void gotoAuth();

    /**
     * The method list passes 2 together with the tapped entry's campaign.
     */
    void gotoBindCard(int fromType, CampaignInfo campaign);

    void gotoFindPwd();

    void removeFragment(int fragmentType, boolean isNeedAnimation);

    /**
     * backType is the page that reported the short card. The method list passes its stored
     * fromFragmentType here after a selection.
     */
    void removeMethodFragmentForInsufficient(int backType);

    void setAgreementTitle(String agreementTitle);

    void setAgreementUrl(String agreementUrl);

    void setIsAgreementChecked(boolean isAgreementChecked);

    void setIsFrontCashierCardSwitched(boolean isFrontCashierCardSwitched);

    void setIsReturnInitialState(boolean isReturnInitialState);

    void setMobile(String mobile);

    void showErrorDialog(TTCJPayPageInfoResponseBean dialogInfo);

    void showExitDialog();

    /**
     * Moves from originType to respectType. For example, the password page calls (2, 4, true) to
     * open the SMS page.
     */
    void showFragment(int originType, int respectType, boolean isNeedAnimation);

    void showFragment(int originType, int respectType, boolean isNeedAnimation, boolean isHideConfirmFragment);

    void showInsufficientDialog();

    void showMethodFragmentForInsufficient(int curFragmentType);

    void updateIdentityToken(String identityToken);

    void updateIsTriggerAliPayAlready(boolean isTriggerAliPayAlready);

    void updateIsTriggerWxPayAlready(boolean isTriggerWxPayAlready);

    /**
     * Set by the SMS page after a successful "tp.cashdesk.sms_send" and read back when it
     * confirms.
     */
    void updatePayFlowNo(String payFlowNo);

    void updatePaymentMethodFragmentType(String paymentMethodFragmentType);

    /**
     * An empty string clears the stored password. The SMS page then leaves "pwd" out of its
     * request.
     */
    void updatePwd(String pwd);

    void updateSelectedPaymentMethodInfo(PaymentMethodInfo selectedPaymentMethodInfo);

    PaymentMethodInfo bindPaymentMethodForAddNormalCard();

    PaymentMethodInfo bindPaymentMethodForAddSpecificCard(CardInfo addedCard);

    PaymentMethodInfo bindPaymentMethodForAli(PayTypeInfo payInfo, boolean isDefaultSelected);

    PaymentMethodInfo bindPaymentMethodForBalance(PayTypeInfo payInfo, boolean isDefaultSelect, boolean isFromFrontCashier);

    /**
     * The method list passes isDefaultSelected false, isMatchSelectedCard true and the card's
     * position in quick_pay.cards.
     */
    PaymentMethodInfo bindPaymentMethodForQuickPay(PayTypeInfo payInfo, CardInfo card, boolean isDefaultSelected,
                                                   boolean isMatchSelectedCard, int index);

    PaymentMethodInfo bindPaymentMethodForWx(PayTypeInfo payInfo, boolean isDefaultSelected);
}
