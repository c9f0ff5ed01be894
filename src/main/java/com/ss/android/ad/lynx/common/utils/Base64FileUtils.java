/*
 * Converts font files in the app's cache to Base64 strings and back, locating each file by name
 * through FileStorageUtils.obtainFontFile. Before each write, the font directory is emptied if its
 * total size is over the limit. Both public methods do blocking file I/O and report failure as
 * null or false instead of throwing IOException.
 */
package com.ss.android.ad.lynx.common.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Base64FileUtils {

    /**
     * Deletes files and nested directories depth-first, emptying each subdirectory before deleting
     * it, and stops at the first file that cannot be deleted.
     */
    private static void deleteContents(@NonNull File dir) {
        File[] files = dir.listFiles();
        if(files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if(!file.delete()) {
                return;
            }
        }
    }

    /**
     * Adds up file lengths through every subdirectory; a directory that cannot be listed counts as
     * 0.
     */
    private static long totalSize(@NonNull File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File f : files) {
            size += f.isDirectory() ? totalSize(f) : f.length();
        }
        return size;
    }

    private static void removeAllFiles(File file) {
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, measured as the total length of the
        // files in the directory.
        if(file != null && totalSize(file) > 10 * 1024 * 1024) {
            // 当大于10m时，清理下
            deleteContents(file);
        }
    }

    /**
     * Returns the whole file as a Base64 string with no line breaks, or null for an empty name, a
     * missing file, a read error or a read that reports end of stream.
     */
    @Nullable
    @WorkerThread
    public static String encodeFile2String(@NonNull Context context, @Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        String fontFileBase64 = null;
        File fontFile = FileStorageUtils.obtainFontFile(context, fileName);
        if (fontFile != null && fontFile.exists()) {
            FileInputStream fontFileInputStream = null;
            try {
                fontFileInputStream = new FileInputStream(fontFile);
                // The buffer is sized to the file's length and filled by a single read call.
                byte[] buffer = new byte[(int) fontFile.length()];
                int offset = fontFileInputStream.read(buffer);
                if (offset != -1) {
                    fontFileBase64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
                }
            } catch (IOException ignore) {
            } finally {
                if (fontFileInputStream != null) {
                    try {
                        fontFileInputStream.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }

        return fontFileBase64;
    }

    /**
     * Returns true only if the decoded bytes were written and no IOException occurred; an empty
     * name or data, or no usable file location, returns false.
     */
    @WorkerThread
    public static boolean decodeString2File(@NonNull Context context, @Nullable String fileName, @Nullable String fileBase64Str) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(fileBase64Str)) {
            return false;
        }

        // Success starts true and is reset only by an IOException, so reaching the end of the
        // write means success.
        boolean success = false;
        File fontFile = FileStorageUtils.obtainFontFile(context, fileName);
        if (fontFile != null) {
            // 写入之前，上级目录过大时删除其中所有文件
            removeAllFiles(fontFile.getParentFile());
            success = true;
            BufferedOutputStream fontOutputSteam = null;
            try {
                // FileOutputStream replaces any existing file of the same name; the cleanup above
                // runs first, so the new file is never removed by it.
                fontOutputSteam = new BufferedOutputStream(new FileOutputStream(fontFile));
                fontOutputSteam.write(Base64.decode(fileBase64Str, Base64.NO_WRAP));
            } catch (IOException ignore) {
                success = false;
            } finally {
                if (fontOutputSteam != null) {
                    try {
                        fontOutputSteam.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }

        return success;
    }

}
