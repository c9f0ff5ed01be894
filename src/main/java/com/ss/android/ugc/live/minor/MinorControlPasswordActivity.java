/*
 * Runs a numeric password screen for minor mode, driven by the "pwd_action" extra: 1 closes the
 * mode, 2 opens it, 3 changes the password and 4 resets it. The static launchers start the screen,
 * and the text watcher calls inputFinish once a full-length password is typed. Setting a password
 * takes two entries: the first entry relaunches the screen through again() with that value in
 * "pre_password", and the second entry must match it. Each action then goes through the view
 * model, remote requests or the local password check. Logged-in users are checked remotely, while
 * logged-out users under the unlogin-control setting are checked locally.
 */
package com.ss.android.ugc.live.minor;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.TextWatcherAdapter;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.minor.data.ChangePwdRequest;
import com.ss.android.ugc.live.minor.data.MinorCallback;
import com.ss.android.ugc.live.minor.data.MinorDataLoader;
import com.ss.android.ugc.live.minor.data.MinorPasswordRequest;
import com.ss.android.ugc.live.minor.dialog.MinorDialogHelper;
import com.ss.android.ugc.live.minor.dialog.MinorOpenSuccessDialog;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MinorControlPasswordActivity extends DiAppCompatActivity {
    /**
     * Every method passes its own numeric id to PatchProxy.isSupport with this field. When a
     * redirect is reported, the call goes through accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in onCreate from viewModelFactory. It must exist before any input can reach
     * inputFinish.
     */
    MinorControlViewModel viewModel;

    /**
     * Neither this field nor minorControlService is assigned in this class. Both are read in
     * inputFinish and the login checks, so they must be set before input arrives.
     */
    IUserCenter userCenter;
    IMinorControlService minorControlService;
    @BindView(2131494156) TextView titleView;
    @BindView(2131493703) TextView noticeContent;
    @BindView(2131493751) PasswordInputView passwordInputView;

    /**
     * The first entry, carried over from the previous instance of this screen. Null or empty means
     * the current entry is the first one.
     */
    private String prePassword;
    // 1 = close, 2 = open, 3 = change password, 4 = reset password
    private int pwdAction;
    /**
     * Set only through changePassword(activity, true), after the old password has been verified in
     * action 3. In that state the next entry is taken as the first entry of the new password.
     */
    private boolean pwdConfirmed;

    /**
     * Returns true when the user is logged in or the unlogin-control setting equals 1. When it
     * returns false, inputFinish ignores all input.
     */
    private boolean isMinorControlEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10723, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10723, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (SettingKeys2.MINOR_UNLOGIN_CONTROL.getValue().getMinorUnloginControl() == 1 || this.userCenter.isLogin()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only for a logged-out user while the setting equals 1, which is the case where
     * passwords are checked locally. For example, a logged-in user gets false whatever the setting
     * is, so the remote path is used.
     */
    private boolean isUnloginControlled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10724, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10724, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.userCenter.isLogin() || SettingKeys2.MINOR_UNLOGIN_CONTROL.getValue().getMinorUnloginControl() != 1) {
            return false;
        } else {
            return true;
        }
    }

    @OnClick({2131493025})
    public void onClickBack() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10717, new Class[0], Void.TYPE)) {
            finish();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10717, new Class[0], Void.TYPE);
        }
    }

    @OnClick({2131493157})
    public void onClickContainer() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10718, new Class[0], Void.TYPE)) {
            showInputMethod();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10718, new Class[0], Void.TYPE);
        }
    }

    /**
     * Hides the soft keyboard before super.onPause so it does not stay open over the next screen.
     */
    @Override
    public void onPause() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10720, new Class[0], Void.TYPE)) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(this.passwordInputView.getWindowToken(), 0);
            }
            super.onPause();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10720, new Class[0], Void.TYPE);
        }
    }

    /**
     * Shows the keyboard again each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10716, new Class[0], Void.TYPE)) {
            super.onResume();
            showInputMethod();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10716, new Class[0], Void.TYPE);
        }
    }

    /**
     * Focuses the password view first, because showSoftInput acts on the focused view. Flag 1 is
     * InputMethodManager.SHOW_IMPLICIT.
     */
    final void requestInputFocus() {
        this.passwordInputView.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(this.passwordInputView, 1);
        }
    }

    public void showInputMethod() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10719, new Class[0], Void.TYPE)) {
            // Posts ShowInputMethodRunnable with a 100 ms delay rather than acting at once.
            postDelayed(new ShowInputMethodRunnable(this), 100);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10719, new Class[0], Void.TYPE);
        }
    }

    /**
     * Opens action 3. Passing true marks the old password as already verified, so the new screen
     * asks for the new password.
     */
    public static void changePassword(Activity activity, boolean pwdConfirmed) {
        if (PatchProxy.isSupport(new Object[]{activity, Byte.valueOf(pwdConfirmed ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10711, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, Byte.valueOf(pwdConfirmed ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10711, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, MinorControlPasswordActivity.class);
        intent.putExtra("pwd_action", 3);
        intent.putExtra("is_pwd_confirmed", pwdConfirmed);
        activity.startActivity(intent);
    }

    /**
     * Starts a new instance carrying the first entry as pre_password, then finishes the caller so
     * only the confirmation screen remains. is_pwd_confirmed is not passed, so it reads as false
     * in the new instance.
     */
    public static void again(Activity activity, String prePassword, int action) {
        if (PatchProxy.isSupport(new Object[]{activity, prePassword, Integer.valueOf(action)}, null, changeQuickRedirect, true, 10710, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, prePassword, Integer.valueOf(action)}, null, changeQuickRedirect, true, 10710, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, MinorControlPasswordActivity.class);
        intent.putExtra("pwd_action", action);
        intent.putExtra("pre_password", prePassword);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Any non-empty prePassword yields the confirm prompt, whatever the action. Otherwise the
     * prompt is chosen by action, and action 3 uses pwdConfirmed to choose between the
     * old-password and new-password prompts. An unknown action, including the default 0, yields an
     * empty string.
     */
    public String getNoticeContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10721, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10721, new Class[0], String.class);
        } else if (!TextUtils.isEmpty(this.prePassword)) {
            return ResUtil.getString(R.string.a39);
        } else {
            String confirmTip = "";
            switch (this.pwdAction) {
                case 1:
                    confirmTip = ResUtil.getString(R.string.a3d);
                    break;
                case 2:
                    confirmTip = ResUtil.getString(R.string.a3_);
                    break;
                case 3:
                    if (TextUtils.isEmpty(this.prePassword)) {
                        confirmTip = !this.pwdConfirmed ? ResUtil.getString(R.string.a6y) : ResUtil.getString(R.string.a6s);
                        break;
                    } else {
                        confirmTip = ResUtil.getString(R.string.a39);
                        break;
                    }
                case 4:
                    confirmTip = ResUtil.getString(R.string.a3e);
                    break;
            }
            return confirmTip;
        }
    }

    /**
     * Maps the current user's password status for analytics: -1 gives "reset", 0 gives "set" and 1
     * gives "change". A missing user, missing control info or any other status gives an empty
     * string.
     */
    public String getV3Type() {
        String type = "";
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10722, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10722, new Class[0], String.class);
        }
        IUser user = this.userCenter.currentUser();
        if (user == null || user.getMinorControlInfo() == null) {
            return type;
        }
        switch (user.getMinorControlInfo().getPasswordStatus()) {
            case -1:
                return "reset";
            case 0:
                return "set";
            case 1:
                return "change";
            default:
                return type;
        }
    }

    @Override
    public int showToastType() {
        return 0;
    }

    /**
     * Clears the field so that typing a full-length password again fires the watcher again, then
     * shows the error toast.
     */
    public void inputError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10725, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10725, new Class[0], Void.TYPE);
            return;
        }
        this.passwordInputView.setText(null);
        ToastUtils2.displayToast((Activity) this, R.string.a84);
    }

    /**
     * closeMinor, openMinor and resetPassword differ only in the action they put in the intent.
     * None of them finishes the caller.
     */
    public static void closeMinor(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 10709, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 10709, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, MinorControlPasswordActivity.class);
        intent.putExtra("pwd_action", 1);
        activity.startActivity(intent);
    }

    public static void openMinor(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 10712, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 10712, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, MinorControlPasswordActivity.class);
        intent.putExtra("pwd_action", 2);
        activity.startActivity(intent);
    }

    public static void resetPassword(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 10713, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 10713, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, MinorControlPasswordActivity.class);
        intent.putExtra("pwd_action", 4);
        activity.startActivity(intent);
    }

    /**
     * Extras must be read before getNoticeContent runs, because the prompt depends on them. A
     * missing intent leaves the action at 0, which shows an empty notice and makes inputFinish do
     * nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10714, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10714, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.al);
        // Binds the fields only after setContentView, so the views exist when they are looked up.
        ButterKnife.bind((Activity) this);
        Intent intent = getIntent();
        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory.get()).get(MinorControlViewModel.class);
        if (intent != null) {
            this.prePassword = intent.getStringExtra("pre_password");
            this.pwdAction = intent.getIntExtra("pwd_action", 0);
            this.pwdConfirmed = intent.getBooleanExtra("is_pwd_confirmed", false);
        }
        this.titleView.setText(R.string.a6_);
        this.noticeContent.setText(getNoticeContent());
        this.passwordInputView.addTextChangedListener(new TextWatcherAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                if (PatchProxy.isSupport(new Object[]{text, Integer.valueOf(start), Integer.valueOf(lengthBefore), Integer.valueOf(lengthAfter)}, this, changeQuickRedirect, false, 10731, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{text, Integer.valueOf(start), Integer.valueOf(lengthBefore), Integer.valueOf(lengthAfter)}, this, changeQuickRedirect, false, 10731, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else if (text != null && text.length() == MinorControlPasswordActivity.this.passwordInputView.getPasswordLength()) {
                    MinorControlPasswordActivity.this.inputFinish(text.toString());
                }
            }
        });
    }

    /**
     * Handles one complete entry according to pwdAction, prePassword, pwdConfirmed and the login
     * mode. The branches end in one of four ways: an error that clears the field, a relaunch
     * through again(), a view-model or request call, or finishing the screen.
     */
    public void inputFinish(String inputPassword) {
        if (PatchProxy.isSupport(new Object[]{inputPassword}, this, changeQuickRedirect, false, 10715, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inputPassword}, this, changeQuickRedirect, false, 10715, new Class[]{String.class}, Void.TYPE);
        } else if (isMinorControlEnabled()) {
            switch (this.pwdAction) {
                // Closing takes a single entry with no confirmation step.
                case 1:
                    if (!isUnloginControlled()) {
                        // Remote path: the entered password is sent with the close request. The
                        // result goes to CloseMinorCallback.
                        this.viewModel.closeMinor(inputPassword, new CloseMinorCallback(this));
                        return;
                    } else if (this.minorControlService.checkLocalPassword(inputPassword)) {
                        // Local path: on a match, sets the local status to 0 with an empty
                        // password. Its callback then closes the minor dialog and finishes the
                        // screen.
                        this.viewModel.updateStatusLocal(0, "", new Function1<Integer, Unit>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public Unit invoke(Integer integer) {
                                if (PatchProxy.isSupport(new Object[]{integer}, this, changeQuickRedirect, false, 10732, new Class[]{Integer.class}, Unit.class)) {
                                    return (Unit) PatchProxy.accessDispatch(new Object[]{integer}, this, changeQuickRedirect, false, 10732, new Class[]{Integer.class}, Unit.class);
                                }
                                MinorDialogHelper.close();
                                MinorControlPasswordActivity.this.finish();
                                return null;
                            }
                        });
                        return;
                    } else {
                        inputError();
                        return;
                    }
                // Opening needs the password twice. The first entry relaunches the screen, and the
                // second entry must equal it.
                case 2:
                    if (TextUtils.isEmpty(this.prePassword)) {
                        again(this, inputPassword, 2);
                        return;
                    } else if (TextUtils.equals(this.prePassword, inputPassword)) {
                        if (isUnloginControlled()) {
                            // A logged-out user under the unlogin-control setting stores the
                            // status and password locally, with ChangePasswordCallback receiving
                            // the result.
                            this.viewModel.updateStatusLocal(1, inputPassword, new ChangePasswordCallback(this));
                            return;
                        }
                        // Remote opening takes two steps: it first sends the password with
                        // ChangePwdRequest, and only after that request succeeds does it ask the
                        // view model to open the mode.
                        ChangePwdRequest changePwdReq = new ChangePwdRequest(inputPassword);
                        MinorCallback<Object> requestCallback = new MinorCallback<Object>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onDataSuccess(Object t) {
                                if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 10733, new Class[]{Object.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 10733, new Class[]{Object.class}, Void.TYPE);
                                } else {
                                    MinorControlPasswordActivity.this.viewModel.openMinor((minorMode, exception) -> onOpenFinish(minorMode, exception));
                                }
                            }

                            final Unit onOpenFinish(Integer minorMode, Exception exception) {
                                if (exception == null) {
                                    // Shows the success dialog when no exception came back;
                                    // otherwise the error goes to onOpenError.
                                    new MinorOpenSuccessDialog().show(MinorControlPasswordActivity.this.getSupportFragmentManager(), "MinorControlOpenSuccessDialog");
                                } else {
                                    MinorControlPasswordActivity.this.onOpenError(exception);
                                }
                                return null;
                            }

                            @Override
                            public void onDataFail(Exception exception) {
                                if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 10734, new Class[]{Exception.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, 10734, new Class[]{Exception.class}, Void.TYPE);
                                } else {
                                    // A failed password request is reported the same way as a
                                    // mismatch: the field is cleared and the toast is shown.
                                    MinorControlPasswordActivity.this.inputError();
                                }
                            }
                        };
                        MinorDataLoader.get(changePwdReq, requestCallback);
                        return;
                    } else {
                        // The entries differ. The field is cleared, and a password_confirm_fail
                        // event records the current type and the prompt text that was shown.
                        inputError();
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "password_second_confirm").putModule("toast").put("type", getV3Type()).put("prompt", ResUtil.getString(R.string.a84)).submit("password_confirm_fail");
                        return;
                    }
                // Changing has three stages. First the old password is verified, then the new one
                // is entered, then it is confirmed. The first two stages both have an empty
                // prePassword and are told apart by pwdConfirmed.
                case 3:
                    if (TextUtils.isEmpty(this.prePassword)) {
                        if (!this.pwdConfirmed) {
                            if (isUnloginControlled()) {
                                // Locally, a matching old password relaunches the screen with
                                // pwdConfirmed true and closes this one.
                                if (this.minorControlService.checkLocalPassword(inputPassword)) {
                                    changePassword(this, true);
                                    finish();
                                    return;
                                } else {
                                    inputError();
                                    return;
                                }
                            } else {
                                // Remotely, the old password is checked with MinorPasswordRequest.
                                // Success moves on to the new-password stage and failure counts as
                                // a wrong entry.
                                MinorPasswordRequest requestBody = new MinorPasswordRequest(inputPassword);
                                MinorCallback<Object> requestCallback = new MinorCallback<Object>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onDataSuccess(Object t) {
                                        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 10736, new Class[]{Object.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 10736, new Class[]{Object.class}, Void.TYPE);
                                            return;
                                        }
                                        MinorControlPasswordActivity.changePassword(MinorControlPasswordActivity.this, true);
                                        MinorControlPasswordActivity.this.finish();
                                    }

                                    @Override
                                    public void onDataFail(Exception exception) {
                                        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 10737, new Class[]{Exception.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, 10737, new Class[]{Exception.class}, Void.TYPE);
                                        } else {
                                            MinorControlPasswordActivity.this.inputError();
                                        }
                                    }
                                };
                                MinorDataLoader.get(requestBody, requestCallback);
                                return;
                            }
                        }
                        // Reached only when pwdConfirmed is true, so this entry is the first entry
                        // of the new password.
                        again(this, inputPassword, 3);
                        return;
                    } else if (TextUtils.equals(this.prePassword, inputPassword)) {
                        if (isUnloginControlled()) {
                            this.viewModel.updatePwdLocal(inputPassword);
                            finish();
                            return;
                        } else {
                            this.viewModel.updatePwdRemote(this, inputPassword, new UpdatePasswordCallback(this));
                            return;
                        }
                    } else {
                        inputError();
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "password_second_confirm").putModule("toast").put("type", getV3Type()).put("prompt", ResUtil.getString(R.string.a84)).submit("password_confirm_fail");
                        return;
                    }
                // Resetting uses the same two-entry flow as opening. After a match it also starts
                // MinorControlActivity.
                case 4:
                    if (TextUtils.isEmpty(this.prePassword)) {
                        again(this, inputPassword, 4);
                        return;
                    } else if (TextUtils.equals(this.prePassword, inputPassword)) {
                        if (isUnloginControlled()) {
                            this.viewModel.updatePwdLocal(inputPassword);
                            MinorControlActivity.start(this);
                            finish();
                            return;
                        } else {
                            // The remote branch starts MinorControlActivity straight after issuing
                            // the update and does not finish this screen here, unlike the local
                            // branch.
                            this.viewModel.updatePwdRemote(this, inputPassword, new ResetPasswordCallback(this));
                            MinorControlActivity.start(this);
                            return;
                        }
                    } else {
                        inputError();
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "password_second_confirm").putModule("toast").put("type", getV3Type()).put("prompt", ResUtil.getString(R.string.a84)).submit("password_confirm_fail");
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Clears the field and passes the error to ExceptionUtils. It returns null because the
     * callbacks are typed to return Unit.
     */
    final Unit onOpenError(Exception exception) {
        this.passwordInputView.setText(null);
        ExceptionUtils.handleException(this, exception);
        return null;
    }

    /**
     * Finishes the screen whatever minorMode value is passed.
     */
    final Unit onCloseFinish(Integer minorMode) {
        finish();
        return null;
    }

    /**
     * On success, closes the minor dialog and the screen. On failure, clears the field so the
     * password can be typed again, and reports the error.
     */
    final Unit onMinorClosed(Integer minorMode, Exception exception) {
        if (exception == null) {
            MinorDialogHelper.close();
            finish();
        } else {
            this.passwordInputView.setText(null);
            ExceptionUtils.handleException(this, exception);
        }
        return null;
    }

    /**
     * Same handling as onOpenError, kept separate for password-update failures.
     */
    final Unit onUpdateError(Exception exception) {
        this.passwordInputView.setText(null);
        ExceptionUtils.handleException(this, exception);
        return null;
    }
}
