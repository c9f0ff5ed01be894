/*
 * Blocking password screen for minor mode: the user must type the full password, and only a
 * correct one lets them past. The enter_from extra picks the message and decides whether a back
 * control appears; allow_key_back decides whether the hardware back key works. A text watcher
 * calls inputFinish as soon as the length reaches the view's password length. inputFinish checks
 * the password locally when unlogin control is on and nobody is logged in, and otherwise asks the
 * server; on success it finishes, resets the time lock and reports to the service's password
 * checker. A status-change event of 0 also closes the screen.
 */
package com.ss.android.ugc.live.minor;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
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
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.TextWatcherAdapter;
import com.ss.android.ugc.live.minor.data.MinorCallback;
import com.ss.android.ugc.live.minor.data.MinorDataLoader;
import com.ss.android.ugc.live.minor.data.MinorPasswordRequest;
import com.ss.android.ugc.live.minor.service.MinorControlService;
import com.ss.android.ugc.live.minor.timelock.MinorTimeLockManager;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

public class MinorControlInterruptActivity extends DiAppCompatActivity {
    /**
     * As in the other screen, each method first offers its call to PatchProxy and skips its own
     * body if a replacement handles it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    IUserCenter userCenter;
    IMinorControlService minorControlService;
    @BindView(2131493751)
    PasswordInputView passwordInputView;
    @BindView(2131493161)
    TextView content;
    @BindView(2131493025)
    View back;
    /**
     * Entry source taken from the enter_from extra, default 1. It selects the message in onCreate
     * and is passed to resetTime and to the password checker.
     */
    public int enterFrom = 1;
    /**
     * When false, onKeyDown swallows the back key, so the screen cannot be dismissed that way.
     */
    private boolean allowKeyBack = false;

    @Override
    public int showToastType() {
        return 0;
    }

    /**
     * Run by the delayed post in showInputMethod: focus the password field, then ask for the soft
     * keyboard. If imm is null, only focus is set.
     */
    final void focusPasswordInput() {
        this.passwordInputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this.passwordInputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @OnClick({2131493157})
    public void onClickContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10696, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10696, new Class[0], Void.TYPE);
        } else {
            // Tapping the container requests focus and the keyboard again, for example after the
            // user has hidden it.
            showInputMethod();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10698, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10698, new Class[0], Void.TYPE);
            return;
        }
        // The keyboard is hidden with the password view's window token before super.onPause.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.passwordInputView.getWindowToken(), 0);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10695, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10695, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // The keyboard is requested on every resume, not only on create, so it comes back when the
        // user returns to the screen.
        this.showInputMethod();
    }

    public void showInputMethod() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10697, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10697, new Class[0], Void.TYPE);
        } else {
            // Deferred by 100 ms through postDelayed instead of running inline.
            this.postDelayed(this::focusPasswordInput, 100L);
        }
    }

    /**
     * Listener for the back control, attached only when enterFrom is 3.
     */
    final void onBackClicked(View view) {
        this.finish();
    }

    final void onMinorStatusChanged(Integer i) throws Exception {
        // Only status 0 closes the screen; any other value leaves it waiting for a password.
        if (i == 0) {
            this.finish();
        }
    }

    /**
     * Does nothing when the service reports that the mode is not open.
     */
    public void inputFinish(String password) {
        if (PatchProxy.isSupport(new Object[]{password}, this, changeQuickRedirect, false, 10694, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{password}, this, changeQuickRedirect, false, 10694, new Class[]{String.class}, Void.TYPE);
        } else if (minorControlService.currentStatusOpen()) {
            // The local check applies only when the unlogin-control setting equals 1 and no user
            // is logged in. Logged-in users, or any other setting value, go to the server.
            if (SettingKeys2.MINOR_UNLOGIN_CONTROL.getValue().getMinorUnloginControl() == 1 && !userCenter.isLogin()) {
                if (minorControlService.checkLocalPassword(password)) {
                    // On a local match, the time lock is reset (the flag is true only for
                    // enterFrom 1), the screen finishes, and the checker receives (false,
                    // enterFrom); the server path sends true instead. The cast requires the
                    // injected service to be a MinorControlService.
                    MinorTimeLockManager.resetTime(enterFrom == 1);
                    finish();
                    ((MinorControlService) minorControlService).getPasswordChecker().onNext(new Pair<>(false, enterFrom));
                } else {
                    // A wrong password clears the field, so the next full-length entry triggers
                    // another check.
                    passwordInputView.setText(null);
                    ToastUtils2.displayToast(this, R.string.a84);
                }
            } else {
                // Server check. The callback runs later, so the input stays filled until the
                // server answers.
                MinorDataLoader.get(new MinorPasswordRequest(password), new MinorCallback<Object>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDataFail(Exception e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 10707, new Class[]{Exception.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 10707, new Class[]{Exception.class}, Void.TYPE);
                        } else {
                            // On failure the input is cleared and ExceptionUtils reports the error
                            // with this activity as context.
                            passwordInputView.setText(null);
                            ExceptionUtils.handleException(MinorControlInterruptActivity.this, e);
                        }
                    }

                    @Override
                    public void onDataSuccess(Object destStatus) {
                        if (PatchProxy.isSupport(new Object[]{destStatus}, this, changeQuickRedirect, false, 10706, new Class[]{Object.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{destStatus}, this, changeQuickRedirect, false, 10706, new Class[]{Object.class}, Void.TYPE);
                        } else {
                            // Here finish runs before resetTime, the reverse of the local path,
                            // but in both paths the checker is told last.
                            MinorControlInterruptActivity.this.finish();
                            MinorTimeLockManager.resetTime(enterFrom == 1);
                            ((MinorControlService) minorControlService).getPasswordChecker().onNext(new Pair<>(true, enterFrom));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10693, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10693, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ak);
            // Extras are read before binding: enter_from defaults to 1 and allow_key_back to
            // false.
            enterFrom = getIntent().getIntExtra("enter_from", 1);
            allowKeyBack = getIntent().getBooleanExtra("allow_key_back", false);
            ButterKnife.bind(this);
            // Message by entry source: 1 formats the time-lock limit divided by 60 (2400 gives 40)
            // and appends the time-lock text setting; 3 uses a fixed string and shows the back
            // control; every other value shows the curfew alert text.
            if (enterFrom == 1) {
                String text = ResUtil.getString(R.string.a6n, SettingKeys2.MINOR_CONTROL_TIME_LOCK_LIMIT.getValue() / 60);
                content.setText(text + SettingKeys2.MINOR_TIME_LOCK_TEXT.getValue());
            } else if (enterFrom == 3) {
                content.setText(R.string.a5p);
                back.setVisibility(View.VISIBLE);
                back.setOnClickListener(this::onBackClicked);
            } else {
                content.setText(SettingKeys2.MINOR_CURFEW_ALERT_TEXT.getValue());
            }
            passwordInputView.addTextChangedListener(new TextWatcherAdapter() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    if (PatchProxy.isSupport(new Object[]{text, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 10705, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{text, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 10705, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Fires once the text length equals the expected password length, for example
                    // on the fourth character when getPasswordLength returns 4; shorter text is
                    // ignored.
                    if (text != null && text.length() == passwordInputView.getPasswordLength()) {
                        inputFinish(text.toString());
                    }
                }
            });

            // Errors from the status stream go to the empty handler and are dropped.
            register(minorControlService.minorStatusChanged()
                    .subscribe(this::onMinorStatusChanged, throwable -> { }));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 10699, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 10699, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Only a back key-down is consumed, and only while allowKeyBack is false. Every other key,
        // and back when it is allowed, goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                && !allowKeyBack) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
