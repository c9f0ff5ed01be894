/*
 * Extends IMediaPlayer with listener registration, a player info monitor, and playable-level
 * prepare, resume and play-time calls, and declares the callback interfaces for media events.
 * MediaListener joins every callback interface into one type, which addMediaListener and
 * removeMediaListener take. The three adapters wrap another listener and forward events to it only
 * while a SupplierC<Boolean> gate allows, so a caller can stop delivery without unregistering.
 * Every forwarding method first asks PatchProxy.isSupport, and when it returns true it passes the
 * call to PatchProxy.accessDispatch and skips its own body.
 */
package com.ss.android.ugc.core.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.player.IPlayerInfoMonitor;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.utils.SupplierC;

/**
 * An {@link IMediaPlayer} that dispatches media events to registered listeners.
 */
public interface PlayerManager extends IMediaPlayer {

    interface PlayerStateListener extends OnBufferUpdateListener, OnBufferingListener, OnErrorListener,
                                          OnPlayStateChangedListener, OnPrepareListener, OnPreparedListener,
                                          OnRenderListener {

        /**
         * Implements the seven callbacks of the seven interfaces PlayerStateListener extends, each
         * forwarding to the wrapped listener only when enable() returns true at the moment of the
         * event.
         */
        class PlayerStateListenerAdapter implements PlayerStateListener {

            private final SupplierC<Boolean> enable;
            private final PlayerStateListener listener;

            /**
             * Passes an always-true gate but a null listener, so enable() is always false and
             * every callback does nothing unless a subclass overrides it.
             */
            public PlayerStateListenerAdapter() {
                this(() -> true, null);
            }

            public PlayerStateListenerAdapter(SupplierC<Boolean> enable,
                                              PlayerStateListener listener) {
                this.enable = enable;
                this.listener = listener;
            }

            /**
             * Forwarding needs a non-null listener. A null gate counts as open; otherwise the
             * gate's current answer decides. The gate is asked again on every event, so delivery
             * can switch on and off between callbacks, and a gate that returns a null Boolean
             * makes booleanValue throw NullPointerException.
             */
            private boolean enable() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3559, new Class[0], Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3559, new Class[0], Boolean.TYPE)).booleanValue();
                } else {
                    return this.listener != null && (this.enable == null || this.enable.get().booleanValue());
                }
            }

            public static ChangeQuickRedirect changeQuickRedirect;

            public interface Enable {

                boolean enable();
            }

            /**
             * An event that arrives while the gate is closed is dropped, not held back, so a
             * listener that is enabled later never receives earlier onPrepared calls.
             */
            public void onPrepared(IPlayable iPlayable, PlayItem playItem) {
                if (PatchProxy.isSupport(new Object[]{iPlayable, playItem}, this, changeQuickRedirect, false, 3553, new Class[]{IPlayable.class, PlayItem.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{iPlayable, playItem}, this, changeQuickRedirect, false, 3553, new Class[]{IPlayable.class, PlayItem.class}, Void.TYPE);
                    return;
                }
                if (this.enable()) {
                    this.listener.onPrepared(iPlayable, playItem);
                }
            }

            public void onRender(long renderTime) {
                if (PatchProxy.isSupport(new Object[]{new Long(renderTime)}, this, changeQuickRedirect, false, 3554, new Class[]{Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(renderTime)}, this, changeQuickRedirect, false, 3554, new Class[]{Long.TYPE}, Void.TYPE);
                    return;
                }
                if (this.enable()) {
                    this.listener.onRender(renderTime);
                }
            }

            /**
             * For the PatchProxy argument array the boolean is packed into a Byte of 1 or 0, while
             * the Class array still names Boolean.TYPE.
             */
            public void onBuffering(boolean buffering, long duration) {
                if (PatchProxy.isSupport(new Object[]{new Byte(buffering ? (byte) 1 : (byte) 0), new Long(duration)}, this, changeQuickRedirect, false, 3555, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte(buffering ? (byte) 1 : (byte) 0), new Long(duration)}, this, changeQuickRedirect, false, 3555, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                if (this.enable()) {
                    this.listener.onBuffering(buffering, duration);
                }
            }

            public void onPrepare(IPlayable iPlayable) {
                if (PatchProxy.isSupport(new Object[]{iPlayable}, this, changeQuickRedirect, false, 3552, new Class[]{IPlayable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{iPlayable}, this, changeQuickRedirect, false, 3552, new Class[]{IPlayable.class}, Void.TYPE);
                    return;
                }
                if (this.enable()) {
                    this.listener.onPrepare(iPlayable);
                }
            }

            public void onBufferUpdate(int percent) {
                if (PatchProxy.isSupport(new Object[]{new Integer(percent)}, this, changeQuickRedirect, false, 3557, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(percent)}, this, changeQuickRedirect, false, 3557, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                if (this.enable()) {
                    this.listener.onBufferUpdate(percent);
                }
            }

            /**
             * extra is passed on unchanged, null included, so the receiving listener must handle a
             * null extra itself.
             */
            public void onError(int errorType, int error, Object extra) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errorType), new Integer(error), extra}, this, changeQuickRedirect, false, 3556, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errorType), new Integer(error), extra}, this, changeQuickRedirect, false, 3556, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE);
                    return;
                }
                if (this.enable()) {
                    this.listener.onError(errorType, error, extra);
                }
            }

            /**
             * The state int is forwarded as is, with no range check, so any value the player
             * reports reaches the wrapped listener.
             */
            public void onPlayStateChanged(int state) {
                if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 3558, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 3558, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                if (this.enable()) {
                    this.listener.onPlayStateChanged(state);
                }
            }
        }
    }

    interface OnRenderListener {

        /**
         * The adapter names this argument renderTime; only the position and the long type matter
         * to implementations.
         */
        void onRender(long firstFrameTime);
    }

    interface OnBufferingListener {

        void onBuffering(boolean buffering, long duration);
    }

    interface OnBufferUpdateListener {

        void onBufferUpdate(int percent);
    }

    interface OnErrorListener {

        void onError(int errorType, int error, Object extra);
    }

    interface OnPrepareListener {

        void onPrepare(IPlayable playable);
    }

    interface OnPreparedListener {

        void onPrepared(IPlayable playable, PlayItem playItem);
    }

    interface OnPlayStateChangedListener {

        void onPlayStateChanged(int state);
    }

    interface OnSeekCompletionListener {

        void onSeekCompletion(boolean seekSuccess);
    }

    interface OnEachTimePlayEndListener {

        void onEachPlayEnd();
    }

    interface OnPlayProgressListener {

        void onPlayProgress(IPlayable playable, long playedTime, long currentDuration);

        /**
         * Uses the same gating rule as PlayerStateListenerAdapter: a null gate forwards, a null
         * listener drops, and a gate returning null throws when unboxed.
         */
        class Adapter implements OnPlayProgressListener {

            private final SupplierC<Boolean> enable;
            private final OnPlayProgressListener listener;

            public Adapter(SupplierC<Boolean> enable, OnPlayProgressListener listener) {
                this.enable = enable;
                this.listener = listener;
            }

            private boolean enable() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3551, new Class[0], Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3551, new Class[0], Boolean.TYPE)).booleanValue();
                } else {
                    return this.listener != null && (this.enable == null || this.enable.get().booleanValue());
                }
            }

            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * playedTime and currentDuration are forwarded without being checked or changed.
             */
            public void onPlayProgress(IPlayable playable, long playedTime, long currentDuration) {
                if (PatchProxy.isSupport(new Object[]{playable, new Long(playedTime), new Long(currentDuration)}, this, changeQuickRedirect, false, 3550, new Class[]{IPlayable.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{playable, new Long(playedTime), new Long(currentDuration)}, this, changeQuickRedirect, false, 3550, new Class[]{IPlayable.class, Long.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                if (this.enable()) {
                    this.listener.onPlayProgress(playable, playedTime, currentDuration);
                }
            }
        }
    }

    interface OnFirstPlayEndListener {

        void onFirstPlayEnd();

        /**
         * Unlike the other two adapters, a null gate here blocks forwarding instead of allowing
         * it, and the listener null check comes only after the gate has been asked.
         */
        class Adapter implements OnFirstPlayEndListener {

            public static ChangeQuickRedirect changeQuickRedirect;
            OnFirstPlayEndListener listener;
            SupplierC<Boolean> enable;

            public Adapter(SupplierC<Boolean> enable, OnFirstPlayEndListener listener) {
                this.listener = listener;
                this.enable = enable;
            }

            @Override
            public void onFirstPlayEnd() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3549, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3549, new Class[0], Void.TYPE);
                    return;
                }
                // enable.get() is unboxed by the && condition, so a gate returning null throws
                // NullPointerException. When the gate is true and the listener is null, the event
                // is dropped silently.
                if (enable != null && enable.get()) {
                    if (listener != null) {
                        listener.onFirstPlayEnd();
                    }
                }
            }
        }
    }

    /**
     * Combines every single-callback interface declared here plus PlayerStateListener, whose seven
     * methods repeat ones already listed, so an implementer writes each callback once. It adds no
     * methods of its own.
     */
    interface MediaListener extends OnBufferUpdateListener, OnBufferingListener, OnEachTimePlayEndListener,
                                    OnErrorListener, OnFirstPlayEndListener,
                                    OnPlayProgressListener,
                                    OnPlayStateChangedListener,
                                    OnPrepareListener, OnPreparedListener, OnRenderListener,
                                    OnSeekCompletionListener, PlayerStateListener {

    }

    /**
     * Registration takes the combined MediaListener, so a registrant has to provide all eleven
     * callbacks rather than only the ones it uses.
     */
    void addMediaListener(MediaListener listener);

    void removeMediaListener(MediaListener listener);

    IPlayerInfoMonitor playerInfoMonitor();

    void prepare(IPlayable playable);

    int getPlayTime(IPlayable playable);

    void resume(IPlayable playable);
}
