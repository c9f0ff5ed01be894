package com.ss.android.ugc.core.image;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Media相关的操作类
 */
public class MediaUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MediaUtils() {

    }

    /**
     * 使能系统相册立马更新新照片，通过广播通知媒体扫描
     * @param context context
     * @param imagePath 新图片的绝对路径
     */
    public static void addImageMedia(Context context, String imagePath) {
        // When a Robust patch is registered for this method, PatchProxy runs it instead and the
        // body below is skipped; the same guard opens every method in this file.
        if (PatchProxy.isSupport(new Object[]{context, imagePath}, null, changeQuickRedirect, true, 2453, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imagePath}, null, changeQuickRedirect, true, 2453, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        try {
            Uri uri = Uri.fromFile(new File(imagePath));
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception ignored) {
        }
    }

    public static void addImageMedia2(Context context, String imagePath) {
        if (PatchProxy.isSupport(new Object[]{context, imagePath}, null, changeQuickRedirect, true, 2454, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imagePath}, null, changeQuickRedirect, true, 2454, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        try {
            // Each call builds a new client, so every scan has its own connection and path. The
            // catch covers only construction and connect, not the callbacks that arrive later.
            new MyMediaScannerConnectionClient(context, imagePath).startScan();
        } catch (Exception ignored) {
        }
    }

    private static class MyMediaScannerConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public static ChangeQuickRedirect changeQuickRedirect;
        private MediaScannerConnection conn;
        private String mImagePath;
        private Context mContext;

        MyMediaScannerConnectionClient(Context context, String imagePath) {
            mContext = context;
            mImagePath = imagePath;
        }

        public void startScan() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2455, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2455, new Class[0], Void.TYPE);
                return;
            }
            // Disconnects a connection left connected by an earlier startScan on this same client
            // before the field is overwritten.
            if (conn != null && conn.isConnected())
                conn.disconnect();
            conn = new MediaScannerConnection(mContext, this);
            conn.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2456, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2456, new Class[0], Void.TYPE);
                return;
            }
            try {
                // scanFile waits for this callback because the connection is not usable until
                // connect() has finished; the result arrives later in onScanCompleted.
                conn.scanFile(mImagePath, "image/*");
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            if (PatchProxy.isSupport(new Object[]{path, uri}, this, changeQuickRedirect, false, 2457, new Class[]{String.class, Uri.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{path, uri}, this, changeQuickRedirect, false, 2457, new Class[]{String.class, Uri.class}, Void.TYPE);
                return;
            }
            // Closes and clears the connection after the scan, so a later startScan on this client
            // opens a fresh one.
            if (conn != null) {
                if (conn.isConnected())
                    conn.disconnect();
                conn = null;
            }
        }
    }

}
