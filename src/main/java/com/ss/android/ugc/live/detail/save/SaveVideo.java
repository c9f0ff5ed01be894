/*
 * The download runs on the io scheduler and progress and results arrive on the main thread. The
 * play url is the first entry of the media's url list, and the file goes to the app's external
 * movies folder as <id>.mp4. On success onResult receives the path and then onFinish runs. On
 * failure only onFinish runs. Exceptions thrown by either callback are swallowed.
 */
package com.ss.android.ugc.live.detail.save;

import android.app.Activity;
import android.os.Environment;

import com.ss.android.ugc.core.depend.video.ISaveVideo;
import com.ss.android.ugc.core.model.media.Media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves a video into the app's movies folder: its play url is downloaded, with the progress in
 * percent, and the file's path is handed back.
 */
public class SaveVideo implements ISaveVideo {
    private final OkHttpClient client;

    @Inject
    public SaveVideo() {
        // The injected constructor builds its own client; the package-private constructor accepts
        // any client.
        this(new OkHttpClient());
    }

    SaveVideo(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public void save(Activity activity, Media media, boolean showProgress, Consumer<Integer> onProgress,
                     Consumer<String> onResult, Action onFinish) {
        String url = playUrl(media);
        // getExternalFilesDir returns null when external storage is unavailable, and then nothing
        // is downloaded.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (url == null || dir == null) {
            finish(onFinish);
            return;
        }
        // Saving the same media again writes over the earlier file.
        File target = new File(dir, media.getId() + ".mp4");
        // Observable.create routes the IOException thrown by download into onError, which runs
        // only onFinish.
        Observable.<Integer>create(emitter -> download(url, target, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(percent -> {
                    // The download emits progress either way; whether anyone sees it depends only
                    // on showProgress and a non-null onProgress.
                    if (showProgress && onProgress != null) {
                        onProgress.accept(percent);
                    }
                }, throwable -> finish(onFinish), () -> {
                    // The path is delivered before onFinish, so onFinish can rely on onResult
                    // having already run.
                    deliver(onResult, target.getAbsolutePath());
                    finish(onFinish);
                });
    }

    private static String playUrl(Media media) {
        if (media == null || media.getVideoModel() == null) {
            return null;
        }
        List<String> urls = media.getVideoModel().getUrlList();
        // Both a null list and an empty list yield null, which save turns into an immediate
        // finish.
        return urls == null || urls.isEmpty() ? null : urls.get(0);
    }

    private void download(String url, File target, ObservableEmitter<Integer> emitter) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body fails the whole save through onError.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: " + response.code());
            }
            // OkHttp reports -1 when the length is unknown; percent then stays 0 until the final
            // 100.
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                int lastPercent = -1;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // The multiply is done in long so large files cannot overflow. Example: with
                    // total 2,000,000 and done 1,000,000, the percent is 50; integer division
                    // rounds down.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Emitting only when the value changes limits progress calls to about 101,
                    // however many buffers are read.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        emitter.onNext(percent);
                    }
                }
            }
        }
        // Emitted after both streams are closed, so the completed file is fully written when 100
        // arrives.
        emitter.onNext(100);
        emitter.onComplete();
    }

    private static void deliver(Consumer<String> onResult, String value) {
        if (onResult == null) {
            return;
        }
        // A failing result callback is ignored so that onFinish still runs after it.
        try {
            onResult.accept(value);
        } catch (Exception ignored) {
        }
    }

    private static void finish(Action onFinish) {
        if (onFinish == null) {
            return;
        }
        try {
            onFinish.run();
        } catch (Exception ignored) {
        }
    }
}
