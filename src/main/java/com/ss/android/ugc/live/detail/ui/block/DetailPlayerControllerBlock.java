/*
 * Drives the playback controls on a video detail page: a seek bar, labels for the current time and
 * the total time, and a play/pause icon inside a container that hides itself. The root view stays
 * hidden until the player reports a render, which loads the duration and sets the seek bar's
 * range. A main-thread ticker copies the player's current time into the labels and the bar, but
 * only while the container is shown and no drag is under way. Taps, drags and values published
 * under keys such as CONTROLLER_STATUS all show or hide the container through one shared handler
 * runnable. User actions go back out through putData instead of calling the player.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.utils.TimeUtils;
import com.ss.android.ugc.livelite.R;

import java.util.concurrent.TimeUnit;

public class DetailPlayerControllerBlock extends ViewModelBlock {
    /**
     * Most methods start with the same check: when PatchProxy.isSupport reports a replacement for
     * that method's numeric index, the call goes to PatchProxy.accessDispatch and the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(2131493202)
    TextView currentPositionText;
    @BindView(2131494515)
    TextView videoDurationText;
    @BindView(2131493969)
    SeekBar seekBar;
    @BindView(2131493438)
    ImageView actionImg;
    @BindView(2131493157)
    View container;
    @BindView(2131493970)
    View seekbarContianer;

    /**
     * Read from the player on each render and also used as the seek bar's max, so seek progress
     * and play time share the same units.
     */
    long videoDuration;

    PlayerManager playerManager;

    /**
     * Holds the latest IPlayable from the block's data stream; changePlayStatus does nothing while
     * this is still null.
     */
    private IPlayable playable;
    PlayerManager.PlayerStateListener.PlayerStateListenerAdapter playStateListener;

    /**
     * The ticker subscription: created in onViewCreated, passed to register on each render, and
     * disposed in onDestroy.
     */
    public io.reactivex.disposables.Disposable updater;
    /**
     * Milliseconds to wait before hiding the container after it was shown during playback; a
     * non-negative CONTROLLER_DISMISS_DELAY value replaces it.
     */
    private long dismissDelay = 3000;
    /**
     * True from the start of a drag until it ends; while it is set the ticker skips its updates,
     * so the thumb is not pulled back to the playing position.
     */
    boolean seeking;

    /**
     * Always updates the label, but moves the bar only when progressText is true. The drag
     * callback passes false because the bar already holds that value, and the ticker passes true.
     */
    public void updatePosition(int position, boolean progressText) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Byte(progressText ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8089, new Class[]{int.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Byte(progressText ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8089, new Class[]{int.class, boolean.class}, Void.TYPE);
            return;
        }
        currentPositionText.setText(TimeUtils.formatVideoDuration(position));
        if (progressText) {
            seekBar.setProgress(position);
        }
    }

    /**
     * No-op click handler; setting any click listener makes the view clickable, so taps that land
     * on it are consumed there.
     */
    static final void ignoreView(View view) {
    }

    final boolean isNotSeeking(Long aLong) throws Exception {
        return !seeking;
    }

    /**
     * A single shared instance, so removeCallbacks in cancelDismiss and in both post methods can
     * cancel a pending hide before another one is queued.
     */
    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            hideContainer();
        }
    };

    final void hideContainer() {
        container.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, 8079, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, 8079, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return inflater.inflate(R.layout.hw, viewGroup, false);
    }

    /**
     * Counts as visible only when the block is resumed and the FRAGMENT_USE_VISIBLE_HINT flag is
     * set.
     */
    private boolean isVisibleToUser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8090, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8090, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return mResumed && getBoolean("FRAGMENT_USE_VISIBLE_HINT");
    }

    public void cancelDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8084, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8084, new Class[0], Void.TYPE);
        } else {
            getHandler().removeCallbacks(dismissRunnable);
        }
    }

    public boolean noCurrentBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8091, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8091, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return !isVisibleToUser();
    }

    final void setPlayable(IPlayable playable) throws Exception {
        this.playable = playable;
    }

    /**
     * Resets the labels to zero and the full duration after each render, before the ticker starts
     * filling in real positions.
     */
    public void initVideoInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8088, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8088, new Class[0], Void.TYPE);
            return;
        }
        currentPositionText.setText(TimeUtils.formatVideoDuration(0));
        videoDurationText.setText(TimeUtils.formatVideoDuration((int) videoDuration));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8081, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8081, new Class[0], Void.TYPE);
            return;
        }
        // updater is only assigned in onViewCreated, so it stays null if the view was never
        // created.
        if (updater != null && !updater.isDisposed()) {
            updater.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8087, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8087, new Class[0], Void.TYPE);
        } else {
            super.onDestroyView();
            // Pairs with addPlayStateListener in onViewCreated, so the player stops calling into
            // views that have been torn down.
            playerManager.removePlayStateListener(playStateListener);
        }

    }

    final Integer currentPlayTime(Long aLong) throws Exception {
        return playerManager.getCurPlayTime();
    }

    final boolean isContainerVisible(Long aLong) throws Exception {
        return container.getVisibility() == View.VISIBLE;
    }

    static final boolean isNonNegative(Long position) throws Exception {
        return position >= 0;
    }

    /**
     * Toggles the container. Example: if it is hidden during playback, it is shown with the yp
     * icon and hidden again after dismissDelay (3000 by default); if it is hidden while paused, it
     * is shown with xo and stays on screen; if it is already shown, it is hidden on the next
     * handler turn with a delay of 0.
     */
    @OnClick(2131493107)
    public void changePlayStatus() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8082, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8082, new Class[0], Void.TYPE);
            return;
        }
        if (playable == null) {
            return;
        }

        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
            actionImg.setImageResource(playerManager.isPlaying() ? R.drawable.yp : R.drawable.xo);
            if (playerManager.isPlaying()) postDismiss(true);
        } else {
            postDismiss(false);
        }

    }

    /**
     * Does not drive the player itself: it publishes a pause or resume action keyed by the
     * playable's id and flips the icon at once from the player's current state. Pausing cancels
     * any pending hide so the controls stay visible, while resuming schedules a hide.
     */
    @OnClick(2131493438)
    public void pauseOrPlay() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8083, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8083, new Class[0], Void.TYPE);
            return;
        }

        cancelDismiss();

        if (playerManager.isPlaying()) {
            putData("action_pause_play", playable.getId());
            actionImg.setImageResource(R.drawable.xo);
        } else {
            putData("action_resume_play", playable.getId());
            actionImg.setImageResource(R.drawable.yp);
            postDismiss(true);
        }
    }

    @Override
    public void onViewCreated() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8080, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8080, new Class[0], Void.TYPE);
            return;
        }

        super.onViewCreated();
        // Binding has to come first, because every step below uses the bound fields.
        ButterKnife.bind(this, getView());
        // The root stays hidden until onRender makes it visible.
        getView().setVisibility(View.GONE);
        getObservableNotNull(IPlayable.class).subscribe(this::setPlayable);

        // Refreshes the shown position every 100 ms while the controller is visible and the user is not seeking.
        updater = io.reactivex.Observable.interval(100, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(this::isNotSeeking)
                .filter(this::isContainerVisible)
                .map(this::currentPlayTime)
                .subscribe(this::onSeekPosition, throwable -> {
                });

        playStateListener = new PlayerManager.PlayerStateListener.PlayerStateListenerAdapter() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRender(long duration) {

                if (PatchProxy.isSupport(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 8106, new Class[]{long.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 8106, new Class[]{long.class}, Void.TYPE);
                    return;
                }

                // Renders reported while this block is not visible to the user leave its views
                // untouched.
                if (noCurrentBlock()) {
                    return;
                }
                getView().setVisibility(View.VISIBLE);

                container.setVisibility(View.GONE);
                // The duration is cast to int for the label and for the seek bar max.
                videoDuration = playerManager.getCurVideoDuration();
                initVideoInfo();
                register(updater);
                seekBar.setMax((int) videoDuration);
            }
        };

        playerManager.addPlayStateListener(playStateListener);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (PatchProxy.isSupport(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 8107, new Class[]{SeekBar.class, int.class, boolean.class},
                        Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this,
                            changeQuickRedirect, false, 8107, new Class[]{SeekBar.class, int.class, boolean.class},
                            Void.TYPE);
                } else {
                    // Mirrors the dragged position into the label without setting the bar back to
                    // the same value.
                    updatePosition(progress, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                if (PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, false, 8108, new Class[]{SeekBar.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{seekBar}, this, changeQuickRedirect, false, 8108, new Class[]{SeekBar.class}, Void.TYPE);
                    return;
                }

                // Cancels any pending hide so the controls do not vanish mid-drag, and pauses the
                // ticker through the seeking flag.
                cancelDismiss();
                seeking = true;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if (PatchProxy.isSupport(new Object[]{seekBar}, this, changeQuickRedirect, false, 8109, new Class[]{SeekBar.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{seekBar}, this, changeQuickRedirect, false, 8109, new Class[]{SeekBar.class}, Void.TYPE);
                    return;
                }

                // Publishes the final progress as the seek target under DETAIL_PLAYER_SEEK, hides
                // the controls, and clears seeking so the ticker resumes.
                int onStopPosition = seekBar.getProgress();
                putData("DETAIL_PLAYER_SEEK", onStopPosition);
                container.setVisibility(View.GONE);
                seeking = false;
            }
        });

        // This id is the same view that the binding stores as seekbarContianer.
        getView().findViewById(R.id.a2n).setOnClickListener(DetailPlayerControllerBlock::ignoreView);

        register(getObservable("CONTROLLER_SEEKBAR_VISIBLE", Boolean.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::setSeekbarVisible, throwable -> {
                }));

        // Negative delays are filtered out; a 0 passes through and makes later hides immediate.
        register(getObservable("CONTROLLER_DISMISS_DELAY", Long.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(DetailPlayerControllerBlock::isNonNegative)
                .subscribe(this::setDismissDelay, throwable -> {
                }));

        register(getObservable("CONTROLLER_STATUS", Pair.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onControllerStatus, throwable -> {
                }));
    }

    final void setDismissDelay(Long aLong) throws Exception {
        dismissDelay = aLong;
    }

    final void setSeekbarVisible(Boolean isSeekBarVisible) throws Exception {
        if (!isSeekBarVisible) {
            seekbarContianer.setVisibility(View.GONE);
        } else {
            seekbarContianer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects a Pair of (Boolean restart, Long delay). If restart is true, a hidden container is
     * shown with the xo icon, the same icon pauseOrPlay sets on pause, and no hide is scheduled.
     * Otherwise the container is hidden after the given delay: for example, (false, 500L) hides it
     * after 500.
     */
    final void onControllerStatus(Pair pair) throws Exception {
        boolean restart = false;
        if (pair != null) {
            restart = (boolean) pair.first;
            long delay = (long) pair.second;

            if (restart) {
                if (container != null && container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                    actionImg.setImageResource(R.drawable.xo);
                }

            } else {
                postDismissDelayed(delay);
            }
        }
    }

    final void onSeekPosition(Integer position) throws Exception {
        updatePosition(position, true);
    }

    /**
     * Hides the container after an explicit delay, whereas postDismiss uses dismissDelay or 0.
     */
    private void postDismissDelayed(long delay) {
        if (PatchProxy.isSupport(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 8086, new Class[]{long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 8086, new Class[]{long.class}, Void.TYPE);
            return;
        }
        getHandler().removeCallbacks(dismissRunnable);
        getHandler().postDelayed(dismissRunnable, delay);
    }

    /**
     * A true value hides the container after dismissDelay; a false value hides it with a delay of
     * 0, on the next handler turn.
     */
    private void postDismiss(boolean shouldPost) {
        if (PatchProxy.isSupport(new Object[]{new Byte(shouldPost ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8085, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(shouldPost ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8085, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        getHandler().removeCallbacks(dismissRunnable);
        getHandler().postDelayed(dismissRunnable, shouldPost ? dismissDelay : 0);
    }
}
