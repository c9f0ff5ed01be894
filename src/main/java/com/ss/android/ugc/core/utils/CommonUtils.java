/*
 * Static helpers with no shared state apart from the patch hook. They check vendor builds from
 * Build strings or a vendor class, decode URLs, test numbers, find file names and cache paths,
 * launch APK installs, and map values, lists and sets through an RxJava Function. The checks
 * swallow their own exceptions and answer false, null or the input. The map helpers let the
 * mapper's exception reach the caller. installApk is the one method here that goes through
 * CommonUtils$_lancet.
 */
package com.ss.android.ugc.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Function;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommonUtils {
    /**
     * Robust patch holder: when PatchProxy.isSupport finds a patch registered here for a method,
     * accessDispatch runs that patch, and its return value replaces the method body's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isFlyme() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3902, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3902, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            // The match is case-sensitive: DISPLAY must contain "Flyme" or USER must equal exactly
            // "flyme". Any exception, such as a null Build field, yields false.
            if (Build.DISPLAY.contains("Flyme") || Build.USER.equals("flyme")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isHuawei() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3903, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3903, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            // The substring search is case-sensitive, so a DISPLAY or ID holding only "HUAWEI"
            // does not match.
            if (Build.DISPLAY.contains("Huawei") || Build.ID.contains("Huawei")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMiUI() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3901, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3901, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            // The answer is true exactly when miui.os.Build can be loaded. Otherwise Class.forName
            // throws ClassNotFoundException, and the catch turns that into false.
            if (Class.forName("miui.os.Build") != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Nullable
    public static String decodeUrl(@Nullable String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 3897, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 3897, new Class[]{String.class}, String.class);
        }
        // Null passes through as null. URLDecoder turns "a%20b" and "a+b" into "a b". A malformed
        // escape such as "%zz" makes decode throw, so the original string comes back unchanged.
        if (url == null) {
            return null;
        }
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }

    public static boolean isDigital(String src) {
        if (PatchProxy.isSupport(new Object[]{src}, null, changeQuickRedirect, true, 3904, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{src}, null, changeQuickRedirect, true, 3904, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            // Parsing in base 10 tests the whole string. "-12" and "+7" give true, while null, "",
            // "1.5" and "9223372036854775808" (one past Long.MAX_VALUE) throw and give false.
            Long.parseLong(src, 10);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void printStacktrace(@NonNull String reason) {
        if (PatchProxy.isSupport(new Object[]{reason}, null, changeQuickRedirect, true, 3908, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reason}, null, changeQuickRedirect, true, 3908, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            throw new Throwable(reason);
        } catch (Throwable e) {
        }
    }

    @Nullable
    public static String extractFileName(@Nullable String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, 3898, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true, 3898, new Class[]{String.class}, String.class);
        } else if (path == null) {
            return null;
        } else {
            // Takes the text after the last slash. "a/b.txt" gives "b.txt" and "name" is returned
            // whole. "dir/" gives null because idx 3 >= 3, and "" also gives null because -1 >=
            // -1.
            int idx = path.lastIndexOf("/");
            if (idx >= path.length() - 1) {
                return null;
            }
            return idx < 0 ? path : path.substring(idx + 1);
        }
    }

    @Nullable
    public static String getExternalCachePath(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3899, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3899, new Class[]{Context.class}, String.class);
        }
        // The external cache is used only when the storage state is MEDIA_MOUNTED, otherwise the
        // internal cache. A null directory from either getter becomes a null path.
        File file = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : context.getCacheDir();
        return file == null ? null : file.getAbsolutePath();
    }

    public static <R, T> R map(T t, @NonNull Function<T, R> mapper) throws Exception {
        if (PatchProxy.isSupport(new Object[]{t, mapper}, null, changeQuickRedirect, true, 3905, new Class[]{Object.class, Function.class}, Object.class)) {
            return (R) PatchProxy.accessDispatch(new Object[]{t, mapper}, null, changeQuickRedirect, true, 3905, new Class[]{Object.class, Function.class}, Object.class);
        }
        // Any exception thrown by mapper.apply reaches the caller unchanged.
        return mapper.apply(t);
    }

    public static void installApk(Context context, File file) {
        if (PatchProxy.isSupport(new Object[]{context, file}, null, changeQuickRedirect, true, 3900, new Class[]{Context.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, file}, null, changeQuickRedirect, true, 3900, new Class[]{Context.class, File.class}, Void.TYPE);
            return;
        }
        // The VIEW intent carries the file Uri and the APK MIME type. CommonUtils$_lancet decides
        // whether the Uri is replaced on newer API levels.
        Intent intent = new Intent("android.intent.action.VIEW");
        CommonUtils$_lancet.setDataAndType(intent, Uri.fromFile(file), "application/vnd.android.package-archive");
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context. An Activity context keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Any failure to start, such as no activity handling the intent, is swallowed, so the
            // caller gets no signal that the install did not open.
            context.startActivity(intent);
        } catch (Throwable th) {
        }
    }

    @NonNull
    public static <R, T> List<R> mapAll(List<? extends T> srcList, @NonNull Function<T, R> mapper) throws Exception {
        if (PatchProxy.isSupport(new Object[]{srcList, mapper}, null, changeQuickRedirect, true, 3906, new Class[]{List.class, Function.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{srcList, mapper}, null, changeQuickRedirect, true, 3906, new Class[]{List.class, Function.class}, List.class);
        } else if (Lists.isEmpty(srcList)) {
            // Input that Lists.isEmpty reports as empty yields the immutable
            // Collections.emptyList(), so callers must not add to this result.
            return Collections.emptyList();
        } else {
            // Otherwise a new list sized to the input gets one mapped value per element, in source
            // order, with duplicates kept. A throwing mapper aborts the call, and no partial list
            // is returned.
            List<R> dstList = new ArrayList<>(srcList.size());
            for (T t : srcList) {
                dstList.add(mapper.apply(t));
            }
            return dstList;
        }
    }

    @NonNull
    public static <R, T> Set<R> mapAll(Set<? extends T> srcSet, @NonNull Function<T, R> mapper) throws Exception {
        if (PatchProxy.isSupport(new Object[]{srcSet, mapper}, null, changeQuickRedirect, true, 3907, new Class[]{Set.class, Function.class}, Set.class)) {
            return (Set) PatchProxy.accessDispatch(new Object[]{srcSet, mapper}, null, changeQuickRedirect, true, 3907, new Class[]{Set.class, Function.class}, Set.class);
        } else if (srcSet == null || srcSet.isEmpty()) {
            // Null or empty input gives the immutable Collections.emptySet().
            return Collections.emptySet();
        } else {
            // Results go into a HashSet, so equal outputs collapse: mapping {1, 2, 3} with x % 2
            // gives {0, 1}, which has fewer elements than the source.
            Set<R> dstSet = new HashSet<>(srcSet.size());
            for (T t : srcSet) {
                dstSet.add(mapper.apply(t));
            }
            return dstSet;
        }
    }
}
