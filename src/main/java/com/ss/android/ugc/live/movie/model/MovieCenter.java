package com.ss.android.ugc.live.movie.model;

import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.movie.widget.MoviePlayStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the movie tab plays: the circles it knows by id, the circle shown and the movie playing,
 * and the rows that play movies in place, which it tells about the playing movie.
 */
@Singleton
public class MovieCenter {
    private final Map<Long, MovieCircle> circles = new HashMap<>();
    private final List<MoviePlayListener> listeners = new CopyOnWriteArrayList<>();
    private Media currentMovie;
    private MovieCircle currentMovieCircle;

    @Inject
    public MovieCenter() {
    }

    public void put(long circleId, MovieCircle circle) {
        circles.put(circleId, circle);
    }

    public MovieCircle get(long circleId) {
        return circles.get(circleId);
    }

    public Media getCurrentMovie() {
        return currentMovie;
    }

    public void setCurrentMovie(Media currentMovie) {
        this.currentMovie = currentMovie;
    }

    public MovieCircle getCurrentMovieCircle() {
        return currentMovieCircle;
    }

    public void setCurrentMovieCircle(MovieCircle currentMovieCircle) {
        this.currentMovieCircle = currentMovieCircle;
    }

    public void addIMoviePlay(MoviePlayListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeIMoviePlay(MoviePlayListener listener) {
        listeners.remove(listener);
    }

    private long currentId() {
        return currentMovie == null ? 0 : currentMovie.getId();
    }

    /**
     * Stops the movie playing in its row (leaving the tab, or another movie starts).
     */
    public void stopPrePlay() {
        long id = currentId();
        for (MoviePlayListener listener : listeners) {
            listener.stopPrePlay(id);
        }
    }

    /**
     * The user came back to the tab: the playing movie's row picks up where it was.
     */
    public void handleFromUserBack() {
        long id = currentId();
        for (MoviePlayListener listener : listeners) {
            listener.handleFromUserBack(id);
        }
    }

    /**
     * Back from the full-screen player: the row goes on with what the full screen left.
     */
    public void handleFullScreenBack() {
        long id = currentId();
        for (MoviePlayListener listener : listeners) {
            listener.handleFullScreenBack(id);
        }
    }

    public void saveMoviePlayParam(long mediaId, MoviePlayStatus status, int progress) {
        for (MoviePlayListener listener : listeners) {
            listener.saveMoviePlayParam(mediaId, status, progress);
        }
    }
}
