/*
 * Drives in-app update prompts on top of the UpdateHelper singleton, which the constructor
 * initializes with this object as its version-refresh listener. checkAutoUpdate clears the update
 * notifications and, unless the channel is excluded, evaluates the forced-update hint and asks
 * UpdateHelper to check for updates. When UpdateHelper later reports a refresh, onVersionRefreshed
 * waits the helper's latency and offers the ordinary hint on the foreground screen. Both hint
 * paths share the pre-download bookkeeping in UpdateSettingKeys. They also share
 * mIsUpdateDialogShowed, which the forced path sets so the ordinary hint is skipped.
 */
package com.ss.android.ugc.core.depend.update.updater;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.Logger;
import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.uikit.base.UiContext;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.AppContext;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.depend.monitor.ActivityEvent;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.depend.update.SettingHelper;
import com.ss.android.ugc.core.depend.update.UpdateHelper;
import com.ss.android.ugc.livelite.R;

import java.io.File;

public class AppUpdaterImpl implements IAppUpdater, UpdateHelper.OnVersionRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the delayed Runnable in onVersionRefreshed to find the foreground activity; also
     * the source of the resume events counted in the constructor.
     */
    public ActivityMonitor activityMonitor;
    /**
     * The Context given at construction; checkAutoUpdate passes this, not its Activity argument,
     * to tryShowForceVersionHint.
     */
    private Context context;
    private AppContext appContext;
    /**
     * Reset to false at the start of every tryShowForceVersionHint run and set to true when the
     * delay and force conditions hold; while true, tryShowVersionHint does nothing.
     */
    private boolean mIsUpdateDialogShowed;
    /**
     * Obtained once in the constructor; checkAutoUpdate uses it to cancel both update
     * notifications.
     */
    protected NotificationManager mNm;

    @Override
    public void init() {
    }

    /**
     * Returns false when the channel equals, ignoring case, any entry of
     * AppConstants.NO_ONLINE_UPDATE_CHANNELS, and true otherwise; a null channel or an empty list
     * gives true.
     */
    private boolean canAutoUpdate() {
        boolean canUpdate = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2258, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2258, new Class[0], Boolean.TYPE)).booleanValue();
        }
        String channel = this.appContext.getChannel();
        for (String noUpdateChannel : AppConstants.NO_ONLINE_UPDATE_CHANNELS) {
            if (noUpdateChannel.equalsIgnoreCase(channel)) {
                return canUpdate;
            }
        }
        return true;
    }

    @Override
    public void onVersionRefreshed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2260, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2260, new Class[0], Void.TYPE);
            return;
        }
        // The latency is treated as seconds: with a latency of 3, the check runs 3000 ms later on
        // the main thread.
        int latency = UpdateHelper.getInstance().getLatency();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2265, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2265, new Class[0], Void.TYPE);
                    return;
                }
                Activity currentActivity = AppUpdaterImpl.this.activityMonitor.currentActivity();
                // The hint is shown only on an active AbsActivity; if the user is on any other
                // screen when the delay ends, this refresh shows nothing.
                if (currentActivity != null && (currentActivity instanceof AbsActivity)) {
                    AbsActivity baseActivity = (AbsActivity) currentActivity;
                    if (baseActivity.isActive()) {
                        AppUpdaterImpl.this.tryShowVersionHint(baseActivity);
                    }
                }
            }
        }, latency * 1000L);
    }

    @Override
    public void apiForceUpdate(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 2257, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 2257, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // UpdateHelper.cancelNotifyAvai runs first. An APK that is already downloaded is then
        // opened through a VIEW intent with the package-archive MIME type; otherwise a download
        // starts and a toast is shown.
        UpdateHelper instance = UpdateHelper.getInstance();
        instance.cancelNotifyAvai();
        File updateReadyApk = instance.getUpdateReadyApk();
        if (updateReadyApk != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The returned intent is ignored because the helper changes the same object it was
            // given.
            AppUpdaterImpl$_lancet.com_ss_android_ugc_core_lancet_Target26Lancet$IntentLancet_setDataAndType(intent, Uri.fromFile(updateReadyApk), "application/vnd.android.package-archive");
            activity.startActivity(intent);
            return;
        }
        instance.startDownload();
        ToastUtils2.displayToast(activity, R.string.update_downloading);
    }

    @Override
    public void checkAutoUpdate(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 2255, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 2255, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // Failures while cancelling either notification are swallowed so the update check still
        // runs.
        try {
            this.mNm.cancel(R.id.update_notification);
            this.mNm.cancel(R.id.update_download_notification);
        } catch (Exception unused) {
        }
        // For excluded channels both the forced hint and the new check are skipped; the forced
        // hint is evaluated before startCheckUpdate is called.
        if (canAutoUpdate()) {
            tryShowForceVersionHint(this.context);
            UpdateHelper.getInstance().startCheckUpdate();
        }
    }

    void tryShowForceVersionHint(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 2259, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 2259, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Cleared first so a true left by an earlier run does not keep suppressing
        // tryShowVersionHint.
        this.mIsUpdateDialogShowed = false;
        final UpdateHelper instance = UpdateHelper.getInstance();
        if (instance.isCurrentVersionOut()) {
            long currentTimeMillis = System.currentTimeMillis();
            int versionCode = instance.getVersionCode();
            if (instance.needPreDownload()) {
                // A new version code restarts the bookkeeping: the delays and start time are
                // stored afresh. For the same version they are kept, so the delay counts from the
                // first run that saw this version.
                if (versionCode != UpdateSettingKeys.PREDOWNLOAD_VERSION.getValue().intValue()) {
                    UpdateSettingKeys.PREDOWNLOAD_VERSION.setValue(versionCode);
                    UpdateSettingKeys.PREDOWNLOAD_DELAY_DAYS.setValue(instance.getPreDownloadDelayDays());
                    UpdateSettingKeys.PREDOWNLOAD_DELAY_SECONDS.setValue(instance.getPreDownloadDelaySecond());
                    UpdateSettingKeys.PREDOWNLOAD_START_TIME.setValue(currentTimeMillis);
                }
                // Pre-download starts only when no APK is ready yet and the device is on Wi-Fi.
                if (instance.getUpdateReadyApk() == null && NetworkUtils.isWifi(context)) {
                    instance.startPreDownload();
                }
            }
            long longValue = UpdateSettingKeys.PREDOWNLOAD_DELAY_SECONDS.getValue().longValue();
            long longValue2 = UpdateSettingKeys.PREDOWNLOAD_START_TIME.getValue().longValue();
            // A stored delay of -1 seconds selects the day-based delay. Example: with 3600 seconds
            // and start time T, the delay passes once now is at least T + 3,600,000 ms. With -1
            // and 2 days, it needs T + 172,800,000 ms. Without pre-download the delay is ignored,
            // and the forced path also requires isForceUpdate.
            if ((longValue != -1 ? !instance.needPreDownload() || currentTimeMillis - longValue2 >= longValue * 1000 : !instance.needPreDownload() || currentTimeMillis - longValue2 >= ((long) (UpdateSettingKeys.PREDOWNLOAD_DELAY_DAYS.getValue().intValue() * 24 * 3600)) * 1000) && instance.isForceUpdate()) {
                // The dialog is posted to the main thread only after more than five counted
                // launches, so from the sixth onward. The flag below is set whenever the delay and
                // force conditions hold, whatever the count.
                if (UpdateSettingKeys.UPDATE_LAUNCH_TIMES.getValue().intValue() > 5) {
                    new Handler(Looper.getMainLooper()).post(() -> instance.showUpdateAvailDialog(context, true));
                }
                this.mIsUpdateDialogShowed = true;
            }
        }
    }

    /**
     * Repeats the pre-download bookkeeping and delay test of tryShowForceVersionHint but does not
     * require isForceUpdate. It calls showUpdateAvailDialog directly on the calling thread, and it
     * returns at once when the forced path has set mIsUpdateDialogShowed.
     */
    void tryShowVersionHint(Context context) {
        boolean canShow;
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 2261, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 2261, new Class[]{Context.class}, Void.TYPE);
        } else if (!this.mIsUpdateDialogShowed) {
            UpdateHelper instance = UpdateHelper.getInstance();
            if (instance.isCurrentVersionOut()) {
                long currentTimeMillis = System.currentTimeMillis();
                int versionCode = instance.getVersionCode();
                // Stays true unless pre-download is needed and the stored delay, in seconds or in
                // days when the seconds value is -1, has not yet elapsed since
                // PREDOWNLOAD_START_TIME.
                boolean delayPassed = true;
                if (instance.needPreDownload()) {
                    if (versionCode != UpdateSettingKeys.PREDOWNLOAD_VERSION.getValue().intValue()) {
                        UpdateSettingKeys.PREDOWNLOAD_VERSION.setValue(versionCode);
                        UpdateSettingKeys.PREDOWNLOAD_DELAY_DAYS.setValue(instance.getPreDownloadDelayDays());
                        UpdateSettingKeys.PREDOWNLOAD_DELAY_SECONDS.setValue(instance.getPreDownloadDelaySecond());
                        UpdateSettingKeys.PREDOWNLOAD_START_TIME.setValue(currentTimeMillis);
                    }
                    if (instance.getUpdateReadyApk() == null && NetworkUtils.isWifi(context)) {
                        instance.startPreDownload();
                        if (Logger.debug()) {
                        }
                    }
                }
                long longValue = UpdateSettingKeys.PREDOWNLOAD_DELAY_SECONDS.getValue().longValue();
                long longValue2 = UpdateSettingKeys.PREDOWNLOAD_START_TIME.getValue().longValue();
                if (longValue != -1) {
                    if (instance.needPreDownload() && currentTimeMillis - longValue2 < longValue * 1000) {
                        delayPassed = false;
                    }
                    canShow = delayPassed;
                } else {
                    if (instance.needPreDownload() && currentTimeMillis - longValue2 < ((long) (UpdateSettingKeys.PREDOWNLOAD_DELAY_DAYS.getValue().intValue() * 24 * 3600)) * 1000) {
                        delayPassed = false;
                    }
                    canShow = delayPassed;
                }
                if (canShow) {
                    // Same launch threshold as the forced path: more than five counted resumes.
                    if (UpdateSettingKeys.UPDATE_LAUNCH_TIMES.getValue().intValue() > 5) {
                        instance.showUpdateAvailDialog(context, true);
                        return;
                    }
                    return;
                }
                if (Logger.debug()) {
                }
            }
        }
    }

    @Override
    public void checkManualUpdate(Context context, UiContext callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, this, changeQuickRedirect, false, 2256, new Class[]{Context.class, UiContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, this, changeQuickRedirect, false, 2256, new Class[]{Context.class, UiContext.class}, Void.TYPE);
            return;
        }
        // Manual checks skip the channel filter and this class's hint logic; the work goes to a
        // new SettingHelper built with the given UiContext.
        new SettingHelper(context, callback).checkNewVersion();
    }

    /**
     * UpdateHelper.init receives this object as its OnVersionRefreshListener, which is how
     * onVersionRefreshed gets called. The empty error handler on the resume subscription drops
     * stream failures.
     */
    public AppUpdaterImpl(Context context, AppContext appContext, ActivityMonitor activityMonitor) {
        this.context = context;
        this.appContext = appContext;
        this.activityMonitor = activityMonitor;
        this.mNm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        UpdateHelper.init(appContext, this);
        // count every resumed activity as a launch
        activityMonitor.activityStatus()
                .filter((ActivityEvent event) -> event.isResume())
                .subscribe((ActivityEvent event) -> UpdateSettingKeys.UPDATE_LAUNCH_TIMES.setValue(UpdateSettingKeys.UPDATE_LAUNCH_TIMES.getValue().intValue() + 1), throwable -> {
                });
    }
}
