/*
 * Simulates playback with a main-looper Handler. prepare records the video, reports onPrepare and
 * posts onPreparedInternal, which reports onPrepared and calls start unless a pause came first.
 * start reports a first frame and schedules the ticker, and each tick advances the position by the
 * real elapsed time, reports progress and handles the end by looping back to zero or stopping.
 * Every event goes to its own listener list first and then to every MediaListener. The posted
 * tasks run on the main thread and read and write the same plain fields as the public methods.
 */
package com.ss.android.ugc.live.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.ss.android.ugc.core.depend.player.IPlayerInfoMonitor;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.player.IMediaPlayer;
import com.ss.android.ugc.core.player.Options;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.player.PlayerManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's player. Decoding video is the device's work, which this host does not do: a video
 * "plays" as time passing over its duration, so every listener hears what a real player would
 * tell it (prepare, first frame, progress, end, loops) but nothing is drawn on the surface.
 */
public class VirtualPlayerManager implements PlayerManager {
    /**
     * How often progress is reported, in ms.
     */
    static final long TICK_MS = 500;
    /**
     * Duration used for a video that does not say how long it is, in ms.
     */
    static final int DEFAULT_DURATION_MS = 15000;

    /**
     * Main-looper handler: the ticker and the prepare completion run on the main thread, one at a
     * time, in the order they were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let a listener add or remove itself during a dispatch loop without
     * disturbing that loop.
     */
    private final List<PlayerStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<OnPlayProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private final List<OnEachTimePlayEndListener> eachEndListeners = new CopyOnWriteArrayList<>();
    private final List<OnFirstPlayEndListener> firstEndListeners = new CopyOnWriteArrayList<>();
    private final List<OnSeekCompletionListener> seekListeners = new CopyOnWriteArrayList<>();
    private final List<MediaListener> mediaListeners = new CopyOnWriteArrayList<>();

    private IPlayable playable;
    private PlayItem playItem;
    /**
     * Starts Idle; prepare moves it to Preparing, and release brings it back to Idle.
     */
    private IMediaPlayer.State state = IMediaPlayer.State.Idle;
    private int durationMs;
    private int positionMs;
    private long lastTick;
    /**
     * Sum of all ticked time in ms across every video; neither prepare nor release resets it, so
     * it keeps growing for the life of this object.
     */
    private long totalPlayTime;
    /**
     * True until setLooping changes it; while true, the end of a video wraps the position to 0
     * instead of stopping.
     */
    private boolean looping = true;
    private boolean firstEndSent;
    /**
     * Reset by prepare; together with renderedOn it makes start report a first frame once per
     * prepared video and surface.
     */
    private boolean rendered;
    private Surface surface;
    private Surface renderedOn;
    /**
     * Set by prepare, cleared by pause, and read once when the posted prepare completes.
     */
    private boolean startWhenPrepared;

    /**
     * A single Runnable instance, so removeCallbacks(ticker) cancels every pending tick before a
     * new one is posted.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    @Override
    public void prepare(IPlayable playable) {
        prepare(playable, null);
    }

    @Override
    public void prepare(IPlayable playable, Options parameters) {
        // A page without a video (the stream's placeholder, a linked id not fetched yet) has nothing
        // to prepare: it stays unprepared, so the fetched video is prepared when it comes.
        if (playable == null || playable.getVideoModel() == null) {
            return;
        }
        // Stops the previous video's ticks so they cannot advance the new video's position.
        handler.removeCallbacks(ticker);
        this.playable = playable;
        this.playItem = playItemOf(playable);
        this.positionMs = 0;
        this.firstEndSent = false;
        this.rendered = false;
        this.startWhenPrepared = true;
        this.durationMs = durationOf(playable);
        // If a prepare was already in progress, the state stays Preparing and no state change is
        // reported, but onPrepare is still sent below.
        setState(IMediaPlayer.State.Preparing);
        for (PlayerStateListener l : stateListeners) {
            l.onPrepare(playable);
        }
        for (MediaListener l : mediaListeners) {
            l.onPrepare(playable);
        }
        // Posted rather than called, so listeners hear onPrepare before onPrepared even when
        // prepare runs on the main thread. Two quick prepares post two completions, and the second
        // finds Prepared and does nothing.
        handler.post(this::onPreparedInternal);
    }

    private void onPreparedInternal() {
        // Only a Preparing state completes. If a stop, release or start ran first, it moved the
        // state away, and no onPrepared is sent.
        if (state != IMediaPlayer.State.Preparing) {
            return;
        }
        setState(IMediaPlayer.State.Prepared);
        for (PlayerStateListener l : stateListeners) {
            l.onPrepared(playable, playItem);
        }
        for (MediaListener l : mediaListeners) {
            l.onPrepared(playable, playItem);
        }
        if (startWhenPrepared) {
            start();
        }
    }

    /**
     * Built from the first url and the model's uri, with type WEB_H264 and 0 as the last argument.
     * It is null when the model has no urls, and then getPlayUrl also returns null.
     */
    private static PlayItem playItemOf(IPlayable playable) {
        VideoModel model = playable == null ? null : playable.getVideoModel();
        if (model == null || model.getUrlList() == null || model.getUrlList().isEmpty()) {
            return null;
        }
        return new PlayItem(model.getUrlList().get(0), model.getUri(), PlayItem.Type.WEB_H264, 0);
    }

    /**
     * Multiplies the model's duration by 1000, so a duration of 12 becomes 12000 ms. A zero or
     * negative duration, or no model, gives DEFAULT_DURATION_MS.
     */
    private static int durationOf(IPlayable playable) {
        VideoModel model = playable == null ? null : playable.getVideoModel();
        if (model == null || model.getDuration() <= 0) {
            return DEFAULT_DURATION_MS;
        }
        return (int) (model.getDuration() * 1000);
    }

    @Override
    public void resume(IPlayable playable) {
        resume(playable, null);
    }

    @Override
    public void resume(IPlayable playable, Options parameters) {
        // Same id and Paused or Prepared: play continues from the current position. Anything else,
        // including the same video after a stop or end, goes through prepare and restarts at 0
        // with fresh first-frame and first-end reports.
        if (this.playable != null && playable != null && this.playable.getId() == playable.getId()
                && (state == IMediaPlayer.State.Paused || state == IMediaPlayer.State.Prepared)) {
            start();
        } else {
            prepare(playable, parameters);
        }
    }

    @Override
    public void start() {
        // This also keeps the ticker from being scheduled twice. A start from Stopped resumes from
        // the kept position; after a non-looping end that position equals the duration, so the
        // next tick reports the end again.
        if (playable == null || state == IMediaPlayer.State.Started) {
            return;
        }
        setState(IMediaPlayer.State.Started);
        // Restarts the elapsed-time clock so time spent paused or stopped is not counted as
        // playing.
        lastTick = SystemClock.uptimeMillis();
        // A start on another surface (a page that takes the video over) draws a first frame there.
        if (!rendered || renderedOn != surface) {
            rendered = true;
            renderedOn = surface;
            for (PlayerStateListener l : stateListeners) {
                l.onRender(0);
            }
            for (MediaListener l : mediaListeners) {
                l.onRender(0);
            }
        }
        // Clearing first keeps exactly one tick pending.
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, TICK_MS);
    }

    void tick() {
        if (state != IMediaPlayer.State.Started) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Elapsed time is measured rather than assumed to be TICK_MS, so a late tick still moves
        // the position by the real time.
        long elapsed = now - lastTick;
        lastTick = now;
        totalPlayTime += elapsed;
        // Clamped at the duration: at 14800 of 15000, a 500 ms tick gives 15000, not 15300, and
        // the end is then handled below.
        positionMs = (int) Math.min(durationMs, positionMs + elapsed);
        for (OnPlayProgressListener l : progressListeners) {
            l.onPlayProgress(playable, positionMs, durationMs);
        }
        for (MediaListener l : mediaListeners) {
            l.onPlayProgress(playable, positionMs, durationMs);
        }
        if (positionMs >= durationMs) {
            onPlayEnd();
        }
        // Rechecked because onPlayEnd stops a non-looping video, and a listener may pause or stop
        // during the callbacks; only a player that is still started schedules the next tick.
        if (state == IMediaPlayer.State.Started) {
            handler.postDelayed(ticker, TICK_MS);
        }
    }

    private void onPlayEnd() {
        // The first-end reports go out once per prepare; the each-end reports go out on every
        // pass, including every loop.
        if (!firstEndSent) {
            firstEndSent = true;
            for (OnFirstPlayEndListener l : firstEndListeners) {
                l.onFirstPlayEnd();
            }
            for (MediaListener l : mediaListeners) {
                l.onFirstPlayEnd();
            }
        }
        for (OnEachTimePlayEndListener l : eachEndListeners) {
            l.onEachPlayEnd();
        }
        for (MediaListener l : mediaListeners) {
            l.onEachPlayEnd();
        }
        if (looping) {
            // A loop drops any time past the end: the excess from the last tick is not carried
            // into the next pass.
            positionMs = 0;
        } else {
            setState(IMediaPlayer.State.Stopped);
        }
    }

    private void setState(IMediaPlayer.State newState) {
        // Repeated states are not reported, and listeners receive the enum's ordinal rather than
        // the enum.
        if (state == newState) {
            return;
        }
        state = newState;
        for (PlayerStateListener l : stateListeners) {
            l.onPlayStateChanged(newState.ordinal());
        }
        for (MediaListener l : mediaListeners) {
            l.onPlayStateChanged(newState.ordinal());
        }
    }

    @Override
    public void pause() {
        // A pause while the video prepares keeps it from starting once prepared, as a device's player does.
        startWhenPrepared = false;
        // Only a running video pauses; from any other state, pause only cancels the pending
        // auto-start.
        if (state == IMediaPlayer.State.Started) {
            handler.removeCallbacks(ticker);
            setState(IMediaPlayer.State.Paused);
        }
    }

    @Override
    public void stop() {
        // The position, surface and first-frame flags are kept, so a later start continues from
        // where play stopped. With no prepared video, the state is left as it is.
        handler.removeCallbacks(ticker);
        if (playable != null) {
            setState(IMediaPlayer.State.Stopped);
        }
    }

    @Override
    public void release() {
        handler.removeCallbacks(ticker);
        // Listeners hear End, but the switch to Idle below bypasses setState and is not reported.
        // durationMs is kept, yet getCurVideoDuration reports 0 once playable is null.
        setState(IMediaPlayer.State.End);
        playable = null;
        playItem = null;
        positionMs = 0;
        state = IMediaPlayer.State.Idle;
    }

    @Override
    public void seekToPlay(int ms) {
        // Accepts 0 through the duration inclusive, for example 0 to 15000 for the default. Out of
        // range or with no video, the position is unchanged and false is reported. State and
        // ticker are untouched, so a running video continues from the new position at the next
        // tick.
        boolean ok = playable != null && ms >= 0 && ms <= durationMs;
        if (ok) {
            positionMs = ms;
        }
        for (OnSeekCompletionListener l : seekListeners) {
            l.onSeekCompletion(ok);
        }
        for (MediaListener l : mediaListeners) {
            l.onSeekCompletion(ok);
        }
    }

    @Override
    public IMediaPlayer.State getState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return state == IMediaPlayer.State.Started;
    }

    @Override
    public IPlayable getPlayingMedia() {
        return playable;
    }

    @Override
    public PlayItem getPlayingItem() {
        return playItem;
    }

    @Override
    public String getPlayUrl() {
        return playItem == null ? null : playItem.getUrl();
    }

    @Override
    public int getCurPlayTime() {
        return positionMs;
    }

    @Override
    public int getCurVideoDuration() {
        return playable == null ? 0 : durationMs;
    }

    @Override
    public int getPlayTime(IPlayable playable) {
        // Returns the position only for the video currently held, matched by id; any other video,
        // or none, gives 0.
        return this.playable != null && playable != null && this.playable.getId() == playable.getId() ? positionMs : 0;
    }

    @Override
    public long getTotalPlayTime() {
        return totalPlayTime;
    }

    /**
     * No decoder, so no bitrate or frame rate is measured.
     */
    @Override
    public float getBitrate() {
        return 0;
    }

    @Override
    public float getCurrentVideoOutputFps() {
        return 0;
    }

    @Override
    public int getPlayerType() {
        return 0;
    }

    @Override
    public boolean isPlayingH265() {
        return isPlaying() && isVideoH265();
    }

    @Override
    public boolean isVideoH265() {
        return playItem != null && playItem.isH265();
    }

    @Override
    public boolean isSystemPlayer() {
        return false;
    }

    @Override
    public void enableLog() {
    }

    @Override
    public IPlayerInfoMonitor playerInfoMonitor() {
        return null;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Nothing is heard or drawn, so mute, volume and speed change nothing; the surface only decides
     * where the next start reports a first frame.
     */
    @Override
    public void setMute(boolean mute) {
    }

    @Override
    public void setPlaySpeed(float playSpeed) {
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void addPlayStateListener(PlayerStateListener listener) {
        // Null and duplicate registrations are ignored, so a listener is called at most once per
        // event from each list; removing an absent listener does nothing.
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    @Override
    public void removePlayStateListener(PlayerStateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public void addOnPlayProgressListener(OnPlayProgressListener listener) {
        if (listener != null && !progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    @Override
    public void removeOnPlayProgressListener(OnPlayProgressListener listener) {
        progressListeners.remove(listener);
    }

    @Override
    public void addOnEachTimePlayEndListener(OnEachTimePlayEndListener listener) {
        if (listener != null && !eachEndListeners.contains(listener)) {
            eachEndListeners.add(listener);
        }
    }

    @Override
    public void removeOnEachTimePlayEndListener(OnEachTimePlayEndListener listener) {
        eachEndListeners.remove(listener);
    }

    @Override
    public void addOnFirstPlayEndListener(OnFirstPlayEndListener listener) {
        if (listener != null && !firstEndListeners.contains(listener)) {
            firstEndListeners.add(listener);
        }
    }

    @Override
    public void removeOnFirstPlayEndListener(OnFirstPlayEndListener listener) {
        firstEndListeners.remove(listener);
    }

    @Override
    public void addOnSeekCompletionListener(OnSeekCompletionListener listener) {
        if (listener != null && !seekListeners.contains(listener)) {
            seekListeners.add(listener);
        }
    }

    @Override
    public void removeOnSeekCompletionListener(OnSeekCompletionListener listener) {
        seekListeners.remove(listener);
    }

    @Override
    public void addMediaListener(MediaListener listener) {
        // A listener registered both here and in one of the specific lists hears each of those
        // events twice, once through each list.
        if (listener != null && !mediaListeners.contains(listener)) {
            mediaListeners.add(listener);
        }
    }

    @Override
    public void removeMediaListener(MediaListener listener) {
        mediaListeners.remove(listener);
    }
}
