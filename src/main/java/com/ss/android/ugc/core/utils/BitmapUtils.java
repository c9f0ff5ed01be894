/*
 * Saves a bitmap as a JPEG in the external picture directory, hands the file to the gallery, and
 * returns its path, or an empty string when nothing is saved.
 */
package com.ss.android.ugc.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {
    private BitmapUtils() {
    }

    public static String writeBitmapIntoGallery(Context context, Bitmap bmp, String bitmapName) {
        String bitmapFullName = "";
        // Any other context, or a null or empty name, skips the work and returns "".
        if (context instanceof Activity && !TextUtils.isEmpty(bitmapName)) {
            try {
                File publicDir = FileUtils.getExternalPictureDir();
                // With no picture directory the path becomes root-relative, e.g. "/photo.jpg", and
                // the write is then expected to fail into the catch.
                String filePath = publicDir != null ? publicDir.getAbsolutePath() : "";
                bitmapFullName = filePath + File.separator + bitmapName + ".jpg";
                File bitmapFile = new File(bitmapFullName);
                FileOutputStream fileOutputStream = new FileOutputStream(bitmapFile);
                try {
                    // Quality 85 of 100; the finally block closes the stream even when compression
                    // throws.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                if (FileUtils.checkFileExists(bitmapFullName)) {
                    FileUtils.saveImageToGallery(context, new File(bitmapFullName));
                }
            } catch (Exception e) {
                // Any failure, including one in saveImageToGallery after a successful write,
                // reports "" to the caller.
                bitmapFullName = "";
            }
        }
        return bitmapFullName;
    }
}
