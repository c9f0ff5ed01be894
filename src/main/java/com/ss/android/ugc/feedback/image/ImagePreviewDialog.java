/*
 * Shows one picture full screen on black: setImage puts the thumbnail in place and remembers url
 * and key, and reload later passes them to the ImagePreviewLoader set through setImageLoader,
 * which draws the large picture into the same ImageView through getImageView.
 */
package com.ss.android.ugc.feedback.image;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ss.android.ugc.core.image.BaseImageManager;

/**
 * A picture of the feedback conversation shown full screen: the small copy at once, the large
 * one once its loader has it. A tap closes it.
 */
public class ImagePreviewDialog extends Dialog {
    private final ImageView imageView;
    private final BaseImageManager imageManager;
    private ImagePreviewLoader loader;
    private String url;
    private String key;

    public ImagePreviewDialog(Activity activity, BaseImageManager imageManager, boolean cancelable) {
        // The platform's full-screen, titleless black theme lets the picture cover the whole
        // display.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.imageManager = imageManager;
        setCancelable(cancelable);
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap dismisses the dialog even when it is not cancelable, since that flag governs the
        // back key and outside touches, not this listener.
        imageView.setOnClickListener(v -> dismiss());
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    public void setImageLoader(ImagePreviewLoader loader) {
        this.loader = loader;
    }

    public void setImage(String url, String key, Bitmap thumb) {
        this.url = url;
        this.key = key;
        imageView.setImageBitmap(thumb);
    }

    /**
     * Asks the loader for the large picture.
     */
    public void reload() {
        // Nothing loads before a loader is set or before setImage has given a url.
        if (loader != null && url != null) {
            loader.load(url, key);
        }
    }

    ImageView getImageView() {
        return imageView;
    }
}
