/*
 * Defines the player contract together with a delegating wrapper, a lifecycle state enum and an
 * empty error marker. MediaPlayerWrapper forwards each IMediaPlayer call to a delegate held in
 * mediaPlayer, which setMediaPlayer can swap. It records the playable passed to prepare or resume,
 * so getPlayingMedia can answer without asking the delegate. Each delegating method first asks
 * PatchProxy.isSupport, and when that accepts, hands the call to PatchProxy.accessDispatch instead
 * of the delegate. The wrapper also pairs the lifecycle with audio focus: prepare, resume and
 * start gain it after delegating, while pause, stop and release return it.
 */
package com.ss.android.ugc.core.player;

import android.support.annotation.CallSuper;
import android.view.Surface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.utils.AudioFocusUtil;

public interface IMediaPlayer {
    /**
     * if need open player log
     */
    void enableLog();

    /**
     * The current bitrate of the player.
     *
     * @return bitrate
     */
    float getBitrate();

    /**
     * MediaPlayerWrapper returns -1 here instead of throwing when the delegate raises an
     * exception.
     */
    int getCurPlayTime();

    /**
     * As with getCurPlayTime, the wrapper turns any delegate exception into -1, so callers can see
     * -1 besides a real duration.
     */
    int getCurVideoDuration();

    /**
     * Get the current playback frame rate.
     *
     * @return Current playback frame rate.
     */
    float getCurrentVideoOutputFps();

    /**
     * Get the absolute file name on the disk or address on the network.
     */
    String getPlayUrl();

    /**
     * Get the player type.
     */
    int getPlayerType();

    /**
     * The wrapper delegates this to the inner player, unlike getPlayingMedia, which it answers
     * from its own field.
     */
    PlayItem getPlayingItem();

    /**
     * In the wrapper this is the playable last passed to prepare or resume; it is null before
     * either call and after release.
     */
    IPlayable getPlayingMedia();

    /**
     * Get the state of the player.
     * <p/>
     * 播放器的状态。
     */
    IMediaPlayer.State getState();

    /**
     * Get the total time has been played.
     */
    long getTotalPlayTime();

    /**
     * Whether the player is playing.
     */
    boolean isPlaying();

    /**
     * Whether current video is H265
     */
    boolean isPlayingH265();

    /**
     * Whether the player is a system player.
     */
    boolean isSystemPlayer();

    /**
     * Whether current video source is H265
     */
    boolean isVideoH265();

    /**
     * Pause playing.
     */
    void pause();

    /**
     * Release the Player. Please call {@link #prepare(IPlayable, Options)} if you want to start again.
     */
    void release();

    void removeOnEachTimePlayEndListener(PlayerManager.OnEachTimePlayEndListener onEachTimePlayEndListener);

    void removeOnFirstPlayEndListener(PlayerManager.OnFirstPlayEndListener onFirstPlayEndListener);

    void removeOnPlayProgressListener(PlayerManager.OnPlayProgressListener onPlayProgressListener);

    /**
     * Remove OnSeekCompletionListener
     */
    void removeOnSeekCompletionListener(PlayerManager.OnSeekCompletionListener onSeekCompletionListener);

    /**
     * The player status is notified by {@link PlayerManager.PlayerStateListener} after registering.
     * <p/>
     * 播放器状态监听，注册后可以监听播放器的状态。
     */
    void addPlayStateListener(PlayerManager.PlayerStateListener playerStateListener);

    /**
     * Remove the player status listener.
     * <p/>
     * {@link #addPlayStateListener(PlayerManager.PlayerStateListener)}
     */
    void removePlayStateListener(PlayerManager.PlayerStateListener playerStateListener);

    /**
     * Move to the specified position.
     * <p/>
     * 将播放位置移到相应的时间戳。
     */
    void seekToPlay(int ms);

    /**
     * Set whether the player should continue playing after playing the media.
     */
    void setLooping(boolean looping);

    /**
     * Set the player whether to mute.
     */
    void setMute(boolean mute);

    /**
     * Set play speed.
     */
    void setPlaySpeed(float playSpeed);

    /**
     * Set the Surface used to render the video.
     */
    void setSurface(Surface surface);

    /**
     * Set the volume of the player.
     */
    void setVolume(float volume);

    /**
     * 开始播放.
     * <p/>
     * 这里内部应自行发送{@link android.media.AudioManager#AUDIOFOCUS_GAIN} 的音频焦点信号.
     */
    void start();

    /**
     * 停止播放.
     * <p/>
     * 这里内部应自行发送把音频焦点归还系统的信号.
     */
    void stop();

    /**
     * 首次播放结束监听.
     */
    void addOnFirstPlayEndListener(PlayerManager.OnFirstPlayEndListener onFirstPlayEndListener);

    /**
     * seek completion响应监听
     */
    void addOnSeekCompletionListener(PlayerManager.OnSeekCompletionListener onSeekCompletionListener);

    void addOnEachTimePlayEndListener(PlayerManager.OnEachTimePlayEndListener onEachTimePlayEndListener);

    /**
     * 设置播放进度回调监听器.
     */
    void addOnPlayProgressListener(PlayerManager.OnPlayProgressListener onPlayProgressListener);

    /**
     * 准备播放.
     * <p/>
     * 这里内部应自行发送{@link android.media.AudioManager#AUDIOFOCUS_GAIN} 的音频焦点信号.
     */
    void prepare(IPlayable playable, Options parameters);

    /**
     * 重新开始播放.
     * <p/>
     * 这里内部应自行发送{@link android.media.AudioManager#AUDIOFOCUS_GAIN} 的音频焦点信号.
     */
    void resume(IPlayable playable, Options parameters);

    /**
     * Decorator around another IMediaPlayer: it adds playable tracking and audio focus handling
     * around the lifecycle calls and otherwise passes every call straight through to the delegate.
     */
    class MediaPlayerWrapper implements IMediaPlayer {
        /**
         * Static field shared by all instances and handed to each PatchProxy.isSupport and
         * accessDispatch call in this class.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Must be non-null before any forwarded call that is not dispatched through PatchProxy.
         * Only getCurPlayTime and getCurVideoDuration catch the resulting exception and return -1;
         * the other methods let it propagate.
         */
        protected IMediaPlayer mediaPlayer;
        /**
         * Recorded by prepare and resume and cleared by release; this is the wrapper's own record
         * and is never read from the delegate.
         */
        protected IPlayable playable;

        /**
         * Returns the delegate itself; calls made on it directly skip the wrapper's audio focus
         * handling and playable tracking.
         */
        public IMediaPlayer getMediaPlayer() {
            return mediaPlayer;
        }

        /**
         * Reads only the local field, with no PatchProxy check, so it follows prepare, resume and
         * release regardless of which delegate is set.
         */
        @Override
        public IPlayable getPlayingMedia() {
            return playable;
        }

        /**
         * Pattern shared by the void forwarding methods: if PatchProxy.isSupport accepts the empty
         * argument array and the Void.TYPE return type, accessDispatch runs instead and the
         * delegate is not called at all.
         */
        @Override
        public void enableLog() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3529, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3529, new Class[0], Void.TYPE);
            } else {
                this.mediaPlayer.enableLog();
            }
        }

        /**
         * Value-returning form of the same pattern: the accessDispatch result is cast to Float and
         * unboxed, so a dispatched result must be a non-null Float.
         */
        @Override
        public float getBitrate() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3530, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3530, new Class[0], Float.TYPE)).floatValue() : this.mediaPlayer.getBitrate();
        }

        /**
         * Returns the delegate's position, or -1 if it throws any Exception; the PatchProxy check
         * sits before the try, so an exception from the dispatch branch is not caught.
         */
        @Override
        public int getCurPlayTime() {
            // Fallback value, returned only from the catch block.
            int time = -1;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3521, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3521, new Class[0], Integer.TYPE)).intValue();
            }
            try {
                return this.mediaPlayer.getCurPlayTime();
            } catch (Exception e) {
                return time;
            }
        }

        @Override
        public int getCurVideoDuration() {
            // Same shape as getCurPlayTime: the delegate's duration, or this -1 when the delegate
            // throws.
            int duration = -1;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3520, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3520, new Class[0], Integer.TYPE)).intValue();
            }
            try {
                return this.mediaPlayer.getCurVideoDuration();
            } catch (Exception e) {
                return duration;
            }
        }

        @Override
        public float getCurrentVideoOutputFps() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3522, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3522, new Class[0], Float.TYPE)).floatValue() : this.mediaPlayer.getCurrentVideoOutputFps();
        }

        /**
         * Object-returning variant: the dispatched value is cast to String, and a null from
         * dispatch passes through unchanged.
         */
        @Override
        public String getPlayUrl() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3519, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3519, new Class[0], String.class) : this.mediaPlayer.getPlayUrl();
        }

        @Override
        public int getPlayerType() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3528, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3528, new Class[0], Integer.TYPE)).intValue() : this.mediaPlayer.getPlayerType();
        }

        @Override
        public PlayItem getPlayingItem() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3518, new Class[0], PlayItem.class) ? (PlayItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3518, new Class[0], PlayItem.class) : this.mediaPlayer.getPlayingItem();
        }

        /**
         * Returns the delegate's state directly; State.isPrepared can then test whether it lies
         * between Prepared and Error.
         */
        @Override
        public State getState() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3527, new Class[0], State.class) ? (State) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3527, new Class[0], State.class) : this.mediaPlayer.getState();
        }

        @Override
        public long getTotalPlayTime() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3531, new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3531, new Class[0], Long.TYPE)).longValue() : this.mediaPlayer.getTotalPlayTime();
        }

        @Override
        public boolean isPlaying() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3523, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3523, new Class[0], Boolean.TYPE)).booleanValue() : this.mediaPlayer.isPlaying();
        }

        @Override
        public boolean isPlayingH265() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3525, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3525, new Class[0], Boolean.TYPE)).booleanValue() : this.mediaPlayer.isPlayingH265();
        }

        @Override
        public boolean isSystemPlayer() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3526, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3526, new Class[0], Boolean.TYPE)).booleanValue() : this.mediaPlayer.isSystemPlayer();
        }

        @Override
        public boolean isVideoH265() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3524, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3524, new Class[0], Boolean.TYPE)).booleanValue() : this.mediaPlayer.isVideoH265();
        }

        /**
         * Pauses the delegate and then returns audio focus. If the delegate throws, focus is not
         * returned; a dispatched call skips both steps.
         */
        @Override
        public void pause() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3512, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3512, new Class[0], Void.TYPE);
                // This early return stops the dispatched path from also pausing the delegate and
                // touching audio focus.
                return;
            }
            this.mediaPlayer.pause();
            AudioFocusUtil.returnFocus();
        }

        /**
         * Subclasses overriding this must call super, as CallSuper requires; otherwise playable
         * stays set and focus is not returned.
         */
        @Override
        @CallSuper
        public void release() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3517, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3517, new Class[0], Void.TYPE);
                return;
            }
            // Cleared before the delegate releases, so getPlayingMedia returns null even if the
            // delegate's release throws.
            this.playable = null;
            this.mediaPlayer.release();
            // Focus is returned last, only after the delegate released without throwing.
            AudioFocusUtil.returnFocus();
        }

        /**
         * Listener methods keep no local record; each goes straight to the current delegate. A
         * listener added before setMediaPlayer swapped delegates therefore stays on the old
         * player, and a later remove targets the new one.
         */
        @Override
        public void removeOnFirstPlayEndListener(PlayerManager.OnFirstPlayEndListener onFirstPlayEndListener) {
            if (PatchProxy.isSupport(new Object[]{onFirstPlayEndListener}, this, changeQuickRedirect, false, 3498, new Class[]{PlayerManager.OnFirstPlayEndListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{onFirstPlayEndListener}, this, changeQuickRedirect, false, 3498, new Class[]{PlayerManager.OnFirstPlayEndListener.class}, Void.TYPE);
            } else {
                this.mediaPlayer.removeOnFirstPlayEndListener(onFirstPlayEndListener);
            }
        }

        @Override
        public void removeOnPlayProgressListener(PlayerManager.OnPlayProgressListener onPlayProgressListener) {
            if (PatchProxy.isSupport(new Object[]{onPlayProgressListener}, this, changeQuickRedirect, false, 3506, new Class[]{PlayerManager.OnPlayProgressListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{onPlayProgressListener}, this, changeQuickRedirect, false, 3506, new Class[]{PlayerManager.OnPlayProgressListener.class}, Void.TYPE);
            } else {
                this.mediaPlayer.removeOnPlayProgressListener(onPlayProgressListener);
            }
        }

        @Override
        public void removeOnSeekCompletionListener(PlayerManager.OnSeekCompletionListener onSeekCompletionListener) {
            if (PatchProxy.isSupport(new Object[]{onSeekCompletionListener}, this, changeQuickRedirect, false, 3500, new Class[]{PlayerManager.OnSeekCompletionListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{onSeekCompletionListener}, this, changeQuickRedirect, false, 3500, new Class[]{PlayerManager.OnSeekCompletionListener.class}, Void.TYPE);
            } else {
                this.mediaPlayer.removeOnSeekCompletionListener(onSeekCompletionListener);
            }
        }

        /**
         * Adds are forwarded like removes: the listener is the single element of both the argument
         * array and the parameter-type array given to PatchProxy.
         */
        @Override
        public void addOnFirstPlayEndListener(PlayerManager.OnFirstPlayEndListener onFirstPlayEndListener) {
            if (PatchProxy.isSupport(new Object[]{onFirstPlayEndListener}, this, changeQuickRedirect, false, 3497, new Class[]{PlayerManager.OnFirstPlayEndListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{onFirstPlayEndListener}, this, changeQuickRedirect, false, 3497, new Class[]{PlayerManager.OnFirstPlayEndListener.class}, Void.TYPE);
            } else {
                this.mediaPlayer.addOnFirstPlayEndListener(onFirstPlayEndListener);
            }
        }

        @Override
        public void addOnSeekCompletionListener(PlayerManager.OnSeekCompletionListener onSeekCompletionListener) {
            if (PatchProxy.isSupport(new Object[]{onSeekCompletionListener}, this, changeQuickRedirect, false, 3499, new Class[]{PlayerManager.OnSeekCompletionListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{onSeekCompletionListener}, this, changeQuickRedirect, false, 3499, new Class[]{PlayerManager.OnSeekCompletionListener.class}, Void.TYPE);
            } else {
                this.mediaPlayer.addOnSeekCompletionListener(onSeekCompletionListener);
            }
        }

        @Override
        public void addOnPlayProgressListener(PlayerManager.OnPlayProgressListener onPlayProgressListener) {
            if (PatchProxy.isSupport(new Object[]{onPlayProgressListener}, this, changeQuickRedirect, false, 3505, new Class[]{PlayerManager.OnPlayProgressListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{onPlayProgressListener}, this, changeQuickRedirect, false, 3505, new Class[]{PlayerManager.OnPlayProgressListener.class}, Void.TYPE);
            } else {
                this.mediaPlayer.addOnPlayProgressListener(onPlayProgressListener);
            }
        }

        @Override
        public void removeOnEachTimePlayEndListener(PlayerManager.OnEachTimePlayEndListener onEachTimePlayEndListener) {
            if (PatchProxy.isSupport(new Object[]{onEachTimePlayEndListener}, this, changeQuickRedirect, false, 3502, new Class[]{PlayerManager.OnEachTimePlayEndListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{onEachTimePlayEndListener}, this, changeQuickRedirect, false, 3502, new Class[]{PlayerManager.OnEachTimePlayEndListener.class}, Void.TYPE);
            } else {
                this.mediaPlayer.removeOnEachTimePlayEndListener(onEachTimePlayEndListener);
            }
        }

        @Override
        public void addOnEachTimePlayEndListener(PlayerManager.OnEachTimePlayEndListener onEachTimePlayEndListener) {
            if (PatchProxy.isSupport(new Object[]{onEachTimePlayEndListener}, this, changeQuickRedirect, false, 3501, new Class[]{PlayerManager.OnEachTimePlayEndListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{onEachTimePlayEndListener}, this, changeQuickRedirect, false, 3501, new Class[]{PlayerManager.OnEachTimePlayEndListener.class}, Void.TYPE);
            } else {
                this.mediaPlayer.addOnEachTimePlayEndListener(onEachTimePlayEndListener);
            }
        }

        /**
         * State changes reach this listener only through the delegate's own notifications; the
         * wrapper itself never invokes it.
         */
        @Override
        public void addPlayStateListener(PlayerManager.PlayerStateListener playerStateListener) {
            if (PatchProxy.isSupport(new Object[]{playerStateListener}, this, changeQuickRedirect, false, 3503, new Class[]{PlayerManager.PlayerStateListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{playerStateListener}, this, changeQuickRedirect, false, 3503, new Class[]{PlayerManager.PlayerStateListener.class}, Void.TYPE);
            } else {
                this.mediaPlayer.addPlayStateListener(playerStateListener);
            }
        }

        @Override
        public void removePlayStateListener(PlayerManager.PlayerStateListener playerStateListener) {
            if (PatchProxy.isSupport(new Object[]{playerStateListener}, this, changeQuickRedirect, false, 3504, new Class[]{PlayerManager.PlayerStateListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{playerStateListener}, this, changeQuickRedirect, false, 3504, new Class[]{PlayerManager.PlayerStateListener.class}, Void.TYPE);
            } else {
                this.mediaPlayer.removePlayStateListener(playerStateListener);
            }
        }

        /**
         * The int position is boxed with Integer.valueOf for PatchProxy while its type is given as
         * Integer.TYPE; ms reaches the delegate unchanged, with no range check here.
         */
        @Override
        public void seekToPlay(int ms) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(ms)}, this, changeQuickRedirect, false, 3515, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(ms)}, this, changeQuickRedirect, false, 3515, new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
                this.mediaPlayer.seekToPlay(ms);
            }
        }

        /**
         * Booleans are packed as a Byte 1 or 0 in the PatchProxy argument array, although the
         * declared parameter type is Boolean.TYPE; for example, looping=true yields Byte 1.
         */
        @Override
        public void setLooping(boolean looping) {
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(looping ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3507, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(looping ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3507, new Class[]{Boolean.TYPE}, Void.TYPE);
            } else {
                this.mediaPlayer.setLooping(looping);
            }
        }

        /**
         * Uses the same Byte 1/0 packing as setLooping; muting leaves audio focus untouched in the
         * wrapper.
         */
        @Override
        public void setMute(boolean mute) {
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3516, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3516, new Class[]{Boolean.TYPE}, Void.TYPE);
            } else {
                this.mediaPlayer.setMute(mute);
            }
        }

        /**
         * Speed is forwarded without clamping or validation in the wrapper.
         */
        @Override
        public void setPlaySpeed(float playSpeed) {
            if (PatchProxy.isSupport(new Object[]{Float.valueOf(playSpeed)}, this, changeQuickRedirect, false, 3496, new Class[]{Float.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Float.valueOf(playSpeed)}, this, changeQuickRedirect, false, 3496, new Class[]{Float.TYPE}, Void.TYPE);
            } else {
                this.mediaPlayer.setPlaySpeed(playSpeed);
            }
        }

        /**
         * Forwards the surface unchanged, null included; the wrapper neither keeps nor releases
         * it.
         */
        @Override
        public void setSurface(Surface surface) {
            if (PatchProxy.isSupport(new Object[]{surface}, this, changeQuickRedirect, false, 3509, new Class[]{Surface.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{surface}, this, changeQuickRedirect, false, 3509, new Class[]{Surface.class}, Void.TYPE);
            } else {
                this.mediaPlayer.setSurface(surface);
            }
        }

        /**
         * The float volume is boxed with Float.valueOf for PatchProxy and otherwise goes to the
         * delegate untouched.
         */
        @Override
        public void setVolume(float volume) {
            if (PatchProxy.isSupport(new Object[]{Float.valueOf(volume)}, this, changeQuickRedirect, false, 3508, new Class[]{Float.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Float.valueOf(volume)}, this, changeQuickRedirect, false, 3508, new Class[]{Float.TYPE}, Void.TYPE);
            } else {
                this.mediaPlayer.setVolume(volume);
            }
        }

        /**
         * Starts the delegate first and gains audio focus afterwards, so a delegate exception
         * leaves focus unchanged; the dispatched path returns before either step.
         */
        @Override
        public void start() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3511, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3511, new Class[0], Void.TYPE);
                return;
            }
            this.mediaPlayer.start();
            AudioFocusUtil.gainFocus();
        }

        /**
         * Mirror of start: stops the delegate, then returns focus. Unlike release, it keeps
         * playable, so getPlayingMedia still reports the last prepared item.
         */
        @Override
        public void stop() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3514, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3514, new Class[0], Void.TYPE);
                return;
            }
            this.mediaPlayer.stop();
            AudioFocusUtil.returnFocus();
        }

        /**
         * Swaps the delegate without releasing the old one or moving listeners, and leaves
         * playable as it was; getPlayingMedia may then describe media the new delegate never
         * prepared.
         */
        public void setMediaPlayer(IMediaPlayer mediaPlayer) {
            this.mediaPlayer = mediaPlayer;
        }

        /**
         * Takes the delegate up front; playable stays null until prepare or resume runs.
         */
        public MediaPlayerWrapper(IMediaPlayer mediaPlayer) {
            this.mediaPlayer = mediaPlayer;
        }

        /**
         * Records the playable before delegating, so getPlayingMedia reflects it even if the
         * delegate's prepare throws. Focus is gained only after prepare returns, and overriding
         * subclasses must call super to keep both steps.
         */
        @Override
        @CallSuper
        public void prepare(IPlayable iPlayable, Options parameters) {
            if (PatchProxy.isSupport(new Object[]{iPlayable, parameters}, this, changeQuickRedirect, false, 3510, new Class[]{IPlayable.class, Options.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{iPlayable, parameters}, this, changeQuickRedirect, false, 3510, new Class[]{IPlayable.class, Options.class}, Void.TYPE);
                return;
            }
            this.playable = iPlayable;
            this.mediaPlayer.prepare(iPlayable, parameters);
            AudioFocusUtil.gainFocus();
        }

        /**
         * Same order as prepare: record the playable, delegate, then gain focus. Calling resume
         * after prepare therefore calls gainFocus a second time.
         */
        @Override
        @CallSuper
        public void resume(IPlayable iPlayable, Options parameters) {
            if (PatchProxy.isSupport(new Object[]{iPlayable, parameters}, this, changeQuickRedirect, false, 3513, new Class[]{IPlayable.class, Options.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{iPlayable, parameters}, this, changeQuickRedirect, false, 3513, new Class[]{IPlayable.class, Options.class}, Void.TYPE);
                return;
            }
            this.playable = iPlayable;
            this.mediaPlayer.resume(iPlayable, parameters);
            AudioFocusUtil.gainFocus();
        }
    }

    /**
     * Empty marker interface: it declares no methods.
     */
    public interface IError {
    }

    /**
     * Player lifecycle states, each carrying an int that rises with declaration order from 0
     * (Idle) to 8 (End). isPrepared compares these ints, so inserting a state requires renumbering
     * to keep its range meaningful.
     */
    enum State {
        Idle(0),
        Initialized(1),
        Preparing(2),
        Prepared(3),
        Started(4),
        Paused(5),
        Stopped(6),
        Error(7),
        End(8);
        
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Ordering value compared by isPrepared; with the current declaration order it equals
         * ordinal().
         */
        private final int state;

        /**
         * True for Prepared, Started, Paused, Stopped and Error (3 through 7), and false for null,
         * Idle, Initialized, Preparing and End. Example: Paused has 5, and 3 <= 5 <= 7 gives true;
         * End has 8, which is above Error's 7, so it gives false.
         */
        public static boolean isPrepared(State state) {
            return state != null && state.state >= Prepared.state && state.state <= Error.state;
        }

        private State(int state) {
            this.state = state;
        }
    }
}
