package com.ss.android.ugc.live.movie.model;

import com.ss.android.ugc.live.movie.widget.MoviePlayStatus;

/**
 * A movie row that plays in place; the movie center tells every row what happens to the movie
 * playing, and each acts when the id is its own.
 */
public interface MoviePlayListener {
    void stopPrePlay(long mediaId);

    void handleFromUserBack(long mediaId);

    void handleFullScreenBack(long mediaId);

    void saveMoviePlayParam(long mediaId, MoviePlayStatus status, int progress);
}
