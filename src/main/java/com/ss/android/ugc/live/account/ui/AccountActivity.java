/*
 * Runs an account-management screen that lists four platform items, labels each as bound or
 * unbound, and lets the user bind or unbind them. onCreate binds views, sets up the view model and
 * an account-refresh subscription, then paints the labels; a tap on a row reads the index tag that
 * updatePlatformViews put on it and either asks to confirm an unbind or starts a bind flow under
 * request code 10005. Bind results return through onActivityResult, which logs success, marks the
 * user out of date and stores a repeat-bind flag that onResume turns into a failure dialog.
 * Unbinds go through the view model with a per-platform URL and repaint the row on success. Every
 * method except the small getters and callbacks first checks PatchProxy with its numeric id and,
 * when that check passes, dispatches there instead of running its own body.
 */
package com.ss.android.ugc.live.account.ui;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.router.Router;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.model.account.IAccountBindCallback;
import com.ss.android.ugc.core.model.ttapi.TTResponse;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.account.config.AccountBindConfig;
import com.ss.android.ugc.live.account.vm.AccountViewModel;
import com.ss.android.ugc.live.properties.Properties;
import com.ss.android.ugc.live.dialog.AlertDialogHelper;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.livemobile.account.AlertManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own IAccountBindCallback, so the failure dialog takes its event page, enter-from,
 * source and account type from this activity's getters.
 */
public class AccountActivity extends DiAppCompatActivity implements IAccountBindCallback {
    /**
     * Passed to every PatchProxy check in this class along with the method's numeric id; static
     * methods pass null as the receiver.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Four labels in the same order as platformItems, so index i in both arrays refers to the same
     * platform; updatePlatformViews and onUnbindSuccess rely on this.
     */
    @BindViews({R.id.wx_tv, R.id.qq_tv, R.id.toutiao_tv, R.id.phone_tv})
    TextView[] mPlatformViews;
    @BindViews({R.id.wx_layout, R.id.qq_layout, R.id.phone_layout})
    View[] mPlatforms;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Shown only when both the third-party phone-binding config and IS_NEED_BIND_TO_PHONE are on;
     * hidden, and the property cleared, once the user starts phone binding.
     */
    @BindView(R.id.phone_red_point)
    View phoneRedPoint;
    @BindView(R.id.change_password_tv)
    TextView changePasswordTv;
    @BindView(R.id.status_view)
    LoadingStatusView mStatusView;
    /**
     * These collaborators are used from onCreate onward without null checks, so they must be set
     * before onCreate runs.
     */
    IUserManager userManager;
    ILogin login;
    ViewModelProvider.Factory viewModelFactory;
    IMobileManager mobileManager;
    AccountViewModel viewModel;
    /**
     * Recorded only when a third-party bind starts; onBindSuccess logs it, so after a phone bind
     * it still holds the last third-party value or null.
     */
    private String bindingPlatform;
    /**
     * Set on every platform tap from getPlatform, whether the tap binds or unbinds, and returned
     * through getAccountType to the failure dialog's events.
     */
    private String accountType;
    private String source = "account_binding";
    /**
     * Filled from the bind result's extra and consumed once in onResume, which shows the failure
     * dialog and then resets it.
     */
    private boolean repeatBindError;
    @BindView(R.id.toutiao_layout)
    View toutiaoLayout;

    @Override
    public String getAccountType() {
        return this.accountType;
    }

    @Override
    public String getSource() {
        return this.source;
    }

    /**
     * Array order fixes each row's index: 0 WEIXIN, 1 QZONE, 2 TOUTIAO, 3 MOBILE. The entries are
     * the shared constant objects, so setting mLogin here changes them for every other reader too.
     */
    public PlatformItem[] platformItems = new PlatformItem[]{
            PlatformItemConstants.WEIXIN,
            PlatformItemConstants.QZONE,
            PlatformItemConstants.TOUTIAO,
            PlatformItemConstants.MOBILE
    };
    /**
     * Updated on each platform tap.
     */
    private PlatformItem selectedItem;

    @OnClick({R.id.change_password_tv})
    public void changePassword() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
            4950, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    4950, new Class[0], Void.TYPE);
        } else {
            // Starts the change-password flow with this activity and the phone item's mNickname.
            mobileManager.startChangePassword(this, PlatformItemConstants.MOBILE.mNickname);
        }
    }

    @OnClick({R.id.back_iv})
    public void onBackClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4962, new Class[0],
                Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4962,
                    new Class[0], Void.TYPE);
        } else {
            finish();
        }

    }

    @Override
    public String getEventPage() {
        return "account_management";
    }

    @Override
    public String getEnterFrom() {
        return "setting";
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
            4957, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4957,
                    new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4956,
                new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4956,
                    new Class[0], Void.TYPE);
        } else {
            super.onResume();
            // Shows the failure dialog once per flagged bind result, with this activity as both
            // context and callback and no tips, then clears the flag so later resumes skip it.
            if (this.repeatBindError) {
                this.showFailBindAccountDlg(this, true, true, null, this);
            }
            this.repeatBindError = false;
        }
    }

    private void initViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
            4947, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    4947, new Class[0], Void.TYPE);
        } else {
            // Needs viewModelFactory and login to be set; the refresh subscription is handed to
            // register together with an AccountRefreshConsumer built on this activity.
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(AccountViewModel.class);
            register(login.onAccountRefresh()
                    .subscribe(new AccountRefreshConsumer(this)));
        }
    }

    /**
     * Repaints every platform label on an account refresh; the pair argument is not read.
     */
    final void onAccountRefreshed(Pair stringUser) throws Exception {
        updatePlatformViews();
    }

    final void handleError(Throwable t) throws Exception {
        // Passes the throwable to ExceptionUtils with this activity as the context.
        ExceptionUtils.handleException(this, t);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4948,
                new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4948,
                    new Class[0], Void.TYPE);
        } else {
            // Touches bound views, so it must run after ButterKnife.bind in onCreate.
            titleTv.setText(ResUtil.getString(R.string.ao));
            AlertManager.instance().readBound(userManager.getCurUser());
            updatePlatformViews();
            // When the config flag is off, the red point keeps whatever visibility the layout gave
            // it.
            if(AccountBindConfig.isNeedBindPhoneForThirdPlatUser){
                if (Properties.IS_NEED_BIND_TO_PHONE.getValue().booleanValue()) {
                    this.phoneRedPoint.setVisibility(View.VISIBLE);
                } else {
                    this.phoneRedPoint.setVisibility(View.GONE);
                }
            }


            mStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this)
                    .setUseProgressBar(getResources().getDimensionPixelSize(R.dimen.ct)));
        }
    }

    /**
     * Starts by hiding change-password and shows it again only if the item named "mobile" is
     * logged in. Bound items read sw and are unselected, unbound ones read sv and are selected.
     * Example: with only WEIXIN logged in, row 0 reads sw, rows 1 to 3 read sv and change-password
     * stays hidden.
     */
    private void updatePlatformViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
            4949, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4949,
                    new Class[0], Void.TYPE);
        } else {
            changePasswordTv.setSelected(true);
            changePasswordTv.setVisibility(View.GONE);
            // Loops over platformItems.length but also indexes mPlatformViews, so both arrays must
            // keep the same length (four each).
            for (int i = 0; i < platformItems.length; i++) {
                TextView textView = mPlatformViews[i];
                PlatformItem item = platformItems[i];
                if (item.mLogin) {
                    if (item.mName.equals("mobile")) {
                        changePasswordTv.setVisibility(View.VISIBLE);
                    }
                    textView.setText(R.string.sw);
                    textView.setSelected(false);
                } else {
                    textView.setText(R.string.sv);
                    textView.setSelected(true);
                }
                // The parent of each label gets its index as a tag; onPlatformClick casts the
                // clicked view's tag to Integer, so each clickable row must be that parent.
                View parent = (View) textView.getParent();
                parent.setTag(i);
            }
        }
    }

    /**
     * Compares by identity, not equals. MOBILE or any item not listed gives an empty string, so
     * phone events carry an empty account type; WEIBO is mapped even though platformItems never
     * holds it.
     */
    public String getPlatform(PlatformItem platformItem){
        return platformItem == PlatformItemConstants.WEIBO ? "weibo" :
                platformItem == PlatformItemConstants.QZONE ? "qq" :
                platformItem == PlatformItemConstants.WEIXIN ? "weixin" :
                platformItem == PlatformItemConstants.TOUTIAO ? "news_article" : "";
    }

    public static void startActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true,
            4945, new Class[]{Context.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 4945,
                    new Class[]{Context.class}, Void.TYPE);
        } else {
            Intent intent = new Intent(context, AccountActivity.class);
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context such as an application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                4946, new Class[]{Bundle.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    4946, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // Order matters: the layout must be set before ButterKnife binds views, and the view
            // model must exist before later taps reach it.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.a1);
            ButterKnife.bind(this);
            initViewModel();
            initViews();
        }
    }

    public static String getLogoutPath(String platform) {
        if (PatchProxy.isSupport(new Object[]{platform}, null, changeQuickRedirect, true,
            4958, new Class[]{String.class}, String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{platform}, null, changeQuickRedirect, true,
                    4958, new Class[]{String.class}, String.class);
        }
        // Builds a relative path with the platform name URL-encoded; for example "a b" gives
        // "/2/auth/logout/?platform=a%20b".
        StringBuilder urlBuilder = new StringBuilder("/2/auth/logout/");
        urlBuilder.append("?platform=").append(Uri.encode(platform));
        return urlBuilder.toString();
    }

    public void unbindPlatform(final int position){
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 4955, new Class[]{Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                    false, 4955, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Does nothing for an item that is not logged in. The phone item takes its URL from
            // mobileManager, and every other item takes the logout path built from its mName.
            PlatformItem item = platformItems[position];
            if (item.mLogin) {
                String targetUrl;
                if (PlatformItemConstants.MOBILE == item) {
                    targetUrl = mobileManager.getUnbindPhoneUrl();
                } else {
                    targetUrl = getLogoutPath(item.mName);
                }
                // The success consumer gets this activity and the row index; the error consumer
                // gets only the activity.
                viewModel.unbind(targetUrl)
                        .subscribe(new UnbindSuccessConsumer(this, position),
                                new UnbindErrorConsumer(this));
            }
        }

    }

    private void showUnbindDialog(final int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 4954, new Class[]{int.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                    false, 4954, new Class[]{int.class}, void.class);
        } else {
            final PlatformItem item = platformItems[position];
            AlertDialog.Builder builder = AlertDialogHelper.getThemedAlertDlgBuilder(this);
            builder.setTitle(R.string.aed);
            // Picks message aea for the phone item and aeb for the others, each formatted with the
            // item's mVerbose string.
            String message = getString(item == PlatformItemConstants.MOBILE ? R.string.aea : R.string.aeb, getString(item.mVerbose));
            builder.setMessage(message);
            builder.setNegativeButton(R.string.bq, new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this,
                            changeQuickRedirect, false, 4966, new Class[]{DialogInterface.class, int.class},
                            void.class)){
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this,
                                changeQuickRedirect, false, 4966, new Class[]{DialogInterface.class, int.class},
                                void.class);
                    } else {
                        // The cancel button only logs a "no" click; the dialog closes without
                        // unbinding.
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "account_management")
                                .putModule("popup")
                                .putAccountType(getPlatform(item))
                                .put("status", "no").submit("unbind_popup_click");
                    }
                }
            });
            // The confirm button goes to UnbindPopupListener, which either unbinds or, for the
            // phone item, opens the change-mobile flow.
            builder.setPositiveButton(R.string.ae_, new UnbindPopupListener(position));
            builder.setCancelable(true);
            builder.show();
            // The show event is logged right after show(), once per dialog opening.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "account_management")
                    .putModule("popup")
                    .putAccountType(getPlatform(item))
                    .submit("unbind_popup_show");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode),
                data}, this, changeQuickRedirect, false, 4952, new Class[]{int.class, int.class,
                Intent.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode),
                    data}, this, changeQuickRedirect, false, 4952, new Class[]{int.class, int.class,
                    Intent.class}, void.class);
        } else {
            // Only the bind flow's code 10005 is handled here; every other code, including 10006
            // from the change-mobile flow, goes to super.
            if (requestCode == 10005) {
                if (resultCode == Activity.RESULT_OK) {
                    onBindSuccess();
                }
                // The repeat-bind flag is read on both OK and CANCELED results, but only when
                // the result carries data; otherwise the previous value stays.
                if ((resultCode == Activity.RESULT_CANCELED || resultCode == Activity.RESULT_OK) && data != null) {
                    this.repeatBindError = data.getBooleanExtra("repeat_bind_error", false);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @OnClick({R.id.wx_layout, R.id.qq_layout, R.id.toutiao_layout, R.id.phone_layout})
    public void onPlatformClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                4951, new Class[]{View.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4951,
                    new Class[]{View.class}, Void.TYPE);
        } else {
            // accountType is set before branching, so it reflects the tapped platform even when
            // the tap leads to an unbind.
            int position = (Integer) view.getTag();
            PlatformItem item = platformItems[position];
            selectedItem = item;
            accountType = getPlatform(selectedItem);
            // A logged-in item always goes to the unbind dialog, whatever its platform; the checks
            // below apply only to unbound items.
            if (item.mLogin) {
                showUnbindDialog(position);
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "account_management")
                        .putModule("account_binding")
                        .putAccountType(getPlatform(item))
                        .put("action_type", "unbind")
                        .submit("account_bind_click");
            } else if (PlatformItemConstants.MOBILE == item) {
                Map<String, String> extra = new HashMap<>();
                extra.put("source", "setting");
                extra.put("enter_from", "account_management");
                extra.put("auth_platform", "phone");
                // Phone binding uses mobileManager with request code 10005, so its result reaches
                // onActivityResult like the other binds.
                mobileManager.startBindPhone(this, 10005, extra);
                // Clearing the persisted property keeps the dot hidden on later visits, since
                // initViews reads it again.
                if (phoneRedPoint.getVisibility() == View.VISIBLE) {
                    phoneRedPoint.setVisibility(View.GONE);
                    Properties.IS_NEED_BIND_TO_PHONE.setValue(false);
                }
            } else if (PlatformItemConstants.WEIXIN == item
                    && !WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).isWXAppInstalled()) {
                ToastUtils2.displayToast(this, R.string.ag5);
            } else {
                // Stored before the bind activity starts so that onBindSuccess can log which
                // platform was bound.
                bindingPlatform = getPlatform(item);
                viewModel.startBindActivity(this, item.mName, 10005);
            }
        }
    }

    private void onBindSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
            4953, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4953,
                    new Class[0], Void.TYPE);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "account_management")
                    .putAccountType(bindingPlatform)
                    .submit("account_bind_success");
            // Marks the current user as out of date after a successful bind.
            userManager.markAsOutOfDate(true);
        }
    }

    final void onUnbindSuccess(int position, TTResponse resp) throws Exception {
        // Returns early for -1 or an index past the last item, leaving the labels unchanged.
        if (position == -1 || position >= platformItems.length) {
            return;
        }
        TextView tv = mPlatformViews[position];
        tv.setSelected(true);
        tv.setText(R.string.sv);
        // Clears mLogin on the shared constant, so later repaints and taps treat this platform as
        // unbound.
        platformItems[position].mLogin = false;
        // For the phone item, hides change-password and logs no unbind event; for any other item,
        // logs the unbind success.
        if (platformItems[position] == PlatformItemConstants.MOBILE) {
            changePasswordTv.setVisibility(View.GONE);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "account_management")
                    .putAccountType(getPlatform(platformItems[position]))
                    .submit("account_unbind_success");
        }
        // Queries the user again with a null first argument and an empty string.
        userManager.queryUser(null, "");
    }

    /**
     * Confirm-button handler for the unbind dialog, holding the row index it was built for.
     */
    class UnbindPopupListener implements DialogInterface.OnClickListener{
        public static ChangeQuickRedirect changeQuickRedirect;
        final int position;

        UnbindPopupListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this,
                    changeQuickRedirect, false, 4969, new Class[]{DialogInterface.class, int.class},
                    void.class)){
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this,
                        changeQuickRedirect, false, 4969, new Class[]{DialogInterface.class, int.class},
                        void.class);
            } else {
                dialog.dismiss();
                // 换绑手机的点击事件直接跳出了另外一个Context，和unbind的点击事件需要分开处理，判断一下即可
                if (platformItems[position] == PlatformItemConstants.MOBILE) {
                    //手机登录用户的换绑业务逻辑
                    mobileManager.startChangeMobile(AccountActivity.this, 10006);
                } else {
                    //第三方用户的解绑定业务逻辑
                    unbindPlatform(position);
                    // Logs the "yes" click after the unbind request has been started, not after it
                    // succeeds.
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "account_management")
                            .putModule("popup")
                            .putAccountType(getPlatform(platformItems[position]))
                            .put("status", "yes")
                            .submit("unbind_popup_click");
                }
            }
        }
    }

    private String getErrorConnectTip(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
            4960, new Class[0], String.class)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    4960, new Class[0], String.class);
        } else {
            // Reads the pending switch error tip from login; showFailBindAccountDlg prefers it
            // over any passed-in tips.
            return login.getErrorConnectSwitchTip();
        }
    }

    private void clearErrorConnectTip(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4961,
                new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4961,
                    new Class[0], Void.TYPE);
        } else {
            login.clearErrorConnectSwitchTip();
        }
    }

    /**
     * Does nothing when context is null. The message uses the login error tip first, then the
     * passed tips, then the default nc; onResume passes null tips, so it shows either the login
     * tip or nc. The tip is read twice before the dialog is built.
     */
    public void showFailBindAccountDlg(final Activity context, boolean explicit, boolean showMoreButton,
                                       String tips, final IAccountBindCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(explicit ? (byte) 1 : (byte) 0),
                new Byte(showMoreButton ? (byte) 1 : (byte) 0), tips, callback}, this,
                changeQuickRedirect, false, 4959, new Class[]{Activity.class, boolean.class,
                boolean.class, String.class, IAccountBindCallback.class},
                void.class)){
            PatchProxy.accessDispatch(new Object[]{context, new Byte(explicit ? (byte) 1 : (byte) 0),
                    new Byte(showMoreButton ? (byte) 1 : (byte) 0), tips, callback}, this,
                    changeQuickRedirect, false, 4959, new Class[]{Activity.class, boolean.class,
                    boolean.class, String.class, IAccountBindCallback.class},
                    void.class);
        } else {
            if (context == null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.nt);
            if (!StringUtils.isEmpty(getErrorConnectTip())) {
                builder.setMessage(getErrorConnectTip());
            } else if (!StringUtils.isEmpty(tips)) {
                builder.setMessage(tips);
            } else {
                builder.setMessage(R.string.nc);
            }
            builder.setPositiveButton(context.getString(R.string.gc),
                    new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this,
                                    changeQuickRedirect, false, 4967, new Class[]{DialogInterface.class, int.class},
                                    void.class)){
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this,
                                        changeQuickRedirect, false, 4967, new Class[]{DialogInterface.class, int.class},
                                        void.class);
                            } else {
                                // The close button logs an umeng-style event, plus a
                                // bind_wrong_click event when a callback is given.
                                MobClickCombinerHs.onEvent(context, "xiangping", "login_dup_alert_close");
                                if (callback != null) {
                                    V3Utils.newEvent(V3Utils.TYPE.CLICK,
                                            V3Utils.BELONG.VIDEO, callback.getEventPage())
                                            .putModule("popup")
                                            .put("enter_from", callback.getEnterFrom())
                                            .put("source", callback.getSource())
                                            .put("account_type", callback.getAccountType())
                                            .put("action_type", "known")
                                            .submit("bind_wrong_click");
                                }
                            }
                        }
                    });
            builder.setNegativeButton(context.getString(R.string.gd),
                    new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this,
                                    changeQuickRedirect, false, 4968, new Class[]{DialogInterface.class, int.class},
                                    void.class)){
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this,
                                        changeQuickRedirect, false, 4968, new Class[]{DialogInterface.class, int.class},
                                        void.class);
                            } else {
                                // The other button opens the feedback route from the given
                                // context.
                                Router.buildRoute(context, "//feedback").open();
                            }
                        }
                    });
            builder.show();
            // Clears the tip after the dialog is shown, so a later dialog falls back to the tips
            // or the default message.
            clearErrorConnectTip();
            MobClickCombinerHs.onEvent(context, "xiangping", "login_dup_alert");

            // The show event needs a callback for its page, source and account-type fields and is
            // skipped when callback is null.
            if (callback != null) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO,
                        callback.getEventPage())
                        .putModule("popup")
                        .put("enter_from", callback.getEnterFrom())
                        .put("source", callback.getSource())
                        .put("account_type", callback.getAccountType())
                        .submit("bind_wrong_show");
            }
        }
    }
}
