package com.ss.android.ugc.live.movie.moc;

import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.V3Utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Logs of the movie tab. A circle's watching is logged as a start and an end; the start/end pair
 * is kept per circle so that a page that resumes or stops twice logs once.
 */
public final class MovieMoc {
    private static final String PAGE = "movie";
    private static final Set<Long> watching = new HashSet<>();

    private MovieMoc() {
    }

    /**
     * True when the circle's page was not being watched, and marks it watched.
     */
    public static synchronized boolean canResumeMedia(long circleId) {
        return watching.add(circleId);
    }

    /**
     * True when the circle's page was being watched, and marks it left.
     */
    public static synchronized boolean canStopMedia(long circleId) {
        return watching.remove(circleId);
    }

    public static void mocMovieStart(long mediaId) {
        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_VIEW, PAGE).putVideoId(mediaId).submit("movie_play");
    }

    public static void mocMovieEnd(long mediaId, String circleTitle) {
        V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO_VIEW, PAGE).putVideoId(mediaId)
                .put("circle_title", circleTitle).submit("movie_play_end");
    }

    public static void mocMovieReloadShow(String circleTitle, Media media) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_VIEW, PAGE).putVideoId(media == null ? 0 : media.getId())
                .put("circle_title", circleTitle).submit("movie_reload_show");
    }

    public static void mocMovieVideoRelatedClick(String circleTitle, Media media, String action) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_VIEW, PAGE).putVideoId(media == null ? 0 : media.getId())
                .put("circle_title", circleTitle).put("action", action).submit("movie_video_click");
    }
}
