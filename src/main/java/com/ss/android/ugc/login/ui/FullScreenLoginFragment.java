/*
 * Runs a full-screen login dialog that shows one child AbstractLoginFragment at a time inside a
 * container and swaps children with switchChildFragment. Each child is bound to this fragment as
 * its menu, analytics and switch listener, so children drive the flow by calling back gotoLogin,
 * gotoRegister, switchTo*Login and afterLogin. A login step ends in doLogin, which shows a
 * progress dialog and queries the user; queryUserCallback then stores the session, notifies
 * loginCallback and may close the dialog. Closing goes through exit, which plays exit animations
 * and calls dismiss later. The exiting and loginSucceeded flags are shared by these paths to keep
 * closing to a single run and to decide whether cancellation is reported.
 */
package com.ss.android.ugc.login.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.http.SSPersistentCookieHandler;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.login.LoginType;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.network.cookie.CookieStorePreference;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.StatusBarUtil;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livelite.R2;
import com.ss.android.ugc.livemobile.account.AlertManager;
import com.ss.android.ugc.livemobile.base.BaseLoginFragment;
import com.ss.android.ugc.login.LoginComponent;
import com.ss.android.ugc.login.listener.LoginFragmentListener;
import com.ss.android.ugc.login.listener.UserQueryCallback;
import com.ss.android.ugc.login.listener.ValueAnimationListener;
import com.ss.android.ugc.login.model.PlatformPriority;
import com.ss.android.ugc.login.ui.base.AbstractLoginFragment;
import com.ss.android.ugc.login.util.MobMap;
import com.ss.android.ugc.login.util.MobUtils;
import com.ss.android.ugc.login.util.LoginMonitor;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements all three LoginFragmentListener roles itself, so a child is bound with bind(this,
 * this, this). Every method here first calls Robust's PatchProxy.isSupport with its own numeric
 * id; when that returns true, the call goes to accessDispatch and the body that follows is
 * skipped.
 */
public class FullScreenLoginFragment extends BaseLoginFragment implements LoginFragmentListener.LoginMenuListener, LoginFragmentListener.LoginMobClickListener, LoginFragmentListener.LoginSwitchListener {

    /**
     * Static hook read by each PatchProxy check in this class; each anonymous class below declares
     * its own hook of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R2.id.close)
    ImageView close;
    @BindView(R2.id.container)
    FrameLayout container;
    @BindView(R2.id.root_layout)
    View rootLayout;
    @BindView(R2.id.text_1)
    TextView text1;
    @BindView(R2.id.text_2)
    TextView text2;
    @BindView(R2.id.text_layout)
    View textLayout;

    @Inject
    IUserManager userManager;
    @Inject
    IUserSession userSession;
    /**
     * Caller's result callback. It receives onSuccess from queryUserCallback, and onCancel from
     * dismiss while loginSucceeded is still false. When it is null, both calls are skipped.
     */
    public ILogin.Callback loginCallback;
    /**
     * Child that was last requested. switchChildFragment sets this before its transaction is
     * committed, and sets it even when the transaction is never committed, so it can differ from
     * the fragment on screen.
     */
    LoginFragmentListener.LoginChildFragment childFragment;
    /**
     * Optional title and image. When empty or null, getTitle falls back to a string resource and
     * getImageUrl falls back to the value from CoreSettingKeys.
     */
    private String promptMsg;
    private String promptImg;
    public String mPlatform;
    public MobMap mV1Args;
    /**
     * Used only to pick the "position" value in clickPlatformMobClick. HIGH gives "middle"; any
     * other value, including null, gives "bottom".
     */
    private PlatformPriority priority;
    /**
     * These analytics tags start as "other". A non-null extra-info bundle passed to either
     * newInstance replaces all four, and any missing key becomes an empty string. In the V1
     * events, a non-empty v1Source is used instead of source.
     */
    private String v1Source = "other";
    private String source = "other";
    private String enterFrom = "other";
    private String actionType = "other";
    private ILogin.LoginInfo loginInfo;
    /**
     * Only the value 1 resizes the status-bar placeholder in onCreateView. The LoginInfo overload
     * of newInstance leaves this field at 0.
     */
    private int statusBarMode;
    private Bundle extraInfo;
    /**
     * Both factories set these flags; the LoginInfo overload fixes them at true and false.
     */
    private boolean isPromptLogin;
    private boolean isForceLogin;
    @LoginType
    private int loginType;
    /**
     * Receives the result of the userManager.queryUser call made in doLogin. The exitPage argument
     * goes through Boolean.parseBoolean, and doLogin hands queryUser String.valueOf(isPhone) in
     * that same "true"/"false" form.
     */
    private UserQueryCallback queryUserCallback = new UserQueryCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onQueryUserSuccess(IUser user, String exitPage) {
            if (PatchProxy.isSupport(new Object[]{user, exitPage}, this, changeQuickRedirect, false, 15290, new Class[]{IUser.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{user, exitPage}, this, changeQuickRedirect, false, 15290, new Class[]{IUser.class, String.class}, Void.TYPE);
                return;
            }
            // The loading dialog that doLogin opened is closed first on both outcomes.
            FullScreenLoginFragment.this.dismissProgressDialog();
            FullScreenLoginFragment.this.monitorLoginSuccess();
            // Set before the callback and before exit, so the dismiss that exit schedules does not
            // also report onCancel.
            loginSucceeded = true;
            // The session is updated before the caller's onSuccess, so the callback sees the user
            // already logged in.
            userSession.login(user);
            if (loginCallback != null) {
                loginCallback.onSuccess(user);
            }
            // Success analytics are sent only after a child has called setPlatform with a
            // non-empty value.
            if (!TextUtils.isEmpty(mPlatform)) {
                mocLoginSuccess(mPlatform);
            }
            // parseBoolean returns true only for "true", ignoring case. For example,
            // doLogin(false) sends "false", so the dialog stays open after success; null or "yes"
            // behave the same way.
            if (isViewValid() && exitPage != null && Boolean.parseBoolean(exitPage)) {
                exit();
            }

            if (!TextUtils.isEmpty(mPlatform)) {
                FullScreenLoginFragment.this.mobClick("log_in_success", MobUtils.getMobPlatform(mPlatform), mV1Args);
            }
        }

        @Override
        public void onUserManagerTaskFail(Exception e, String exitPage) {
            if (PatchProxy.isSupport(new Object[]{e, exitPage}, this, changeQuickRedirect, false, 15289, new Class[]{Exception.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{e, exitPage}, this, changeQuickRedirect, false, 15289, new Class[]{Exception.class, String.class}, Void.TYPE);
                return;
            }
            FullScreenLoginFragment.this.dismissProgressDialog();
            // Serialising the exception with fastjson can throw; msg then stays null and is
            // reported as null.
            String msg = null;
            try {
                msg = JSON.toJSONString(e);
            } catch (Exception ignored) {
            }

            // A server error reports its own error code. An IOException gets the fixed code 12 and
            // any other exception gets 18. All three are tagged with the api name "query_user".
            if (e instanceof ApiServerException) {
                FullScreenLoginFragment.this.monitorLoginError(((ApiServerException)e).getErrorCode(), msg, "query_user");
            } else if (e instanceof IOException) {
                FullScreenLoginFragment.this.monitorLoginError(12, msg, "query_user");
            } else {
                FullScreenLoginFragment.this.monitorLoginError(18, msg, "query_user");
            }

            // The monitor call above always runs; closing and showing the error happen only while
            // the view is still valid.
            if (isViewValid()) {
                if (exitPage != null && Boolean.parseBoolean(exitPage)) {
                    exit();
                }

                // exit only schedules the dismiss 460 ms later, so getActivity still returns the
                // host here.
                ExceptionUtils.handleException(FullScreenLoginFragment.this.getActivity(), e);
            }
        }
    };
    String pendingMobileNum = null;
    /**
     * Once exiting is true, exit does not run again and close and menu taps are ignored. No shown
     * code resets it.
     */
    boolean loginSucceeded = false;
    boolean exiting = false;

    @Override
    public LoginFragmentListener.LoginChildFragment getCurrentFragment() {
        return this.childFragment;
    }

    @OnClick({R2.id.text_layout})
    public void onRootLayoutClicked() {
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15283, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15283, new Class[0], Void.TYPE);
        } else {
            super.dismiss();
            if (this.loginCallback != null && !this.loginSucceeded) {
                this.loginCallback.onCancel();
            }

        }
    }

    @Override
    public void dismissProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15260, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15260, new Class[0], Void.TYPE);
        } else {
            LoadingDialogUtil.dismiss(this.getActivity());
        }
    }

    @Override
    public String getImageUrl() {
        // A null or empty promptImg falls back to the default image setting.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15279, new Class[0], String.class) ? (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15279, new Class[0], String.class) : (TextUtils.isEmpty(this.promptImg) ? CoreSettingKeys.getLoginImageDefault() : this.promptImg);
    }

    @Override
    public SharedPrefHelper getShared() {
        // Preference file named "FullScreenLogin". gotoLogin reads an int from it, keyed by the
        // mobile number, to choose password or captcha login.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15284, new Class[0], SharedPrefHelper.class) ? (SharedPrefHelper)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15284, new Class[0], SharedPrefHelper.class) : SharedPrefHelper.from(ResUtil.getContext(), "FullScreenLogin");
    }

    @Override
    public String getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15278, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15278, new Class[0], String.class);
        } else {
            try {
                return TextUtils.isEmpty(this.promptMsg) ? this.getString(R.string.hn) : this.promptMsg;
            } catch (Exception e) {
                return this.getString(R.string.hn);
            }
        }
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15258, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15258, new Class[0], Void.TYPE);
        } else {
            // Posted so the entry animation starts after the root view is attached and laid out.
            // The isViewValid check covers teardown before the post runs, and a failure to load or
            // start the animation is ignored.
            this.rootLayout.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15298, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15298, new Class[0], Void.TYPE);
                    } else if (FullScreenLoginFragment.this.isViewValid()) {
                        try {
                            rootLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.y));
                        } catch (Exception e) {
                        }

                    }
                }
            });
            // The first child appears 160 ms after the root animation is queued: mobile input when
            // AppConstants.IS_I18N is set, otherwise the platform list. The delay is measured from
            // this call, not from the end of the animation.
            this.container.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15299, new Class[0], Void.TYPE)) {
                        if (FullScreenLoginFragment.this.isViewValid()) {
                            if (AppConstants.IS_I18N) {
                                FullScreenLoginFragment.this.showMobileInput();
                            } else {
                                FullScreenLoginFragment.this.showPlatforms();
                            }

                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15299, new Class[0], Void.TYPE);
                    }
                }
            }, 160L);
        }
    }

    @Override
    public void monitorLoginSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15285, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15285, new Class[0], Void.TYPE);
        } else {
            LoginMonitor.monitor("hotsoon_mobile_login_error_rate", 0, (Integer)null, (String)null, (String)null);
        }
    }

    @Override
    public void monitorRegisterSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15287, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15287, new Class[0], Void.TYPE);
        } else {
            LoginMonitor.monitor("hotsoon_mobile_register_error_rate", 0, (Integer)null, (String)null, (String)null);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15263, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15263, new Class[0], Void.TYPE);
        } else {
            super.onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15254, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15254, new Class[0], Void.TYPE);
        } else {
            super.onDetach();
        }
    }

    @OnClick({R2.id.text_layout})
    public void onTextLayoutClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15264, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15264, new Class[0], Void.TYPE);
        } else {
            // Forwards a tap on the menu text to the current child. The tap is ignored while
            // closing, and also when the child is not added yet, because switchChildFragment may
            // record a child before its transaction has committed.
            if (this.isAdded() && !this.exiting && this.childFragment != null && this.childFragment.isAdded()) {
                this.childFragment.onMenuClick();
            }

        }
    }

    @Override
    public void showEditUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15269, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15269, new Class[0], Void.TYPE);
        } else {
            this.switchChildFragment(new FullScreenMobileEditInfoFragment(), R.anim.b2, R.anim.b6);
        }
    }

    @Override
    public void showMobileInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15268, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15268, new Class[0], Void.TYPE);
        } else {
            this.switchChildFragment(new FullScreenMobileInputFragment(), R.anim.a0, R.anim.a1);
        }
    }

    @Override
    public void showPlatforms() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15267, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15267, new Class[0], Void.TYPE);
        } else {
            this.switchChildFragment(new FullScreenPlatformFragment(), R.anim.a4, R.anim.a5);
        }
    }

    @Override
    public void showProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15259, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15259, new Class[0], Void.TYPE);
        } else {
            LoadingDialogUtil.show(this.getActivity(), R.string.ic);
        }
    }

    private void sendCloseEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15261, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15261, new Class[0], Void.TYPE);
        } else {
            // V3 click event built from the analytics tags that newInstance set; onCloseClicked
            // sends it before exit.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "login").putEnterFrom(this.enterFrom).putSource(this.source).putActionType(this.actionType).submit("log_in_popup_close");
        }
    }

    @Override
    public void exit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15273, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15273, new Class[0], Void.TYPE);
        } else if (!this.exiting) {
            this.exiting = true;
            // childFragment is null when exit runs before any child switch, so onClose is skipped.
            if (this.childFragment != null) {
                this.childFragment.onClose();
            }

            this.container.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.a5));
            this.container.setVisibility(View.GONE);
            this.container.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15303, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15303, new Class[0], Void.TYPE);
                    } else {
                        // The view may already be gone 160 ms later, so the animation is skipped;
                        // a failure to load it is ignored.
                        if (FullScreenLoginFragment.this.isViewValid()) {
                            try {
                                rootLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.z));
                            } catch (Exception e) {
                            }

                        }
                    }
                }
            }, 160L);
            this.container.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15304, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15304, new Class[0], Void.TYPE);
                    } else {
                        // Last step of the close sequence. dismiss then reports onCancel unless
                        // loginSucceeded was set.
                        FullScreenLoginFragment.this.dismiss();
                    }
                }
            }, 460L);
        }
    }

    public boolean isSoftKeyboardShow() {
        // Treats the soft keyboard as shown when the visible display frame is more than 15%
        // shorter than the decor view. Example: decor 2000 px and visible 1400 px gives 600 > 300,
        // so true; visible 1800 px gives 200, which is not > 300, so false. Any exception, such as
        // a missing dialog or window, returns false.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15281, new Class[0], Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15281, new Class[0], Boolean.TYPE);
        } else {
            try {
                int sHeight = this.getDialog().getWindow().getDecorView().getHeight();
                Rect rect = new Rect();
                this.getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                if ((float)(sHeight - rect.height()) > (float)sHeight * 0.15F) {
                    return true;
                }
            } catch (Exception e) {
            }

            return false;
        }
    }

    @OnClick({R2.id.close})
    public void onCloseClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15262, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15262, new Class[0], Void.TYPE);
        } else {
            if (!this.exiting) {
                if (this.childFragment != null) {
                    this.sendCloseEvent();
                    // The extra phone_log_in event is sent only for children that report a
                    // non-empty mob type.
                    if (!TextUtils.isEmpty(this.childFragment.getMobType())) {
                        this.mobClick("phone_log_in", "click", (new MobMap()).add("type", this.childFragment.getMobType()).add("action_type", "close"));
                    }

                    this.exit();
                }

            }
        }
    }

    /**
     * Children call setPlatform, setPriority and setV1Args. mPlatform later decides whether
     * queryUserCallback sends success analytics; priority only affects clickPlatformMobClick.
     */
    @Override
    public void setPlatform(String platform) {
        this.mPlatform = platform;
    }

    @Override
    public void setPriority(PlatformPriority priority) {
        this.priority = priority;
    }

    @Override
    public void setV1Args(MobMap v1Args) {
        this.mV1Args = v1Args;
    }

    @Override
    public void afterLogin(boolean isPhone) {
        if (PatchProxy.isSupport(new Object[]{isPhone ? (byte)1 : 0}, this, changeQuickRedirect, false, 15277, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{isPhone ? (byte)1 : 0}, this, changeQuickRedirect, false, 15277, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.doLogin(isPhone);
        }
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 15253, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 15253, new Class[]{Context.class}, Void.TYPE);
        } else {
            super.onAttach(context);
        }
    }

    @Override
    public void switchToCaptchaLogin(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 15271, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 15271, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            FullScreenMobileLoginCaptchaFragment loginFragment = new FullScreenMobileLoginCaptchaFragment();
            loginFragment.setArguments(bundle);
            this.switchChildFragment(loginFragment, 0, 0);
        }
    }

    @Override
    public void switchToPasswordLogin(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 15270, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 15270, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            FullScreenMobileLoginPasswordFragment loginFragment = new FullScreenMobileLoginPasswordFragment();
            loginFragment.setArguments(bundle);
            this.switchChildFragment(loginFragment, 0, 0);
        }
    }

    /**
     * Builds a 300 ms accelerate-decelerate animator from 0 to 1 but does not start it; the caller
     * must call start. Each frame value reaches listener.onValueUpdate only while the view is
     * valid. addListener also hands the listener the start, end and cancel callbacks, and these
     * have no such check.
     */
    public ValueAnimator animator(final ValueAnimationListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 15266, new Class[]{ValueAnimationListener.class}, ValueAnimator.class)) {
            return (ValueAnimator)PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 15266, new Class[]{ValueAnimationListener.class}, ValueAnimator.class);
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(300L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 15302, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 15302, new Class[]{ValueAnimator.class}, Void.TYPE);
                    } else {
                        if (FullScreenLoginFragment.this.isViewValid()) {
                            listener.onValueUpdate((Float)animation.getAnimatedValue());
                        }

                    }
                }
            });
            animator.addListener(listener);
            return animator;
        }
    }

    /**
     * Requires onCreate to have run, because userManager is injected there. The loading dialog
     * shown here is closed by queryUserCallback on both outcomes, and isPhone is passed as "true"
     * or "false".
     */
    public void doLogin(boolean isPhone) {
        if (PatchProxy.isSupport(new Object[]{isPhone ? (byte)1 : 0}, this, changeQuickRedirect, false, 15280, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{isPhone ? (byte)1 : 0}, this, changeQuickRedirect, false, 15280, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.showProgressDialog();
            this.userManager.queryUser(this.queryUserCallback, String.valueOf(isPhone));
        }
    }

    @Override
    public void gotoLogin(String mobileNum) {
        if (PatchProxy.isSupport(new Object[]{mobileNum}, this, changeQuickRedirect, false, 15276, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mobileNum}, this, changeQuickRedirect, false, 15276, new Class[]{String.class}, Void.TYPE);
        } else {
            // Both gotoLogin and gotoRegister pass the number to the new child under
            // KEY_MOBILE_NUM.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_MOBILE_NUM", mobileNum);
            AbstractLoginFragment loginFragment;
            // Password login is chosen only when IS_I18N is not set and the FullScreenLogin
            // preferences hold a non-zero int under this number. Example: no entry, or a stored 0,
            // gives captcha login; in IS_I18N builds captcha login is always used.
            if (!AppConstants.IS_I18N && this.getShared().getInt(mobileNum, 0) != 0) {
                loginFragment = new FullScreenMobileLoginPasswordFragment();
            } else {
                loginFragment = new FullScreenMobileLoginCaptchaFragment();
            }

            loginFragment.setArguments(bundle);
            this.switchChildFragment(loginFragment, R.anim.a0, R.anim.a1);
        }
    }

    @Override
    public void gotoRegister(String mobileNum) {
        if (PatchProxy.isSupport(new Object[]{mobileNum}, this, changeQuickRedirect, false, 15275, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mobileNum}, this, changeQuickRedirect, false, 15275, new Class[]{String.class}, Void.TYPE);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_MOBILE_NUM", mobileNum);
            AbstractLoginFragment loginFragment = new FullScreenMobileRegisterFragment();
            loginFragment.setArguments(bundle);
            this.switchChildFragment(loginFragment, R.anim.a0, R.anim.a1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15252, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15252, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // Injects userManager and userSession here, so they are null before onCreate. doLogin
            // and queryUserCallback both depend on this.
            LoginComponent.builder().build().inject(this);
            this.setStyle(STYLE_NORMAL, R.style.eu);
            // Installs, on the AlertManager singleton, a callback that changes the default cookie
            // handler's mode and the cookieStore_switch preferences after a wap or SSO login.
            AlertManager.instance().setLoginSuccessCallback(new AlertManager.LoginSuccessCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onWapLoginSuccess() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15293, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15293, new Class[0], Void.TYPE);
                    } else {
                        // Wap login sets mode 1, clears every key in cookieStore_switch, then
                        // writes can_enable_app_cookiestore as false. The clear is applied before
                        // the write, so the flag ends up as the only entry.
                        this.setCookeStoreMode(1);
                        Graph.depends().context().getSharedPreferences("cookieStore_switch", Context.MODE_PRIVATE).edit().clear().apply();
                        this.saveCanEnableAppCookieStore(FullScreenLoginFragment.this.getContext(), false);
                    }
                }

                @Override
                public void onSSOLoginSuccess() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15294, new Class[0], Void.TYPE))
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15294, new Class[0], Void.TYPE);
                    else {
                        // SSO login switches to mode 2 only when the app cookie store is already
                        // enabled, and always writes can_enable_app_cookiestore as true.
                        if (CookieStorePreference.isEnableAppCookieStore(Graph.depends().context())) {
                            setCookeStoreMode(2);
                        }
                        saveCanEnableAppCookieStore(getContext(), true);
                    }
                }

                public void setCookeStoreMode(int mode) {
                    if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, 15295, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, 15295, new Class[]{Integer.TYPE}, Void.TYPE);
                    } else {
                        // The mode takes effect only when the process-wide CookieHandler is an
                        // SSPersistentCookieHandler; any other handler, or none, leaves cookies
                        // untouched.
                        CookieHandler cookieHandler = CookieHandler.getDefault();
                        if (cookieHandler instanceof SSPersistentCookieHandler) {
                            ((SSPersistentCookieHandler)cookieHandler).setCookieStoreMode(mode);
                        }

                    }
                }

                public void saveCanEnableAppCookieStore(Context ctx, boolean canEnable) {
                    if (PatchProxy.isSupport(new Object[]{ctx, canEnable ? (byte)1 : 0}, this, changeQuickRedirect, false, 15296, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{ctx, canEnable ? (byte)1 : 0}, this, changeQuickRedirect, false, 15296, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
                    } else {
                        // getContext returns null once the fragment is detached, so the
                        // application context from Graph is used instead.
                        if (ctx == null) {
                            ctx = Graph.depends().context();
                        }

                        ctx.getSharedPreferences("cookieStore_switch", Context.MODE_PRIVATE).edit().putBoolean("can_enable_app_cookiestore", canEnable).apply();
                    }
                }
            });
        }
    }

    @Override
    public void clickPlatformMobClick(String platform) {
        if (PatchProxy.isSupport(new Object[]{platform}, this, changeQuickRedirect, false, 15282, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{platform}, this, changeQuickRedirect, false, 15282, new Class[]{String.class}, Void.TYPE);
        } else {
            // The V1 event names the stored mPlatform, while the V3 event names the platform
            // argument. A non-empty v1Source replaces source only in the V1 event.
            V1Utils.newEvent("log_in_popup", MobUtils.getMobPlatform(this.mPlatform), 0L).put("position", this.priority == PlatformPriority.HIGH ? "middle" : "bottom").source(!TextUtils.isEmpty(this.v1Source) ? this.v1Source : this.source).put("status", "full").submit();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "login").putEnterFrom(this.enterFrom).putSource(this.source).put("platform", MobUtils.getMobPlatform(platform)).putActionType(this.actionType).submit("log_in_popup_click");
        }
    }

    public void mocLoginSuccess(String platform) {
        if (PatchProxy.isSupport(new Object[]{platform}, this, changeQuickRedirect, false, 15249, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{platform}, this, changeQuickRedirect, false, 15249, new Class[]{String.class}, Void.TYPE);
        } else {
            // Unlike clickPlatformMobClick, the V1 position here is always "middle" and the V3
            // event is a SHOW type.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, "login").putEnterFrom(this.enterFrom).putSource(this.source).put("platform", MobUtils.getMobPlatform(platform)).put("action_type", this.actionType).submit("log_in_success");
            V1Utils.newEvent("log_in_success", platform, 0L).put("position", "middle").source(!TextUtils.isEmpty(this.v1Source) ? this.v1Source : this.source).put("status", "full").submit();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 15256, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 15256, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            super.onViewCreated(view, savedInstanceState);

            // Rebinds children that the child FragmentManager restored, for example after
            // recreation, so their listeners point at this instance. Any exception while walking
            // the list is ignored.
            try {
                for (Fragment fragment : this.getChildFragmentManager().getFragments()) {
                    if (fragment instanceof AbstractLoginFragment) {
                        ((AbstractLoginFragment)fragment).bind(this, this, this);
                    }
                }
            } catch (Exception e) {
            }

            // Back on ACTION_DOWN runs the animated exit instead of the dialog's default cancel,
            // but only when the keyboard check reports it hidden. In every other case this returns
            // false, so default handling applies.
            this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (PatchProxy.isSupport(new Object[]{dialog, keyCode, event}, this, changeQuickRedirect, false, 15297, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                        return (Boolean)PatchProxy.accessDispatch(new Object[]{dialog, keyCode, event}, this, changeQuickRedirect, false, 15297, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                    } else if (!FullScreenLoginFragment.this.isSoftKeyboardShow() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        FullScreenLoginFragment.this.exit();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // Show analytics are sent each time the view is created.
            this.mobClick("log_in_popup", "show", null);
            this.submitPopupShow(this.source, this.enterFrom);
        }
    }

    @Override
    public void mobClick(String eventName, String actionType, Map<String, String> args) {
    }

    @Override
    public void monitorLoginError(int errorCode, String errorMsg, String api) {
        if (PatchProxy.isSupport(new Object[]{errorCode, errorMsg, api}, this, changeQuickRedirect, false, 15286, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, errorMsg, api}, this, changeQuickRedirect, false, 15286, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
        } else {
            LoginMonitor.monitor("hotsoon_mobile_login_error_rate", 1, errorCode, errorMsg, api);
        }
    }

    @Override
    public void monitorRegisterError(int errorCode, String errorMsg, String api) {
        if (PatchProxy.isSupport(new Object[]{errorCode, errorMsg, api}, this, changeQuickRedirect, false, 15288, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, errorMsg, api}, this, changeQuickRedirect, false, 15288, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
        } else {
            LoginMonitor.monitor("hotsoon_mobile_register_error_rate", 1, errorCode, errorMsg, api);
        }
    }

    /**
     * The parameters hide the fields of the same names. The V1 event still prefers the field
     * v1Source when it is non-empty, and falls back to the source parameter.
     */
    private void submitPopupShow(String source, String enterForm) {
        if (PatchProxy.isSupport(new Object[]{source, enterForm}, this, changeQuickRedirect, false, 15257, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{source, enterForm}, this, changeQuickRedirect, false, 15257, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, "login").putEnterFrom(enterForm).putSource(source).putActionType(this.actionType).submit("log_in_popup_show");
            V1Utils.newEvent("log_in_popup", "show", 0L).source(!TextUtils.isEmpty(this.v1Source) ? this.v1Source : source).put("status", "full").submit();
        }
    }

    @Override
    public void updateMenu(String text, boolean isUpdate) {
        if (PatchProxy.isSupport(new Object[]{text, isUpdate ? (byte)1 : 0}, this, changeQuickRedirect, false, 15272, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, isUpdate ? (byte)1 : 0}, this, changeQuickRedirect, false, 15272, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            this.setMenuText(text, isUpdate);
        }
    }

    /**
     * loginInfo must not be null. statusBarMode stays 0, so the status-bar placeholder keeps its
     * layout height. When extra info is present, missing keys become empty strings rather than
     * "other".
     */
    public static FullScreenLoginFragment newInstance(ILogin.LoginInfo loginInfo, ILogin.Callback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{loginInfo, loginCallback}, (Object)null, changeQuickRedirect, true, 15250, new Class[]{ILogin.LoginInfo.class, ILogin.Callback.class}, FullScreenLoginFragment.class)) {
            return (FullScreenLoginFragment)PatchProxy.accessDispatch(new Object[]{loginInfo, loginCallback}, (Object)null, changeQuickRedirect, true, 15250, new Class[]{ILogin.LoginInfo.class, ILogin.Callback.class}, FullScreenLoginFragment.class);
        } else {
            FullScreenLoginFragment instance = new FullScreenLoginFragment();
            instance.loginCallback = loginCallback;
            instance.isPromptLogin = true;
            instance.isForceLogin = false;
            instance.loginInfo = loginInfo;
            instance.promptMsg = loginInfo.getPromptMsg();
            instance.promptImg = loginInfo.getPromptImg();
            instance.extraInfo = loginInfo.getExtraInfo();
            instance.loginType = loginInfo.getLoginType();
            if (loginInfo.getExtraInfo() != null) {
                instance.source = loginInfo.getExtraInfo().getString("source", "");
                instance.v1Source = loginInfo.getExtraInfo().getString("v1_source", "");
                instance.enterFrom = loginInfo.getExtraInfo().getString("enter_from", "");
                instance.actionType = loginInfo.getExtraInfo().getString("action_type", "");
            }

            return instance;
        }
    }

    /**
     * Uses two stacked TextViews. Without isUpdate, text1 shows the text at once and text2 is
     * hidden. With isUpdate, the new text goes into text2 and a 300 ms cross-fade raises text2
     * from 0 to 1 while text1 falls; on end, text1 takes the text and the alphas are reset. In the
     * animated path only, null becomes "".
     */
    private void setMenuText(final String text, boolean isUpdate) {
        if (PatchProxy.isSupport(new Object[]{text, isUpdate ? (byte)1 : 0}, this, changeQuickRedirect, false, 15265, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, isUpdate ? (byte)1 : 0}, this, changeQuickRedirect, false, 15265, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
        } else if (!isUpdate) {
            this.text1.setText(text);
            this.text1.setAlpha(1.0F);
            this.text2.setAlpha(0.0F);
        } else {
            final String menuText = text != null ? text : "";
            this.text2.setText(menuText);
            this.animator(new ValueAnimationListener.ValueAnimationAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 15300, new Class[]{Animator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 15300, new Class[]{Animator.class}, Void.TYPE);
                    } else {
                        if (FullScreenLoginFragment.this.isViewValid()) {
                            FullScreenLoginFragment.this.text1.setText(menuText);
                            FullScreenLoginFragment.this.text1.setAlpha(1.0F);
                            FullScreenLoginFragment.this.text2.setAlpha(0.0F);
                        }

                    }
                }

                @Override
                public void onValueUpdate(float value) {
                    if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 15301, new Class[]{Float.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 15301, new Class[]{Float.TYPE}, Void.TYPE);
                    } else {
                        if (FullScreenLoginFragment.this.isViewValid()) {
                            FullScreenLoginFragment.this.text2.setAlpha(value);
                            FullScreenLoginFragment.this.text1.setAlpha(1.0F - value);
                        }

                    }
                }
            }).start();
        }
    }

    /**
     * Binds and records the child first, then replaces the content of R.id.h_ with the given
     * animations. When not added yet, it retries once after 300 ms through the root view, and
     * drops the switch if there is no view. If commit throws, for example after state was saved,
     * it tries commitAllowingStateLoss, and a second failure is ignored.
     */
    private void switchChildFragment(final AbstractLoginFragment fragment, final int enter, final int exit) {
        if (PatchProxy.isSupport(new Object[]{fragment, enter, exit}, this, changeQuickRedirect, false, 15274, new Class[]{AbstractLoginFragment.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, enter, exit}, this, changeQuickRedirect, false, 15274, new Class[]{AbstractLoginFragment.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            fragment.bind(this, this, this);
            this.childFragment = fragment;
            final Runnable runnable = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15291, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15291, new Class[0], Void.TYPE);
                    } else {
                        // Checked again inside the runnable, which may run 300 ms later after the
                        // fragment was removed or its view destroyed.
                        if (FullScreenLoginFragment.this.isAdded() && FullScreenLoginFragment.this.getChildFragmentManager() != null && FullScreenLoginFragment.this.isViewValid()) {
                            FragmentTransaction transaction = FullScreenLoginFragment.this.getChildFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(enter, exit).replace(R.id.h_, fragment);

                            try {
                                transaction.commit();
                            } catch (Exception commitError) {
                                try {
                                    transaction.commitAllowingStateLoss();
                                } catch (Exception ignored) {
                                }
                            }

                        }
                    }
                }
            };
            if (!this.isAdded() || this.getChildFragmentManager() == null) {
                if (this.getView() != null) {
                    this.getView().postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15292, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15292, new Class[0], Void.TYPE);
                            } else {
                                runnable.run();
                            }
                        }
                    }, 300L);
                }
            } else {
                runnable.run();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15255, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15255, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // ButterKnife.bind must run before initView, which posts work on rootLayout and
            // container.
            View v = LayoutInflater.from(this.getContext()).inflate(R.layout.f7, container, false);
            ButterKnife.bind(this, v);
            this.initView();
            // With statusBarMode 1 on KitKat or later, the placeholder view is set to the status
            // bar height; any other mode keeps the layout's height.
            if (this.statusBarMode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(this.getContext());
                View statusBarPlaceHolder = v.findViewById(R.id.n9);
                android.view.ViewGroup.LayoutParams params = statusBarPlaceHolder.getLayoutParams();
                params.height = statusBarHeight;
                statusBarPlaceHolder.setLayoutParams(params);
            }
            return v;
        }
    }

    /**
     * Unlike the LoginInfo overload, this factory takes statusBarMode and the two flags directly
     * and does not set loginInfo or loginType. A null extraInfo keeps all four analytics tags at
     * "other".
     */
    public static FullScreenLoginFragment newInstance(boolean isPromptLogin, boolean isForceLogin, String promptMsg, String img, int statusBarMode, Bundle extraInfo, ILogin.Callback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{isPromptLogin ? (byte)1 : 0, isForceLogin ? (byte)1 : 0, promptMsg, img, statusBarMode, extraInfo, loginCallback}, (Object)null, changeQuickRedirect, true, 15251, new Class[]{Boolean.TYPE, Boolean.TYPE, String.class, String.class, Integer.TYPE, Bundle.class, ILogin.Callback.class}, FullScreenLoginFragment.class)) {
            return (FullScreenLoginFragment)PatchProxy.accessDispatch(new Object[]{isPromptLogin ? (byte)1 : 0, isForceLogin ? (byte)1 : 0, promptMsg, img, statusBarMode, extraInfo, loginCallback}, (Object)null, changeQuickRedirect, true, 15251, new Class[]{Boolean.TYPE, Boolean.TYPE, String.class, String.class, Integer.TYPE, Bundle.class, ILogin.Callback.class}, FullScreenLoginFragment.class);
        } else {
            FullScreenLoginFragment instance = new FullScreenLoginFragment();
            instance.loginCallback = loginCallback;
            instance.isPromptLogin = isPromptLogin;
            instance.isForceLogin = isForceLogin;
            instance.promptMsg = promptMsg;
            instance.promptImg = img;
            instance.statusBarMode = statusBarMode;
            instance.extraInfo = extraInfo;
            if (extraInfo != null) {
                instance.source = extraInfo.getString("source", "");
                instance.v1Source = extraInfo.getString("v1_source", "");
                instance.enterFrom = extraInfo.getString("enter_from", "");
                instance.actionType = extraInfo.getString("action_type", "");
            }

            return instance;
        }
    }
}
