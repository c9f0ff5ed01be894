/*
 * Password step of phone-number login: it shows the formatted number and lets the user type a
 * password. It passes the number and password to a LoginPresenter, which reports back through the
 * LoginView callbacks. The password, agreement-checkbox state and number arrive in the fragment
 * arguments. When the user switches to captcha login they are written into that bundle, so the
 * typed password and checkbox survive the trip. The next-step button is enabled only while the box
 * is checked and the password has at least six characters. Login start, success and failure are
 * logged as analytics events and as one quality-stat event.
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
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.qualitystat.QualityStatHelper;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.livemobile.account.AlertManager;
import com.ss.android.ugc.login.state.LoginStateManager;
import com.ss.android.ugc.login.mvp.presenter.LoginPresenter;
import com.ss.android.ugc.login.ui.base.BaseLoginFragment;
import com.ss.android.ugc.login.util.CaptchaSendRecordStore;
import com.ss.android.ugc.login.util.ClearButtonWatcher;
import com.ss.android.ugc.login.util.MobMap;
import com.ss.android.ugc.login.util.PhoneNumberFormatter;
import com.ss.android.ugc.login.util.SimpleTextWatcher;
import com.ss.android.ugc.login.view.LoginView;
import com.tt.android.qualitystat.QualityStat;

public class FullScreenMobileLoginPasswordFragment extends BaseLoginFragment implements LoginView {
    /**
     * Hot-patch hook: when a patch covers a method, that method's PatchProxy guard runs the patch
     * in place of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(2131493121)
    TextView phoneNum;

    @BindView(2131493114)
    ImageView passwordClearText;

    @BindView(2131493115)
    EditText passwordEdit;

    @BindView(2131493068)
    View loginPasswordLayout;

    @BindView(2131493092)
    Button nextStep;

    @BindView(2131492914)
    CheckBox authCheckbox;

    /**
     * Defaults used when there are no arguments; in that case mobileNum stays null.
     */
    private String password = "";
    private boolean authChecked = true;

    private String mobileNum;

    /**
     * Created in onAttach, so it exists before the view is built and before any click or callback
     * uses it.
     */
    LoginPresenter loginPresenter;

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 15377, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 15377, new Class[]{Context.class}, void.class);
            return;
        }
        super.onAttach(context);
        this.loginPresenter = new LoginPresenter(getContext(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15378, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15378, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Binding must come before readArguments and initViews, because initViews touches the
        // bound views; the "show" event is logged once per view creation.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fa, container, false);
        ButterKnife.bind(this, view);
        readArguments();
        initViews();
        loginMob.mobClick("phone_log_in", "show", new MobMap().add("type", getMobType()));
        return view;
    }

    @Override
    public EditText getEditText() {
        return passwordEdit;
    }

    @Override
    public String getMobType() {
        return "input_password";
    }

    private void readArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15379, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15379, new Class[0], void.class);
            return;
        }
        if (getArguments() != null) {
            // Missing keys fall back to an empty password, a checked box and an empty number.
            password = getArguments().getString("KEY_PASSWORD", "");
            authChecked = getArguments().getBoolean("KEY_AUTH_CHECK", true);
            mobileNum = getArguments().getString("KEY_MOBILE_NUM", "");
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15380, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15380, new Class[0], void.class);
            return;
        }
        itemClickDelegate.updateMenu(getString(R.string.a4h), false);
        passwordEdit.addTextChangedListener(new ClearButtonWatcher(passwordEdit, passwordClearText));
        // Every text change re-evaluates the next-step button; for example, typing the sixth
        // character enables it when the box is checked.
        passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable source) {
                if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 15394, new Class[]{Editable.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 15394, new Class[]{Editable.class}, void.class);
                    return;
                }
                resetNextStepStatus();
            }
        });

        passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, 15395, new Class[]{Editable.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, 15395, new Class[]{Editable.class}, void.class);
                    return;
                }
                // Logs only when the length becomes exactly 1: typing a first character, deleting
                // down to one character, or restoring a one-character saved password all fire it.
                if (editable != null && editable.length() == 1) {
                    loginMob.mobClick("phone_log_in", "password_input", new MobMap().add("type", getMobType()).add("num_cnt", "1"));
                }
            }
        });
        // Order matters: the watchers are attached and the checkbox is restored before setText.
        // Restoring the password therefore fires resetNextStepStatus with the correct checkbox
        // state.
        authCheckbox.setChecked(authChecked);
        passwordEdit.setText(password);
        phoneNum.setText(PhoneNumberFormatter.format(mobileNum));
    }

    @Override
    public void onMenuClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15384, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15384, new Class[0], void.class);
            return;
        }
        // Writes the current password and checkbox under the same keys readArguments reads. It
        // uses the existing arguments bundle, or a new one if there is none, so a KEY_MOBILE_NUM
        // already in the bundle is kept.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString("KEY_PASSWORD", passwordEdit.getText().toString());
        args.putBoolean("KEY_AUTH_CHECK", authCheckbox.isChecked());
        args.putString("KEY_CAPTCHA_SOURCE", "CAPTCHA_SOURCE_LOGIN");
        itemClickDelegate.switchToCaptchaLogin(args);

        loginMob.mobClick("phone_log_in", "click", new MobMap().add("type", getMobType()).add("action_type", "verification"));
    }

    @OnClick(2131493092)
    public void onNextStepClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15386, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15386, new Class[0], void.class);
            return;
        }

        // The quality-stat event started after the login call is ended in onLoginSuccess or
        // onLoginFailed with the same action info.
        loginMob.mobClick("phone_log_in", "click", new MobMap().add("type", getMobType()).add("action_type", "log_in"));
        // The password is read from the field at click time, not from the value restored from
        // arguments.
        loginPresenter.login(mobileNum, passwordEdit.getText().toString(), null);
        QualityStat.onEventStart(HotsoonUserScene.Account.Login, QualityStatHelper.actionInfo("password_login"));
    }

    @Override
    public void refreshCaptcha(int captchaType) {
        if (PatchProxy.isSupport(new Object[]{captchaType}, this, changeQuickRedirect, false, 15392, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{captchaType}, this, changeQuickRedirect, false, 15392, new Class[]{int.class}, void.class);
            return;
        }
        // Captcha refresh requests are forwarded unchanged to the presenter.
        loginPresenter.refreshCaptcha(captchaType);
    }

    @Override
    public void onLoginSuccess(AccountApi2.LoginResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15390, new Class[]{AccountApi2.LoginResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15390, new Class[]{AccountApi2.LoginResult.class}, void.class);
            return;
        }
        // Global login state is updated before afterLogin(true), so anything that call triggers
        // already sees the logged-in user.
        LoginStateManager.onLoginSuccess(result.getUserInfo());
        itemClickDelegate.afterLogin(true);
        itemClickDelegate.getShared().putEnd(mobileNum, 1);
        CaptchaSendRecordStore.inst().remove(mobileNum);

        QualityStat.onEventEnd(HotsoonUserScene.Account.Login, QualityStatHelper.actionInfo("password_login"));
    }

    @Override
    public boolean onLoginFailed(AccountApi2.LoginResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15391, new Class[]{AccountApi2.LoginResult.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15391, new Class[]{AccountApi2.LoginResult.class}, boolean.class);
        }
        // The whole result is serialized to JSON for error monitoring. The quality-stat failure
        // records whether the network was unavailable and uses the error code as its reason.
        loginMob.monitorLoginError(result.getError(), JSON.toJSONString(result), "login_password");

        QualityStat.onEventEndWithError(HotsoonUserScene.Account.Login, "Reaction", !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()), String.valueOf(result.getError()), QualityStatHelper.actionInfo("password_login"));
        // Returns true for the codes handled below and false for any other; for example, 2006
        // shows the lock alert with the server's message and returns true, while 1010 returns
        // false.
        switch (result.getError()) {
            case 1009:
            case 1033:
                ToastUtils2.displayToast(getContext(), R.string.a4s);
                return true;
            case 1039:
                // For 1039 the flow moves to captcha login with source CAPTCHA_SOURCE_VERIFY;
                // unlike onMenuClick, the typed password and checkbox are not saved into the
                // bundle.
                Bundle args = getArguments();
                if (args == null) {
                    args = new Bundle();
                }
                args.putString("KEY_CAPTCHA_SOURCE", "CAPTCHA_SOURCE_VERIFY");
                itemClickDelegate.switchToCaptchaLogin(args);
                return true;
            case 2003:
            case 2006:
                AlertManager.instance().showLockAlert(result.getErrorMsg());
                return true;
            default:
                return false;

        }
    }

    @Override
    public void onCompleteCaptcha(String captchaCode, int captchaType) {
        if (PatchProxy.isSupport(new Object[]{captchaCode, captchaType}, this, changeQuickRedirect, false, 15393, new Class[]{String.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{captchaCode, captchaType}, this, changeQuickRedirect, false, 15393, new Class[]{String.class, int.class}, void.class);
            return;
        }
        // Completed captcha input goes straight to the presenter, which owns the retry.
        loginPresenter.onCompleteCaptcha(captchaCode, captchaType);
    }

    public void resetNextStepStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15381, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15381, new Class[0], void.class);
            return;
        }
        // Example: with the box checked, "abc12" (5 characters) disables the button and a sixth
        // character enables it; unchecking the box disables it at any length.
        boolean isValidPassword = authCheckbox.isChecked() && passwordEdit.getText().length() >= 6;

        if (isValidPassword) {
            enableNextStep();
        } else {
            disableNextStep();
        }
    }

    private void enableNextStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15382, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15382, new Class[0], void.class);
            return;
        }
        // Checks the box again so a direct call cannot enable the button while the agreement is
        // unchecked.
        if (!authCheckbox.isChecked()) {
            return;
        }
        nextStep.setClickable(true);
        nextStep.setAlpha(1.0f);
    }

    private void disableNextStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15383, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15383, new Class[0], void.class);
            return;
        }
        nextStep.setClickable(false);
        // The disabled button is drawn at 16% opacity and ignores clicks; enableNextStep restores
        // full opacity and clickability.
        nextStep.setAlpha(0.16f);
    }

    @OnClick(2131492914)
    public void onAuthCheckboxClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15387, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15387, new Class[0], void.class);
            return;
        }
        // A CheckBox toggles before its click listener runs, so this re-evaluation sees the new
        // checked state.
        resetNextStepStatus();
    }

    @OnClick(2131492918)
    public void onAuthProtocolClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15388, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15388, new Class[0], void.class);
        } else {
            gotoAppProtocol();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15385, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15385, new Class[0], void.class);
        } else {
            super.onDestroyView();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15389, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15389, new Class[0], void.class);
        } else {
            super.onResume();
            // Re-evaluated on every resume so the button matches the current text and checkbox.
            resetNextStepStatus();
        }
    }
}
