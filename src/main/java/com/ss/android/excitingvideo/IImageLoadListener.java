package com.ss.android.excitingvideo;

import android.content.Context;
import android.view.View;

/** One image view of the host's image library, and loading a URL into it. */
public interface IImageLoadListener {
    /** The view, with corners rounded by radius px. */
    View createImageView(Context context, float radius);

    void setUrl(Context context, String url, int width, int height, ImageLoadCallback callback);
}
