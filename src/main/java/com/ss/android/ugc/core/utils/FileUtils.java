/*
 * Resolves, creates and measures the app's folders on external and internal storage, and supplies
 * small helpers to read, write, copy, rename, hash and unzip files and to notify the media
 * library. Most folder getters check isSdcardAvailable and isSdcardWritable, build a path from
 * FileUtilsLancet.getExternalStorageDirectory, create it with ensureDirExists, and return null
 * when storage is not mounted writable. Three roots feed the typed getters: livestream through
 * getAppExternalTypeDir, Android/data/<package>/cache through getExternalCacheTypeDir, and the
 * VideoEdit folder of getInternalDataDir through getEditExternalTypeDir. Most failures are
 * swallowed and reported as null, false, 0 or an empty string, while unZipFolder and calculateMD5
 * can throw.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    /**
     * Handed to each PatchProxy.isSupport and accessDispatch call in this class; nothing in this
     * class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Carries its own leading slash because it is appended to string paths in getExternalCacheDir
     * and getExternalCachePath, unlike the other names, which are joined as child names or after
     * File.separator.
     */
    private static final String EXTERNAL_CACHE_DIR = "/cache";
    private static final String EXTERNAL_PICTURE_DIR = "picture";
    private static final String EXTERNAL_QRCODE_DIR = "qrcode";
    private static final String EXTERNAL_VIDEO_DIR = "video";
    /**
     * Used by getInternalDataDir in both its branches; getOutDataDir spells the same folder name
     * as a literal.
     */
    private static final String INTENAL_VIDEO_EDIT_DIR = "VideoEdit";

    /**
     * Only static members exist, so no instance is ever made.
     */
    private FileUtils() {
    }

    public static String getExternalAppPath() {
        // When PatchProxy.isSupport reports a handler for this call, the value from
        // PatchProxy.accessDispatch is returned and the body below is skipped; the methods in this
        // file open with this same guard.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3977, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3977, new Class[0], String.class);
        }
        // Builds the path string only; unlike getExternalAppDir it neither checks storage state
        // nor creates the folder. Example: a storage root of /storage/emulated/0 gives
        // /storage/emulated/0/livestream.
        return FileUtilsLancet.getExternalStorageDirectory().getPath() + "/livestream";
    }

    public static File getExternalPictureDir() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3981, new Class[0], File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3981, new Class[0], File.class);
        }
        // Resolves livestream/picture, creating it, or null when storage is not mounted writable.
        return getAppExternalTypeDir(EXTERNAL_PICTURE_DIR);
    }

    public static File getExternalQrcodeDir() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3988, new Class[0], File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3988, new Class[0], File.class);
        }
        // Resolves livestream/qrcode the same way.
        return getAppExternalTypeDir(EXTERNAL_QRCODE_DIR);
    }

    public static File getExternalTempDir() {
        File dir = null;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3993, new Class[0], File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3993, new Class[0], File.class);
        } else if (isSdcardAvailable() && isSdcardWritable()) {
            // Gives livestream/temp under the storage root; getExternalAppDir repeats the storage
            // checks and creates livestream first.
            dir = new File(getExternalAppDir(), "temp");
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    public static File getExternalVideoDir() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3980, new Class[0], File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3980, new Class[0], File.class);
        }
        // Resolves livestream/video the same way as the picture folder.
        return getAppExternalTypeDir(EXTERNAL_VIDEO_DIR);
    }

    public static boolean isSdcardAvailable() {
        String state = null;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4002, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4002, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            // Any exception leaves state null, which counts as unavailable.
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
        }
        // A read-only mount counts as available here; callers that write also check
        // isSdcardWritable.
        if ("mounted".equals(state) || "mounted_ro".equals(state)) {
            return true;
        }
        return false;
    }

    public static boolean isSdcardWritable() {
        boolean writable = false;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4003, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4003, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            // Only a read-write mount qualifies; an exception leaves the result false.
            writable = "mounted".equals(Environment.getExternalStorageState());
        } catch (Exception e) {
        }
        return writable;
    }

    public static File getExternalAppDir() {
        File dir = null;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3976, new Class[0], File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3976, new Class[0], File.class);
        } else if (isSdcardAvailable() && isSdcardWritable()) {
            // Same path as getExternalAppPath, but created on demand and only while storage is
            // writable.
            dir = new File(FileUtilsLancet.getExternalStorageDirectory().getPath() + "/livestream");
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    public static long getSDAvailableSize() {
        long availableSize = 0;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4004, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4004, new Class[0], Long.TYPE)).longValue();
        }
        try {
            // Gates on availability only, so a read-only mount still reports its free bytes.
            if (!isSdcardAvailable()) {
                return 0;
            }
            File externalStorageDirectory = FileUtilsLancet.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            // API 18 added getAvailableBytes; older releases multiply free blocks by block size
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableSize = statFs.getAvailableBytes();
            } else {
                // Both factors are widened to long before multiplying because the int product
                // overflows on large cards: 1,000,000 free blocks of 4096 bytes is 4,096,000,000,
                // beyond the int maximum of 2,147,483,647.
                availableSize = ((long) statFs.getAvailableBlocks()) * ((long) statFs.getBlockSize());
            }
            return availableSize;
        } catch (Exception e) {
            return 0;
        }
    }

    public static File getVideoSavedPathDir() {
        File file = null;
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3990, new Class[0], File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3990, new Class[0], File.class);
        }
        try {
            // Targets the shared camera folder rather than the livestream folder, and skips the
            // mount checks the other getters use.
            String path = FileUtilsLancet.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }
        return file;
    }

    public static boolean checkTypeExternalDirIsExist(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, true, 3999, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, true, 3999, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // Only checks presence; resolving the parent through getExternalAppDir creates livestream
        // as a side effect when storage is writable.
        return new File(getExternalAppDir(), type).exists();
    }

    public static void ensureDirExists(String dirPath) {
        if (PatchProxy.isSupport(new Object[]{dirPath}, null, changeQuickRedirect, true, 4000, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dirPath}, null, changeQuickRedirect, true, 4000, new Class[]{String.class}, Void.TYPE);
        } else if (dirPath != null) {
            ensureDirExists(new File(dirPath));
        }
    }

    public static File getDownloadedFile(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, 4015, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true, 4015, new Class[]{String.class}, File.class);
        }
        File file = new File(path);
        // Existence alone is tested, so a directory at the path is also returned.
        if (file.exists()) {
            return file;
        }
        return null;
    }

    public static File getExternalBeautyDir(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3985, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3985, new Class[]{Context.class}, File.class);
        }
        // Beauty assets live under the VideoEdit root from getInternalDataDir, not under
        // livestream.
        return getEditExternalTypeDir("beauty", context);
    }

    public static File getExternalFeedCacheDir(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3974, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3974, new Class[]{Context.class}, File.class);
        }
        // Feed cache sits under Android/data/<package>/cache, so clearCache empties it and
        // getCacheSize counts it.
        return getExternalCacheTypeDir("feed", context);
    }

    public static File getExternalFilterDir(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3983, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3983, new Class[]{Context.class}, File.class);
        }
        // Filter assets also live under the VideoEdit root.
        return getEditExternalTypeDir("filter", context);
    }

    public static File getExternalPictureCacheDir(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3973, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3973, new Class[]{Context.class}, File.class);
        }
        // Shares the picture name with getExternalPictureDir but resolves under the cache root, so
        // clearCache empties this one while livestream/picture is untouched.
        return getExternalCacheTypeDir(EXTERNAL_PICTURE_DIR, context);
    }

    public static File getExternalResharpDir(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3984, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3984, new Class[]{Context.class}, File.class);
        }
        // Resharp assets live under the VideoEdit root as well.
        return getEditExternalTypeDir("resharp", context);
    }

    public static File getExternalSdkLogDir(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3986, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3986, new Class[]{Context.class}, File.class);
        }
        // SDK logs and their upload folder are separate sibling folders under VideoEdit.
        return getEditExternalTypeDir("sdklog", context);
    }

    public static File getExternalSdkLogUploadDir(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3987, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3987, new Class[]{Context.class}, File.class);
        }
        return getEditExternalTypeDir("sdklog_upload", context);
    }

    public static File getExternalStickerDir(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3982, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3982, new Class[]{Context.class}, File.class);
        }
        // Sticker assets live under the VideoEdit root.
        return getEditExternalTypeDir("sticker", context);
    }

    public static File getExternalVideoCacheDir(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3975, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3975, new Class[]{Context.class}, File.class);
        }
        // Video cache under the cache root; counted by getCacheSize and emptied by clearCache.
        return getExternalCacheTypeDir(EXTERNAL_VIDEO_DIR, context);
    }

    public static String getFileName(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, 4024, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true, 4024, new Class[]{String.class}, String.class);
        }
        String fileName = null;
        try {
            // Returns the last path segment, for example /a/b/c.mp4 gives c.mp4; a null path
            // throws in the File constructor and yields null.
            return new File(path).getName();
        } catch (Exception e) {
            return fileName;
        }
    }

    public static long getFileSize(String path) {
        long size = 0;
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, 4023, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true, 4023, new Class[]{String.class}, Long.TYPE)).longValue();
        }
        try {
            // A null path throws NullPointerException in the File constructor and is caught as 0;
            // missing files give 0 through getFileSize(File).
            return getFileSize(new File(path));
        } catch (Exception e) {
            return size;
        }
    }

    public static boolean checkFileExists(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, null, changeQuickRedirect, true, 4017, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{filePath}, null, changeQuickRedirect, true, 4017, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            return new File(filePath).exists();
        }
    }

    /**
     * Empties both cache roots: the external cache folder and huoshan/cache under the edit folder.
     * Only files are deleted; folders stay. Both roots resolve only while external storage is
     * mounted writable, so otherwise nothing is deleted.
     */
    public static void clearCache(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 4012, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 4012, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        File externalCacheDir = getExternalCacheDir(context);
        if (externalCacheDir == null) {
            return;
        }
        removeDir(externalCacheDir);
        // getEidtAbsoluteExternalDir goes through getEditExternalTypeDir, which creates
        // huoshan/cache, nested folders included, if it is missing before it is emptied.
        removeDir(new File(getEidtAbsoluteExternalDir("huoshan/cache", context)));
    }

    public static boolean ensureDirExists(File dir) {
        if (PatchProxy.isSupport(new Object[]{dir}, null, changeQuickRedirect, true, 4001, new Class[]{File.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{dir}, null, changeQuickRedirect, true, 4001, new Class[]{File.class}, Boolean.TYPE)).booleanValue();
        }
        // mkdirs also creates missing parents; its return is not consulted because exists() is
        // checked next, which also covers a folder that appeared between the two checks.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The result reflects exists() alone, so an existing regular file at the path also yields
        // true.
        if (dir.exists()) {
            return true;
        }
        return false;
    }

    private static File getAppExternalTypeDir(String type) {
        File dir = null;
        if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, true, 3978, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, true, 3978, new Class[]{String.class}, File.class);
        } else if (isSdcardAvailable() && isSdcardWritable()) {
            // Gives livestream/<type>; getExternalPictureDir, getExternalQrcodeDir,
            // getExternalVideoDir and getSaveDir resolve through here.
            dir = new File(getExternalAppDir(), type);
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    public static long getCacheSize(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 4013, new Class[]{Context.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 4013, new Class[]{Context.class}, Long.TYPE)).longValue();
        }
        File externalCacheDir = getExternalCacheDir(context);
        // Without a writable external cache root the size is 0, and the VideoEdit cache is not
        // counted either.
        if (externalCacheDir == null) {
            return 0;
        }
        // Both roots are summed by getDirSize, which walks subfolders and adds file lengths; the
        // second path ends with a slash, which File accepts.
        return getDirSize(externalCacheDir.getAbsolutePath()) + getDirSize(getEidtAbsoluteExternalDir("huoshan/cache", context));
    }

    public static File getExternalCacheDir(@NonNull Context context) {
        File dir = null;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3968, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3968, new Class[]{Context.class}, File.class);
        } else if (isSdcardAvailable() && isSdcardWritable()) {
            // Path is <storage root>/Android/data/<package name>/cache, the same string
            // getExternalCachePath builds.
            StringBuilder append = new StringBuilder().append(FileUtilsLancet.getExternalStorageDirectory().getPath()).append("/Android/data/");
            dir = new File(append.append(context.getPackageName()).append(EXTERNAL_CACHE_DIR).toString());
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    public static String getExternalCachePath(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3969, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3969, new Class[]{Context.class}, String.class);
        }
        // Same string as getExternalCacheDir but without storage checks or folder creation, so it
        // is non-null even when storage is unmounted.
        return FileUtilsLancet.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName() + EXTERNAL_CACHE_DIR;
    }

    public static String getExternalPicturePath(String subDir) {
        if (PatchProxy.isSupport(new Object[]{subDir}, null, changeQuickRedirect, true, 3992, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{subDir}, null, changeQuickRedirect, true, 3992, new Class[]{String.class}, String.class);
        }
        File externalPictureDir = getExternalPictureDir();
        if (externalPictureDir == null) {
            // null means storage is not writable; the empty string below means the folder could
            // not be created.
            return null;
        }
        File file = new File(externalPictureDir, subDir);
        if (file == null) {
            return "";
        }
        // The trailing separator lets callers append a file name directly: subDir avatar gives
        // .../livestream/picture/avatar/.
        String path = file.getPath() + File.separator;
        if (ensureDirExists(new File(path))) {
            return path;
        }
        return "";
    }

    /**
     * Returns 0 for a null or missing file.
     */
    public static long getFileSize(File file) throws Exception {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, 4022, new Class[]{File.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true, 4022, new Class[]{File.class}, Long.TYPE)).longValue();
        } else if (file != null) {
            return file.exists() ? file.length() : 0;
        } else {
            return 0;
        }
    }

    public static File getInternalAppDir(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3996, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3996, new Class[]{Context.class}, File.class);
        }
        // Wraps the path of Context.getFilesDir in a new File and returns null only if it cannot
        // be made to exist.
        File file = new File(context.getFilesDir().getPath());
        if (ensureDirExists(file)) {
            return file;
        }
        return null;
    }

    public static File getInternalCacheDir(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3995, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3995, new Class[]{Context.class}, File.class);
        }
        // Same pattern with Context.getCacheDir.
        File file = new File(context.getCacheDir().getPath());
        if (ensureDirExists(file)) {
            return file;
        }
        return null;
    }

    public static File getOutDataDir(@NonNull Context context) {
        File dir = null;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3970, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3970, new Class[]{Context.class}, File.class);
        } else if (isSdcardAvailable() && isSdcardWritable()) {
            StringBuilder append = new StringBuilder().append(FileUtilsLancet.getExternalStorageDirectory().getPath()).append("/Android/data/");
            // Same location as the external branch of getInternalDataDir,
            // Android/data/<package>/VideoEdit, but always on external storage.
            dir = new File(append.append(context.getPackageName()).append("/VideoEdit").toString());
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    public static String getTmpDirSDK21(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3967, new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3967, new Class[]{Context.class}, String.class);
        }
        // The cache/tmp/ folder is named with a trailing slash but not created here.
        return getExternalCacheDir(context).getAbsolutePath() + "/tmp/";
    }

    public static void removeDir(File dir) {
        int i = 0;
        if (PatchProxy.isSupport(new Object[]{dir}, null, changeQuickRedirect, true, 4011, new Class[]{File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dir}, null, changeQuickRedirect, true, 4011, new Class[]{File.class}, Void.TYPE);
        } else if (dir.isDirectory()) {
            File[] listFiles = dir.listFiles();
            // listFiles returns null when listing fails, which is treated like an empty folder.
            if (listFiles != null && listFiles.length != 0) {
                int length = listFiles.length;
                while (i < length) {
                    File file = listFiles[i];
                    // Subfolders are emptied recursively but kept, so the folder tree survives.
                    if (file.isDirectory()) {
                        removeDir(file);
                    } else {
                        file.delete();
                    }
                    i++;
                }
            }
        }
    }

    public static boolean removeFile(String filePath) {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{filePath}, null, changeQuickRedirect, true, 4008, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{filePath}, null, changeQuickRedirect, true, 4008, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (isSdcardWritable() && !TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // False for a missing file, one the process cannot write, or a failed delete; true
            // only after a successful delete.
            if (!file.exists() || !file.canWrite()) {
                result = false;
            } else if (!file.delete()) {
                result = false;
            }
            return result;
        } else {
            return false;
        }
    }

    public static void updateMediaStore(final String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, 4028, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true, 4028, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The Context comes from ResUtil, so callers pass only the path.
        final Context context = ResUtil.getContext();
        // API 19 and up scans the single path and only then broadcasts, so the broadcast carries
        // the uri the scanner produced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                // Each anonymous class carries its own changeQuickRedirect for the guard in its
                // method.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScanCompleted(String scannedPath, Uri uri) {
                    if (PatchProxy.isSupport(new Object[]{scannedPath, uri}, this, changeQuickRedirect, false, 4030, new Class[]{String.class, Uri.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{scannedPath, uri}, this, changeQuickRedirect, false, 4030, new Class[]{String.class, Uri.class}, Void.TYPE);
                        return;
                    }
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    // The scanned uri is set through IntentSetDataLancet, which may swap it for a
                    // file provider uri.
                    IntentSetDataLancet.setData(intent, uri);
                    context.sendBroadcast(intent);
                }
            });
        } else {
            // Before API 19, a MEDIA_MOUNTED broadcast is sent for the file's parent folder rather
            // than for the file itself.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(new File(new File(path).getParent()).getAbsoluteFile())));
        }
    }

    public static String calculateMD5(File updateFile) {
        String result = null;
        if (PatchProxy.isSupport(new Object[]{updateFile}, null, changeQuickRedirect, true, 4027, new Class[]{File.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{updateFile}, null, changeQuickRedirect, true, 4027, new Class[]{File.class}, String.class);
        }
        MessageDigest digest;
        try {
            // Returns null when MD5 is unavailable or the file cannot be opened; read errors
            // instead surface as RuntimeException.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return result;
        }
        InputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(updateFile);
        } catch (FileNotFoundException e) {
            return result;
        }
        // Reads in 8 KiB chunks; read returns -1 at end of file, which ends the loop.
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                digest.update(buffer, 0, read);
            }
            // Signum 1 keeps the digest non-negative, so toString(16) gives plain hex without a
            // minus sign; leading zero bytes are dropped, so a digest starting 0x0a yields 31 hex
            // digits until the padding restores 32.
            BigInteger bigInteger = new BigInteger(1, digest.digest());
            // Left-pad the hex digest with zeros to 32 characters
            result = String.format("%32s", bigInteger.toString(16)).replace(' ', '0');
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                // Closed in finally, so the stream is released on the RuntimeException path too.
                fileInputStream.close();
            } catch (IOException e) {
            }
        }
        return result;
    }

    public static long getDirSize(String dirPath) {
        long size = 0;
        if (PatchProxy.isSupport(new Object[]{dirPath}, null, changeQuickRedirect, true, 4009, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{dirPath}, null, changeQuickRedirect, true, 4009, new Class[]{String.class}, Long.TYPE)).longValue();
        } else if (isSdcardWritable() && !TextUtils.isEmpty(dirPath)) {
            File file = new File(dirPath);
            if (file.exists() && file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // listFiles can be null when listing fails; such a folder contributes 0.
                if (listFiles == null) {
                    return 0;
                }
                int length = listFiles.length;
                long totalSize = 0;
                int i = 0;
                while (i < length) {
                    File child = listFiles[i];
                    // Files add their length and subfolders recurse; entries that are neither are
                    // skipped. Example: a.jpg of 100 bytes plus sub/b.jpg of 50 bytes gives 150.
                    if (child.isFile()) {
                        totalSize += child.length();
                    } else if (child.isDirectory()) {
                        totalSize += getDirSize(child.getAbsolutePath());
                    }
                    i++;
                }
                size = totalSize;
            }
            return size;
        } else {
            return 0;
        }
    }

    public static File getInternalDataDir(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 3971, new Class[]{Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 3971, new Class[]{Context.class}, File.class);
        } else if (!isSdcardAvailable() || !isSdcardWritable()) {
            return null;
        } else {
            File dir;
            // On emulated storage, Context.getDir with mode 0 (MODE_PRIVATE) gives an app-private
            // folder it creates if needed; otherwise the folder is
            // Android/data/<package>/VideoEdit on the card.
            if (Environment.isExternalStorageEmulated()) {
                dir = context.getDir(INTENAL_VIDEO_EDIT_DIR, 0);
            } else {
                StringBuilder append = new StringBuilder().append(FileUtilsLancet.getExternalStorageDirectory().getPath()).append("/Android/data/");
                dir = new File(append.append(context.getPackageName()).append(File.separator).append(INTENAL_VIDEO_EDIT_DIR).toString());
            }
            ensureDirExists(dir);
            return dir;
        }
    }

    public static String readFromFile(File file) {
        String content = "";
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, 4026, new Class[]{File.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true, 4026, new Class[]{File.class}, String.class);
        } else if (checkFileExists(file.getPath())) {
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader(file);
                bufferedReader = new BufferedReader(fileReader);
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Lines are joined without separators, so a file holding a, a newline, then b
                    // reads back as ab.
                    content = content + line;
                }
            } catch (Exception e) {
                // Returns whatever was read before the failure
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                    }
                }
            }
            return content;
        } else {
            return "";
        }
    }

    public static boolean checkFileBySize(String filePath, long length) {
        boolean result = false;
        if (PatchProxy.isSupport(new Object[]{filePath, new Long(length)}, null, changeQuickRedirect, true, 4018, new Class[]{String.class, Long.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{filePath, new Long(length)}, null, changeQuickRedirect, true, 4018, new Class[]{String.class, Long.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            File file = new File(filePath);
            // True only for an existing non-directory whose byte length equals length exactly; a
            // length of 0 matches an empty file.
            if (file.exists() && !file.isDirectory() && file.length() == length) {
                result = true;
            }
            return result;
        }
    }

    public static boolean checkTypeInternalDirIsExist(String type, @NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{type, context}, null, changeQuickRedirect, true, 3998, new Class[]{String.class, Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{type, context}, null, changeQuickRedirect, true, 3998, new Class[]{String.class, Context.class}, Boolean.TYPE)).booleanValue();
        }
        // Looks under Context.getFilesDir, creating that root if it is missing.
        return new File(getInternalAppDir(context), type).exists();
    }

    public static String combineFilePath(String parentPath, String childPath) {
        if (PatchProxy.isSupport(new Object[]{parentPath, childPath}, null, changeQuickRedirect, true, 3991, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{parentPath, childPath}, null, changeQuickRedirect, true, 3991, new Class[]{String.class, String.class}, String.class);
        }
        // Plain concatenation with null or empty parts treated as empty and no separator inserted,
        // so (/a, b) gives /ab while (/a/, b) gives /a/b.
        StringBuilder append = new StringBuilder().append(TextUtils.isEmpty(parentPath) ? "" : parentPath);
        if (TextUtils.isEmpty(childPath)) {
            childPath = "";
        }
        return append.append(childPath).toString();
    }

    public static File createFile(String filePath, boolean isFile) {
        File file = null;
        if (PatchProxy.isSupport(new Object[]{filePath, new Byte(isFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4019, new Class[]{String.class, Boolean.TYPE}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{filePath, new Byte(isFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4019, new Class[]{String.class, Boolean.TYPE}, File.class);
        } else if (TextUtils.isEmpty(filePath)) {
            return null;
        } else {
            file = new File(filePath);
            // An existing path is returned as is, file or folder, whatever isFile says.
            if (!file.exists()) {
                if (isFile) {
                    try {
                        // Parent folders are made first because createNewFile fails when the
                        // parent is missing.
                        File parentFile = file.getParentFile();
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        // An IOException here is swallowed and the File is returned either way, so
                        // success shows only through exists().
                        file.createNewFile();
                    } catch (IOException e) {
                    }
                } else {
                    // With isFile false the path itself is created as a folder, parents included.
                    file.mkdirs();
                }
            }
            return file;
        }
    }

    public static File getEditExternalTypeDir(String type, @NonNull Context context) {
        File dir = null;
        if (PatchProxy.isSupport(new Object[]{type, context}, null, changeQuickRedirect, true, 3979, new Class[]{String.class, Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{type, context}, null, changeQuickRedirect, true, 3979, new Class[]{String.class, Context.class}, File.class);
        } else if (isSdcardAvailable() && isSdcardWritable()) {
            // Parent is the VideoEdit root from getInternalDataDir, which repeats the storage
            // checks.
            dir = new File(getInternalDataDir(context), type);
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    public static String getEidtAbsoluteExternalDir(String type, @NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{type, context}, null, changeQuickRedirect, true, 3966, new Class[]{String.class, Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{type, context}, null, changeQuickRedirect, true, 3966, new Class[]{String.class, Context.class}, String.class);
        }
        // The trailing slash lets callers append names; the folder itself is created by
        // getEditExternalTypeDir.
        return getEditExternalTypeDir(type, context).getAbsolutePath() + "/";
    }

    public static File getExternalCacheTypeDir(String type, @NonNull Context context) {
        File dir = null;
        if (PatchProxy.isSupport(new Object[]{type, context}, null, changeQuickRedirect, true, 3972, new Class[]{String.class, Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{type, context}, null, changeQuickRedirect, true, 3972, new Class[]{String.class, Context.class}, File.class);
        } else if (isSdcardAvailable() && isSdcardWritable()) {
            // Parent is the cache root from getExternalCacheDir; the type folder is created on
            // demand.
            dir = new File(getExternalCacheDir(context), type);
            ensureDirExists(dir);
            return dir;
        } else {
            return null;
        }
    }

    public static File getExternalOtherDir(File mainPath, String otherPfix) {
        if (PatchProxy.isSupport(new Object[]{mainPath, otherPfix}, null, changeQuickRedirect, true, 3989, new Class[]{File.class, String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{mainPath, otherPfix}, null, changeQuickRedirect, true, 3989, new Class[]{File.class, String.class}, File.class);
        } else if (!isSdcardAvailable() || !isSdcardWritable() || StringUtils.isEmpty(otherPfix)) {
            return null;
        } else {
            if (mainPath == null) {
                // A null mainPath falls back to livestream from getExternalAppDir.
                mainPath = getExternalAppDir();
            }
            File file = new File(mainPath, otherPfix);
            ensureDirExists(file);
            return file;
        }
    }

    public static File getInternalAppDirWithType(String abstractType, @NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{abstractType, context}, null, changeQuickRedirect, true, 3997, new Class[]{String.class, Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{abstractType, context}, null, changeQuickRedirect, true, 3997, new Class[]{String.class, Context.class}, File.class);
        }
        // Child of the files folder; null when it cannot be created.
        File file = new File(getInternalAppDir(context), abstractType);
        if (ensureDirExists(file)) {
            return file;
        }
        return null;
    }

    public static File getSaveDir(String dir, @NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{dir, context}, null, changeQuickRedirect, true, 3994, new Class[]{String.class, Context.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{dir, context}, null, changeQuickRedirect, true, 3994, new Class[]{String.class, Context.class}, File.class);
        } else if (checkTypeExternalDirIsExist(dir)) {
            return getAppExternalTypeDir(dir);
        } else {
            if (checkTypeInternalDirIsExist(dir, context)) {
                return getInternalAppDirWithType(dir, context);
            }
            File externalFile;
            if (isSdcardAvailable() && isSdcardWritable()) {
                externalFile = getAppExternalTypeDir(dir);
                // getAppExternalTypeDir returns null only when storage stopped being writable
                // after the check above; the internal folder is used then.
                if (externalFile == null) {
                    return getInternalAppDirWithType(dir, context);
                }
                return externalFile;
            } else {
                externalFile = getInternalAppDirWithType(dir, context);
                return externalFile;
            }
        }
    }

    public static boolean renameFile(String oldPath, String newPath) {
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{oldPath, newPath}, null, changeQuickRedirect, true, 4006, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{oldPath, newPath}, null, changeQuickRedirect, true, 4006, new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            return false;
        } else {
            File file = new File(oldPath);
            File newFile = new File(newPath);
            // False for empty paths, a missing source, or a renameTo that fails.
            if (!file.exists() || !file.renameTo(newFile)) {
                result = false;
            }
            return result;
        }
    }

    public static void saveImageToGallery(Context context, File file) {
        if (PatchProxy.isSupport(new Object[]{context, file}, null, changeQuickRedirect, true, 4021, new Class[]{Context.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, file}, null, changeQuickRedirect, true, 4021, new Class[]{Context.class, File.class}, Void.TYPE);
            return;
        }
        // insertImage adds the file to the image library under its name; a FileNotFoundException
        // is ignored and the scan broadcast still goes out.
        String absolutePath = file.getAbsolutePath();
        String name = file.getName();
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
        }
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + absolutePath)));
    }

    public static boolean writeFile(String filePath, String content) {
        boolean result = false;
        if (PatchProxy.isSupport(new Object[]{filePath, content}, null, changeQuickRedirect, true, 4016, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{filePath, content}, null, changeQuickRedirect, true, 4016, new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(content) || TextUtils.isEmpty(filePath)) {
            // Nothing to write is not treated as a failure
            return true;
        } else {
            try {
                // append false truncates any existing file; FileWriter encodes with the platform
                // default charset.
                FileWriter fileWriter = new FileWriter(filePath, false);
                fileWriter.write(content);
                fileWriter.flush();
                fileWriter.close();
                // Any exception before this line leaves result false.
                result = true;
            } catch (Exception e) {
            }
            return result;
        }
    }

    public static boolean fileChannelCopy(String fileStr, String fileStrD) {
        if (PatchProxy.isSupport(new Object[]{fileStr, fileStrD}, null, changeQuickRedirect, true, 4007, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{fileStr, fileStrD}, null, changeQuickRedirect, true, 4007, new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (!isSdcardWritable()) {
            return false;
        } else {
            FileChannel outChannel = null;
            FileChannel inChannel = null;
            FileOutputStream fileOutputStream = null;
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(fileStr);
                // FileOutputStream creates or truncates the destination; the source is then
                // transferred from position 0 for its full size in one transferTo call.
                fileOutputStream = new FileOutputStream(fileStrD);
                inChannel = fileInputStream.getChannel();
                outChannel = fileOutputStream.getChannel();
                inChannel.transferTo(0, inChannel.size(), outChannel);
            } catch (FileNotFoundException e) {
                // Open and copy failures return false; errors while closing in finally are ignored
                // and still return true.
                return false;
            } catch (IOException e) {
                return false;
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (inChannel != null) {
                        inChannel.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (outChannel != null) {
                        outChannel.close();
                    }
                } catch (IOException e) {
                }
            }
            return true;
        }
    }

    public static String getCacheSize(String format, @NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{format, context}, null, changeQuickRedirect, true, 4014, new Class[]{String.class, Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{format, context}, null, changeQuickRedirect, true, 4014, new Class[]{String.class, Context.class}, String.class);
        }
        // Sums both cache roots through getCacheSize(Context) before scaling.
        long cacheSize = getCacheSize(context);
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        double size = 0.0d;
        // unit_mb divides by 1,048,576 and unit_kb by 1024; any other format leaves size 0.
        // Example: 524,288 bytes in unit_mb is 0.5.
        if (format.equals("unit_mb")) {
            size = ((double) cacheSize) / 1048576.0d;
        } else if (format.equals("unit_kb")) {
            size = ((double) cacheSize) / 1024.0d;
        }
        format = decimalFormat.format(size);
        // Pattern #.00 omits the leading zero below one, so 0.5 formats as .50 and is returned as
        // 0.50, and 0 becomes 0.00; 1.5 stays 1.50.
        if (format == null || !format.startsWith(".")) {
            return format;
        }
        return "0" + format;
    }

    public static void unZipFolder(String zipFileString, String outPathString) throws IOException {
        // The guard is inverted here: the body runs when PatchProxy.isSupport is false and returns
        // at end of archive, so the accessDispatch call after this block runs only when a handler
        // exists.
        if (!PatchProxy.isSupport(new Object[]{zipFileString, outPathString}, null, changeQuickRedirect, true, 4020, new Class[]{String.class, String.class}, Void.TYPE)) {
            // The canonical form resolves .. segments and symbolic links, so the containment test
            // below compares real paths.
            String outCanonicalPath = new File(outPathString).getCanonicalPath();
            ZipInputStream inZip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFileString)));
            while (true) {
                ZipEntry nextEntry = inZip.getNextEntry();
                if (nextEntry != null) {
                    String szName = nextEntry.getName();
                    // Refuse entries whose path would escape the output folder
                    String entryCanonicalPath = new File(outPathString + File.separator + szName).getCanonicalPath();
                    // Example: with output /data/x, entry ../y canonicalizes to /data/y and is
                    // refused; the added separator also refuses /data/x2/z, which shares the
                    // /data/x prefix.
                    if (!entryCanonicalPath.equals(outCanonicalPath)
                            && !entryCanonicalPath.startsWith(outCanonicalPath + File.separator)) {
                        inZip.close();
                        throw new IOException("Zip entry is outside of the target dir: " + szName);
                    }
                    if (nextEntry.isDirectory()) {
                        new File(outPathString + File.separator + szName).mkdirs();
                    } else {
                        File file = new File(outPathString + File.separator + szName);
                        // An existing file is deleted before recreation; for a new file its parent
                        // folders are made first, since a file entry can arrive before, or
                        // without, its folder entry.
                        if (file.exists()) {
                            file.delete();
                        } else {
                            file.getParentFile().mkdirs();
                        }
                        file.createNewFile();
                        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
                        byte[] buffer = new byte[2048];
                        while (true) {
                            // read returns -1 at the end of the current entry, not of the archive,
                            // so each entry is copied on its own.
                            int len = inZip.read(buffer);
                            if (len == -1) {
                                break;
                            }
                            out.write(buffer, 0, len);
                        }
                        out.flush();
                        out.close();
                    }
                } else {
                    inZip.close();
                    return;
                }
            }
        }
        PatchProxy.accessDispatch(new Object[]{zipFileString, outPathString}, null, changeQuickRedirect, true, 4020, new Class[]{String.class, String.class}, Void.TYPE);
    }

    public static boolean writeStreamToFile(InputStream inputStream, String filePath) {
        OutputStream outputStream = null;
        boolean result = true;
        if (PatchProxy.isSupport(new Object[]{inputStream, filePath}, null, changeQuickRedirect, true, 4005, new Class[]{InputStream.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{inputStream, filePath}, null, changeQuickRedirect, true, 4005, new Class[]{InputStream.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        // FileOutputStream creates or truncates the target; if its parent folder is missing the
        // open fails and false is returned.
        File file = new File(filePath);
        try {
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            while (true) {
                // A read of 0 or fewer bytes ends the copy, and the output is flushed before
                // leaving the loop.
                int bytesum = inputStream.read(buffer);
                if (bytesum > 0) {
                    outputStream.write(buffer, 0, bytesum);
                } else {
                    outputStream.flush();
                    break;
                }
            }
        } catch (FileNotFoundException e) {
            result = false;
        } catch (IOException e) {
            result = false;
        } finally {
            try {
                // The caller's input stream is closed here on every path, success or failure.
                inputStream.close();
            } catch (IOException e) {
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * static synchronized locks FileUtils.class, so concurrent writeToFile calls run one at a
     * time; the other writers in this class do not take that lock.
     */
    public static synchronized void writeToFile(String text, File file) {
        if (PatchProxy.isSupport(new Object[]{text, file}, null, changeQuickRedirect, true, 4025, new Class[]{String.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, file}, null, changeQuickRedirect, true, 4025, new Class[]{String.class, File.class}, Void.TYPE);
        } else {
            if (!file.exists()) {
                // createFile makes missing parents and an empty file before the stream opens.
                createFile(file.getPath(), true);
            }
            FileOutputStream fileOutputStream = null;
            try {
                // Overwrites from the start; text.getBytes uses the platform default charset, and
                // any write error is swallowed.
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(text.getBytes());
            } catch (Exception e) {
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    public static void clearDir2LimitedSize(long targetSize, String dirFile, String conditionString) {
        if (PatchProxy.isSupport(new Object[]{new Long(targetSize), dirFile, conditionString}, null, changeQuickRedirect, true, 4010, new Class[]{Long.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(targetSize), dirFile, conditionString}, null, changeQuickRedirect, true, 4010, new Class[]{Long.TYPE, String.class, String.class}, Void.TYPE);
        } else if (isSdcardWritable() && !TextUtils.isEmpty(dirFile)) {
            File file = new File(dirFile);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    // Sizes the whole tree with getDirSize, while only direct children are
                    // candidates for deletion below.
                    long currentSize = getDirSize(dirFile);
                    // Nothing is deleted while the folder is already at or under targetSize.
                    if (currentSize > targetSize) {
                        // Oldest files first
                        Arrays.sort(files, new Comparator<File>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public int compare(File file, File file2) {
                                if (PatchProxy.isSupport(new Object[]{file, file2}, this, changeQuickRedirect, false, 4029, new Class[]{File.class, File.class}, Integer.TYPE)) {
                                    return ((Integer) PatchProxy.accessDispatch(new Object[]{file, file2}, this, changeQuickRedirect, false, 4029, new Class[]{File.class, File.class}, Integer.TYPE)).intValue();
                                }
                                // The long difference is compared by sign instead of cast to int,
                                // because a gap of 3,000,000,000 ms would wrap to a negative int
                                // and invert the order.
                                long diff = file.lastModified() - file2.lastModified();
                                if (diff < 0) {
                                    return -1;
                                }
                                if (diff != 0) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        for (File child : files) {
                            long childSize = child.length();
                            // Only names that do not contain conditionString are deleted, so
                            // matching files are protected and an empty conditionString deletes
                            // nothing; the running size drops only when delete succeeds.
                            if (!TextUtils.isEmpty(conditionString) && !child.getName().contains(conditionString)) {
                                if (child.delete()) {
                                    currentSize -= childSize;
                                }
                            }
                            // Stops as soon as the estimate reaches targetSize. Example: 100 MB
                            // total, target 80 MB, oldest eligible files of 15 and 10 MB are
                            // deleted, leaving 75 MB.
                            if (currentSize <= targetSize) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
