package com.ss.android.ugc.core.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where downloaded images are kept. Each image has a file named after its cache key, in a
 * sub-folder named after the key's first two characters, both in external storage (when writable)
 * and in the app's internal cache. saveCacheToSdcard copies a cached image to the public pictures
 * folder.
 */
public class BaseImageManager {
    private static final String IMAGE_DIR = "images";
    private static final String DEFAULT_EXT = "dat";
    private static final String SAVED_DIR = "LiveLite";

    private final Context context;

    public BaseImageManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isSdcardWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && this.context.getExternalCacheDir() != null;
    }

    private String externalRoot() {
        File dir = isSdcardWritable() ? this.context.getExternalCacheDir() : this.context.getCacheDir();
        return new File(dir, IMAGE_DIR).getAbsolutePath();
    }

    private String internalRoot() {
        return new File(this.context.getCacheDir(), IMAGE_DIR).getAbsolutePath();
    }

    private static String subDir(String key) {
        if (TextUtils.isEmpty(key)) {
            return "00";
        }
        return key.length() >= 2 ? key.substring(0, 2) : key;
    }

    public String getImageName(String key) {
        return getImageName(key, DEFAULT_EXT);
    }

    public String getImageName(String key, String ext) {
        return key + "." + (TextUtils.isEmpty(ext) ? DEFAULT_EXT : ext);
    }

    public String getImageDir(String key) {
        return externalRoot() + File.separator + subDir(key);
    }

    public String getInternalImageDir(String key) {
        return internalRoot() + File.separator + subDir(key);
    }

    public String getImagePath(String key) {
        return getImageDir(key) + File.separator + getImageName(key);
    }

    public String getImagePath(String key, String ext) {
        return getImageDir(key) + File.separator + getImageName(key, ext);
    }

    public String getInternalImagePath(String key) {
        return getInternalImageDir(key) + File.separator + getImageName(key);
    }

    /**
     * Copies the cached image of key to the public pictures folder, where the gallery finds it.
     *
     * @param overWrite replace a copy saved before
     * @return true when the picture is there afterwards
     */
    public boolean saveCacheToSdcard(Context context, String key, String uri, boolean overWrite) {
        if (TextUtils.isEmpty(key) || !isSdcardWritable()) {
            return false;
        }
        File source = new File(getImagePath(key));
        if (!source.isFile()) {
            source = new File(getInternalImagePath(key));
        }
        if (!source.isFile()) {
            return false;
        }
        File targetDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), SAVED_DIR);
        if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
            return false;
        }
        File target = new File(targetDir, key + ".jpg");
        if (target.isFile() && !overWrite) {
            return true;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return false;
        }
        Context ctx = context != null ? context : this.context;
        ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        return true;
    }
}
