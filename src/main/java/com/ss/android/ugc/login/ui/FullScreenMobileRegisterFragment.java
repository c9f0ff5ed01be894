/*
 * Runs the screen that finishes a phone sign-up. It shows the mobile number it was given, takes
 * the typed verification code, and sends the number and code off for registration. The arguments
 * supply the number and the starting state of the agreement checkbox. onCreateView inflates the
 * layout, binds the views, reads the arguments and adds the text watchers. Code sending goes
 * through MobileCaptchaPresenter and registration through MobileRegisterPresenter; onAttach
 * creates both and passes this fragment to each. A Ticker built from the number's
 * CaptchaSendRecord drives the resend button, and the next-step button is clickable only while the
 * checkbox is ticked and the code has at least four characters.
 */
package com.ss.android.ugc.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.Ticker;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.login.state.LoginStateManager;
import com.ss.android.ugc.login.listener.MobileListener;
import com.ss.android.ugc.login.presenter.mobile.MobileCaptchaPresenter;
import com.ss.android.ugc.login.presenter.mobile.MobileRegisterPresenter;
import com.ss.android.ugc.login.ui.base.BaseLoginFragment;
import com.ss.android.ugc.login.util.MobMap;
import com.ss.android.ugc.login.util.CaptchaTextSpacingWatcher;
import com.ss.android.ugc.login.util.CaptchaSendRecord;
import com.ss.android.ugc.login.util.CaptchaSendRecordStore;
import com.ss.android.ugc.login.util.PhoneNumberFormatter;
import com.ss.android.ugc.login.util.ClearButtonWatcher;
import com.ss.android.ugc.login.util.SimpleTextWatcher;
import com.ss.android.ugc.login.view.LoginMenuView;

public class FullScreenMobileRegisterFragment extends BaseLoginFragment implements MobileListener, LoginMenuView {
    /**
     * Every PatchProxy.isSupport check in this class is passed this field; whenever a check is
     * true, the method hands its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until onAttach runs. It sends codes, and it receives captcha completion and refresh for
     * type 1 only.
     */
    MobileCaptchaPresenter mobilePresenter;
    /**
     * Also created in onAttach. It runs registration and gets captcha completion and refresh for
     * every type other than 1.
     */
    MobileRegisterPresenter registerPresenter;

    /**
     * These view fields are filled by the _ViewBinding constructor when onCreateView calls
     * ButterKnife.bind, and its unbind sets them back to null.
     */
    @BindView(R.id.wr)
    TextView phoneNum;
    @BindView(R.id.wt)
    ImageView captchaClearText;
    @BindView(R.id.wv)
    EditText captchaEdit;
    @BindView(R.id.wu)
    TextView getCaptcha;
    @BindView(R.id.wm)
    Button nextStep;
    @BindView(R.id.vh)
    CheckBox authCheckbox;

    /**
     * Countdown for the resend button. It stays null when the store has no record with a positive
     * resend time for mobileNum. startResendTicker builds it, onResume and onSendCodeSuccess start
     * it, and onPause stops it.
     */
    private Ticker resendTicker;

    /**
     * Starting state of the checkbox; it stays true when there is no arguments bundle or no
     * KEY_AUTH_CHECK entry.
     */
    private boolean authChecked = true;

    /**
     * Empty unless KEY_MOBILE_NUM is supplied. It is the key into CaptchaSendRecordStore and the
     * number sent with both the code request and the register request.
     */
    private String mobileNum = "";

    /**
     * Returns the code field, whose text length decides whether next-step is enabled.
     */
    public EditText getEditText() {
        return captchaEdit;
    }

    /**
     * With no arguments bundle, both fields keep their defaults.
     */
    public void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15401, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15401, new Class[0], Void.TYPE);
        } else if (getArguments() != null) {
            this.authChecked = getArguments().getBoolean("KEY_AUTH_CHECK", true);
            this.mobileNum = getArguments().getString("KEY_MOBILE_NUM", "");
        }
    }

    /**
     * Needs the ButterKnife binding to be done first, because every bound view is used here.
     */
    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15402, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15402, new Class[0], Void.TYPE);
            return;
        }
        this.itemClickDelegate.updateMenu(null, true);
        // Re-checks the next-step button after every edit to the code field.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 15420,
                        new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 15420,
                            new Class[]{Editable.class}, Void.TYPE);
                    return;
                }
                FullScreenMobileRegisterFragment.this.resetNextStepStatus();
            }
        };

        // International builds also add a CaptchaTextSpacingWatcher, given a dimension read from
        // resources.
        if (AppConstants.IS_I18N) {
            this.captchaEdit.addTextChangedListener(
                    new CaptchaTextSpacingWatcher(this.captchaEdit, ResUtil.getDimension(R.dimen.lc)));
        }

        // Watchers run in the order they were added, so the clear-button watcher sees each change
        // before resetNextStepStatus runs.
        this.captchaEdit.addTextChangedListener(new ClearButtonWatcher(captchaEdit, captchaClearText));
        this.captchaEdit.addTextChangedListener(watcher);
        this.itemClickDelegate.updateMenu(null, true);
        // setChecked does not fire the click binding, so the button state is refreshed later, in
        // onResume or on the next text change.
        this.authCheckbox.setChecked(this.authChecked);
        // Only the shown copy is formatted; mobileNum keeps the raw number for requests and store
        // lookups.
        this.phoneNum.setText(PhoneNumberFormatter.format(this.mobileNum));
        // This only builds the ticker; it starts counting when onResume calls start.
        startResendTicker();
    }

    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 15399, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 15399, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
        // The presenters need a context, so they are built at attach time instead of at
        // construction.
        this.mobilePresenter = new MobileCaptchaPresenter(getContext(), this);
        this.registerPresenter = new MobileRegisterPresenter(getContext(), this);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15400, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return  (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15400, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fb, container, false);
        ButterKnife.bind(this, view);
        // initData has to run before initView, which reads authChecked and mobileNum.
        initData();
        initView();
        // Logs a show event tagged with getMobType each time the view is created.
        this.loginMob.mobClick("phone_log_in", "show", new MobMap().add("type", getMobType()));
        return view;
    }

    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15407, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15407, new Class[0], Void.TYPE);
        } else {
            super.onDestroyView();
        }
    }

    public void onMenuClick() {
    }

    /**
     * Type label attached to the show, next-click and verification-failed events; the
     * signup_success event does not carry it.
     */
    public String getMobType() {
        return "input_register_verification";
    }

    /**
     * Fires on a user click of the checkbox, not on setChecked, so ticking or unticking it
     * re-checks the next-step button.
     */
    @OnClick({R.id.vh})
    public void onAuthCheckboxClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15410, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15410, new Class[0], Void.TYPE);
        } else {
            resetNextStepStatus();
        }
    }

    @OnClick({R.id.a2f})
    public void onAuthProtocolClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15411, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15411, new Class[0], Void.TYPE);
        } else {
            gotoAppProtocol();
        }
    }

    /**
     * Routes by captcha type. Type 1 goes to mobilePresenter and any other type to
     * registerPresenter; for example, type 2 with code "ab12" calls
     * registerPresenter.onCompleteCaptcha("ab12", 2).
     */
    public void onCompleteCaptcha(String verifyCode, int type) {
        if (PatchProxy.isSupport(new Object[]{verifyCode, new Integer(type)}, this, changeQuickRedirect, false, 15419, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{verifyCode, new Integer(type)}, this, changeQuickRedirect, false, 15419, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else if (type == 1) {
            this.mobilePresenter.onCompleteCaptcha(verifyCode, type);
        } else {
            this.registerPresenter.onCompleteCaptcha(verifyCode, type);
        }
    }

    /**
     * Asks for a code for mobileNum in the register scene with no captcha answer, then disables
     * the button while the request is pending. onSendCodeFailed enables it again, and so does a
     * ticker tick that reaches zero.
     */
    @OnClick({R.id.wu})
    public void onGetCaptchaClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15408, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15408, new Class[0], Void.TYPE);
            return;
        }
        this.mobilePresenter.sendCode(mobileNum, null, AccountApi2.SCENE_REGISTER_CODE);
        this.getCaptcha.setEnabled(false);
    }

    @OnClick({R.id.wm})
    public void onNextStepClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15409, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15409, new Class[0], Void.TYPE);
            return;
        }
        // The click event is logged before the request is made, whatever the request's outcome.
        this.loginMob.mobClick("phone_log_in", "click", new MobMap().add("type", getMobType()).add("action_type", "next"));
        // Sends the typed code as it stands, with no captcha answer. Touch clicks reach here only
        // while resetNextStepStatus has left the button clickable.
        this.registerPresenter.register(mobileNum, this.captchaEdit.getText().toString(), null);
    }

    public boolean onRegisterFailed(AccountApi2.RegisterResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15417, new Class[]{AccountApi2.RegisterResult.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15417, new Class[]{AccountApi2.RegisterResult.class}, Boolean.TYPE)).booleanValue();
        }
        // Logs the failed verification, then reports the result's error code with the whole result
        // serialized to JSON under the register tag.
        this.loginMob.mobClick("phone_log_in", "verification_failed", new MobMap().add("type", getMobType()).add("action_type", "next"));
        this.loginMob.monitorRegisterError(result.getError(), JSON.toJSONString((Object) result), "register");
        return false;
    }

    public void onRegisterSuccess(AccountApi2.RegisterResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15416, new Class[]{AccountApi2.RegisterResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15416, new Class[]{AccountApi2.RegisterResult.class}, Void.TYPE);
            return;
        }
        // Login state is set from the returned user info before the delegate's afterLogin(true)
        // runs.
        LoginStateManager.onLoginSuccess(result.getUserInfo());
        this.itemClickDelegate.afterLogin(true);
        this.loginMob.mobClick("signup_success", "phone", null);
        this.loginMob.monitorRegisterSuccess();
        // The send record is dropped so that, for this number, startResendTicker later finds no
        // record and builds no countdown.
        CaptchaSendRecordStore.inst().remove(mobileNum);
    }

    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15412, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15412, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Re-checks the button each time the screen comes back, which also applies the checkbox
        // state set in initView, then resumes any existing countdown.
        resetNextStepStatus();
        if (this.resendTicker != null) {
            this.resendTicker.start();
        }
    }

    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15413, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15413, new Class[0], Void.TYPE);
            return;
        }
        // Stops the countdown while hidden; onResume restarts the same instance.
        super.onPause();
        if (this.resendTicker != null) {
            this.resendTicker.stop();
        }
    }

    public void onSendCodeSuccess(String verifyCode) {
        if (PatchProxy.isSupport(new Object[]{verifyCode}, this, changeQuickRedirect, false, 15414, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{verifyCode}, this, changeQuickRedirect, false, 15414, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The old ticker is stopped and cleared, and a new one is built instead of restarting the
        // old one. The countdown then takes its start time and length from the record now stored
        // for mobileNum. If no record with a positive resend time exists, resendTicker stays null.
        if (this.resendTicker != null) {
            this.resendTicker.stop();
            this.resendTicker = null;
        }
        startResendTicker();
        if (this.resendTicker != null) {
            this.resendTicker.start();
        }
    }

    public boolean onSendCodeFailed(int errorCode, Object data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), data}, this, changeQuickRedirect, false, 15415, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), data}, this, changeQuickRedirect, false, 15415, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE)).booleanValue();
        }
        // Makes the resend button pressable again after onGetCaptchaClicked disabled it, then
        // reports the error code with the data serialized to JSON.
        this.getCaptcha.setEnabled(true);
        this.loginMob.monitorRegisterError(errorCode, JSON.toJSONString(data), "register");
        return false;
    }

    public void refreshCaptcha(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 15418, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 15418, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Same routing as onCompleteCaptcha: type 1 goes to mobilePresenter and every other type
        // to registerPresenter.
        if (type == 1) {
            this.mobilePresenter.refreshCaptcha(type);
        } else {
            this.registerPresenter.refreshCaptcha(type);
        }
    }

    private void startResendTicker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15403, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15403, new Class[0], Void.TYPE);
            return;
        }
        // Builds the countdown but does not start it, using the stored last send time and resend
        // length. If there is no record, or the resend time is zero or less, resendTicker keeps
        // its current value.
        CaptchaSendRecord record = CaptchaSendRecordStore.inst().get(this.mobileNum);
        if (record != null && record.getResendTime() > 0) {
            this.resendTicker = new Ticker(record.getLastSendTime(), record.getResendTime(),
                    new Ticker.TickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onTick(long remain) {
                            if (PatchProxy.isSupport(new Object[]{new Long(remain)}, this, changeQuickRedirect, false, 15421, new Class[]{Long.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{new Long(remain)}, this, changeQuickRedirect, false, 15421, new Class[]{Long.TYPE}, Void.TYPE);
                            } else if (FullScreenMobileRegisterFragment.this.isViewValid()) {
                                // While time remains, the button is disabled and shows the count
                                // formatted into a string resource; for example, remain 30 is
                                // passed as the argument to R.string.le.
                                if (remain > 0) {
                                    FullScreenMobileRegisterFragment.this.getCaptcha.setTextColor(FullScreenMobileRegisterFragment.this.getResources().getColor(R.color.f9));
                                    FullScreenMobileRegisterFragment.this.getCaptcha.setText(FullScreenMobileRegisterFragment.this.getString(R.string.le, new Object[]{Long.valueOf(remain)}));
                                    FullScreenMobileRegisterFragment.this.getCaptcha.setEnabled(false);
                                    return;
                                }
                                // When remain reaches zero or less, the button switches color and
                                // text and becomes pressable again.
                                FullScreenMobileRegisterFragment.this.getCaptcha.setTextColor(FullScreenMobileRegisterFragment.this.getResources().getColor(R.color.gx));
                                FullScreenMobileRegisterFragment.this.getCaptcha.setText(R.string.ez);
                                FullScreenMobileRegisterFragment.this.getCaptcha.setEnabled(true);
                            }
                        }
                    });
        }
    }

    public void resetNextStepStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15404, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15404, new Class[0], Void.TYPE);
            return;
        }
        boolean ok;
        // Examples with the box ticked: the code "123" (3 characters) disables the button and
        // "1234" enables it. With the box unticked, any code disables it.
        if (!this.authCheckbox.isChecked() || this.captchaEdit.getText().length() < 4) {
            ok = false;
        } else {
            ok = true;
        }
        if (ok) {
            enableNextStep();
        } else {
            disableNextStep();
        }
    }

    private void enableNextStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15405, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15405, new Class[0], Void.TYPE);
        } else if (this.authCheckbox.isChecked()) {
            this.nextStep.setClickable(true);
            this.nextStep.setAlpha(1.0f);
        }
    }

    private void disableNextStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15406, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15406, new Class[0], Void.TYPE);
            return;
        }
        // Clickability and alpha always change together; 0.16 dims the button, and enableNextStep
        // restores alpha 1.0.
        this.nextStep.setClickable(false);
        this.nextStep.setAlpha(0.16f);
    }
}
