// Stand-in for the ad download library (com.ss.android.downloadlib), which no registry serves. Downloads are
// real (the downloader engine fetches them); dialogs are plain ones.
package com.ss.android.downloadlib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.addownload.api.AdWebViewDownloadManager;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusListener;
import com.ss.android.download.api.model.DownloadInfo;
import com.ss.android.downloadlib.addownload.AdDownloadCompletedEventHandler;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.addownload.dialog.InstallDialogManager;
import com.ss.android.downloadlib.guide.install.InstallGuideActivity;
import com.ss.android.downloadlib.utils.InstallGuideHelper;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.DownloaderFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App downloads behind ad buttons. Views bind a status listener to a download URL with a token;
 * action() moves the download on (start, pause, resume, install or open), and every change of the
 * engine's task reaches the listeners bound to its URL on the main thread.
 */
public class TTDownloader {
  private static TTDownloader sInstance;

  private final Context mContext;
  private final Downloader mEngine;
  private final Map<String, Binding> mBindings = new LinkedHashMap<>();
  private AdWebViewDownloadManager mWebViewDownloadManager;
  private AdDownloadCompletedEventHandler mCompletedEventHandler;

  /** The listeners bound to one URL, the model they were bound with, and the engine task. */
  public static class Binding {
    public DownloadModel model;
    public DownloadEventConfig eventConfig;
    public final Map<Integer, DownloadStatusListener> listeners = new LinkedHashMap<>();
    public int taskId;
  }

  private TTDownloader(Context context) {
    mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    DownloadGlobals.setContext(mContext);
    mEngine = DownloaderFactory.getInstance(mContext);
    mEngine.addGlobalListener(this::onTaskChanged);
  }

  public static synchronized TTDownloader inst(Context context) {
    if (sInstance == null) {
      sInstance = new TTDownloader(context);
    }
    return sInstance;
  }

  /** Binds the listener under the token and tells it the current state at once. */
  public void bind(int token, DownloadStatusListener listener, DownloadModel model) {
    if (listener == null || model == null || TextUtils.isEmpty(model.getDownloadUrl())) {
      return;
    }
    Binding binding = mBindings.get(model.getDownloadUrl());
    if (binding == null) {
      binding = new Binding();
      mBindings.put(model.getDownloadUrl(), binding);
    }
    binding.model = model;
    binding.listeners.put(token, listener);
    com.ss.android.socialbase.downloader.model.DownloadInfo task = mEngine.getDownloadInfo(binding.taskId);
    if (task == null) {
      listener.onIdle();
    } else {
      dispatch(binding, task, listener);
    }
  }

  /** The same binding, made from a screen (the activity is where install prompts would show). */
  public void bind(android.app.Activity activity, int token, DownloadStatusListener listener, DownloadModel model) {
    bind(token, listener, model);
  }

  public void unbind(String url, int token) {
    Binding binding = mBindings.get(url);
    if (binding != null) {
      binding.listeners.remove(token);
    }
  }

  /**
   * What a click on the download button does: start the download when there is none (or it ended
   * in failure or was canceled), pause a running one, resume a paused one, install a finished APK
   * or open the installed app.
   */
  public void action(String url, long id, int actionType, DownloadEventConfig eventConfig,
      DownloadController controller) {
    Binding binding = mBindings.get(url);
    if (binding == null || binding.model == null) {
      return;
    }
    binding.eventConfig = eventConfig;
    DownloadModel model = binding.model;
    com.ss.android.socialbase.downloader.model.DownloadInfo task = mEngine.getDownloadInfo(binding.taskId);
    int status = task == null ? DownloadStatus.STATUS_IDLE : task.getStatus();
    if (task == null || status == DownloadStatus.STATUS_IDLE || status == DownloadStatus.STATUS_CANCELED) {
      if (isInstalled(model.getPackageName())) {
        log(binding, eventConfig == null ? null : eventConfig.getClickOpenLabel());
        openApp(model.getPackageName());
        return;
      }
      log(binding, eventConfig == null ? null : eventConfig.getClickStartLabel());
      String mime = model.getMimeType();
      if (TextUtils.isEmpty(mime) && !TextUtils.isEmpty(model.getPackageName())) {
        mime = DownloadConstants.MIME_APK;
      }
      String name = model.getFileName();
      if (TextUtils.isEmpty(name) && DownloadConstants.MIME_APK.equals(mime)) {
        name = (TextUtils.isEmpty(model.getPackageName()) ? "app_" + model.getId() : model.getPackageName()) + ".apk";
      }
      binding.taskId = mEngine.download(url, name, model.getFilePath(), mime, null);
      for (DownloadStatusListener l : new ArrayList<>(binding.listeners.values())) {
        l.onDownloadStart(model, controller);
      }
    } else if (DownloadStatus.isDownloading(status)) {
      if (controller == null || controller.isEnablePause()) {
        log(binding, eventConfig == null ? null : eventConfig.getClickPauseLabel());
        mEngine.pause(task.getId());
      }
    } else if (status == DownloadStatus.STATUS_PAUSED || status == DownloadStatus.STATUS_FAILED) {
      log(binding, eventConfig == null ? null : eventConfig.getClickContinueLabel());
      mEngine.resume(task.getId());
    } else if (status == DownloadStatus.STATUS_SUCCESSED) {
      if (isInstalled(model.getPackageName())) {
        log(binding, eventConfig == null ? null : eventConfig.getClickOpenLabel());
        openApp(model.getPackageName());
      } else {
        log(binding, eventConfig == null ? null : eventConfig.getClickInstallLabel());
        installWithGuide(task);
      }
    }
  }

  /** Stops the URL's download; deleteFile also removes the saved file. */
  public void cancel(String url, boolean deleteFile) {
    Binding binding = mBindings.get(url);
    if (binding != null && binding.taskId != 0) {
      mEngine.cancel(binding.taskId, deleteFile);
    }
  }

  public synchronized AdWebViewDownloadManager getAdWebViewDownloadManager() {
    if (mWebViewDownloadManager == null) {
      mWebViewDownloadManager = new AdWebViewDownloadManager(mEngine);
    }
    return mWebViewDownloadManager;
  }

  public synchronized AdDownloadCompletedEventHandler getAdDownloadCompletedEventHandler() {
    if (mCompletedEventHandler == null) {
      mCompletedEventHandler = new AdDownloadCompletedEventHandler(this);
    }
    return mCompletedEventHandler;
  }

  public InstallDialogManager getDialogManager() {
    return InstallDialogManager.Instance();
  }

  /** The bindings whose download finished, in bind order. */
  public List<Binding> getFinishedBindings() {
    List<Binding> result = new ArrayList<>();
    for (Binding b : mBindings.values()) {
      com.ss.android.socialbase.downloader.model.DownloadInfo task = mEngine.getDownloadInfo(b.taskId);
      if (task != null && task.getStatus() == DownloadStatus.STATUS_SUCCESSED) {
        result.add(b);
      }
    }
    return result;
  }

  public com.ss.android.socialbase.downloader.model.DownloadInfo getTask(Binding binding) {
    return mEngine.getDownloadInfo(binding.taskId);
  }

  public boolean isInstalled(String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return false;
    }
    try {
      mContext.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Installs a finished APK; where the host's settings give the install guide a show time, the
   * guide comes first and the installer starts when it ends.
   */
  public void installWithGuide(final com.ss.android.socialbase.downloader.model.DownloadInfo task) {
    if (InstallGuideHelper.getInstallGuideShowTime(task.getId()) > 0) {
      InstallGuideActivity.showInstallGuideView(task.getId(), () -> install(task.getTargetFilePath()));
    } else {
      install(task.getTargetFilePath());
    }
  }

  /** Hands the APK to the system installer. */
  public boolean install(String apkPath) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(new File(apkPath)), DownloadConstants.MIME_APK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    try {
      mContext.startActivity(intent);
      return true;
    } catch (ActivityNotFoundException | SecurityException e) {
      return false;
    }
  }

  private boolean openApp(String packageName) {
    Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
    if (intent == null) {
      return false;
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      mContext.startActivity(intent);
      return true;
    } catch (ActivityNotFoundException e) {
      return false;
    }
  }

  void log(Binding binding, String label) {
    if (TextUtils.isEmpty(label) || binding.eventConfig == null) {
      return;
    }
    DownloadGlobals.getEventLogger().onEvent(binding.eventConfig.getClickButtonTag(), label,
        binding.model.getId(), binding.model.getLogExtra(), binding.eventConfig.getExtraJson());
  }

  private void onTaskChanged(com.ss.android.socialbase.downloader.model.DownloadInfo task) {
    for (Binding b : mBindings.values()) {
      if (b.taskId == task.getId()) {
        for (DownloadStatusListener l : new ArrayList<>(b.listeners.values())) {
          dispatch(b, task, l);
        }
      }
    }
  }

  public DownloadInfo toStatusInfo(Binding binding, com.ss.android.socialbase.downloader.model.DownloadInfo task) {
    DownloadInfo info = new DownloadInfo(binding.model.getId(), task.getStatus(), task.getCurBytes(),
        task.getTotalBytes(), task.getName());
    info.packageName = binding.model.getPackageName();
    return info;
  }

  void dispatch(Binding binding, com.ss.android.socialbase.downloader.model.DownloadInfo task,
      DownloadStatusListener listener) {
    DownloadInfo info = toStatusInfo(binding, task);
    int status = task.getStatus();
    if (DownloadStatus.isDownloading(status)) {
      listener.onDownloadActive(info, info.getPercent());
    } else if (status == DownloadStatus.STATUS_PAUSED) {
      listener.onDownloadPaused(info, info.getPercent());
    } else if (status == DownloadStatus.STATUS_FAILED) {
      listener.onDownloadFailed(info);
    } else if (status == DownloadStatus.STATUS_SUCCESSED) {
      if (isInstalled(binding.model.getPackageName())) {
        listener.onInstalled(info);
      } else {
        listener.onDownloadFinished(info);
      }
    } else {
      listener.onIdle();
    }
  }
}
