/*
 * Settings row that logs the user out after a confirmation dialog. A tap calls onClickDesc, which
 * shows the dialog. Cancel only records an analytics event. Confirm records one and then either
 * logs out at once or, when minor mode is on, first asks for the minor-mode password and logs out
 * only if the check passes. logout signs out through the login component and the user session;
 * success returns to MainActivity and finishes, while failure shows a toast chosen by API error
 * code. onViewCreated must run before a confirm tap, since it fetches the minor-control service.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.utils.AppUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.livelite.R;

public class SetLogoutBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.n4) TextView textView;

    /**
     * Supplied by the constructor; logout subscribes to its logout call to learn whether sign-out
     * succeeded.
     */
    IUserSession userSession;
    /**
     * Null until onViewCreated fetches it from the dependency graph; the confirm handler
     * dereferences it.
     */
    IMinorControlService minorControlService;

    public SetLogoutBlock(IUserSession userSession) {
        this.userSession = userSession;
    }

    /**
     * Unlike the other settings rows here, the click target is the label view itself, the same id
     * that textView is bound to.
     */
    @OnClick(R.id.n4)
    public void onClickDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10337, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10337, new Class[0], Void.TYPE);
        } else {
            showLogoutConfirmDialog();
        }
    }

    private void showLogoutConfirmDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10338, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10338, new Class[0], Void.TYPE);
        } else {
            // The dialog is built on the current activity, and each button's listener carries its
            // own Robust patch hook.
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.cz)
                    .setNegativeButton(R.string.bq, new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 10345, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 10345, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                            } else {
                                // Cancelling records the event and leaves the session untouched.
                                MobClickCombinerHs.onEvent(SetLogoutBlock.this.getActivity(), "log_out_popup", "cancel");
                            }
                        }
                    })
                    .setPositiveButton(R.string.bn, new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        // Receives the result of the minor-mode password check. logout runs only
                        // when it is true, so a false result leaves the user signed in.
                        final void onPasswordChecked(Boolean passed) throws Exception {
                            if (passed) {
                                SetLogoutBlock.this.logout();
                            }
                        }

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 10343, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 10343, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                            } else {
                                MobClickCombinerHs.onEvent(SetLogoutBlock.this.getActivity(), "log_out_popup", "confirm");
                                // minor mode requires the password before logging out
                                if (SetLogoutBlock.this.minorControlService.currentStatusOpen()) {
                                    // The password check is asynchronous: its subscription is
                                    // handed to register, and logout waits until onPasswordChecked
                                    // sees a passing result.
                                    SetLogoutBlock.this.register(SetLogoutBlock.this.minorControlService.checkPassword(SetLogoutBlock.this.getActivity(), 3, true, false).subscribe(this::onPasswordChecked));
                                } else {
                                    SetLogoutBlock.this.logout();
                                }
                            }
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Signs out on two paths, both tagged "setting". The login component is told first. The user
     * session's logout is then subscribed, so success returns to MainActivity and an error
     * produces a toast.
     */
    public void logout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10339, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10339, new Class[0], Void.TYPE);
        } else {
            Graph.combinationGraph().provideILogin().logout("setting");
            this.userSession.logout("setting").subscribe(this::onLogoutSuccess, this::onLogoutError);
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10336, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10336, new Class[0], Void.TYPE);
            return;
        }
        ButterKnife.bind(this, this.mView);
        // Colours and text are set in code after binding; setting them earlier would hit a null
        // textView.
        textView.setBackgroundColor(this.mContext.getResources().getColor(R.color.fq));
        textView.setText(R.string.i0);
        textView.setTextColor(this.mContext.getResources().getColor(R.color.dn));
        // Fetched here rather than in the constructor, so minorControlService stays null until the
        // view exists.
        this.minorControlService = Graph.combinationGraph().provideIMinorControlService();
    }

    /**
     * Success callback for the session logout; the Boolean result is not examined, and any
     * emission leads back to MainActivity.
     */
    final void onLogoutSuccess(Boolean result) throws Exception {
        Intent intent = new Intent(this.mContext, MainActivity.class);
        // Any activities above MainActivity are closed, so the user is not left on the settings
        // screens after logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.mContext.startActivity(intent);
        finish();
    }

    final void onLogoutError(Throwable throwable) throws Exception {
        // An error wrapped in a RuntimeException is unwrapped one level so checkApiException sees
        // the underlying cause; other throwables pass through unchanged.
        if (throwable instanceof RuntimeException) throwable = throwable.getCause();
        // checkApiException turns the throwable into an error code, which showLogoutErrorToast
        // maps to a message.
        showLogoutErrorToast(AppUtil.checkApiException(this.mContext, throwable));
    }

    void showLogoutErrorToast(int errorCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 10340, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 10340, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        int stringId;
        // Codes 15, 14 and 12 each get their own message; any other code, for example 13 or 0,
        // falls to the default string.
        switch (errorCode) {
            case 15:
                stringId = R.string.n0;
                break;
            case 14:
                stringId = R.string.n1;
                break;
            case 12:
                stringId = R.string.n2;
                break;
            default:
                stringId = R.string.n3;
                break;
        }
        ToastUtils2.displayToast(getActivity(), ResUtil.getString(stringId));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10335, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, changeQuickRedirect, false, 10335, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : layoutInflater.inflate(R.layout.hv, viewGroup, false);
    }
}
