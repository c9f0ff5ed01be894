/*
 * Replacement bodies for the Lancet hook library that run a hooked method through Origin and keep
 * failures from crashing the app. Most of them catch the failure, report it to
 * ExceptionMonitor.ensureNotReachHere and, where a value is needed, return a fallback. Instance
 * hooks read or change the hooked object through This. The dump-directory hook computes its result
 * itself and never calls the original.
 */
package com.ss.android.ugc.core.lancet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bytedance.article.common.monitor.stack.ExceptionMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.livelite.R;

import java.io.File;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.This;

public class CrashFixLancet {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static File getExternalStorageDirectory() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2507, new Class[0], File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 2507, new Class[0], File.class);
        }
        try {
            // Origin.call runs the hooked original. If it throws, the fixed /sdcard/ directory is
            // returned, so callers still get a non-null File.
            return (File) Origin.call();
        } catch (Throwable e) {
            ExceptionMonitor.ensureNotReachHere(e);
            return new File("/sdcard/");
        }
    }

    public void onPolarisBrowserFragmentResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2504, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2504, new Class[0], Void.TYPE);
            return;
        }
        try {
            // Only SecurityException is caught here; any other exception from the original still
            // propagates.
            Origin.callVoid();
        } catch (SecurityException e) {
            ExceptionMonitor.ensureNotReachHere(e);
        }
    }
    public void onXMPushServiceCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2506, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2506, new Class[0], Void.TYPE);
            return;
        }
        try {
            // Catches every Throwable, including Errors, so a failing original is reported and not
            // rethrown.
            Origin.callVoid();
        } catch (Throwable e) {
            ExceptionMonitor.ensureNotReachHere(e);
        }
    }
    public static File cloudMessageManagerDumpFileDir() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2503, new Class[0], File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 2503, new Class[0], File.class);
        }
        // Graph.depends().context() must already be available when this runs. The external cache
        // dir is used; if it is null or throws, a path is built from the package name, so package
        // a.b gives /sdcard/Android/data/a.b/cache.
        Context context = Graph.depends().context();
        File cacheFile = null;
        try {
            cacheFile = context.getExternalCacheDir();
        } catch (Throwable ignore) {
        }
        if (cacheFile == null) {
            String cacheDirName = "/sdcard/Android/data/" + context.getPackageName() + "/cache";
            cacheFile = new File(cacheDirName);
            // The result of mkdirs is not checked, so the File is returned whether or not the
            // directory exists afterwards.
            if (!cacheFile.exists())
                cacheFile.mkdirs();
        }
        return cacheFile;
    }
    public void registerNetworkChangeReceiver(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 2505, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 2505, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        try {
            Origin.callVoid();
        } catch (Throwable e) {
            ExceptionMonitor.ensureNotReachHere(e);
        }
    }

    public void updateEstr(String estr) {
        if (PatchProxy.isSupport(new Object[]{estr}, this, changeQuickRedirect, false, 2508, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{estr}, this, changeQuickRedirect, false, 2508, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            Origin.callVoid();
        } catch (Throwable t) {
            // When the original throws, the value is written straight into the hooked object's
            // mEstr field, but only if it has more than 8 characters: "abcdefgh" is dropped,
            // "abcdefghi" is stored. Nothing is reported on this path.
            if (!TextUtils.isEmpty(estr) && estr.length() > 8) {
                This.putField(estr, "mEstr");
            }
        }
    }
    public static boolean appDownloaderStartInstall(Context context, int id) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(id)}, null, changeQuickRedirect, true, 2510, new Class[]{Context.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, new Integer(id)}, null, changeQuickRedirect, true, 2510, new Class[]{Context.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        try {
            // A SecurityException yields false; other exceptions reach the caller.
            return (Boolean) Origin.call();
        } catch (SecurityException e) {
            ExceptionMonitor.ensureNotReachHere(e);
        }
        return false;
    }


    public View onCreatePolarisBrowserFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 2509, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 2509, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        try {
            return (View) Origin.call();
        } catch (Throwable e) {
            // This.get() must be a support Fragment for the cast. If getActivity() is null, only
            // the report runs. Otherwise a short toast is shown and the hosting activity is
            // finished, and in both cases null is returned as the view.
            Fragment fragment = (Fragment) This.get();
            Activity activity = fragment.getActivity();
            if (activity != null) {
                Toast.makeText(activity.getApplicationContext(), R.string.ah5, Toast.LENGTH_SHORT).show();
                activity.finish();
            }
            ExceptionMonitor.ensureNotReachHere(e);
        }
        return null;
    }
}
