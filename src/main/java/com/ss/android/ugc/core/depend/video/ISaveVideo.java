package com.ss.android.ugc.core.depend.video;

import android.app.Activity;

import com.ss.android.ugc.core.model.media.Media;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Saves a media's video into the phone's gallery.
 */
public interface ISaveVideo {
    /**
     * @param showProgress whether the caller shows its own progress (then onProgress gets 0..100)
     * @param onProgress   download progress in percent; may be null
     * @param onResult     the saved file's path, only when the save succeeded; may be null
     * @param onFinish     runs once the save has ended, either way; may be null
     */
    void save(Activity activity, Media media, boolean showProgress, Consumer<Integer> onProgress,
              Consumer<String> onResult, Action onFinish);
}
