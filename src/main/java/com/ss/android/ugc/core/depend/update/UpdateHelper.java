package com.ss.android.ugc.core.depend.update;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ss.android.common.AppContext;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.ApiConfig$$CC;
import com.ss.android.ugc.livelite.R;

import org.json.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.util.Arrays;

/**
 * The app's own update flow: asks the update API whether a newer version exists, keeps what it
 * answered, downloads the new package (in the open, or quietly as a pre-download), and offers it.
 * One instance, set up by init() with the host's AppContext.
 */
public class UpdateHelper {
    /**
     * Told when a check has brought new version information.
     */
    public interface OnVersionRefreshListener {
        void onVersionRefreshed();
    }

    static final String CHECK_VERSION_API = "/check_version/v6/";
    private static final String PREFS = "update_info";
    private static final String APK_NAME = "update.apk";
    private static final int NOTIFY_DOWNLOAD_ID = R.id.update_download_notification;
    private static final int NOTIFY_AVAILABLE_ID = R.id.update_notification;

    private static UpdateHelper sInstance;

    final Context mContext;
    final AppContext mAppContext;
    final OnVersionRefreshListener mListener;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    final Object mLock = new Object();

    // What the last check answered.
    int mVersionCode;
    int mRealVersionCode;
    String mVersionName;
    String mTitle;
    String mWhatsNew;
    String mDownloadUrl;
    boolean mForceUpdate;
    boolean mPreDownload;
    int mPreDownloadDelayDays;
    long mPreDownloadDelaySecond = -1;
    int mLatency;

    volatile boolean mChecking;
    volatile boolean mUpdating;
    Downloader mDownloader;
    NotificationCompat.Builder mProgressBuilder;
    int mLastProgress = -1;

    UpdateHelper(AppContext appContext, OnVersionRefreshListener listener) {
        this.mAppContext = appContext;
        this.mContext = appContext.getContext().getApplicationContext();
        this.mListener = listener;
        loadSavedInfo();
    }

    public static synchronized void init(AppContext appContext, OnVersionRefreshListener listener) {
        if (sInstance == null) {
            sInstance = new UpdateHelper(appContext, listener);
        }
    }

    public static synchronized UpdateHelper getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("UpdateHelper.init() has not been called");
        }
        return sInstance;
    }

    // ---- version information

    /**
     * Asks the update API (blocking; call it off the main thread). True when a newer version than
     * the installed one is offered.
     */
    public boolean checkUpdate() {
        synchronized (this.mLock) {
            this.mChecking = true;
        }
        try {
            String url = ApiConfig$$CC.appendHost(CHECK_VERSION_API)
                    + "?version_code=" + this.mAppContext.getVersionCode()
                    + "&update_version_code=" + this.mAppContext.getUpdateVersionCode()
                    + "&channel=" + URLEncoder.encode(String.valueOf(this.mAppContext.getChannel()), "UTF-8");
            JSONObject response = new JSONObject(NetworkUtils.executeGet(-1, url));
            if (!"success".equals(response.optString("message"))) {
                return false;
            }
            JSONObject data = response.optJSONObject("data");
            if (data == null) {
                return false;
            }
            applyInfo(data);
            saveInfo(data);
            return isCurrentVersionOut();
        } catch (Exception e) {
            return false;
        } finally {
            synchronized (this.mLock) {
                this.mChecking = false;
            }
        }
    }

    /**
     * Checks in the background, then tells the listener on the main thread.
     */
    public void startCheckUpdate() {
        synchronized (this.mLock) {
            if (this.mChecking) {
                return;
            }
            this.mChecking = true;
        }
        Thread thread = new Thread(() -> {
            checkUpdate();
            if (this.mListener != null) {
                this.mHandler.post(this.mListener::onVersionRefreshed);
            }
        }, "CheckVersionUpdate");
        thread.setDaemon(true);
        thread.start();
    }

    void applyInfo(JSONObject data) {
        this.mVersionCode = data.optInt("version_code", 0);
        this.mRealVersionCode = data.optInt("real_version_code", this.mVersionCode);
        this.mVersionName = data.optString("version_name", null);
        this.mTitle = data.optString("title", null);
        this.mWhatsNew = data.optString("whats_new", null);
        this.mDownloadUrl = data.optString("download_url", null);
        this.mForceUpdate = data.optInt("force_update", 0) == 1;
        this.mPreDownload = data.optInt("pre_download", 0) == 1;
        this.mPreDownloadDelayDays = data.optInt("pre_download_delay_days", 0);
        this.mPreDownloadDelaySecond = data.optLong("pre_download_delay_second", -1);
        this.mLatency = data.optInt("latency", 0);
    }

    private void saveInfo(JSONObject data) {
        prefs().edit().putString("info", data.toString()).apply();
    }

    private void loadSavedInfo() {
        String saved = prefs().getString("info", null);
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        try {
            applyInfo(new JSONObject(saved));
        } catch (Exception e) {
            // A damaged record is the same as none: the next check writes a new one.
        }
    }

    private SharedPreferences prefs() {
        return this.mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isUpdating() {
        return this.mUpdating;
    }

    /**
     * A newer version than the installed one is offered.
     */
    public boolean isCurrentVersionOut() {
        return this.mVersionCode > this.mAppContext.getUpdateVersionCode();
    }

    /**
     * The offered version is newer by its real version code (which a staged build may keep lower
     * than its update code).
     */
    public boolean isRealCurrentVersionOut() {
        return this.mRealVersionCode > this.mAppContext.getVersionCode();
    }

    public boolean isForceUpdate() {
        return this.mForceUpdate;
    }

    public boolean needPreDownload() {
        return this.mPreDownload;
    }

    public int getVersionCode() {
        return this.mVersionCode;
    }

    public int getLatency() {
        return this.mLatency;
    }

    public int getPreDownloadDelayDays() {
        return this.mPreDownloadDelayDays;
    }

    public long getPreDownloadDelaySecond() {
        return this.mPreDownloadDelaySecond;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getWhatsNew() {
        return this.mWhatsNew;
    }

    // ---- the package

    File apkDir() {
        File root = UpdateHelperLancet.getExternalStorageDirectory();
        File dir = root != null && root.canWrite() ? new File(root, "Download/" + this.mContext.getPackageName())
                : new File(this.mContext.getFilesDir(), "update");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The downloaded package of the offered version, when it is complete; null otherwise.
     */
    public File getUpdateReadyApk() {
        if (this.mVersionCode <= 0) {
            return null;
        }
        SharedPreferences prefs = prefs();
        if (prefs.getInt("ready_version", 0) != this.mVersionCode) {
            return null;
        }
        File apk = new File(apkDir(), APK_NAME);
        long expected = prefs.getLong("ready_length", -1);
        return apk.isFile() && (expected <= 0 || apk.length() == expected) && isSignedLikeSelf(apk) ? apk : null;
    }

    private boolean isSignedLikeSelf(File apk) {
        try {
            PackageManager pm = this.mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(this.mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && this.mContext.getPackageName().equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, self.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Downloads the offered package, showing its progress in a notification.
     */
    public void startDownload() {
        download(true);
    }

    /**
     * Downloads the offered package quietly, so it is ready when the update is offered.
     */
    public void startPreDownload() {
        download(false);
    }

    private void download(final boolean notify) {
        final String url = this.mDownloadUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        synchronized (this.mLock) {
            if (this.mUpdating) {
                return;
            }
            this.mUpdating = true;
            this.mDownloader = new Downloader(this, this.mContext);
        }
        final Downloader downloader = this.mDownloader;
        final int versionCode = this.mVersionCode;
        this.mLastProgress = -1;
        this.mProgressBuilder = notify ? new NotificationCompat.Builder(this.mContext, "update") : null;
        Thread thread = new Thread(() -> {
            File dir = apkDir();
            File part = new File(dir, APK_NAME + ".part");
            File apk = new File(dir, APK_NAME);
            boolean ok = false;
            try {
                ok = downloader.downloadFile(url, part.getAbsolutePath(), true, new Exception[1]);
                if (ok) {
                    apk.delete();
                    ok = part.renameTo(apk);
                }
                if (ok) {
                    prefs().edit().putInt("ready_version", versionCode).putLong("ready_length", apk.length()).apply();
                }
            } finally {
                synchronized (this.mLock) {
                    this.mUpdating = false;
                    this.mDownloader = null;
                }
                if (notify) {
                    cancelNotifyDownload();
                }
            }
        }, "UpdateDownload");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Downloader: the total size (and etag) of what it is fetching, kept so a retry can resume.
     */
    public void saveDownloadInfo(int length, String etag, boolean saveFlag) {
        if (saveFlag) {
            prefs().edit().putInt("download_length", length).putString("download_etag", etag).apply();
        }
    }

    /**
     * Downloader: bytes received so far, shown in the progress notification.
     */
    public void updateProgress(int downloaded, int length) {
        NotificationCompat.Builder builder = this.mProgressBuilder;
        if (builder == null || length <= 0) {
            return;
        }
        int progress = (int) (downloaded * 100L / length);
        if (progress == this.mLastProgress) {
            return;
        }
        this.mLastProgress = progress;
        String title = TextUtils.isEmpty(this.mTitle) ? this.mContext.getString(R.string.update_downloading) : this.mTitle;
        try {
            NotificationManager nm = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(NOTIFY_DOWNLOAD_ID, NotificationBuilder.updateProgressNotification(this.mContext,
                    builder.setSmallIcon(android.R.drawable.stat_sys_download), title, progress + "%", progress));
        } catch (Exception e) {
            // A notification that cannot be shown does not stop the download.
        }
    }

    private void cancelNotifyDownload() {
        cancel(NOTIFY_DOWNLOAD_ID);
    }

    public void cancelNotifyAvai() {
        cancel(NOTIFY_AVAILABLE_ID);
    }

    public void cancelNotifyReady() {
        cancel(NOTIFY_AVAILABLE_ID);
    }

    private void cancel(int id) {
        try {
            ((NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        } catch (Exception e) {
            // Nothing to cancel.
        }
    }

    // ---- offering the update

    /**
     * Offers the update in the in-house dialog.
     *
     * @param force whether the offer comes from a forced update (the dialog is the same)
     */
    public void showUpdateAvailDialog(Context context, boolean force) {
        if (context == null || !isCurrentVersionOut()) {
            return;
        }
        new InHouseUpdateDialog(context).show();
    }

    /**
     * Offers the update from a screen (title and content name that screen for the click log).
     */
    public void showUpdateAvailDialog(Context context, String title, String content) {
        showUpdateAvailDialog(context, false);
    }

    /**
     * The user closed the offer: remembered, so this version is not pressed again at once.
     */
    public void onDenyInhouse(Context context) {
        prefs().edit().putInt("denied_version", this.mVersionCode).putLong("denied_time", System.currentTimeMillis()).apply();
    }
}
