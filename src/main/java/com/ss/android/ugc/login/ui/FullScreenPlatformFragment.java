/*
 * Shows a full-screen login page where the user picks a login platform (QQ, Weibo, mobile, Weixin,
 * Toutiao or smart login) and starts that platform's login. onCreateView inflates and binds the
 * layout. initView wires the platform list's click listener, title, optional image and agreement
 * checkbox, and initPlatforms hands this fragment to a ContentClickDelegate that loads the
 * platforms. A click must pass the agreement check and the disable settings; it then records the
 * choice in mobPlatform and priority and opens AuthorizeActivity with request code 1001, shows
 * mobile input or runs the smart presenter. Results return through onActivityResult for code 1001
 * and through onLoginSuccess or onLoginFail.
 */
package com.ss.android.ugc.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.api.ApiContext;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.account.LoginPlatformDisable;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.account.AlertManager;
import com.ss.android.ugc.login.LoginComponent;
import com.ss.android.ugc.login.ProtocolChecker;
import com.ss.android.ugc.login.auth.AuthorizeActivity;
import com.ss.android.ugc.login.mvp.presenter.ContentClickDelegate;
import com.ss.android.ugc.login.mvp.presenter.ItemClickDelegate;
import com.ss.android.ugc.login.mvp.presenter.adaptFullScreenViewModel;
import com.ss.android.ugc.login.listener.IPlatformProtocol;
import com.ss.android.ugc.login.listener.LoginFragmentListener;
import com.ss.android.ugc.login.model.LoginPlatform;
import com.ss.android.ugc.login.model.PlatformPriority;
import com.ss.android.ugc.login.model.PlatformSettingKeys;
import com.ss.android.ugc.login.ui.base.AbstractLoginFragment;
import com.ss.android.ugc.login.ui.platform.PlatformView;
import com.ss.android.ugc.login.util.MobUtils;
import com.ss.android.ugc.login.util.ProtocolSettingKeys;
import com.ss.android.ugc.login.view.LoginProtocol;

import java.util.List;

/**
 * 登录界面平台选择
 */
public class FullScreenPlatformFragment extends AbstractLoginFragment implements ItemClickDelegate.LoginView, IPlatformProtocol.PlatformView, LoginFragmentListener.LoginChildFragment {
    /**
     * When PatchProxy.isSupport reports a replacement for a method through this field, that method
     * hands its arguments to PatchProxy.accessDispatch and skips its own body; otherwise the body
     * below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three views are set by ButterKnife.bind in onCreateView, so they are null until the
     * view exists and must not be used before then.
     */
    @BindView(2131493067)
    TextView loginInfo;
    @BindView(2131493071)
    PlatformView platformView;
    @BindView(2131493069)
    LoginProtocol loginProtocol;
    /**
     * Used only when LITE_NEED_ACTIVE_CHECK_LOGIN_PROTOCOL is on: it gives the checkbox its
     * starting state and is told after each accepted click that the agreement was read.
     */
    protected ProtocolChecker protocolChecker;
    IUserCenter userCenter;
    /**
     * Passed as it is to the smart presenter's login call.
     */
    ApiContext loginContext;
    /**
     * Tells the platform loader which source to load platforms for; it starts as NORMAL.
     */
    private IPlatformProtocol.Source loginSource = IPlatformProtocol.Source.NORMAL;
    /**
     * Key of the last chosen platform ("mobile", "qzone_sns", "sina_weibo", "weixin", "toutiao" or
     * "smart"), set by the onXxxClick handlers and read by startAuthorizeActivity and
     * mobPlatformClick, so it must be set before either of them runs.
     */
    protected String mobPlatform;
    /**
     * A new loader is created on each initPlatforms call, that is, on each view creation.
     */
    private IPlatformProtocol.LoadCallback platformLoader;
    /**
     * Created on the first smart login and reused for every later one.
     */
    private ItemClickDelegate.LoginPresenter smartLogin;
    ImageView platformImage;
    /**
     * Priority of the last platform click that passed the agreement check; it is also handed to
     * loginMob for logging.
     */
    public PlatformPriority priority;

    @LayoutRes
    private int getLayoutId() {
        return R.layout.fd;
    }

    @Override
    public String getMobType() {
        return null;
    }

    public boolean isMobileOauthEnable() {
        return false;
    }

    @Override
    public EditText getEditText() {
        return null;
    }

    /**
     * Builds a ContentClickDelegate bound to this fragment and asks it to load platforms for
     * loginSource; onCreateView calls it only after initView has set the list's click listener.
     */
    private void initPlatforms() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15437, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15437, new Class[0], Void.TYPE);
        } else {
            this.platformLoader = new ContentClickDelegate(this);
            this.platformLoader.loadPlatforms(this.loginSource);
        }
    }

    /**
     * Reads the current login state from the AlertManager singleton; onActivityResult uses it to
     * decide whether the authorize flow ended with the user logged in.
     */
    public boolean isLogin() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15444, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15444, new Class[0], Boolean.TYPE)).booleanValue() : AlertManager.instance().isLogin();
    }

    /**
     * Logs the chosen platform through the inherited loginMob: it stores mobPlatform, sends a
     * log_in_popup click with the mapped platform name, then a platform click event. It reads
     * mobPlatform, so the click listener calls it only after the onXxxClick handler has set that
     * field.
     */
    public void mobPlatformClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15429, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15429, new Class[0], Void.TYPE);
        } else {
            this.loginMob.setPlatform(this.mobPlatform);
            this.loginMob.mobClick("log_in_popup", MobUtils.getMobPlatform(this.mobPlatform), null);
            this.loginMob.clickPlatformMobClick(this.mobPlatform);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15439, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15439, new Class[0], Void.TYPE);
        } else {
            super.onDestroyView();
        }
    }

    /**
     * Only closes the progress dialog that startAuthorizeActivity opened for smart login; nothing
     * else is done here on success.
     */
    @Override
    public void onLoginSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15441, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15441, new Class[0], Void.TYPE);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Opens help through gotoHelper; initView sets the menu label.
     */
    @Override
    public void onMenuClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15445, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15445, new Class[0], Void.TYPE);
        } else {
            gotoHelper();
        }
    }

    /**
     * Mobile login stays on this screen: it sets the key and asks itemClickDelegate to show the
     * phone input instead of opening AuthorizeActivity.
     */
    public void onMobileClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15436, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15436, new Class[0], Void.TYPE);
            return;
        }
        this.mobPlatform = "mobile";
        this.itemClickDelegate.showMobileInput();
    }

    /**
     * QQ uses the key "qzone_sns", which is the platform name AuthorizeActivity receives.
     */
    public void onQQClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15431, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15431, new Class[0], Void.TYPE);
        } else {
            this.mobPlatform = "qzone_sns";
            startAuthorizeActivity();
        }
    }

    /**
     * Smart login still goes through startAuthorizeActivity, which sends the "smart" key to the
     * presenter instead of AuthorizeActivity.
     */
    public void onSmartClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15435, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15435, new Class[0], Void.TYPE);
        } else {
            this.mobPlatform = "smart";
            startAuthorizeActivity();
        }
    }

    public void onTouTiaoClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15434, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15434, new Class[0], Void.TYPE);
        } else {
            this.mobPlatform = "toutiao";
            startAuthorizeActivity();
        }
    }

    public void onWeiboClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15433, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15433, new Class[0], Void.TYPE);
        } else {
            this.mobPlatform = "sina_weibo";
            startAuthorizeActivity();
        }
    }

    public void onWeixinClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15432, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15432, new Class[0], Void.TYPE);
        } else {
            this.mobPlatform = "weixin";
            startAuthorizeActivity();
        }
    }

    /**
     * Routes on mobPlatform. The "smart" key shows a progress dialog and calls the smart presenter
     * with loginContext; onLoginSuccess and onLoginFail both close that dialog. Every other key
     * opens AuthorizeActivity with request code 1001, the code onActivityResult matches. For
     * example, onWeiboClick sets "sina_weibo", so AuthorizeActivity.callLogin(this, "sina_weibo",
     * 1001) is called.
     */
    public void startAuthorizeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15440, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15440, new Class[0], Void.TYPE);
        } else if ("smart".equals(this.mobPlatform)) {
            if (this.smartLogin == null) {
                this.smartLogin = new adaptFullScreenViewModel(this);
            }
            showProgressDialog();
            this.smartLogin.login(this.loginContext);
        } else {
            AuthorizeActivity.callLogin(this, this.mobPlatform, 1001);
        }
    }

    /**
     * Injects from a freshly built LoginComponent before calling the superclass, so injected
     * fields are set before any later lifecycle step reads them.
     */
    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 15427, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 15427, new Class[]{Context.class}, Void.TYPE);
        } else {
            LoginComponent.builder().build().inject(this);
            super.onAttach(context);
        }
    }

    /**
     * Closes the smart-login progress dialog and shows the given failure message as a toast.
     */
    @Override
    public void onLoginFail(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 15442, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 15442, new Class[]{String.class}, Void.TYPE);
        } else {
            dismissProgressDialog();
            ToastUtils2.displayToast(getActivity(), msg);
        }
    }

    /**
     * Reads the LOGIN_PLATFORM_DISABLE setting, where each platform has its own message and a
     * non-empty message means that platform is turned off. For example, if getWeiboDisable()
     * returns a non-empty notice, a Weibo click toasts that notice and returns false. A null or
     * empty message, a platform with no case, or no setting at all returns true.
     */
    public boolean checkCanLogin(LoginPlatform platform) {
        if (PatchProxy.isSupport(new Object[]{platform}, this, changeQuickRedirect, false, 15430, new Class[]{LoginPlatform.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{platform}, this, changeQuickRedirect, false, 15430, new Class[]{LoginPlatform.class}, Boolean.TYPE)).booleanValue();
        } else {
            LoginPlatformDisable loginPlatformDisable = PlatformSettingKeys.LOGIN_PLATFORM_DISABLE.getValue();
            // With no setting, every platform is allowed.
            if (loginPlatformDisable == null)
                return true;

            switch (platform) {
                case QQ: {
                    if (!TextUtils.isEmpty(loginPlatformDisable.getQqDisable())) {
                        ToastUtils2.displayToast(getActivity(), loginPlatformDisable.getQqDisable());
                        return false;
                    }
                    break;
                }
                case Weibo: {
                    if (!TextUtils.isEmpty(loginPlatformDisable.getWeiboDisable())) {
                        ToastUtils2.displayToast(getActivity(), loginPlatformDisable.getWeiboDisable());
                        return false;
                    }
                    break;
                }
                case Mobile: {
                    if (!TextUtils.isEmpty(loginPlatformDisable.getMobileDisable())) {
                        ToastUtils2.displayToast(getActivity(), loginPlatformDisable.getMobileDisable());
                        return false;
                    }
                    break;
                }
                case Weixin: {
                    if (!TextUtils.isEmpty(loginPlatformDisable.getWeixinDisable())) {
                        ToastUtils2.displayToast(getActivity(), loginPlatformDisable.getWeixinDisable());
                        return false;
                    }
                    break;
                }
                case TouTiao: {
                    if (!TextUtils.isEmpty(loginPlatformDisable.getTtDisable())) {
                        ToastUtils2.displayToast(getActivity(), loginPlatformDisable.getTtDisable());
                        return false;
                    }
                    break;
                }
                case Smart: {
                    if (!TextUtils.isEmpty(loginPlatformDisable.getSmartDisable())) {
                        ToastUtils2.displayToast(getActivity(), loginPlatformDisable.getSmartDisable());
                        return false;
                    }
                    break;
                }
                default:
                    break;
            }

            return true;
        }
    }

    /**
     * Sets up the screen: the menu label through itemClickDelegate, the list's click listener, the
     * title text, the optional header image and the starting state of the agreement checkbox.
     */
    public void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 15428, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 15428, new Class[]{View.class}, Void.TYPE);
        } else {
            this.itemClickDelegate.updateMenu(this.getString(R.string.a4w), false);
            // Each click first requires the agreement checkbox; if it is unchecked, a toast is
            // shown and nothing is recorded, logged or started.
            this.platformView.setOnItemClickListener(new PlatformView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(LoginPlatform loginPlatform, PlatformPriority priority) {
                    if (PatchProxy.isSupport(new Object[]{loginPlatform, priority}, this, changeQuickRedirect, false, 15446, new Class[]{LoginPlatform.class, PlatformPriority.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{loginPlatform, priority}, this, changeQuickRedirect, false, 15446, new Class[]{LoginPlatform.class, PlatformPriority.class}, Void.TYPE);
                    } else if (!FullScreenPlatformFragment.this.loginProtocol.isChecked()) {
                        ToastUtils2.displayToast(FullScreenPlatformFragment.this.getContext(), R.string.tv);
                    } else {
                        // priority is stored before checkCanLogin, so a click on a disabled
                        // platform still updates priority here and in loginMob.
                        FullScreenPlatformFragment.this.priority = priority;
                        FullScreenPlatformFragment.this.loginMob.setPriority(FullScreenPlatformFragment.this.priority);
                        // A disabled platform has already shown its toast inside checkCanLogin;
                        // returning here skips the handler, the logging and the protocol marking.
                        if (!FullScreenPlatformFragment.this.checkCanLogin(loginPlatform))
                            return;

                        switch (loginPlatform) {
                            case QQ:
                                FullScreenPlatformFragment.this.onQQClick();
                                break;
                            case Weibo:
                                FullScreenPlatformFragment.this.onWeiboClick();
                                break;
                            case Mobile:
                                FullScreenPlatformFragment.this.onMobileClick();
                                break;
                            case Weixin:
                                FullScreenPlatformFragment.this.onWeixinClick();
                                break;
                            case TouTiao:
                                FullScreenPlatformFragment.this.onTouTiaoClick();
                                break;
                            case Smart:
                                FullScreenPlatformFragment.this.onSmartClick();
                                break;
                            default:
                                break;
                        }
                        // Runs after the switch so it logs the key the handler just set; for a
                        // platform with no case, mobPlatform keeps the previous key.
                        FullScreenPlatformFragment.this.mobPlatformClick();

                        // The agreement is marked as read on this page only when active checking
                        // is on, and only after a login was started.
                        if (ProtocolSettingKeys.LITE_NEED_ACTIVE_CHECK_LOGIN_PROTOCOL.getValue()) {
                            FullScreenPlatformFragment.this.protocolChecker.hasReadAtLoginPage();
                        }
                    }
                }
            });
            // Title text comes from itemClickDelegate.
            loginInfo.setText(itemClickDelegate.getTitle());

            // The header image view is optional in the layout. When it is present and the delegate
            // gives a non-empty URL, the image is loaded with a placeholder drawable; otherwise
            // the view is left as it is, and platformImage stays null when the view is absent.
            if (view.findViewById(R.id.a2_) != null) {
                platformImage = (ImageView) view.findViewById(R.id.a2_);
                if (!TextUtils.isEmpty(itemClickDelegate.getImageUrl())) {
                    ImageUtil.loadImage(platformImage, itemClickDelegate.getImageUrl(), R.drawable.a09);
                }
            }

            // With active checking on, the checkbox starts from whether the agreement was already
            // read on this page; otherwise it starts from the HOTSOON_AGREE_LOGIN_PROTOCOL
            // setting.
            if (ProtocolSettingKeys.LITE_NEED_ACTIVE_CHECK_LOGIN_PROTOCOL.getValue()) {
                boolean hasRead = protocolChecker.isCheckAtLoginPage();
                loginProtocol.setChecked(hasRead);
            } else {
                boolean checkedAgree = ProtocolSettingKeys.HOTSOON_AGREE_LOGIN_PROTOCOL.getValue();
                loginProtocol.setChecked(checkedAgree);
            }
        }
    }

    /**
     * Hands both lists unchanged to platformView.init; it needs the bound view, so it works only
     * after onCreateView has run ButterKnife.bind.
     */
    @Override
    public void showPlatforms(List<String> plataforms, List<String> totalPlatforms) {
        if (PatchProxy.isSupport(new Object[]{plataforms, totalPlatforms}, this, changeQuickRedirect, false, 15438, new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{plataforms, totalPlatforms}, this, changeQuickRedirect, false, 15438, new Class[]{List.class, List.class}, Void.TYPE);
        } else {
            this.platformView.init(plataforms, totalPlatforms);
        }
    }

    /**
     * Inflates with an inflater built from the fragment's own context instead of the one passed
     * in. It binds the views first because initView uses the bound fields, then runs initView
     * before initPlatforms.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15426, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15426, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            inflater = LayoutInflater.from(this.getContext());
            int layoutId = this.getLayoutId();
            View view = inflater.inflate(layoutId, container, false);
            ButterKnife.bind(this, view);
            this.initView(view);
            this.initPlatforms();
            return view;
        }
    }

    /**
     * Handles request code 1001, the one startAuthorizeActivity uses, without checking the result
     * code and without passing these results to the superclass. Nothing happens when the view is
     * no longer valid or the fragment has no activity. A repeat_bind_error extra set to true shows
     * an error toast; otherwise itemClickDelegate.afterLogin(true) is called if the user is now
     * logged in. Every other request code goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 15443, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 15443, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (requestCode == 1001) {
            FragmentActivity activity = this.getActivity();
            if (this.isViewValid() && activity != null) {
                if (data != null && data.getBooleanExtra("repeat_bind_error", false)) {
                    ToastUtils2.displayToast(activity, R.string.nc);
                } else if (this.isLogin()) {
                    this.itemClickDelegate.afterLogin(true);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
