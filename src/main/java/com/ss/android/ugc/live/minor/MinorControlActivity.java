/*
 * Settings screen for minor mode: it shows whether the mode is open, lets the user open or close
 * it, and leads to the password change flow. On create it binds views, builds the view model,
 * paints the current status, may show a one-time password dialog, and logs show events. It then
 * subscribes to status changes, so the open/close row repaints whenever the service reports a
 * change. Status is read from minorControlService on each use rather than cached. Starting with
 * the to_close extra set to 1 jumps straight into the close flow.
 */
package com.ss.android.ugc.live.minor;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.minor.dialog.MinorControlConfirmDialog;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

public class MinorControlActivity extends DiAppCompatActivity {
    /**
     * Each method first asks PatchProxy.isSupport whether a replacement is registered here under
     * its numeric key; if so, accessDispatch runs that replacement and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    MinorControlViewModel viewModel;
    IUserCenter userCenter;
    IMinorControlService minorControlService;

    @BindView(2131494156)
    TextView titleView;

    @BindView(2131494152)
    TextView timeLockTips;

    @BindView(2131493728)
    TextView openTeenModeTv;
    @BindView(2131492990)
    View arrowView;
    @BindView(2131493729)
    View openTeenModeLayout;
    @BindView(2131493089)
    View changePwdLayout;

    // View to click again once a started activity returns RESULT_OK
    private View pendingClickView;
    /**
     * Static, so it outlives this activity: once the password dialog has been shown, later
     * instances in the same process skip it.
     */
    private static boolean passwordDialogShown = false;

    /**
     * Repaints the open/close row from the service's live status; onCreate calls it, and so does
     * every status-change event.
     */
    private void refreshTeenModeStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10681, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10681, new Class[0], Void.TYPE);
            return;
        }
        applyTeenModeStatus(minorControlService.currentStatusOpen());
    }

    @OnClick({2131493025})
    public void onClickBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10686, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10686, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    @Override
    public int showToastType() {
        return 0;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10687, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10687, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            userCenter.currentUser();
        }
    }

    /**
     * Logs the click first, then allows a password change only while the mode is open; when the
     * mode is closed it shows a toast and goes nowhere.
     */
    @OnClick({2131493089})
    public void onChangePassword() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10685, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10685, new Class[0], Void.TYPE);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.SYSTEM, "minor_management_tools")
                    .putModule("password_modify").submit("minor_password_modify");
            if (minorControlService.currentStatusOpen()) {
                MinorControlPasswordActivity.changePassword(this, false);
            } else {
                ToastUtils2.displayToast(this, R.string.a7o);
            }
        }
    }

    /**
     * Subscriber for minorStatusChanged. The emitted value is ignored, and the row is rebuilt from
     * currentStatusOpen.
     */
    final void onMinorStatusChanged(Integer i) throws Exception {
        this.refreshTeenModeStatus();
    }

    /**
     * Opens this screen and immediately starts closing minor mode.
     *
     * @param context
     */
    public static void closeMinor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 10679, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 10679, new Class[]{Context.class}, Void.TYPE);
        } else {
            // onCreate reads this extra back. Any other value, or its absence (default 0), opens
            // the screen normally.
            Intent intent = new Intent(context, MinorControlActivity.class);
            intent.putExtra("to_close", 1);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the screen without the to_close extra, so onCreate takes no close action.
     */
    public static void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 10678, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 10678, new Class[]{Context.class}, Void.TYPE);
        } else {
            Intent intent = new Intent(context, MinorControlActivity.class);
            context.startActivity(intent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10680, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10680, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.aj);
            ButterKnife.bind(this);
            this.titleView.setText(R.string.a6_);
            // The limit setting is integer-divided by 60 before formatting, so a value of 2400
            // shows 40 and 2430 also shows 40.
            this.timeLockTips.setText(ResUtil.getString(R.string.afs, SettingKeys2.MINOR_CONTROL_TIME_LOCK_LIMIT.getValue() / 60));
            // The view model is scoped to this activity through the viewModelFactory inherited
            // from the base class.
            this.viewModel = ViewModelProviders.of(this, this.viewModelFactory.get()).get(MinorControlViewModel.class);
            this.refreshTeenModeStatus();
            IUser user = userCenter.currentUser();
            // The dialog shows only if the user and its minor info are non-null, the password
            // status is non-zero, isSet is false and the static flag is still clear; a null
            // anywhere in that chain skips it. The positive button has no listener, so tapping it
            // only dismisses the dialog.
            if (user != null
                    && user.getMinorControlInfo() != null
                    && user.getMinorControlInfo().getPasswordStatus() != 0
                    && !user.getMinorControlInfo().isSet()
                    && !passwordDialogShown) {
                new AlertDialog.Builder(this).setTitle(R.string.nt)
                        .setMessage(R.string.a6o)
                        .setPositiveButton(R.string.afg, null)
                        .create().show();
                passwordDialogShown = true;
            }
            V3Utils.newEvent().submit("youngster_page_show");
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.SYSTEM, "minor_management_tools").submit("minor_management_tools_show");

            // Subscribed after the initial paint, so later changes reach onMinorStatusChanged; the
            // subscription is handed to register.
            this.register(this.minorControlService.minorStatusChanged().subscribe(this::onMinorStatusChanged));

            // Close flow requested through closeMinor. With password status -1 and minor control
            // status 1, the user is sent to reset the password and this screen finishes. Every
            // other case, including a null user or null info, starts the regular close password
            // flow on top of this screen.
            if (getIntent().getIntExtra("to_close", 0) == 1) {
                if (user != null && user.getMinorControlInfo() != null && user.getMinorControlInfo().getPasswordStatus() == -1
                        && user.getMinorControlInfo().getMinorControlStatus() == 1) {
                    MinorControlPasswordActivity.resetPassword(this);
                    finish();
                } else {
                    MinorControlPasswordActivity.closeMinor(this);
                }
            }
        }
    }

    /**
     * For open, the arrow is hidden and the text is centred with the first colour and label;
     * otherwise the arrow is shown and the text is left-aligned with the second colour and label.
     * Both branches set all four properties, so no styling from the previous state remains.
     */
    private void applyTeenModeStatus(boolean open) {
        if (PatchProxy.isSupport(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10682, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10682, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (open) {
            this.arrowView.setVisibility(View.GONE);
            this.openTeenModeTv.setGravity(Gravity.CENTER);
            this.openTeenModeTv.setTextColor(ResUtil.getColor(R.color.gx));
            this.openTeenModeTv.setText(R.string.yh);
        } else {
            this.arrowView.setVisibility(View.VISIBLE);
            this.openTeenModeTv.setGravity(Gravity.LEFT);
            this.openTeenModeTv.setTextColor(ResUtil.getColor(R.color.fm));
            this.openTeenModeTv.setText(R.string.a7w);
        }

    }

    /**
     * Acts on the service's current status. When open, it logs "close" and chooses between the
     * reset-password and close flows with the same test as the to_close branch in onCreate. When
     * closed, it logs "open" and shows a confirm dialog rather than opening directly.
     */
    @OnClick({2131493729})
    public void onClickOpenTeenMode(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10683, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10683, new Class[]{View.class}, Void.TYPE);
        } else if (minorControlService.currentStatusOpen()) {
            V3Utils.newEvent().putActionType("close").submit("youngster_page_click");
            IUser user = userCenter.currentUser();
            if (user.getMinorControlInfo() != null && user.getMinorControlInfo().getPasswordStatus() == -1
                    && user.getMinorControlInfo().getMinorControlStatus() == 1) {
                MinorControlPasswordActivity.resetPassword(this);
                finish();
            } else {
                MinorControlPasswordActivity.closeMinor(this);
            }
        } else {
            V3Utils.newEvent().putActionType("open").submit("youngster_page_click");
            new MinorControlConfirmDialog().show(getSupportFragmentManager(), "MinorControlConfrimDialog");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 10684, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 10684, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK && pendingClickView != null) {
                pendingClickView.performClick();
                pendingClickView = null;
            }
        }
    }
}
