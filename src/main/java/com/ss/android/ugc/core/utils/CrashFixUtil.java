/*
 * Workarounds for RecyclerView focus, WebView data directories and one fragment error. The
 * RecyclerView helper clears the current focus. On Android P and later the WebView helper gives
 * each non-main process its own WebView data directory, and in the main process it may delete the
 * WebView lock file. onActivityStartFailed uses the recursive getFragments walk to list every
 * fragment class in the activity. It then hands the matching throwable to ExceptionMonitor and
 * rethrows every other failure.
 */
package com.ss.android.ugc.core.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.article.common.monitor.stack.ExceptionMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CrashFixUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CrashFixUtil() {
    }

    public static void onRecyclerViewScroll(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, null, changeQuickRedirect, true, 3919, new Class[]{RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, null, changeQuickRedirect, true, 3919, new Class[]{RecyclerView.class}, Void.TYPE);
        } else if (recyclerView != null && recyclerView.getContext() != null && (recyclerView.getContext() instanceof Activity)) {
            // Acts only when the view's context is an Activity. The focused view, if any, loses
            // focus, and any Throwable is ignored.
            try {
                View currentFocus = ((Activity) recyclerView.getContext()).getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
            } catch (Throwable th) {
            }
        }
    }

    private static void getFragments(FragmentManager fragmentManager, Set<String> set) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager, set}, null, changeQuickRedirect, true, 3921, new Class[]{FragmentManager.class, Set.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, set}, null, changeQuickRedirect, true, 3921, new Class[]{FragmentManager.class, Set.class}, Void.TYPE);
        } else if (fragmentManager != null) {
            // The walk is depth-first: each fragment's canonical class name is added before its
            // child manager is searched, so nested fragments appear too. The set keeps one entry
            // per class, and an anonymous fragment class adds a null name.
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                set.add(fragment.getClass().getCanonicalName());
                getFragments(fragment.getChildFragmentManager(), set);
            }
        }
    }

    public static void fixWebViewCrashForAndroidP(boolean isMainProcess, Context context) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isMainProcess ? (byte) 1 : 0), context}, null, changeQuickRedirect, true, 3922, new Class[]{Boolean.TYPE, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isMainProcess ? (byte) 1 : 0), context}, null, changeQuickRedirect, true, 3922, new Class[]{Boolean.TYPE, Context.class}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        } else {
            // Nothing runs below API 28, where setDataDirectorySuffix does not exist. Android P
            // requires the WebViews in different processes of one app to use different data
            // directories, so each non-main process gets its process name as a suffix. This has to
            // happen before that process creates any WebView.
            if (!isMainProcess) {
                String curProcessName = ToolUtils.getCurProcessName(context);
                ExceptionMonitor.ensureNotNull(curProcessName, "get process name for other processes");
                WebView.setDataDirectorySuffix(curProcessName);
                StringBuilder sb = new StringBuilder();
                sb.append("not main process, setDataDirectorySuffix ");
                sb.append(curProcessName == null ? "null" : curProcessName);
                Log.d("WebView", sb.toString());
            } else if (CoreSettingKeys.ENABLE_MULTI_PROCESS_WEBVIEW_HOOK.getValue().booleanValue()) {
                // In the main process, and only when ENABLE_MULTI_PROCESS_WEBVIEW_HOOK is on, the
                // lock file under app_webview is probed. If the file is missing, nothing is done.
                String lockPath = context.getDataDir().getAbsolutePath() + "/app_webview/webview_data.lock";
                File file = new File(lockPath);
                if (file.exists()) {
                    RandomAccessFile randomAccessFile = null;
                    try {
                        randomAccessFile = new RandomAccessFile(file, "rw");
                        // tryLock returns null when another process holds the lock. A lock that
                        // was obtained is released at once, while a held one leads to deleting the
                        // file.
                        FileLock tryLock = randomAccessFile.getChannel().tryLock();
                        if (tryLock != null) {
                            tryLock.release();
                        } else {
                            ExceptionMonitor.ensureTrue(file.delete(), "delete file when can not get lock of webView");
                        }
                    } catch (FileNotFoundException e) {
                        ExceptionMonitor.ensureNotReachHere(e, "first catch block for FileNotFoundException");
                    } catch (IOException e2) {
                        // After an IOException is reported, the file deletion is still tried, and
                        // its own failure is reported separately.
                        ExceptionMonitor.ensureNotReachHere(e2, "first catch block for IOException");
                        try {
                            ExceptionMonitor.ensureTrue(file.delete(), "delete file when can not get lock of webView");
                        } catch (Exception e3) {
                            ExceptionMonitor.ensureNotReachHere(e3, "second catch block for exception");
                        }
                    } finally {
                        // The file is closed on every path, which also closes its channel.
                        if (randomAccessFile != null) {
                            try {
                                randomAccessFile.close();
                            } catch (IOException e4) {
                            }
                        }
                    }
                }
            }
        }
    }

    public static void onActivityStartFailed(FragmentActivity fragmentActivity, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{fragmentActivity, throwable}, null, changeQuickRedirect, true, 3920, new Class[]{FragmentActivity.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity, throwable}, null, changeQuickRedirect, true, 3920, new Class[]{FragmentActivity.class, Throwable.class}, Void.TYPE);
        } else if (throwable == null || throwable.getMessage() == null) {
            // A null throwable or message is wrapped and rethrown, as is any message other than
            // the "Fragment does not have a view" case.
            throw new RuntimeException(throwable);
        } else if (!throwable.getMessage().contains("Fragment does not have a view")) {
            throw new RuntimeException(throwable);
        } else {
            // Only that fragment error is absorbed. All fragment class names in the tree are
            // joined in HashSet order with a trailing comma, for example "a.B,a.C,", and reported
            // with the throwable instead of being rethrown. A null manager skips even the report.
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                Set<String> hashSet = new HashSet<>();
                getFragments(supportFragmentManager, hashSet);
                StringBuilder sb = new StringBuilder();
                for (String fragmentName : hashSet) {
                    sb.append(fragmentName);
                    sb.append(",");
                }
                ExceptionMonitor.ensureNotReachHere(throwable, sb.toString());
            }
        }
    }
}
