/*
 * Collects the cardholder's name, ID number and reserved mobile, plus agreement consent, for a
 * card being bound; then requests an SMS code through BindCardApi. Field watchers call
 * tryEnableNextStep, which sets mCanGoNext; NextButtonClickListener reads it and calls
 * sendBindCardRequest. handleResponse either opens the password or SMS check page or shows a
 * dialog through showDialog, whose buttons are handled by the ErrorDialog* listeners. Users with
 * auth_status "1" have the name and ID inputs hidden. Request code 42 returns a new ID type and 43
 * returns agreement consent. The loading state is the progress bar's visibility, and it blocks
 * back presses and input focus.
 */
package com.android.ttcjpaysdk.paymanager.bindcard.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ttcjpaysdk.fragment.AgreementListFragment;
import com.android.ttcjpaysdk.base.TTCJPayBaseConstant;
import com.android.ttcjpaysdk.base.BaseFragment;
import com.android.ttcjpaysdk.data.TTCJPayPageInfoResponseBean;
import com.android.ttcjpaysdk.data.TTCJPayRealNameBean;
import com.android.ttcjpaysdk.data.TTCJPayUserAgreement;
import com.android.ttcjpaysdk.data.TTCJPayUserInfo;
import com.android.ttcjpaysdk.network.HttpResponseCallback;
import com.android.ttcjpaysdk.paymanager.bindcard.activity.BindCardActivateCardActivity;
import com.android.ttcjpaysdk.paymanager.bindcard.activity.BindCardIdSelectorActivity;
import com.android.ttcjpaysdk.paymanager.bindcard.activity.BindCardVerifyIDActivity;
import com.android.ttcjpaysdk.paymanager.bindcard.api.BindCardApi;
import com.android.ttcjpaysdk.paymanager.bindcard.data.TTCJPayCardInfoBean;
import com.android.ttcjpaysdk.paymanager.bindcard.data.TTCJPayULPayParamsBean;
import com.android.ttcjpaysdk.paymanager.bindcard.wrapper.AgreementWrapper;
import com.android.ttcjpaysdk.paymanager.bindcard.wrapper.InputWrapper;
import com.android.ttcjpaysdk.paymanager.bindcard.wrapper.MobileInputWrapper;
import com.android.ttcjpaysdk.paymanager.utils.InputCheckUtils;
import com.android.ttcjpaysdk.paymanager.utils.TTCJPayEventTracker;
import com.android.ttcjpaysdk.paymanager.withdraw.activity.WithdrawAgreementActivity;
import com.android.ttcjpaysdk.paymanager.withdraw.activity.WithdrawPwdOrSmsCodeCheckActivity;
import com.android.ttcjpaysdk.theme.widget.TTCJPayCustomButton;
import com.android.ttcjpaysdk.utils.ActivityUtils;
import com.android.ttcjpaysdk.utils.ClickUtils;
import com.android.ttcjpaysdk.utils.InputKeyboardHelper;
import com.android.ttcjpaysdk.utils.SpannableUtils;
import com.android.ttcjpaysdk.view.ConfirmDialog;
import com.android.ttcjpaysdk.view.NoRepeatClickListener;
import com.android.ttcjpaysdk.view.TTCJPayKeyboardView;
import com.android.ttcjpaysdk.view.TTCJPayObservableStateScrollView;
import com.android.ttcjpaysdk.view.TTCJPayPasteAwareEditText;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入身份证页面
 */
public class TTCJPayBindCardVerifyIDFragment extends BaseFragment {
    /**
     * Written only by updateNextButtonState, through tryEnableNextStep; while it is false
     * NextButtonClickListener ignores clicks.
     */
    public boolean mCanGoNext;
    /**
     * Holds the latest dialog built by showDialog. The ErrorDialog* listeners dismiss it through
     * this field, so it must be set before any of them can fire.
     */
    public ConfirmDialog mErrorDialog; //提示弹窗
    /**
     * Stamped just before sendBindCardRequest. uploadCheckTimeEvent subtracts it from the current
     * time: a click at 1000 ms and a response at 1650 ms report loading_time "650".
     */
    public long mNextStepClickTime = 0;

    public ImageView mBackView;
    public TextView mTvIdType;
    public FrameLayout mFlLayout;
    public View mKeyboardPlaceholder;
    public TTCJPayKeyboardView mKeyboardView; // 键盘view
    public TTCJPayObservableStateScrollView mScrollView;
    public InputWrapper mIdWrapper;
    public InputWrapper mNameWrapper;
    public MobileInputWrapper mReservedMobileWrapper;
    public AgreementWrapper mAgreementWrapper;

    private TextView bankInfoText; //银行名称(尾号)
    private TTCJPayCustomButton nextButton; // “下一步”按钮
    /**
     * Read from the fragment params. It selects the title texts in updateTitle and is passed on to
     * the password or SMS check page.
     */
    private boolean isFromResetPassword;
    /**
     * Set in initData when the lower-cased bank code is cmb_debit or cmb_credit. It adds one more
     * default agreement in buildAgreementList.
     */
    private boolean isCmbBank = false; //是否招行

    private RelativeLayout nameLayout; //真名认证相关
    private RelativeLayout cardTypeLayout;
    private RelativeLayout idLayout;
    /**
     * At any time only one of these three watchers is attached to the ID EditText; each switch
     * method removes the other two before adding its own.
     */
    private TextWatcher mainlandTextWatcher;
    private TextWatcher hkMacauTextWatcher;
    private TextWatcher twTextWatcher;

    private BindCardApi bindCardApi;

    private RelativeLayout rootLayout;
    private TextView titleText; //引导style 标题
    private TextView subtitleText; //引导style 副标题

    private TTCJPayUserInfo userInfo;
    private ArrayList<TTCJPayUserAgreement> agreementList;
    private ArrayList<TTCJPayUserAgreement> bankAgreements;
    private LinearLayout agreementLayout;  // 存放Agreement的父布局

    private ProgressBar loadingProgress;  //绑卡过程 loading框

    private RelativeLayout mobileLayout; //底部引导预留手机号

    /**
     * Keys of inputUploadedMap; getName is sent as the input_type of the first-input event.
     */
    private static enum InputType {
        ID_CARD("idCard"), USERNAME("userName"), MOBILE("mobile");
        private String mName;

        InputType(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    /**
     * Each detector is created once per fragment and is also handed to its matching text watcher,
     * so the watcher and the paste check use the same rule.
     */
    private InputWrapper.InputErrorDetector mainlandErrorDetector
            = InputCheckUtils.generateMainlandErrorDetector();
    private InputWrapper.InputErrorDetector hkMacauErrorDetector
            = InputCheckUtils.generateHKMacauErrorDetector();
    private InputWrapper.InputErrorDetector twErrorDetector
            = InputCheckUtils.generateTWErrorDetector();

    /**
     * Points to the detector for mCurrentIdType; the ID paste handler checks pasted text against
     * it.
     */
    public InputWrapper.InputErrorDetector mCurrentIdErrorDetector = mainlandErrorDetector;
    /**
     * Starts as MAINLAND and changes only in onActivityResult for request 42. It drives
     * isIdLengthValid, the focus behaviour and the "type" event parameter.
     */
    public TTCJPayRealNameBean.TTCJPayIdType mCurrentIdType = TTCJPayRealNameBean.TTCJPayIdType.MAINLAND;
    /**
     * On expand for an unverified user it shows the placeholder under the form and scrolls down.
     * On collapse, or for a verified user, it hides the placeholder. hideCustomKeyboard also calls
     * onShow(false) directly.
     */
    public InputKeyboardHelper.KeyboardShowHideListener mKeyboardShowHideListener = new InputKeyboardHelper.KeyboardShowHideListener() {
        @Override
        public void onShow(boolean isExpand) {
            if (!isExpand || hasRealName()) {
                mKeyboardPlaceholder.setVisibility(View.GONE);
            } else {
                mKeyboardPlaceholder.setVisibility(View.VISIBLE);
                smoothScroll();
            }
        }
    };

    /**
     * Shared by all three ID text watchers. It re-evaluates the next button and reports the ID
     * input the first time the field is non-empty.
     */
    private InputCheckUtils.AfterTextChangedListener idTextChangeListener
            = new InputCheckUtils.AfterTextChangedListener() {
        @Override
        public void afterTextChanged() {
            tryEnableNextStep();
            if (mIdWrapper.getEditText().getText().length() != 0) {
                uploadInput(InputType.ID_CARD);
            }
        }
    };

    /**
     * Every entry starts false. uploadInput sets an entry to true, so each input type's
     * wallet_addbcard_page_input event is sent at most once per fragment instance.
     */
    private Map<InputType, Boolean> inputUploadedMap = new HashMap<InputType, Boolean>() {
        {
            put(InputType.ID_CARD, false);
            put(InputType.USERNAME, false);
            put(InputType.MOBILE, false);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.m2;
    }

    @Override
    protected void bindViews(View rootView) {
        mScrollView = (TTCJPayObservableStateScrollView) rootView.findViewById(R.id.a3a);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.a9q);
        mFlLayout = (FrameLayout) rootView.findViewById(R.id.a9p);
        mBackView = (ImageView) rootView.findViewById(R.id.abc);
        bankInfoText = (TextView) rootView.findViewById(R.id.a__);
        nextButton = (TTCJPayCustomButton) rootView.findViewById(R.id.a9y);
        mTvIdType = (TextView) rootView.findViewById(R.id.a_d);
        cardTypeLayout = (RelativeLayout) rootView.findViewById(R.id.a_b);
        nameLayout = (RelativeLayout) rootView.findViewById(R.id.a_g);
        idLayout = (RelativeLayout) rootView.findViewById(R.id.a_h);
        mobileLayout = (RelativeLayout) rootView.findViewById(R.id.a9u);
        agreementLayout = (LinearLayout) rootView.findViewById(R.id.a9v);
        mKeyboardView = (TTCJPayKeyboardView) rootView.findViewById(R.id.a_1);
        mKeyboardPlaceholder = rootView.findViewById(R.id.a_0);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.se);

        titleText = (TextView) rootView.findViewById(R.id.a9r);
        subtitleText = (TextView) rootView.findViewById(R.id.a9s);
    }

    @Override
    protected void initData() {
        // The card info extra may be absent; in that case isCmbBank stays false.
        if (getActivity() != null) {
            TTCJPayCardInfoBean cardInfoBean =
                    (TTCJPayCardInfoBean) getActivity().getIntent().getSerializableExtra("param_bank_card_info");

            if (cardInfoBean != null) {
                // The comparison is case-insensitive through toLowerCase, so "CMB_Debit" also sets
                // the flag.
                if ("cmb_debit".equals(cardInfoBean.bankCode.toLowerCase())
                        || "cmb_credit".equals(cardInfoBean.bankCode.toLowerCase())) {
                    isCmbBank = true;
                }
            }
        }

        bindCardApi = new BindCardApi();

        isFromResetPassword = getBooleanParam("param_is_from_reset_password", false);
        userInfo = (TTCJPayUserInfo) getParam("param_user_info");

        if (getActivity() != null && getActivity().getIntent() != null) {
            bankAgreements =
                    getActivity().getIntent().getParcelableArrayListExtra("param_bank_agreements");
        }
        // Must run after isCmbBank and userInfo are set, because buildAgreementList reads both,
        // through hasRealName for userInfo.
        agreementList = buildAgreementList();
    }

    //生成要展示的Agreement列表
    private ArrayList<TTCJPayUserAgreement> buildAgreementList() {
        // A non-empty bank-supplied list is used as it is; otherwise defaults are built. An
        // unverified user with a cmb card gets four agreements (account, privacy, cmb, quick pay).
        // A verified user with another bank gets only quick pay, which makes openAgreement use
        // style 1.
        ArrayList<TTCJPayUserAgreement> modifiedList = new ArrayList<>();

        if (bankAgreements != null && !bankAgreements.isEmpty()) {
            modifiedList.addAll(bankAgreements);
        } else {  //后端下发的agreement list为空，使用默认协议
            TTCJPayUserAgreement accountAgreement = new TTCJPayUserAgreement();
            accountAgreement.title = getString(R.string.ps);
            accountAgreement.content_url = "https://pay-host.example/activity/protocol/hzAccount";
            // Only the account agreement is marked default_choose.
            accountAgreement.default_choose = true;

            TTCJPayUserAgreement privacyAgreement = new TTCJPayUserAgreement();
            privacyAgreement.title = getString(R.string.pr);
            privacyAgreement.content_url = "https://pay-host.example/activity/protocol/privacy";

            TTCJPayUserAgreement cmbAgreement = new TTCJPayUserAgreement();
            cmbAgreement.title = getString(R.string.pp);
            cmbAgreement.content_url = "https://pay-host.example/activity/protocol/CMB";

            TTCJPayUserAgreement quickPayAgreement = new TTCJPayUserAgreement();
            quickPayAgreement.title = getString(R.string.pq);
            quickPayAgreement.content_url = "https://pay-host.example/activity/protocol/quickpay";

            if (!hasRealName()) {
                modifiedList.add(accountAgreement);
                modifiedList.add(privacyAgreement);
            }

            if (isCmbBank) { //若为招行银行卡
                modifiedList.add(cmbAgreement);
            }

            modifiedList.add(quickPayAgreement);
        }

        return modifiedList;
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        // The init order matters. initIdInput calls tryEnableNextStep through
        // resetIdInputToMainland, which reads mNameWrapper, so initNameInput must come first.
        // mReservedMobileWrapper is still null at that point, which tryEnableNextStep checks for.
        // Views from bindViews and agreementList from initData are used here.
        mBackView.setImageResource(R.drawable.or);

        updateTitle();
        initBankCardInfo();
        setupCardTypeSelector();
        initNameInput();
        initIdInput();
        initMobileInput();
        setupAgreement();
        setupNextButton();
        uploadPageImpression();
    }

    private void initBankCardInfo() {
        if (getActivity() != null) {
            TTCJPayCardInfoBean cardInfoBean =
                    (TTCJPayCardInfoBean) getActivity().getIntent().getSerializableExtra("param_bank_card_info");

            if (cardInfoBean != null) {
                String bankName = cardInfoBean.bankName;
                String cardType = cardInfoBean.getCardTypeStr(mContext);
                // Takes the last four characters, so "6222020012345678" gives "5678"; bankCardNum
                // needs at least four characters.
                String cardLastFour = cardInfoBean.bankCardNum.substring(cardInfoBean.bankCardNum.length() - 4);

                // The R.string.q9 template is filled with the bank name, the card type text and
                // the last four digits.
                bankInfoText.setText(
                        getString(R.string.q9, bankName, cardType, cardLastFour));
            }
        }
    }

    private void setupCardTypeSelector() {
        // Verified users don't see the type selector, but its click listener is still attached.
        if (hasRealName()) {
            cardTypeLayout.setVisibility(View.GONE);
        }
        cardTypeLayout.setOnClickListener(new NoRepeatClickListener() {
            @Override
            public void doClick(View view) {
                // Ignored while a request is loading or the fragment is detached.
                if (getActivity() == null || isLoading()) return;

                uploadCardTypeClick();

                hideAllKeyboard();
                // The current type is found by mapping the displayed type text back to a type, and
                // its label is passed to the selector. Request code 42 is handled in
                // onActivityResult.
                startActivityForResult(BindCardIdSelectorActivity.getIntent(getContext(),
                        TTCJPayRealNameBean.TTCJPayIdType.getTypeFromIdName(mContext,
                                mTvIdType.getText().toString()).label), 42);
                // 页面入场动画
                ActivityUtils.executeActivityFadeInOrOutAnimation((Activity) getContext());

                uploadCardTypeImpression();
            }
        });
    }

    private void initNameInput() {
        InputKeyboardHelper keyboardConfig =
                new InputKeyboardHelper(false, this.mKeyboardView);
        keyboardConfig.setOnExpandCollapseListener(this.mKeyboardShowHideListener);

        // The name field uses the name error detector; its watcher shows R.string.qd while
        // checkError reports the text as wrong.
        this.mNameWrapper = new InputWrapper(this.nameLayout, keyboardConfig);
        this.mNameWrapper.bindData(new InputWrapper.InputData(
                getString(R.string.qc), getString(R.string.qe)));
        this.mNameWrapper.setInputErrorDetector(InputCheckUtils.generateNameErrorDetector());
        this.mNameWrapper.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tryEnableNextStep();

                // Runs on every edit, so the error clears as soon as the text passes again.
                if (mNameWrapper.checkError(s.toString())) {
                    mNameWrapper.updateErrorMsg(getString(R.string.qd));
                } else {
                    mNameWrapper.clearErrorMsg();
                }

                if (mNameWrapper.getEditText().getText().length() != 0) {
                    uploadInput(InputType.USERNAME);
                }
            }
        });

        // 检测复制黏贴
        this.mNameWrapper.getEditText().setOnPasteListener(new TTCJPayPasteAwareEditText.OnPasteListener() {
            @Override
            public boolean onPaste(String pasteStr) {

                // Shows a toast and returns false exactly when the pasted text fails the name
                // check; a passing paste returns true.
                if (mNameWrapper.checkError(pasteStr)) {
                    ClickUtils.displayToast(getContext(), getString(R.string.s7));
                }

                return !mNameWrapper.checkError(pasteStr);
            }
        });

        this.mNameWrapper.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String name = mNameWrapper.getEditText().getText().toString();
                    if (name.length() > 0) {
                        char lastChar = name.charAt(name.length() - 1);
                        // Checked only on blur: a name ending in a middle dot, a bullet or a
                        // space, such as "Ann·", gets the R.string.qd error even when the per-edit
                        // check passed.
                        if (lastChar == '·' || lastChar == '•' || lastChar == ' ') {
                            // 名字以分隔符或空格结尾，提示姓名有误
                            mNameWrapper.updateErrorMsg(getString(R.string.qd));
                        }
                    }
                } else if (mCurrentIdType != TTCJPayRealNameBean.TTCJPayIdType.MAINLAND) {
                    mKeyboardPlaceholder.setVisibility(View.GONE);
                }
            }
        });

        if (hasRealName()) {
            mNameWrapper.hide();
        } else {
            // Unverified users start on the name field. The system keyboard is shown after 300 ms
            // and skipped if the fragment is detached or the activity is finishing by then.
            mNameWrapper.getEditText().requestFocus();
            mNameWrapper.getEditText().postDelayed(new Runnable() {
                @Override
                public void run() { // 延迟调用，显示输入法
                    // 弹起系统键盘
                    if (getContext() != null && getActivity() != null &&
                            !getActivity().isFinishing()) {
                        InputKeyboardHelper.showSystemKeyboard(
                                TTCJPayBindCardVerifyIDFragment.this.getContext(),
                                mNameWrapper.getEditText());
                    }
                }
            }, 300);
        }
    }

    /**
     * Switching order: change the keyboard, clear focus and text, swap the detector, then run the
     * mainland watcher once on the empty text so its state is refreshed. The clear itself fires
     * the watcher still attached, which is why the new one is called by hand. Filters and watchers
     * are swapped afterwards.
     */
    private void resetIdInputToMainland() {
        InputKeyboardHelper keyboardConfig
                = new InputKeyboardHelper(true, mKeyboardView, true);
        keyboardConfig.setOnExpandCollapseListener(this.mKeyboardShowHideListener);
        mIdWrapper.switchKeyboard(keyboardConfig);

        EditText editText = this.mIdWrapper.getEditText();
        editText.clearFocus();
        editText.getText().clear();
        mCurrentIdErrorDetector = mainlandErrorDetector;

        mainlandTextWatcher.afterTextChanged(editText.getText());

        // The 20-character cap replaces any all-caps filter from the HK/Macau mode; the strict
        // check in isIdLengthValid accepts 17 or 20 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        editText.removeTextChangedListener(hkMacauTextWatcher);
        editText.removeTextChangedListener(twTextWatcher);
        editText.addTextChangedListener(mainlandTextWatcher);

        // The mainland mode has no info buttons beside the name or ID.
        mNameWrapper.disableInfoButton();
        mIdWrapper.disableInfoButton();

        tryEnableNextStep();
    }

    private void switchToHkMacauIdInput() {
        InputKeyboardHelper keyboardConfig
                = new InputKeyboardHelper(false, mKeyboardView);
        keyboardConfig.setOnExpandCollapseListener(this.mKeyboardShowHideListener);
        mIdWrapper.switchKeyboard(keyboardConfig);

        EditText editText = this.mIdWrapper.getEditText();
        editText.clearFocus();
        editText.getText().clear();
        mCurrentIdErrorDetector = hkMacauErrorDetector;

        hkMacauTextWatcher.afterTextChanged(editText.getText());

        // Replaces the length filter with upper-casing only, so HK/Macau IDs have no length cap.
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        editText.removeTextChangedListener(mainlandTextWatcher);
        editText.removeTextChangedListener(twTextWatcher);
        editText.addTextChangedListener(hkMacauTextWatcher);

        // Info buttons report the tags "姓名" or "证件号码" and show R.string.qi for the name or
        // R.string.q3 for the ID in a one-button dialog.
        mNameWrapper.enableInfoButton(new NoRepeatClickListener() {
            @Override
            public void doClick(View v) {
                uploadPageInfoCheck("姓名");

                showAcknowledgementDialog(getString(R.string.qi), null);
            }
        });
        mIdWrapper.enableInfoButton(new NoRepeatClickListener() {
            @Override
            public void doClick(View v) {
                uploadPageInfoCheck("证件号码");

                showAcknowledgementDialog(getString(R.string.q3), null);
            }
        });

        tryEnableNextStep();
    }

    private void switchToTaiwanIdInput() {
        InputKeyboardHelper keyboardConfig
                = new InputKeyboardHelper(false, mKeyboardView);
        keyboardConfig.setOnExpandCollapseListener(this.mKeyboardShowHideListener);
        mIdWrapper.switchKeyboard(keyboardConfig);

        EditText editText = this.mIdWrapper.getEditText();
        editText.clearFocus();
        editText.getText().clear();
        mCurrentIdErrorDetector = twErrorDetector;

        twTextWatcher.afterTextChanged(editText.getText());

        // An empty filter array removes both the length cap and upper-casing for Taiwan IDs.
        editText.setFilters(new InputFilter[]{});

        editText.removeTextChangedListener(mainlandTextWatcher);
        editText.removeTextChangedListener(hkMacauTextWatcher);
        editText.addTextChangedListener(twTextWatcher);

        mNameWrapper.enableInfoButton(new NoRepeatClickListener() {
            @Override
            public void doClick(View v) {
                uploadPageInfoCheck("姓名");

                showAcknowledgementDialog(getString(R.string.qi), null);
            }
        });
        // Same layout as the HK/Macau info buttons, but the ID hint uses R.string.q7.
        mIdWrapper.enableInfoButton(new NoRepeatClickListener() {
            @Override
            public void doClick(View v) {
                uploadPageInfoCheck("证件号码");

                showAcknowledgementDialog(getString(R.string.q7), null);
            }
        });

        tryEnableNextStep();
    }

    /**
     * Initialize the ID input view
     */
    private void initIdInput() {
        // Initialize input view

        InputKeyboardHelper keyboardConfig
                = new InputKeyboardHelper(true, this.mKeyboardView, true);
        keyboardConfig.setOnExpandCollapseListener(this.mKeyboardShowHideListener);
        // The same mIdWrapper is kept across type switches; only its keyboard, detector, filters
        // and watcher change.
        mIdWrapper = new InputWrapper(idLayout, keyboardConfig);
        mIdWrapper.bindData(new InputWrapper.InputData(
                getString(R.string.q_), getString(R.string.qb)));


        // All three watchers are built here once, each with its own detector and the shared
        // idTextChangeListener. The switch methods only reattach them, so they must exist before
        // resetIdInputToMainland runs below.
        this.mainlandTextWatcher = InputCheckUtils.generateMainlandTextWatcher(
                mContext, mIdWrapper, idTextChangeListener, mainlandErrorDetector);
        this.hkMacauTextWatcher = InputCheckUtils.generateHKMacauTextWatcher(
                mContext, mIdWrapper, idTextChangeListener, hkMacauErrorDetector);
        this.twTextWatcher = InputCheckUtils.generateTWTextWatcher(
                mContext, mIdWrapper, idTextChangeListener, twErrorDetector);

        this.mIdWrapper.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Editable editable = mIdWrapper.getEditText().getText();
                    if (editable != null && editable.length() != 0) {
                        // On blur a non-empty ID that fails the loose length check gets the
                        // R.string.qa error; for example, a mainland entry of 12 characters.
                        if (!isIdLengthValid(false)) {
                            mIdWrapper.updateErrorMsg(getString(R.string.qa));
                        }
                    }
                } else if (mCurrentIdType != TTCJPayRealNameBean.TTCJPayIdType.MAINLAND) {
                    mKeyboardPlaceholder.setVisibility(View.VISIBLE);
                    smoothScroll();
                }
            }
        });
        // 检测复制黏贴，去掉空格后自行填入
        this.mIdWrapper.getEditText().setOnPasteListener(new TTCJPayPasteAwareEditText.OnPasteListener() {
            @Override
            public boolean onPaste(String pasteStr) {
                // Spaces are stripped, so "1234 5678" becomes "12345678". A valid result is
                // written into the field with the cursor at the end; an invalid one shows a toast.
                // The handler returns false in both cases and fills the field itself.
                pasteStr = pasteStr.replace(" ", "");
                if (!mCurrentIdErrorDetector.checkError(pasteStr)) {
                    EditText editText = mIdWrapper.getEditText();
                    editText.setText(pasteStr);
                    editText.setSelection(editText.getText().length());
                } else {
                    ClickUtils.displayToast(getContext(), getString(R.string.s7));
                }
                return false;
            }
        });

        // Starts in mainland mode, which also attaches the mainland watcher and the 20-character
        // filter.
        resetIdInputToMainland();

        if (hasRealName()) { //已实名用户，隐藏证件号
            mIdWrapper.hide();
        }
    }

    private void initMobileInput() {
        // The masked mobile number is taken from ulParamMap key "bankMobileNoMask" only when it is
        // non-empty; otherwise it stays null.
        if (getActivity() == null) return;
        // Initialize input view
        TTCJPayULPayParamsBean ulParams =
                (TTCJPayULPayParamsBean) getActivity().getIntent().getSerializableExtra("param_card_add_info");
        String mobileNumToMask = null;
        HashMap<String, String> ulParamMap = ulParams.ulParamMap;
        if (ulParamMap != null && !TextUtils.isEmpty(ulParamMap.get("bankMobileNoMask"))) {
            mobileNumToMask = ulParamMap.get("bankMobileNoMask");
        }

        InputKeyboardHelper keyboardConfig =
                new InputKeyboardHelper(true, this.mKeyboardView);
        keyboardConfig.setOnExpandCollapseListener(this.mKeyboardShowHideListener);

        this.mReservedMobileWrapper = new MobileInputWrapper(
                this.mobileLayout, keyboardConfig, mobileNumToMask);
        this.mReservedMobileWrapper.bindData(
                new InputWrapper.InputData(getString(R.string.qf), getString(R.string.qh)));

        final TTCJPayPasteAwareEditText mobileEditText = this.mReservedMobileWrapper.getEditText();

        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first-input event is sent only while no masked number is shown, so a
                // prefilled mask doesn't count as user input.
                if (null == mReservedMobileWrapper.getMaskedMobileNumber()) {
                    if (mobileEditText.getText().length() != 0) {
                        uploadInput(InputType.MOBILE);
                    }
                }
                // While the wrapper reports an error, the next button keeps its previous state.
                if (!mReservedMobileWrapper.hasError()) {
                    tryEnableNextStep();
                }
            }
        });// Listen to delete item key, clear masked mobile number if necessary
        // Pressing delete on the custom keyboard drops the masked number.
        keyboardConfig.setOnDeleteListener(new InputKeyboardHelper.IOnDeleteListener() {
            @Override
            public void onDelete() {
                mReservedMobileWrapper.clearMaskedMobileNumber();
            }
        });
        // The masked number is shown only to verified users.
        if (mobileNumToMask != null && hasRealName()) { //已实名用户，显示下发的掩码手机号
            mReservedMobileWrapper.setMaskedMobileNumber(mobileNumToMask);
        }
    }

    private void setupAgreement() {
        mAgreementWrapper =
                new AgreementWrapper(agreementLayout, agreementList, "", false);
        mAgreementWrapper.setOnActionListener(new AgreementWrapper.OnActionListener() {
            @Override
            public void onAgreementClick() {
                // Ignored while loading. Opening with canSelect false makes the page read-only.
                if (!isLoading()) {
                    openAgreement(false);
                    uploadAgreementClick();
                }

            }

            @Override
            public void onCheckStatusChanged(boolean checkStatus) {
                // Checking or unchecking re-evaluates the button and reports "1" or "0".
                tryEnableNextStep();
                uploadAgreementChoose(checkStatus ? "1" : "0");
            }
        });
    }

    private void setupNextButton() {

        nextButton.setOnClickListener(new NextButtonClickListener(this));
    }

    private void setupBackButton() {
        mBackView.setOnClickListener(new BackButtonClickListener(this));
    }

    @Override
    protected void setupListeners(View rootView) {
        setupBackButton();

        // A tap on empty layout area hides both keyboards and clears focus.
        rootLayout.setOnClickListener(new KeyboardHideClickListener(this));

        mKeyboardView.showDone();
        mKeyboardView.setOnDoneListener(new TTCJPayKeyboardView.OnDoneListener() {
            @Override
            public void onDone() {
                hideCustomKeyboard();
            }
        });

        mScrollView.setOnScrollListener(new TTCJPayObservableStateScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(TTCJPayObservableStateScrollView view, int scrollState) {
            }

            @Override
            public void onScroll(TTCJPayObservableStateScrollView view, boolean isUserScrolled, int scrollX,
                                 int scrollY, int oldX, int oldY) {
                // A scroll that actually hid the custom keyboard also clears focus from the inputs
                // through the fragment's hideCustomKeyboard.
                if (InputKeyboardHelper.hideCustomKeyboard(mContext, mKeyboardView, mKeyboardShowHideListener)) { //隐藏自定义键盘
                    hideCustomKeyboard();
                }
            }
        });
    }

    /**
     * Sent after a new ID type is picked; "type" carries the new type's display name and is added
     * only for unverified users.
     */
    private void uploadCardTypePageClick() {
        Map<String, String> extraParam = buildBaseEventParams();
        if (!hasRealName()) {
            extraParam.put("type",
                    TTCJPayRealNameBean.TTCJPayIdType.getIdNameFromType(getContext(), mCurrentIdType));
        }
        TTCJPayEventTracker.uploadBindPhoneEvent(getContext(), "wallet_addbcard_page_cardtype_page_click", extraParam);
    }

    private void uploadCheckTimeEvent() {
        Map<String, String> extraParam = buildBaseEventParams();
        if (!hasRealName()) {
            extraParam.put("type",
                    TTCJPayRealNameBean.TTCJPayIdType.getIdNameFromType(getContext(), mCurrentIdType));
        }
        // loading_time is the milliseconds since mNextStepClickTime. For a request sent from
        // onActivityResult with code 43, that stamp is from the last next-button send, or 0 if
        // there was none.
        extraParam.put("loading_time", String.valueOf(System.currentTimeMillis() - mNextStepClickTime));
        TTCJPayEventTracker.uploadBindPhoneEvent(getContext(), "wallet_bcard_yaosu_check_time", extraParam);
    }

    public void uploadCardTypeClick() {
        Map<String, String> extraParam = buildBaseEventParams();
        TTCJPayEventTracker.uploadBindPhoneEvent(getContext(), "wallet_addbcard_page_cardtype_click", extraParam);
    }

    public void uploadCardTypeImpression() {
        Map<String, String> extraParam = buildBaseEventParams();
        TTCJPayEventTracker.uploadBindPhoneEvent(getContext(), "wallet_addbcard_page_cardtype_page_imp", extraParam);
    }

    public void uploadNextClick() {
        Map<String, String> extraParam = buildBaseEventParams();
        if (!hasRealName()) {
            extraParam.put("type",
                    TTCJPayRealNameBean.TTCJPayIdType.getIdNameFromType(getContext(), mCurrentIdType));
        }
        TTCJPayEventTracker.uploadBindPhoneEvent(getContext(), "wallet_addbcard_page_next_click", extraParam);
    }

    public void uploadAgreementClick() {
        Map<String, String> extraParam = buildBaseEventParams();
        extraParam.put("source", TTCJPayBaseConstant.Source.BIND_CARD.getName());
        extraParam.put("agreement_type", AgreementListFragment.concatAgreementTitles(agreementList));
        TTCJPayEventTracker.uploadBindPhoneEvent(getContext(), "wallet_agreement_click", extraParam);
    }

    public void uploadAgreementChoose(String status) {
        Map<String, String> extraParam = buildBaseEventParams();
        extraParam.put("status", status);
        extraParam.put("source", TTCJPayBaseConstant.Source.BIND_CARD.getName());
        TTCJPayEventTracker.uploadBindPhoneEvent(getContext(), "wallet_agreement_choose", extraParam);
    }

    /**
     * Has no base params; the button names "0", "1" and "2" come from the dialog listeners.
     */
    public void uploadErrorClick(String buttonName) {
        Map<String, String> extraParam = new HashMap<>();
        extraParam.put("button_name", buttonName);
        TTCJPayEventTracker.uploadBindPhoneEvent(getContext(), "wallet_addbcard_page_error_click", extraParam);
    }

    public void uploadPageInfoCheck(String infoButtonTag) {
        Map<String, String> extraParam = buildBaseEventParams();
        extraParam.put("type", infoButtonTag);
        TTCJPayEventTracker.uploadBindPhoneEvent(getContext(), "wallet_addbcard_page_info_check", extraParam);
    }

    /**
     * The event is sent only while the type's flag is still false, and the flag is then set to
     * true. A second call sends nothing.
     */
    public void uploadInput(InputType inputType) {
        if (this.inputUploadedMap.containsKey(inputType)) {
            if (!inputUploadedMap.get(inputType)) {
                Map<String, String> extraParam = buildBaseEventParams();
                extraParam.put("input_type", inputType.getName());
                if (!hasRealName()) {
                    extraParam.put("type",
                            TTCJPayRealNameBean.TTCJPayIdType.getIdNameFromType(getContext(), mCurrentIdType));
                }
                TTCJPayEventTracker.uploadBindPhoneEvent(getContext(), "wallet_addbcard_page_input", extraParam);
            }
        }
        inputUploadedMap.put(inputType, true);
    }

    private void uploadPageImpression() {
        TTCJPayEventTracker.uploadBindPhoneEvent(getContext(), "wallet_addbcard_page_imp", buildBaseEventParams());
    }

    /**
     * needIdentify is "0" for verified users. haspass is "0" only when pwd_status is "0",
     * otherwise "1". This needs a non-null userInfo.
     */
    private Map<String, String> buildBaseEventParams() {
        Map<String, String> extraParam = new HashMap<>();
        extraParam.put("needIdentify", hasRealName() ? "0" : "1");
        extraParam.put("haspass", this.userInfo.pwd_status.equals("0") ? "0" : "1");
        return extraParam;
    }

    /**
     * Counts raw characters, spaces included. For mainland the strict check (next click) needs
     * exactly 17 or 20 and the loose check (button, blur) needs at least 17. So 18 characters
     * enables the button but triggers the ID dialog on click. HK/Macau need at least 9 and Taiwan
     * at least 8 with either flag.
     */
    public boolean isIdLengthValid(boolean verifyLength) {
        int idLength = mIdWrapper.getEditText().length();
        // 主动点击
        return (mCurrentIdType == TTCJPayRealNameBean.TTCJPayIdType.MAINLAND
                && (verifyLength ? (idLength == 20 || idLength == 17) : (idLength >= 17)))||
                (mCurrentIdType == TTCJPayRealNameBean.TTCJPayIdType.HK_MACAU
                        && idLength >= 9) ||
                (mCurrentIdType == TTCJPayRealNameBean.TTCJPayIdType.TAIWAN
                        && idLength >= 8);
    }

    /**
     * Animates from 0 to 800 dp over 800 ms. Each frame scrolls by the current animated value
     * rather than the change since the last frame, so the scroll speeds up as the animation runs.
     */
    public void smoothScroll() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, ClickUtils.dipToPX(getActivity(), 800));
        valueAnimator.setDuration(800);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScrollView.scrollBy(0, (Integer) animation.getAnimatedValue());
            }
        });
    }

    /**
     * Returns whether the helper hid a visible custom keyboard. Focus clearing is posted to run
     * after the current event, and mFlLayout takes focus first so no input picks it up again.
     * onShow(false) then hides the placeholder. The posted code needs mReservedMobileWrapper to be
     * set.
     */
    public boolean hideCustomKeyboard() {
        boolean hasHide = InputKeyboardHelper.hideCustomKeyboard(mContext, mKeyboardView, mKeyboardShowHideListener);

        // 所有输入框失去焦点
        getRootView().post(new Runnable() {

            @Override
            public void run() {
                mFlLayout.requestFocus();
                mReservedMobileWrapper.getEditText().clearFocus();
                mNameWrapper.getEditText().clearFocus();
                mIdWrapper.getEditText().clearFocus();
            }
        });
        mKeyboardShowHideListener.onShow(false);
        return hasHide;
    }

    public void hideAllKeyboard() {
        InputKeyboardHelper
                .hideSystemKeyboard(mContext, mReservedMobileWrapper.getEditText()); // 隐藏system keyboard
        // Calls hideCustomKeyboard for its focus clearing even when the custom keyboard isn't
        // showing.
        hideCustomKeyboard();
    }

    public boolean hasRealName() {
        // A null userInfo counts as unverified; only auth_status "1" counts as verified.
        return this.userInfo == null ? false : this.userInfo.auth_status.equals("1");
    }

    //判断是否展示实名
    private void updateTitle() {

        // Spaces around the name mark the span: it runs from the first to the last space of the
        // formatted text, which bracket the name when the template adds no spaces of its own.
        String userName = "";
        if (this.userInfo != null) {
            userName = this.userInfo.m_name;
        }

        // Only the reset-password path changes titleText; the other paths change only the
        // subtitle.
        if (isFromResetPassword) {
            this.titleText.setText(R.string.v3);

            String subtitleStr = getString(R.string.v4, " " + userName + " ");

            this.subtitleText.setText(SpannableUtils.getSpannableText(
                    subtitleStr, subtitleStr.indexOf(" "), subtitleStr.lastIndexOf(" ")));
        } else {
            if (!hasRealName()) {
                this.subtitleText.setText(R.string.qk);
            } else {
                String subtitleStr = getString(R.string.qw, " " + userName + " ");
                this.subtitleText.setText(SpannableUtils.getSpannableText(
                        subtitleStr, subtitleStr.indexOf(" "), subtitleStr.lastIndexOf(" ")));
            }
        }
    }


    /**
     * 打开协议
     */
    public void openAgreement(boolean canSelect) {
        if (getActivity() == null) return;

        int showStyle;
        boolean selectAgreement = canSelect;

        // With one agreement the page uses style 1 and selection follows canSelect. With more it
        // uses style 0 and selection is off, for example the four defaults of an unverified cmb
        // user.
        if (agreementList.size() <= 1) {
            showStyle = 1;
            selectAgreement = canSelect;
        } else {
            showStyle = 0;
            selectAgreement = false;
        }

        Intent intent = WithdrawAgreementActivity.getIntent(
                getActivity(), showStyle, agreementList, canSelect, selectAgreement, true,
                !canSelect, TTCJPayBaseConstant.Source.BIND_CARD);
        // Request code 43; a RESULT_OK reply checks the agreement and sends the bind request from
        // onActivityResult.
        startActivityForResult(intent, 43);

        ActivityUtils.executeActivityFadeInOrOutAnimation(getActivity());
    }

    public void sendBindCardRequest() {
        if (getActivity() == null) return;

        final TTCJPayULPayParamsBean ulPayParamsBean =
                (TTCJPayULPayParamsBean) getActivity().getIntent().getSerializableExtra("param_card_add_info");
        final TTCJPayCardInfoBean cardInfoBean =
                (TTCJPayCardInfoBean) getActivity().getIntent().getSerializableExtra("param_bank_card_info");

        // Both intent extras are needed; without them nothing is sent and loading is never shown.
        if (ulPayParamsBean == null || cardInfoBean == null) {
            return;
        }

        // Loading starts before the call and is cleared in handleResponse, so back presses and
        // input focus are blocked until then.
        setLoadingView(true);

        final TTCJPayRealNameBean realNameBean = new TTCJPayRealNameBean();
        realNameBean.bank_name = cardInfoBean.bankName;
        realNameBean.uid = cardInfoBean.uid;
        realNameBean.card_no = cardInfoBean.bankCardNum;
        // Spaces are stripped, so "123 4567 8901", which fills the 13 characters tryEnableNextStep
        // requires, becomes "12345678901".
        realNameBean.bank_mobile_no = this.mReservedMobileWrapper.getInputText().replaceAll(" ", "");

        // Verified users send only card and mobile data; name, ID number and ID type are left
        // unset.
        if (!hasRealName()) {
            realNameBean.user_name = this.mNameWrapper.getInputText();
            realNameBean.id_no = this.mIdWrapper.getInputText().replaceAll(" ", "");
            realNameBean.id_type = TTCJPayRealNameBean.TTCJPayIdType.getTypeFromIdName(mContext,
                    mTvIdType.getText().toString());
        }

        // Success and failure both go to handleResponse, which tells them apart by the response
        // fields.
        HttpResponseCallback callback = new HttpResponseCallback() {
            @Override
            public void onFailure(JSONObject response) {
                handleResponse(response, ulPayParamsBean, realNameBean);
            }

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response, ulPayParamsBean, realNameBean);
            }
        };

        if (bindCardApi != null) {
            bindCardApi.fetchULPayMobileSmsCode(ulPayParamsBean, realNameBean, callback);
        }
    }

    public void handleResponse(JSONObject response, final TTCJPayULPayParamsBean ulPayParamsBean, final TTCJPayRealNameBean realNameBean) {
        // Loading is cleared 400 ms later whatever the result, and only if the activity is still
        // live.
        getRootView().postDelayed(new Runnable() { //至少loading 0.4s
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) return;
                setLoadingView(false);
            }
        }, 400);

        try {
            if (response != null) {
                // An "error_code" field shows the R.string.se network toast; the retCode handling
                // below still runs.
                if (response.has("error_code") && getActivity() != null) {
                    ClickUtils.displayToast(getActivity(), getActivity().getResources().getString(R.string.se));
                }
                String retCode = response.optString("retCode");
                String retMsg = response.optString("retMsg");

                // Sent for every non-null response, before the outcome is checked.
                uploadCheckTimeEvent();
                if ("0000".equals(retCode)) {
                    // getString throws when "token" is missing; the catch below then skips the
                    // navigation.
                    String token = response.getString("token");
                    //Start withdraw password or sms code page.
                    if (BindCardActivateCardActivity.inActivateCardProcess) {
                        mContext.startActivity(WithdrawPwdOrSmsCodeCheckActivity.getIntentForActivateCard(mContext, ulPayParamsBean, realNameBean, token, this.isFromResetPassword));
                    } else {
                        mContext.startActivity(WithdrawPwdOrSmsCodeCheckActivity.getIntent(mContext, ulPayParamsBean, realNameBean, token, this.isFromResetPassword));
                    }

                    ActivityUtils.executeActivityFadeInOrOutAnimation((Activity) this.mContext);
                } else if (!TextUtils.isEmpty(retMsg) && isAdded()) {
                    showErrorDialogWithCode(retMsg, retCode);
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Builds a one-button dialog of type "3". The listener, if any, runs after the confirm button
     * dismisses the dialog. The impression event has an empty error code and button_number "1".
     */
    public void showAcknowledgementDialog(String message, View.OnClickListener listener) {
        TTCJPayPageInfoResponseBean pageInfoResponseBean = new TTCJPayPageInfoResponseBean();
        pageInfoResponseBean.page_desc = message;
        pageInfoResponseBean.button_type = "3"; // 确定
        pageInfoResponseBean.button_desc = getString(R.string.pw);

        showDialog(pageInfoResponseBean, listener);

        uploadErrorImpression("", pageInfoResponseBean.page_desc, "1");
    }

    private void showErrorDialogWithCode(String message, String code) {
        TTCJPayPageInfoResponseBean pageInfoResponseBean = new TTCJPayPageInfoResponseBean();
        pageInfoResponseBean.page_desc = message;
        // For these two codes the dialog switches to two buttons and shows the R.string.px text
        // instead of the server message.
        if ("40091409".equals(code) || "40090067".equals(code)) {
            pageInfoResponseBean.button_type = "2"; // 更换手机号重试
            pageInfoResponseBean.page_desc = getString(R.string.px);
        } else {
            pageInfoResponseBean.button_type = "3"; // 确定
        }
        pageInfoResponseBean.error_code = code;
        pageInfoResponseBean.button_desc = getString(R.string.pw);
        pageInfoResponseBean.left_button_desc = getString(R.string.r5);
        pageInfoResponseBean.left_button_action = 1; // 放弃
        pageInfoResponseBean.right_button_desc = getString(R.string.q1);
        pageInfoResponseBean.right_button_action = 2; // 更换手机重试

        showDialog(pageInfoResponseBean, null);

        // button_number is "2" for the two-button variant and "1" otherwise.
        uploadErrorImpression(code, pageInfoResponseBean.page_desc, "2".equals(pageInfoResponseBean.button_type) ? "2" : "1");
    }

    private void showDialog(TTCJPayPageInfoResponseBean pageInfoResponseBean, View.OnClickListener listener) {

        if (pageInfoResponseBean != null && getActivity() != null) {

            String left_button_desc = pageInfoResponseBean.left_button_desc;
            String right_button_desc = pageInfoResponseBean.right_button_desc;
            String button_desc = pageInfoResponseBean.button_desc;
            String errorCodeDescription = "";

            // The extra error-code line is set only when ActivityUtils.isErrorCodeNeedPopUp
            // accepts the code; otherwise it stays empty.
            if (ActivityUtils.isErrorCodeNeedPopUp(pageInfoResponseBean.error_code)) {
                errorCodeDescription = getString(R.string.uq, pageInfoResponseBean.error_code);
            }

            // Type "2" blanks the single button text; every other type blanks the left and right
            // texts, so only one set is passed on non-empty.
            if ("2".equals(pageInfoResponseBean.button_type)) {
                button_desc = "";
            } else {
                left_button_desc = "";
                right_button_desc = "";
            }

            // The three listeners are passed in the same order as the left, right and single
            // button texts. Each call replaces mErrorDialog with the new dialog.
            mErrorDialog =
                    ActivityUtils.initDialog(getActivity(), pageInfoResponseBean.page_desc, errorCodeDescription, left_button_desc,
                            right_button_desc, button_desc, new ErrorDialogCancelClickListener(this),
                            new ErrorDialogMobileRetryClickListener(this), new ErrorDialogConfirmClickListener(this, listener), 0, 0,
                            getResources().getColor(R.color.ou), false, getResources().getColor(R.color.ou), false, getResources().getColor(R.color.ou), false,
                            R.style.fo, getResources().getColor(R.color.ok));
            mErrorDialog.show();
        }
    }

    private void uploadErrorImpression(String errorCode, String errorDesc, String buttonNum) {
        Map<String, String> extraParam = new HashMap<>();
        extraParam.put("errorCode", errorCode);
        extraParam.put("errorDesc", errorDesc);
        extraParam.put("button_number", buttonNum);
        TTCJPayEventTracker.uploadBindPhoneEvent(getContext(), "wallet_addbcard_page_error_imp", extraParam);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (this.bindCardApi != null) {
            // Cancels any pending BindCardApi request when the view is torn down.
            this.bindCardApi.cancelRequest();
        }
    }


    /**
     * 尝试设置next 是否可点击
     */
    public void tryEnableNextStep() {
        // Verified users skip the name and ID checks. Every user still needs an ID field without
        // error and a mobile of exactly 13 characters without error. mReservedMobileWrapper is
        // null during initIdInput, which leaves the button disabled at that point.
        boolean isIDValid = isIdLengthValid(false);
        boolean isNameValid = mNameWrapper.getEditText().length() != 0;
        if (hasRealName()) {
            isNameValid = true;
            isIDValid = true;
        }

        if (isIDValid && isNameValid && !mIdWrapper.hasError()
                && mReservedMobileWrapper != null && mReservedMobileWrapper.getEditText().length() == 13
                && !mReservedMobileWrapper.hasError()) {
            updateNextButtonState(true);
        } else {
            updateNextButtonState(false);
        }
    }

    private void updateNextButtonState(boolean canGoNext) {
        this.mCanGoNext = canGoNext;
        // The button is always made visible; only its enabled state follows the flag.
        this.nextButton.setEnabled(canGoNext);
        this.nextButton.setVisibility(View.VISIBLE);
    }

    private void setInputsFocusable(boolean focusable) {
        mNameWrapper.getEditText().setFocusable(focusable);
        mNameWrapper.getEditText().setFocusableInTouchMode(focusable);
        mIdWrapper.getEditText().setFocusable(focusable);
        mIdWrapper.getEditText().setFocusableInTouchMode(focusable);
        mReservedMobileWrapper.getEditText().setFocusable(focusable);
        mReservedMobileWrapper.getEditText().setFocusableInTouchMode(focusable);
    }

    /**
     * 设置loading态
     */
    public void setLoadingView(boolean isLoading) {
        // Shows the progress bar, which is the state isLoading reads. It blanks the button text,
        // makes the inputs unfocusable and blocks back presses on the host, which must be a
        // BindCardVerifyIDActivity. Turning loading off restores the R.string.st label.
        if (isLoading) {
            this.loadingProgress.setVisibility(View.VISIBLE);
            this.nextButton.setText("");
            setInputsFocusable(false);
            if (getActivity() != null) {
                ((BindCardVerifyIDActivity) getActivity()).disableBackPressed(true);
            }
        } else {
            this.loadingProgress.setVisibility(View.GONE);
            this.nextButton.setText(getString(R.string.st));
            setInputsFocusable(true);
            if (getActivity() != null) {
                ((BindCardVerifyIDActivity) getActivity()).disableBackPressed(false);

            }
        }
    }

    public boolean isLoading() {
        // The progress bar's visibility is the only loading flag.
        return this.loadingProgress.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 42) {

                TTCJPayRealNameBean.TTCJPayIdType newSelectedIdType =
                        TTCJPayRealNameBean.TTCJPayIdType.getTypeFromIdCode(data.getStringExtra("param_current_id"));

                // Picking the current type again changes nothing. A type that is neither HK_MACAU
                // nor TAIWAN falls through to the mainland reset.
                if (newSelectedIdType != mCurrentIdType) {

                    mCurrentIdType = newSelectedIdType;
                    mTvIdType.setText(TTCJPayRealNameBean.TTCJPayIdType.getIdNameFromType(mContext, newSelectedIdType));
                    switch (newSelectedIdType) {
                        case HK_MACAU:
                            switchToHkMacauIdInput();
                            break;
                        case TAIWAN:
                            switchToTaiwanIdInput();
                            break;
                        default:
                            resetIdInputToMainland();
                            break;
                    }

                    uploadCardTypePageClick();
                }
            } else if (requestCode == 43) {
                // Agreeing on the agreement page ticks the box and sends the request directly,
                // without the next button's ID-length and network checks.
                mAgreementWrapper.checkAgreement();
                sendBindCardRequest();
            }
        }
    }
}
