/*
 * Drives Picasso for the preview dialog: each request carries one shared tag, so pause and stop
 * hold back or cancel all of them at once. After stop, load does nothing for the rest of this
 * loader's life.
 */
package com.ss.android.ugc.feedback.image;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.ugc.core.image.BaseImageManager;

/**
 * Loads the large picture of the preview dialog; stopped or paused with the screen.
 */
public class ImagePreviewLoader {
    private static final String TAG = "feedback_preview";
    private final Context context;
    private final TaskInfo taskInfo;
    private final BaseImageManager imageManager;
    private final ImagePreviewDialog dialog;
    private boolean stopped;

    public ImagePreviewLoader(Context context, TaskInfo taskInfo, BaseImageManager imageManager, ImagePreviewDialog dialog, ImagePreviewDialog listener) {
        this.context = context;
        this.taskInfo = taskInfo;
        this.imageManager = imageManager;
        // When the last argument is given, it is the dialog the picture goes into.
        this.dialog = listener != null ? listener : dialog;
    }

    void load(String url, String key) {
        if (stopped) {
            return;
        }
        // Resuming the tag first lets requests paused earlier run again.
        Picasso.get().resumeTag(TAG);
        Picasso.get().load(url).tag(TAG).into(dialog.getImageView());
    }

    public void pause() {
        Picasso.get().pauseTag(TAG);
    }

    public void stop() {
        stopped = true;
        Picasso.get().cancelTag(TAG);
    }
}
