package com.ss.android.ugc.live.movie.config;

/**
 * Settings of the movie tab.
 */
public final class MovieConfig {
    /**
     * Whether movies play on mobile data without asking; set once the user accepted it.
     */
    public static boolean MOVIE_PLAY_IN_MOBILE = false;

    private MovieConfig() {
    }
}
