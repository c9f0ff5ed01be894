/*
 * Phone-number entry screen of the login flow: it binds its views, sets up the number field's
 * watchers and the Next button, and hands the entered number to a MobileCaptchaPresenter to
 * request a code. The presenter is created in onCreate and the views are bound in onCreateView, so
 * setupEditText and the click handlers run only after both exist. The presenter's results come
 * back through onSendCodeSuccess, onSendCodeFailed, refreshCaptcha and onCompleteCaptcha, which
 * forward to itemClickDelegate or back into the presenter. Most methods first ask PatchProxy
 * whether changeQuickRedirect takes over the call, and skip their own body when it does.
 */
package com.ss.android.ugc.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.login.presenter.mobile.MobileCaptchaPresenter;
import com.ss.android.ugc.login.ui.base.BaseLoginFragment;
import com.ss.android.ugc.login.util.CaptchaTextSpacingWatcher;
import com.ss.android.ugc.login.util.ClearButtonWatcher;
import com.ss.android.ugc.login.util.MobMap;
import com.ss.android.ugc.login.util.PhoneNumberFormatter;
import com.ss.android.ugc.login.util.SimpleTextWatcher;
import com.ss.android.ugc.login.view.LoginMenuView;
import com.tt.android.qualitystat.QualityStat;

/**
 * 用户输入手机号的页面。
 */
public class FullScreenMobileInputFragment extends BaseLoginFragment implements LoginMenuView {
    /**
     * Static hook checked by every PatchProxy.isSupport call in this class; when isSupport accepts
     * it, the matching accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in onCreate with this fragment as its view, so sendCode, refreshCaptcha,
     * onCompleteCaptcha and getMobile all reach this one instance.
     */
    MobileCaptchaPresenter presenter;
    /**
     * The four views below are filled by FullScreenMobileInputFragment_ViewBinding and set back to
     * null by its unbind, so they are usable only between onCreateView and onDestroyView.
     */
    @BindView(2131492990)
    EditText edit;
    @BindView(2131493092)
    Button nextStep;
    @BindView(2131492956)
    ImageView clearText;
    @BindView(2131492969)
    TextView selectCountry;
    /**
     * Returned by ButterKnife.bind in onCreateView and cleared after unbinding, so a second
     * onDestroyView does not call unbind again, which would throw.
     */
    private Unbinder unbinder;

    /**
     * Sent as the type param of the phone_log_in show and click events.
     */
    @Override
    public String getMobType() {
        return "input_phone";
    }

    @Override
    public EditText getEditText() {
        return edit;
    }

    /**
     * Dims the button to 16% opacity and makes it non-clickable; the watcher in setupEditText
     * switches between this and enableNextStep on every edit.
     */
    public void disableNextStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15335, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15335, new Class[0], Void.TYPE);
            return;
        }
        nextStep.setClickable(false);
        nextStep.setAlpha(0.16f);
    }

    public void enableNextStep() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15334, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15334, new Class[0], Void.TYPE);
            return;
        }
        nextStep.setClickable(true);
        nextStep.setAlpha(1f);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15336, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15336, new Class[0], Void.TYPE);
        } else {
            super.onDestroyView();
            // The null check covers a view that was never bound here or has already been unbound.
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
        }
    }

    @Override
    public void onMenuClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15337, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15337, new Class[0], Void.TYPE);
        } else {
            gotoHelper();
        }
    }

    /**
     * Reached through the binding's debounced listener on the Next button; it logs two clicks,
     * asks the presenter for a code, then starts the Phone quality-stat scene.
     */
    @OnClick({2131493092})
    public void onNextStepClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15338, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15338, new Class[0], Void.TYPE);
            return;
        }
        loginMob.mobClick("log_in_popup", "next", null);
        loginMob.mobClick("phone_log_in", "click", new MobMap().add("type", getMobType()).add("action_type", "next"));
        // The field holds a formatted number, so PhoneNumberFormatter strips it back to the
        // digits sent to the presenter.
        String mobile = PhoneNumberFormatter.getNumberOfPhone(this.edit.getText().toString());
        // The request uses the register-code scene: success moves on to registration in
        // onSendCodeSuccess, while error code 1001 reroutes to login in onSendCodeFailed.
        this.presenter.sendCode(mobile, null, AccountApi2.SCENE_REGISTER_CODE);
        // The scene started here is ended in onSendCodeFailed on the 1001 path.
        QualityStat.onEventStart(HotsoonUserScene.Account.Phone);
    }

    /**
     * Configures the number field each time the view is created; watchers fire in the order they
     * are added, so the clear button and Next state are updated before PhoneNumberFormatter, added
     * later, handles the text, and the input logging watcher runs last.
     */
    private void setupEditText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15333, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15333, new Class[0], Void.TYPE);
            return;
        }
        // International builds show the country code view, seeded with +86 and changed later by
        // onActivityResult, and space the typed text with CaptchaTextSpacingWatcher; other builds
        // hide it.
        if (AppConstants.IS_I18N) {
            this.selectCountry.setVisibility(View.VISIBLE);
            this.selectCountry.setText("+86");
            this.edit.addTextChangedListener(new CaptchaTextSpacingWatcher(this.edit, ResUtil.getDimension(R.dimen.lc)));
        } else {
            this.selectCountry.setVisibility(View.GONE);
        }
        // Caps the field at 13 characters, which makes length 13 the full field that the watchers
        // below test for.
        this.edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        this.edit.addTextChangedListener(new ClearButtonWatcher(this.edit, this.clearText));
        this.edit.addTextChangedListener(new SimpleTextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 15344, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 15344, new Class[]{Editable.class}, Void.TYPE);
                    return;
                }
                // International builds enable Next for any non-empty text; otherwise Next is
                // enabled only at exactly 13 characters, so 12 characters leaves it disabled and
                // the 13th enables it.
                if (AppConstants.IS_I18N) {
                    if (FullScreenMobileInputFragment.this.edit.getText().length() > 0) {
                        FullScreenMobileInputFragment.this.enableNextStep();
                    } else {
                        FullScreenMobileInputFragment.this.disableNextStep();
                    }
                } else if (FullScreenMobileInputFragment.this.edit.getText().length() == 13) {
                    FullScreenMobileInputFragment.this.enableNextStep();
                } else {
                    FullScreenMobileInputFragment.this.disableNextStep();
                }
            }
        });
        this.edit.addTextChangedListener(new PhoneNumberFormatter(this.edit));
        this.edit.addTextChangedListener(new SimpleTextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 15345, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 15345, new Class[]{Editable.class}, Void.TYPE);
                } else if (FullScreenMobileInputFragment.this.edit.getText().length() == 1) {
                    FullScreenMobileInputFragment.this.loginMob.mobClick("log_in_popup", "phone_input", new MobMap().add("num_cnt", "1"));
                } else if (FullScreenMobileInputFragment.this.edit.getText().length() == 13) {
                    FullScreenMobileInputFragment.this.loginMob.mobClick("log_in_popup", "phone_input", new MobMap().add("num_cnt", "11"));
                }
            }
        });
        // Watchers only react to later edits, so the starting empty field needs Next disabled
        // here.
        disableNextStep();
    }

    /**
     * Building the presenter here, before onCreateView, means it exists before the Next button can
     * be clicked.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15331, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15331, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        this.presenter = new MobileCaptchaPresenter(getContext(), this);
    }

    /**
     * The presenter reports the number a code was sent for; moving to registration is left to
     * itemClickDelegate.
     */
    @Override
    public void onSendCodeSuccess(String mobile) {
        if (PatchProxy.isSupport(new Object[]{mobile}, this, changeQuickRedirect, false, 15340, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mobile}, this, changeQuickRedirect, false, 15340, new Class[]{String.class}, Void.TYPE);
        } else {
            this.itemClickDelegate.gotoRegister(mobile);
        }
    }

    /**
     * Both captcha callbacks only forward to the presenter with their arguments unchanged.
     */
    @Override
    public void refreshCaptcha(int actionToken) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(actionToken)}, this, changeQuickRedirect, false, 15342, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(actionToken)}, this, changeQuickRedirect, false, 15342, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.presenter.refreshCaptcha(actionToken);
        }
    }

    @Override
    public void onCompleteCaptcha(String ticket, int type) {
        if (PatchProxy.isSupport(new Object[]{ticket, Integer.valueOf(type)}, this, changeQuickRedirect, false, 15343, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ticket, Integer.valueOf(type)}, this, changeQuickRedirect, false, 15343, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.presenter.onCompleteCaptcha(ticket, type);
        }
    }

    /**
     * Returns true when this fragment handles the failure itself: on error code 1001 it moves to
     * login with the presenter's stored number and ends the Phone scene. Any other code is logged
     * with the error serialized to JSON by fastjson, under the input_phone type, and yields false.
     */
    @Override
    public boolean onSendCodeFailed(int errorCode, Object error) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errorCode), error}, this, changeQuickRedirect, false, 15341, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errorCode), error}, this, changeQuickRedirect, false, 15341, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE)).booleanValue();
        } else if (errorCode == 1001) {
            this.itemClickDelegate.gotoLogin(this.presenter.getMobile());
            QualityStat.onEventEnd(HotsoonUserScene.Account.Phone);
            return true;
        } else {
            this.loginMob.monitorLoginError(errorCode, JSON.toJSONString(error), "input_phone");
            return false;
        }
    }

    /**
     * Applies a returned country code to selectCountry only when resultCode is 1 and the code
     * extra is non-empty; any other result leaves the shown code as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 15339, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 15339, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            String code = data.getStringExtra("code");
            if (!TextUtils.isEmpty(code)) {
                this.selectCountry.setText(code);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15332, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15332, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflated without attaching to container, since the fragment's host attaches the returned
        // view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.f9, container, false);
        // Binding must come before setupEditText, which reads edit, selectCountry, clearText and
        // nextStep.
        unbinder = ButterKnife.bind(this, view);
        setupEditText();
        // The show event is sent each time the view is created, not once per fragment.
        this.loginMob.mobClick("phone_log_in", "show", new MobMap().add("type", getMobType()));
        return view;
    }
}
