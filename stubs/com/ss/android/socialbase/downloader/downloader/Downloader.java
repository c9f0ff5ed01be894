// Stand-in for the downloader engine (com.ss.android.socialbase.downloader), which no registry serves. It does
// real downloads in small: one HTTP GET per task, written to a file, with its status reported to listeners.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs download tasks, two at a time. A task is named by the hash of its URL and target file, so
 * adding the same download again returns the running task. Data goes to "<name>.tmp" and is renamed
 * when complete; a paused or failed task resumes from the bytes already there with a Range request.
 */
public class Downloader {
  private static final int BUFFER = 8192;
  private static final long PROGRESS_INTERVAL_MS = 200;

  private final Context mContext;
  private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
  private final Handler mMainHandler = new Handler(Looper.getMainLooper());
  private final Map<Integer, DownloadInfo> mTasks = new ConcurrentHashMap<>();
  private final Map<Integer, List<IDownloadListener>> mListeners = new ConcurrentHashMap<>();
  private final List<IDownloadListener> mGlobalListeners = new CopyOnWriteArrayList<>();

  Downloader(Context context) {
    mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public static int idOf(String url, String savePath, String name) {
    return (url + "|" + new File(savePath, name).getAbsolutePath()).hashCode();
  }

  /** The folder a task is saved in when it names none. */
  public File getDefaultSaveDir() {
    File dir = mContext.getExternalFilesDir("downloads");
    if (dir == null) {
      dir = new File(mContext.getFilesDir(), "downloads");
    }
    dir.mkdirs();
    return dir;
  }

  /** Starts (or resumes) the download and returns its id. */
  public int download(String url, String name, String savePath, String mimeType, List<HttpHeader> headers) {
    if (TextUtils.isEmpty(name)) {
      name = fileNameOf(url);
    }
    if (TextUtils.isEmpty(savePath)) {
      savePath = getDefaultSaveDir().getAbsolutePath();
    }
    int id = idOf(url, savePath, name);
    DownloadInfo info = mTasks.get(id);
    if (info == null) {
      info = new DownloadInfo(id, url, name, savePath, mimeType, headers);
      mTasks.put(id, info);
    }
    start(info);
    return id;
  }

  private void start(final DownloadInfo info) {
    synchronized (info) {
      if (DownloadStatus.isDownloading(info.getStatus()) || info.getStatus() == DownloadStatus.STATUS_SUCCESSED) {
        return;
      }
      if (info.getStatus() == DownloadStatus.STATUS_FAILED) {
        setRetry(info);
      }
      setStatus(info, DownloadStatus.STATUS_PREPARE);
    }
    mExecutor.execute(() -> run(info));
  }

  private static void setRetry(DownloadInfo info) {
    info.increaseRetryCount();
  }

  private void setStatus(DownloadInfo info, int status) {
    info.setStatus(status);
    notifyChanged(info);
  }

  /** Moves a running task on to the status; false when it was paused or canceled meanwhile. */
  private boolean advance(DownloadInfo info, int status) {
    synchronized (info) {
      int current = info.getStatus();
      if (current == DownloadStatus.STATUS_PAUSED || current == DownloadStatus.STATUS_CANCELED) {
        return false;
      }
      setStatus(info, status);
      return true;
    }
  }

  private void run(DownloadInfo info) {
    if (info.getStatus() != DownloadStatus.STATUS_PREPARE || !advance(info, DownloadStatus.STATUS_START)) {
      return; // paused or canceled while queued
    }
    File dir = new File(info.getSavePath());
    dir.mkdirs();
    File tmp = new File(dir, info.getName() + ".tmp");
    HttpURLConnection conn = null;
    try {
      long have = tmp.exists() ? tmp.length() : 0;
      conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
      conn.setConnectTimeout(15000);
      conn.setReadTimeout(30000);
      conn.setInstanceFollowRedirects(true);
      for (HttpHeader h : info.getHeaders()) {
        conn.setRequestProperty(h.getName(), h.getValue());
      }
      if (have > 0) {
        conn.setRequestProperty("Range", "bytes=" + have + "-");
      }
      int code = conn.getResponseCode();
      if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
        throw new BaseException(code, "HTTP " + code);
      }
      boolean append = code == HttpURLConnection.HTTP_PARTIAL && have > 0;
      long length = conn.getContentLength();
      info.setCurBytes(append ? have : 0);
      info.setTotalBytes(length < 0 ? -1 : length + info.getCurBytes());
      if (!advance(info, DownloadStatus.STATUS_CONNECTED)) {
        return;
      }
      long lastNotify = 0;
      try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp, append)) {
        byte[] buf = new byte[BUFFER];
        int n;
        while ((n = in.read(buf)) != -1) {
          out.write(buf, 0, n);
          info.setCurBytes(info.getCurBytes() + n);
          long now = SystemClock.uptimeMillis();
          if (info.getStatus() != DownloadStatus.STATUS_DOWNLOADING || now - lastNotify >= PROGRESS_INTERVAL_MS) {
            lastNotify = now;
            if (!advance(info, DownloadStatus.STATUS_DOWNLOADING)) {
              return;
            }
          }
        }
      }
      if (info.getTotalBytes() < 0) {
        info.setTotalBytes(info.getCurBytes());
      }
      File target = new File(dir, info.getName());
      if (target.exists()) {
        target.delete();
      }
      if (!tmp.renameTo(target)) {
        throw new BaseException(0, "cannot move the download to " + target);
      }
      info.setFailure(null);
      advance(info, DownloadStatus.STATUS_SUCCESSED);
    } catch (BaseException e) {
      fail(info, e);
    } catch (IOException | RuntimeException e) {
      fail(info, new BaseException(0, e));
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
      if (info.getStatus() == DownloadStatus.STATUS_CANCELED) {
        tmp.delete();
      }
    }
  }

  private void fail(DownloadInfo info, BaseException e) {
    synchronized (info) {
      int status = info.getStatus();
      if (status == DownloadStatus.STATUS_PAUSED || status == DownloadStatus.STATUS_CANCELED) {
        return;
      }
      info.setFailure(e);
      setStatus(info, DownloadStatus.STATUS_FAILED);
    }
  }

  public DownloadInfo getDownloadInfo(int id) {
    return mTasks.get(id);
  }

  public List<DownloadInfo> getAllDownloadInfo() {
    return new ArrayList<>(mTasks.values());
  }

  public void pause(int id) {
    DownloadInfo info = mTasks.get(id);
    if (info != null) {
      synchronized (info) {
        if (DownloadStatus.isDownloading(info.getStatus())) {
          setStatus(info, DownloadStatus.STATUS_PAUSED);
        }
      }
    }
  }

  public void resume(int id) {
    DownloadInfo info = mTasks.get(id);
    if (info != null) {
      start(info);
    }
  }

  /** Stops the task and forgets it; deleteFile also removes what it saved. */
  public void cancel(int id, boolean deleteFile) {
    DownloadInfo info = mTasks.remove(id);
    if (info == null) {
      return;
    }
    synchronized (info) {
      boolean running = DownloadStatus.isDownloading(info.getStatus());
      setStatus(info, DownloadStatus.STATUS_CANCELED);
      if (!running) {
        new File(info.getSavePath(), info.getName() + ".tmp").delete();
      }
    }
    if (deleteFile) {
      new File(info.getTargetFilePath()).delete();
    }
  }

  public void addListener(int id, IDownloadListener listener) {
    List<IDownloadListener> list = mListeners.get(id);
    if (list == null) {
      list = new CopyOnWriteArrayList<>();
      mListeners.put(id, list);
    }
    if (!list.contains(listener)) {
      list.add(listener);
    }
  }

  public void removeListener(int id, IDownloadListener listener) {
    List<IDownloadListener> list = mListeners.get(id);
    if (list != null) {
      list.remove(listener);
    }
  }

  /** Told about every task. */
  public void addGlobalListener(IDownloadListener listener) {
    if (!mGlobalListeners.contains(listener)) {
      mGlobalListeners.add(listener);
    }
  }

  private void notifyChanged(final DownloadInfo info) {
    mMainHandler.post(() -> {
      List<IDownloadListener> list = mListeners.get(info.getId());
      if (list != null) {
        for (IDownloadListener l : list) {
          l.onDownloadChanged(info);
        }
      }
      for (IDownloadListener l : mGlobalListeners) {
        l.onDownloadChanged(info);
      }
    });
  }

  static String fileNameOf(String url) {
    String path = url;
    int q = path.indexOf('?');
    if (q >= 0) {
      path = path.substring(0, q);
    }
    String name = path.substring(path.lastIndexOf('/') + 1);
    return TextUtils.isEmpty(name) ? "download_" + Integer.toHexString(url.hashCode()) : name;
  }
}
