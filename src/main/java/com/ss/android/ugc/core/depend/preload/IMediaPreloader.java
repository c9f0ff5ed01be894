/*
 * Preloads media by object or by id, and returns preloaded Media by id.
 */
package com.ss.android.ugc.core.depend.preload;

import com.ss.android.ugc.core.model.media.Media;

public interface IMediaPreloader {
    void preloadMedia(Media media);

    Media getPreloadMedia(long id);

    void preloadMedia(long mediaId);
}
