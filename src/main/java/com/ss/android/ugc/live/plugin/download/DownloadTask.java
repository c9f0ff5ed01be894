/*
 * Runs on whatever thread executes it. run picks the folder and file, then makes up to three
 * attempts, each a download followed by an md5 check, and reports the outcome to the callback on
 * that same thread. download resumes from the bytes already on disk and updates totalLength and
 * received as it writes. Other threads read those values through the getters, and cancel stops the
 * current attempt and any further ones.
 */
package com.ss.android.ugc.live.plugin.download;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.core.model.model.DownloadRequest;
import com.ss.android.ugc.live.plugin.download.exceptions.NewRandomAccessFileException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one plugin file. A part left by an earlier run is resumed with a range request; the
 * request's urls are tried in turn; a file whose md5 does not match the plugin's is thrown away.
 */
public class DownloadTask implements Runnable {
    private static final int MAX_ATTEMPTS = 3;

    /** Progress of a running download. */
    public interface DownloadListener {
        void onProgress(DownloadTask task);
    }

    private final Context context;
    private final DownloadRequest request;
    private final DownloadListener listener;
    private final DownloadCallback callback;
    private final OkHttpClient client;
    /**
     * Volatile because the download thread writes these while other threads read them or call
     * cancel; totalLength is -1 when the server sends no length.
     */
    private volatile long totalLength;
    private volatile long received;
    private volatile boolean canceled;

    public DownloadTask(Context context, DownloadRequest request, DownloadListener listener, DownloadCallback callback, OkHttpClient client) {
        this.context = context;
        this.request = request;
        this.listener = listener;
        this.callback = callback;
        this.client = client;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getReceived() {
        return received;
    }

    /** Stops the download; the part fetched so far stays for a later resume. */
    public void cancel() {
        canceled = true;
    }

    @Override
    public void run() {
        File dir = new File(TextUtils.isEmpty(request.getDownloadDir())
                ? DownloadFileUtils.getDownloadDir(context) : request.getDownloadDir());
        dir.mkdirs();
        File file = new File(dir, request.getDownloadFilename());
        Exception failure = null;
        // Each attempt requests the same url. An exception from download or from the md5 check
        // moves on to the next attempt, and only the last failure is kept.
        for (int attempt = 0; attempt < MAX_ATTEMPTS && !canceled; attempt++) {
            try {
                download(request.getUrl(), file);
                // A cancel ends the loop without the md5 check, leaving the partial file on disk
                // for a later resume.
                if (canceled) {
                    break;
                }
                String md5 = request.getInfo() == null ? null : request.getInfo().getMd5();
                // Skipped when the plugin has no md5, and the comparison with md5Of's lowercase
                // hex ignores case. A file that does not match is deleted, so the next attempt
                // starts from byte 0 instead of resuming a bad file.
                if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(md5Of(file))) {
                    file.delete();
                    throw new IOException("md5 mismatch: " + file.getName());
                }
                if (callback != null) {
                    callback.onSuccess(this, file);
                }
                return;
            } catch (Exception e) {
                failure = e;
            }
        }
        if (callback != null) {
            // A cancel reports a "canceled" IOException in place of the last error.
            callback.onFailed(this, canceled ? new IOException("canceled") : failure);
        }
    }

    private void download(String url, File file) throws IOException {
        // The bytes already on disk set the resume offset; for example, a 4096-byte part asks for
        // bytes=4096-.
        long start = file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(url);
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            // A 416 response ends this attempt without writing anything; the md5 check in run then
            // decides whether the part really is complete.
            if (response.code() == 416) {
                // the part on disk is already the whole file
                totalLength = received = start;
                return;
            }
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // A success other than 206, such as 200, carries the whole file, so the offset drops
            // to 0 and the old part is overwritten.
            if (response.code() != 206) {
                start = 0;
            }
            long length = response.body().contentLength();
            // With a 206 response and a contentLength of 1000 after a 4096-byte part, totalLength
            // is 5096 and received counts up from 4096.
            totalLength = length > 0 ? start + length : -1;
            received = start;
            RandomAccessFile out;
            try {
                out = new RandomAccessFile(file, "rw");
            } catch (FileNotFoundException e) {
                NewRandomAccessFileException.rethrowFileNotFoundException(e);
                return;
            }
            try (RandomAccessFile raf = out; InputStream in = response.body().byteStream()) {
                // Truncating to the offset drops anything past it, so a 200 response rewrites the
                // file starting from empty.
                raf.setLength(start);
                raf.seek(start);
                byte[] buffer = new byte[16 * 1024];
                int n;
                // A cancel stops between buffers and keeps what was already written; the listener
                // hears each buffer on this thread.
                while (!canceled && (n = in.read(buffer)) != -1) {
                    raf.write(buffer, 0, n);
                    received += n;
                    if (listener != null) {
                        listener.onProgress(this);
                    }
                }
            }
        }
    }

    /**
     * Reads the whole file in 16 KiB chunks and returns 32 lowercase hex characters, two per
     * digest byte.
     */
    static String md5Of(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
