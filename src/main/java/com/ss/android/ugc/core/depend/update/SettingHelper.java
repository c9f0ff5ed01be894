/*
 * Runs a user-started check for a newer app version and reports the result in themed alert
 * dialogs. checkNewVersion takes one of three paths. If a check is already running, or no network
 * is available, it shows a dialog at once. Otherwise it shows a non-cancelable progress dialog and
 * starts a background thread that calls checkUpdate. That thread shows nothing itself: it posts a
 * result code to mHandler, and handleMsg dismisses the tracked dialogs and shows the outcome.
 * mUpdateChecker links the two halves, so result 3 can open the update dialog on the same checker
 * that ran the check.
 */
package com.ss.android.ugc.core.depend.update;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.base.IComponent;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.thread.AbsApiThread;
import com.ss.android.ugc.live.dialog.AlertDialogHelper;
import com.ss.android.ugc.livelite.R;

import java.lang.ref.WeakReference;

public class SettingHelper implements WeakHandler.IHandler {
    public final Context mContext;
    /**
     * Delivers the worker thread's result codes to handleMsg, which this class provides through
     * the WeakHandler.IHandler callback interface.
     */
    public final WeakHandler mHandler = new WeakHandler(this);
    private final IComponent mComponent;
    private final SettingHelperListener mListener;
    /**
     * Held weakly so a pending check does not keep the dialog alive. handleMsg dismisses whatever
     * the reference still resolves to.
     */
    private WeakReference<AlertDialog> mCheckUpdateDialogRef = null;
    private WeakReference<AlertDialog> mClearCacheDialogRef = null;
    private UpdateChecker mUpdateChecker;

    public SettingHelper(Context context, IComponent component) {
        this(context, component, null);
    }

    public SettingHelper(Context context, IComponent component, SettingHelperListener listener) {
        this.mContext = context;
        this.mComponent = component;
        this.mListener = listener;
    }

    public void checkNewVersion() {
        // When PatchProxy reports a patch for this method, the call is forwarded to it and the
        // body below is skipped. The same guard appears in run and handleMsg.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2113, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2113, new Class[0], Void.TYPE);
        } else {
            // A new checker is created on every call and replaces the stored one. So isUpdating is
            // asked of the new instance, and handleMsg later uses whichever checker was stored
            // last.
            this.mUpdateChecker = new SSUpdateChecker();
            final UpdateChecker checker = this.mUpdateChecker;
            if (checker.isUpdating()) {
                AlertDialogHelper.getThemedAlertDlgBuilder(this.mContext).setTitle(R.string.nt).setMessage(R.string.a33).setPositiveButton(R.string.z5, null).show();
            } else if (NetworkUtils.isNetworkAvailable(this.mContext)) {
                AlertDialog dialog = AlertDialogHelper.getThemedAlertDlgBuilder(this.mContext).setTitle(R.string.nt).setMessage(R.string.y9).setCancelable(false).show();
                // The reference is kept so handleMsg can dismiss the dialog. The dialog was built
                // with setCancelable(false), so dismissal in handleMsg is how it goes away.
                this.mCheckUpdateDialogRef = new WeakReference<>(dialog);
                new AbsApiThread("CheckVersionUpdate") {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2115, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2115, new Class[0], Void.TYPE);
                        } else if (!checker.checkUpdate()) {
                            if (!NetworkUtils.isNetworkAvailable(SettingHelper.this.mContext)) {
                                SettingHelper.this.mHandler.sendEmptyMessage(1);
                            } else {
                                SettingHelper.this.mHandler.sendEmptyMessage(2);
                            }
                        } else if (!checker.isRealCurrentVersionOut()) {
                            SettingHelper.this.mHandler.sendEmptyMessage(2);
                        } else {
                            SettingHelper.this.mHandler.sendEmptyMessage(3);
                        }
                    }
                }.start();
            } else {
                AlertDialogHelper.getThemedAlertDlgBuilder(this.mContext).setTitle(R.string.nt).setMessage(R.string.in).setPositiveButton(R.string.z5, null).show();
            }
        }
    }


    public static ChangeQuickRedirect changeQuickRedirect;

    // what: 1 = check failed without network, 2 = no newer version, 3 = update available
    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 2114, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 2114, new Class[]{Message.class}, Void.TYPE);
        } else if (this.mComponent.isViewValid()) {
            AlertDialog checkUpdateDialog = null;
            AlertDialog clearCacheDialog = null;
            if (this.mCheckUpdateDialogRef != null) {
                checkUpdateDialog = this.mCheckUpdateDialogRef.get();
            }
            if (this.mClearCacheDialogRef != null) {
                clearCacheDialog = this.mClearCacheDialogRef.get();
            }
            if (checkUpdateDialog != null) {
                checkUpdateDialog.dismiss();
            }
            if (clearCacheDialog != null) {
                clearCacheDialog.dismiss();
            }
            switch (msg.what) {
                case 1:
                    AlertDialogHelper.getThemedAlertDlgBuilder(this.mContext).setTitle(R.string.nt).setMessage(R.string.a7h).setPositiveButton(R.string.z5, null).show();
                    return;
                case 2:
                    AlertDialogHelper.getThemedAlertDlgBuilder(this.mContext).setTitle(R.string.nt).setMessage(R.string.a7k).setPositiveButton(R.string.z5, null).show();
                    if (this.mListener != null) {
                        this.mListener.onUpdateFinished();
                        return;
                    }
                    return;
                case 3:
                    // The update dialog needs the current foreground activity from the activity
                    // monitor. If there is none, or no checker is stored, the dialog is skipped
                    // but the listener still gets onUpdateFinished.
                    Activity activity = Graph.combinationGraph().activityMonitor().currentActivity();
                    if (!(this.mUpdateChecker == null || activity == null)) {
                        this.mUpdateChecker.showUpdateAvailDialog(activity, "more_tab", "update_version_confirm");
                    }
                    if (this.mListener != null) {
                        this.mListener.onUpdateFinished();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Callbacks for users of this helper. In the code shown, onUpdateFinished runs after results 2
     * and 3 but not after result 1.
     */
    public interface SettingHelperListener {
        void onClearCacheFinished();

        void onUpdateFinished();
    }
}
