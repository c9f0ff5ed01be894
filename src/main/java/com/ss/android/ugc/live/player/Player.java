package com.ss.android.ugc.live.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * Plays a piece of music (a url or a file) for a preview. The listener is told once the music is
 * ready and has started.
 */
public class Player {
    private final Context context;
    private final Runnable onStarted;
    private MediaPlayer mediaPlayer;
    private boolean prepared;

    public Player(Context context, Runnable onStarted) {
        this.context = context;
        this.onStarted = onStarted;
    }

    /**
     * Stops what plays and starts the music at the path from its beginning.
     */
    public void play(String path) {
        release();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.setOnPreparedListener(mp -> {
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                mp.start();
                if (onStarted != null) {
                    onStarted.run();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                release();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Goes on from where the music was paused.
     */
    public void continuePlay() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void release() {
        prepared = false;
        if (mediaPlayer != null) {
            MediaPlayer old = mediaPlayer;
            mediaPlayer = null;
            old.release();
        }
    }
}
