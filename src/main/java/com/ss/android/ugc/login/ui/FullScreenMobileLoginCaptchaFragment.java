/*
 * Runs the full-screen step of phone-number login where the user types an SMS verification code
 * for a number passed in through the fragment arguments. When the view is created, the arguments
 * are copied into fields, the widgets are set up, and a resend countdown is either built or a new
 * code is requested, based on the stored send record for that number. Two presenters do the
 * network work: MobileCaptchaPresenter sends codes and CaptchaLoginPresenter logs in, and both
 * report back through the LoginView2 callbacks. Every method first asks PatchProxy whether a
 * replacement is registered for its index; if so, it delegates to that replacement and skips its
 * own body.
 */
package com.ss.android.ugc.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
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
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.qualitystat.QualityStatHelper;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.Ticker;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.AccountApi2;
import com.ss.android.ugc.livemobile.account.AlertManager;
import com.ss.android.ugc.login.state.LoginStateManager;
import com.ss.android.ugc.login.presenter.mobile.CaptchaLoginPresenter;
import com.ss.android.ugc.login.presenter.mobile.MobileCaptchaPresenter;
import com.ss.android.ugc.login.ui.base.BaseLoginFragment;
import com.ss.android.ugc.login.util.CaptchaSendRecord;
import com.ss.android.ugc.login.util.CaptchaSendRecordStore;
import com.ss.android.ugc.login.util.CaptchaTextSpacingWatcher;
import com.ss.android.ugc.login.util.ClearButtonWatcher;
import com.ss.android.ugc.login.util.MobMap;
import com.ss.android.ugc.login.util.PhoneNumberFormatter;
import com.ss.android.ugc.login.util.SimpleTextWatcher;
import com.ss.android.ugc.login.view.LoginMenuView;
import com.ss.android.ugc.login.view.LoginView2;
import com.tt.android.qualitystat.QualityStat;

/**
 * Serves as the view for both presenters and as the menu handler. When the source argument is
 * CAPTCHA_SOURCE_VERIFY, the screen acts as a verification step: the agreement area and the switch
 * to password login are not offered.
 */
public class FullScreenMobileLoginCaptchaFragment extends BaseLoginFragment implements LoginView2, LoginMenuView {

  /**
   * Passed to every PatchProxy.isSupport and accessDispatch call in this class, along with a
   * per-method index.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Read from KEY_CAPTCHA_SOURCE. The value CAPTCHA_SOURCE_VERIFY changes the button text, the
   * event tags, the menu and the agreement visibility. The empty default means plain login.
   */
  private String captchaSource = "";
  /**
   * Code handed over through KEY_CAPTCHA. It is put into the edit box only outside the verify
   * flow.
   */
  private String captchaCode = "";
  /**
   * Starting state of the agreement checkbox. It stays true when there are no arguments or the key
   * is absent.
   */
  private boolean authChecked = true;
  /**
   * Number the code is sent to and logged in with. It is also the key into CaptchaSendRecordStore.
   * It stays empty if there are no arguments.
   */
  private String mobileNumber = "";

  /**
   * Bound by ButterKnife inside onCreateView, so none of these views can be used before that call.
   */
  @BindView(2131493065) View loginCaptchaLayout;
  @BindView(2131493121) TextView phoneNum;
  @BindView(2131492946) EditText captchaEdit;
  @BindView(2131492945) ImageView captchaClearText;
  @BindView(2131493012) TextView getCaptcha;
  @BindView(2131492919) View authProtocolLy;
  @BindView(2131492914) CheckBox authCheckbox;
  @BindView(2131493092) Button nextStep;
  @BindView(2131493070) TextView verifyAccount;

  MobileCaptchaPresenter captchaPresenter;
  CaptchaLoginPresenter loginPresenter;
  /**
   * Counts down until a new code may be requested, and is null when no countdown exists. onPause
   * stops it and onResume starts the same instance again, so it is not rebuilt across a pause.
   */
  private Ticker resendTicker;

  @Override public EditText getEditText() {
    return captchaEdit;
  }

  /**
   * Used as the type tag on every event this fragment logs.
   */
  @Override public String getMobType() {
    return "input_verification";
  }

  /**
   * Checks the box again, so calling this while the box is unticked changes nothing. It never
   * disables the button; only disableNextStep does.
   */
  private void enableNextStep() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15355, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15355, new Class[0], Void.TYPE);
      return;
    }
    if (authCheckbox.isChecked()) {
      nextStep.setClickable(true);
      nextStep.setAlpha(1f);
    }
  }

  /**
   * Uses setClickable instead of setEnabled, and dims the button to 0.16 alpha so it looks
   * inactive.
   */
  private void disableNextStep() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15356, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15356, new Class[0], Void.TYPE);
    } else {
      nextStep.setClickable(false);
      nextStep.setAlpha(0.16f);
    }
  }

  /**
   * Ticking or unticking the box changes the result of resetNextStepStatus, so the button state is
   * recomputed on every click.
   */
  @OnClick(2131492914) public void onAuthCheckboxClicked() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15361, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15361, new Class[0], Void.TYPE);
    } else {
      resetNextStepStatus();
    }
  }

  @OnClick(2131492918) public void onAuthProtocolClicked() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15362, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15362, new Class[0], Void.TYPE);
    } else {
      gotoAppProtocol();
    }
  }

  /**
   * The button is disabled at once, so repeated taps cannot send again before a reply arrives.
   * onSendCodeFailed enables it again; on success, the countdown keeps it disabled. The Verify
   * quality event started here is ended by one of those two callbacks.
   */
  @OnClick(2131493012) public void onGetCaptchaClicked() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15359, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15359, new Class[0], Void.TYPE);
    } else {
      captchaPresenter.sendCode(mobileNumber, null, AccountApi2.SCENE_LOGIN_CODE);
      getCaptcha.setEnabled(false);
      QualityStat.onEventStart(HotsoonUserScene.Account.Verify);
    }
  }

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15348, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15348, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
    }
    View root = LayoutInflater.from(getContext()).inflate(R.layout.f_, container, false);
    ButterKnife.bind(this, root);
    // initData must run before initView, because initView reads captchaSource, authChecked,
    // captchaCode and mobileNumber.
    initData();
    initView();
    // In the verify flow, the show event gets an extra action_type of verification.
    if (TextUtils.equals(captchaSource, "CAPTCHA_SOURCE_VERIFY")) {
      loginMob.mobClick("phone_log_in", "show", new MobMap()
              .add("type", getMobType())
              .add("action_type", "verification")
      );
    } else {
      loginMob.mobClick("phone_log_in", "show", new MobMap()
              .add("type", getMobType())
      );
    }
    return root;
  }

  @Override public void onDestroyView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15358, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15358, new Class[0], Void.TYPE);
    } else {
      super.onDestroyView();
    }
  }

  /**
   * Reached from the menu item that switches to password login.
   */
  @Override public void onMenuClick() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15357, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15357, new Class[0], Void.TYPE);
      return;
    }
    // Does nothing in the verify flow or in I18N builds, where initView leaves the menu label
    // blank.
    if (TextUtils.equals(captchaSource, "CAPTCHA_SOURCE_VERIFY") || AppConstants.IS_I18N) {
      return;
    }
    // Writes into the fragment's own argument bundle when there is one, so keys already there,
    // such as KEY_MOBILE_NUM, travel to the password screen as well.
    Bundle bundle = getArguments();
    if (bundle == null) {
      bundle = new Bundle();
    }
    //把协议勾选状态和已输入的验证码透传给密码登录
    bundle.putBoolean("KEY_AUTH_CHECK", authCheckbox.isChecked());
    bundle.putString("KEY_CAPTCHA", captchaEdit.getText().toString());
    itemClickDelegate.switchToPasswordLogin(bundle);
    loginMob.mobClick("phone_log_in", "click", new MobMap()
            .add("type", getMobType())
            .add("action_type", "password_log")
    );
  }

  /**
   * Logs in with the edit text exactly as typed. It starts the Login quality event, which
   * onLoginSuccess or onLoginFail ends.
   */
  @OnClick(2131493092) public void onNextStepClicked() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15360, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15360, new Class[0], Void.TYPE);
    } else {
      loginMob.mobClick("phone_log_in", "click", new MobMap()
              .add("type", getMobType())
              .add("action_type", "log_in")
      );
      loginPresenter.login(mobileNumber, captchaEdit.getText().toString(), null);
      QualityStat.onEventStart(HotsoonUserScene.Account.Login, QualityStatHelper.actionInfo("captcha_login"));
    }
  }

  /**
   * The presenters are created here, before onCreateView, because initView may call
   * onGetCaptchaClicked, which uses captchaPresenter.
   */
  @Override public void onAttach(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 15347, new Class[]{Context.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 15347, new Class[]{Context.class}, Void.TYPE);
    } else {
      super.onAttach(context);
      captchaPresenter = new MobileCaptchaPresenter(getContext(), this);
      loginPresenter = new CaptchaLoginPresenter(getContext(), this);
    }
  }

  /**
   * Records the logged-in user first, then sets the verification tag, then finishes the flow.
   */
  @Override public void onLoginSuccess(AccountApi2.LoginResult loginResponse) {
    if (PatchProxy.isSupport(new Object[]{loginResponse}, this, changeQuickRedirect, false, 15367, new Class[]{AccountApi2.LoginResult.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{loginResponse}, this, changeQuickRedirect, false, 15367, new Class[]{AccountApi2.LoginResult.class}, Void.TYPE);
    } else {
      LoginStateManager.onLoginSuccess(loginResponse.getUserInfo());
      // Set before afterLogin, so the later v1 events of the verify flow carry the tag.
      if (TextUtils.equals(captchaSource, "CAPTCHA_SOURCE_VERIFY")) {
        loginMob.setV1Args(new MobMap()
                .add("action_type", "verification")
        );
      }
      itemClickDelegate.afterLogin(true);
      itemClickDelegate.getShared().putEnd(mobileNumber, 0);
      // Dropping the send record means the next visit for this number finds no record, so
      // startResendTicker asks for a fresh code.
      CaptchaSendRecordStore.inst().remove(mobileNumber);
      QualityStat.onEventEnd(HotsoonUserScene.Account.Login, QualityStatHelper.actionInfo("captcha_login"));
    }
  }

  /**
   * Replaces any running countdown with a new one. The new countdown depends on
   * CaptchaSendRecordStore holding a current record for mobileNumber.
   */
  @Override public void onSendCodeSuccess(String mobile) {
    if (PatchProxy.isSupport(new Object[]{mobile}, this, changeQuickRedirect, false, 15365, new Class[]{String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{mobile}, this, changeQuickRedirect, false, 15365, new Class[]{String.class}, Void.TYPE);
    } else {
      if (resendTicker != null) {
        resendTicker.stop();
        resendTicker = null;
      }
      // If no current record is found, startResendTicker calls onGetCaptchaClicked instead and
      // resendTicker stays null, which is why null is checked before start.
      startResendTicker();
      if (resendTicker != null) {
        resendTicker.start();
      }
      QualityStat.onEventEnd(HotsoonUserScene.Account.Verify);
    }
  }

  /**
   * Routes by scene value: 24 goes to captchaPresenter, 7 goes to loginPresenter, and any other
   * value is ignored.
   */
  @Override public void refreshCaptcha(int captchaScene) {
    if (PatchProxy.isSupport(new Object[]{new Integer(captchaScene)}, this, changeQuickRedirect, false, 15369, new Class[]{int.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(captchaScene)}, this, changeQuickRedirect, false, 15369, new Class[]{int.class}, Void.TYPE);
      return;
    }
    if (captchaScene == 24) {
      captchaPresenter.refreshCaptcha(captchaScene);
    } else if (captchaScene == 7) {
      loginPresenter.refreshCaptcha(captchaScene);
    }
  }

  /**
   * Returns true only for errors 2003 and 2006, which show the lock alert with the server message.
   * Every other error is logged for monitoring, reported as a failed verification tagged by flow,
   * and returns false.
   */
  @Override public boolean onLoginFail(AccountApi2.LoginResult loginResponse) {
    if (PatchProxy.isSupport(new Object[]{loginResponse}, this, changeQuickRedirect, false, 15368, new Class[]{AccountApi2.LoginResult.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{loginResponse}, this, changeQuickRedirect, false, 15368, new Class[]{AccountApi2.LoginResult.class}, Boolean.TYPE);
    }
    if (!(loginResponse.getError() == 2003 ||
            loginResponse.getError() == 2006)) {
      loginMob.monitorLoginError(loginResponse.getError(), JSON.toJSONString(loginResponse), "login_captcha");
      if (TextUtils.equals(captchaSource, "CAPTCHA_SOURCE_VERIFY")) {
        loginMob.mobClick("phone_log_in", "verification_failed", new MobMap()
                .add("type", getMobType())
                .add("action_type", "verification")
        );
      } else {
        loginMob.mobClick("phone_log_in", "verification_failed", new MobMap()
                .add("type", getMobType())
                .add("action_type", "log_in")
        );
      }
      // The flag passed here is true when the device reports no available network at the time of
      // failure.
      QualityStat.onEventEndWithError(HotsoonUserScene.Account.Login,
              "Reaction",
              !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext()),
              String.valueOf(loginResponse.getError()),
              QualityStatHelper
                      .actionInfo("captcha_login"));
      return false;
    }
    AlertManager.instance().showLockAlert(loginResponse.getErrorMsg());
    return true;
  }

  /**
   * Unlike refreshCaptcha, only scene 24 goes to captchaPresenter; every other scene, including 7,
   * goes to loginPresenter.
   */
  @Override public void onCompleteCaptcha(String captchaCode, int captchaScene) {
    if (PatchProxy.isSupport(new Object[]{captchaCode, new Integer(captchaScene)}, this, changeQuickRedirect, false, 15370, new Class[]{String.class, int.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{captchaCode, new Integer(captchaScene)}, this, changeQuickRedirect, false, 15370, new Class[]{String.class, int.class}, Void.TYPE);
      return;
    }
    if (captchaScene == 24) {
      captchaPresenter.onCompleteCaptcha(captchaCode, captchaScene);
    } else {
      loginPresenter.onCompleteCaptcha(captchaCode, captchaScene);
    }
  }

  /**
   * Enables the get-code button again, undoing the disable done in onGetCaptchaClicked, and always
   * returns false.
   */
  @Override public boolean onSendCodeFailed(int errorCode, Object rawResponse) {
    if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), rawResponse}, this, changeQuickRedirect, false, 15366, new Class[]{int.class, Object.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), rawResponse}, this, changeQuickRedirect, false, 15366, new Class[]{int.class, Object.class}, Boolean.TYPE);
    } else {
      getCaptcha.setEnabled(true);
      loginMob.monitorLoginError(errorCode, JSON.toJSONString(rawResponse), "login_captcha");
      QualityStat.onEventEndWithError(HotsoonUserScene.Account.Verify,
              "Reaction",
              QualityStatHelper.isNetWorkError(errorCode),
              JSON.toJSONString(rawResponse),
              null);
      return false;
    }
  }

  @Override public void onPause() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15364, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15364, new Class[0], Void.TYPE);
    } else {
      super.onPause();
      // Only stops the countdown. The instance is kept, so onResume can start it again.
      if (resendTicker != null) {
        resendTicker.stop();
      }
    }
  }

  @Override public void onResume() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15363, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15363, new Class[0], Void.TYPE);
    } else {
      super.onResume();
      // The text or checkbox may have changed while the fragment was away, so the button state is
      // recomputed.
      resetNextStepStatus();
      if (resendTicker != null) {
        // Also the first start after view creation, because initView only builds the ticker and
        // does not start it.
        resendTicker.start();
      }
    }
  }

  /**
   * Example: with the box ticked, the text "123" has length 3, so the button is disabled; "1234"
   * has length 4, so it is enabled. With the box unticked, it is always disabled.
   */
  public void resetNextStepStatus() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15354, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15354, new Class[0], Void.TYPE);
      return;
    }
    boolean canNext = authCheckbox.isChecked() &&
            captchaEdit.getText().length() >= 4;
    if (canNext) {
      enableNextStep();
    } else {
      disableNextStep();
    }
  }

  private void startResendTicker() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15351, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15351, new Class[0], Void.TYPE);
      return;
    }
    // A missing record, or one that needs a resend, means no countdown is running, so a new code
    // is sent right away.
    CaptchaSendRecord record = CaptchaSendRecordStore.inst().get(mobileNumber);
    if (record == null || record.needResend()) {
      onGetCaptchaClicked();
    } else {
      // Built from the last send time and the resend interval. Only construction happens here;
      // callers start it.
      resendTicker = new Ticker(record.getLastSendTime(), record.getResendTime(), new Ticker.TickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public void onTick(long remain) {
          if (PatchProxy.isSupport(new Object[]{new Long(remain)}, this, changeQuickRedirect, false, 15372, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(remain)}, this, changeQuickRedirect, false, 15372, new Class[]{Long.TYPE}, Void.TYPE);
            return;
          }
          // While time remains, the button shows the remaining value and stays disabled. At zero
          // or below, it is enabled again and the ticker is torn down.
          if (remain > 0) {
            disableGetCaptcha(remain);
          } else {
            enableGetCaptcha(remain);
          }
        }
      });
    }
  }

  public void initData() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15349, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15349, new Class[0], Void.TYPE);
      return;
    }
    // With no arguments, every field keeps its declared default.
    Bundle bundle = getArguments();
    if (bundle != null) {
      captchaSource = bundle.getString("KEY_CAPTCHA_SOURCE", "");
      captchaCode = bundle.getString("KEY_CAPTCHA", "");
      authChecked = bundle.getBoolean("KEY_AUTH_CHECK", true);
      mobileNumber = bundle.getString("KEY_MOBILE_NUM", "");
    }
  }

  public void initView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15350, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15350, new Class[0], Void.TYPE);
      return;
    }

    // Recomputes the button state on every edit of the code field.
    SimpleTextWatcher watcher = new SimpleTextWatcher() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 15371, new Class[]{Editable.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 15371, new Class[]{Editable.class}, Void.TYPE);
        } else {
          resetNextStepStatus();
        }
      }
    };
    captchaEdit.addTextChangedListener(new ClearButtonWatcher(captchaEdit, captchaClearText));
    // Added before the setText below, so prefilling the code also fires this watcher and updates
    // the button.
    captchaEdit.addTextChangedListener(watcher);

    // The spacing watcher is only attached in I18N builds.
    if (AppConstants.IS_I18N) {
      captchaEdit.addTextChangedListener(new CaptchaTextSpacingWatcher(captchaEdit, ResUtil.getDimension(R.dimen.lc)));
    }

    // In the non-I18N verify flow, the agreement area is hidden and the menu label is empty. The
    // checkbox keeps its layout state, and no code is prefilled.
    if (TextUtils.equals(captchaSource, "CAPTCHA_SOURCE_VERIFY") && !AppConstants.IS_I18N) {
      nextStep.setText(ResUtil.getString(R.string.ne));
      verifyAccount.setVisibility(View.VISIBLE);
      itemClickDelegate.updateMenu("", false);
      authProtocolLy.setVisibility(View.GONE); //验证页，隐藏协议内容
    } else {
      nextStep.setText(ResUtil.getString(R.string.h_));
      verifyAccount.setVisibility(View.GONE);
      itemClickDelegate.updateMenu(getString(R.string.hb), false);
      authProtocolLy.setVisibility(View.VISIBLE); //非验证页，显示协议内容
      // Restores the checkbox and code passed back from another screen, such as the values
      // onMenuClick puts in the arguments.
      authCheckbox.setChecked(authChecked);
      captchaEdit.setText(captchaCode);
    }
    // Applied after either branch, so I18N builds always end with a single-space menu label.
    if (AppConstants.IS_I18N) {
      itemClickDelegate.updateMenu(" ", false);
    }
    phoneNum.setText(PhoneNumberFormatter.format(mobileNumber));
    // May send a code immediately, which works only because onAttach has already created
    // captchaPresenter.
    startResendTicker();
  }

  /**
   * Formats the remaining value into the button text and keeps the button disabled.
   */
  public void disableGetCaptcha(long remain) {
    if (PatchProxy.isSupport(new Object[]{new Long(remain)}, this, changeQuickRedirect, false, 15353, new Class[]{Long.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Long(remain)}, this, changeQuickRedirect, false, 15353, new Class[]{Long.TYPE}, Void.TYPE);
      return;
    }
    getCaptcha.setTextColor(ResUtil.getColor(R.color.f9));
    getCaptcha.setText(ResUtil.getString(R.string.le, Long.valueOf(remain)));
    getCaptcha.setEnabled(false);
  }

  /**
   * The remain argument is not used. The ticker is stopped and dropped so onResume will not start
   * it again.
   */
  public void enableGetCaptcha(long remain) {
    if (PatchProxy.isSupport(new Object[]{new Long(remain)}, this, changeQuickRedirect, false, 15352, new Class[]{Long.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Long(remain)}, this, changeQuickRedirect, false, 15352, new Class[]{Long.TYPE}, Void.TYPE);
      return;
    }
    getCaptcha.setTextColor(ResUtil.getColor(R.color.gx));
    getCaptcha.setText(ResUtil.getString(R.string.ez));
    getCaptcha.setEnabled(true);
    if (resendTicker != null) {
      resendTicker.stop();
      resendTicker = null;
    }
  }
}
