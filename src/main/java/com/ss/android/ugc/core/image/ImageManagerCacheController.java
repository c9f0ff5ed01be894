package com.ss.android.ugc.core.image;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps count of the bytes downloaded into the image cache in this process, so cache cleaning can
 * tell how much has been added since it last ran.
 */
public class ImageManagerCacheController {
    /**
     * Bytes of image and video files downloaded so far.
     */
    public static final AtomicLong mDownloadSize = new AtomicLong();

    private ImageManagerCacheController() {
    }
}
