/*
 * Drives the video player of one detail page. It binds the texture view, cover, pause icon and
 * loading indicator, and decides when the shared PlayerManager prepares, starts, resumes, pauses
 * or stops this page's playable. Control arrives from lifecycle callbacks, player callbacks and
 * keyed signals in the block's shared data store, and almost all of it funnels into tryPlay or
 * pausePlay. The flags resumed, prepared, rendered, pausedByUser and pausedByAction, with mSurface
 * and the FRAGMENT_USE_VISIBLE_HINT value, are the state tryPlay checks before touching the
 * player. onViewCreated must run first, since it binds the views and registers the listeners that
 * onDestroyView removes.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.log.ALogger;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.IAtableDescItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.player.IDetailPlayerController;
import com.ss.android.ugc.core.player.IMediaPlayer;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.utils.AudioFocusUtil;
import com.ss.android.ugc.core.utils.DigHoleScreenUtil;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.ExtraUIUtil;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.detail.utils.DetailPlayUtils;
import com.ss.android.ugc.live.detail.vm.DetailAdaptFullScreenViewModel;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.detail.vm.ImmersionModeViewModel;
import com.ss.android.ugc.live.onedraw.OneDrawConfig;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;
import com.ss.android.ugc.livelite.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Listens to the player as a state, first-end and each-end listener. The player may be serving
 * another page's video, so most callbacks first check DetailPlayUtils.isPlayCurrentMedia before
 * acting. Every method first offers the call to PatchProxy and, when isSupport is true, returns
 * accessDispatch's result instead of running its own body.
 */
public class DetailPlayerBlock extends ViewModelBlock implements com.bytedance.ies.uikit.base.focus.OnWindowFocusChangedListener, PlayerManager.PlayerStateListener, PlayerManager.OnFirstPlayEndListener, PlayerManager.OnEachTimePlayEndListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    ActivityMonitor activityMonitor;
    /**
     * This block attaches its listeners to this player in onViewCreated and detaches them in
     * onDestroyView.
     */
    PlayerManager playerManager;
    IPreloadService preloadService;
    IDetailPlayerController playerController;
    OneDrawConfig oneDrawLogger;
    @BindView(2131493776)
    View playerContainer;
    @BindView(2131494526)
    FixedTextureView mVideoView;
    @BindView(2131494510)
    HSImageView mVideoCover;
    @BindView(2131493756)
    View pauseIcon;
    @BindView(2131493601)
    View mLoadingView;
    /**
     * Wraps the texture view's SurfaceTexture. It is set when the texture becomes available and
     * nulled when the texture is destroyed. tryPlay, resumeIfVisible and onResetSurface do nothing
     * while it is null.
     */
    public Surface mSurface;
    DetailAndProfileViewModel detailAndProfileViewModel;
    DetailFragmentViewModel fragmentViewModel;
    ImmersionModeViewModel immersionViewModel;
    /**
     * Cached AudioManager stream volume read by getSystemVolume, where -1 means not read yet. Once
     * read, it is not read again for the life of the block.
     */
    private int systemVolume;
    /**
     * Size used only by the centre-inside branch of updateVideoLayout. It comes from the
     * constructor, -1 by default, and is replaced by each event_resize.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Set by an action_pause_play for this playable and cleared only by action_resume_play. While
     * it is set, onResume and tryPlay never start playback.
     */
    private boolean pausedByAction;
    private boolean resumed;
    /**
     * True once handlePrepared has seen the player prepared with this page's media while visible.
     * onError and each fresh prepare in onVisibilityChanged reset it. tryPlay uses it to choose
     * between prepare, resume and start.
     */
    private boolean prepared;
    /**
     * Whether the first frame since the last prepare has been drawn. It gates the one-time volume
     * fade and the delayed loading bar.
     */
    private boolean rendered;
    /**
     * Last layout bottom that reached the full screen height. A later layout that comes back to
     * exactly this bottom does not re-estimate the navigation bar.
     */
    private int lastFullHeight;
    /**
     * Estimate kept by onLayoutChange. updateVideoLayout subtracts the navigation bar height from
     * the free height for tall videos when this is true.
     */
    private boolean hasNavigationBar;
    DetailListViewModel listViewModel;
    private io.reactivex.disposables.Disposable focusDisposable;
    private IPlayable currentPlayable;
    private DetailAdaptFullScreenViewModel adaptFullScreenViewModel;
    /**
     * Registered with AudioFocusUtil in onViewCreated and unregistered in onDestroyView.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (PatchProxy.isSupport(new Object[]{new Integer(focusChange)}, this, changeQuickRedirect, false, 8073, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(focusChange)}, this, changeQuickRedirect, false, 8073, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            // -2 mutes and 1 unmutes. Any other focus change value leaves the mute state as it is.
            if (focusChange == -2) {
                playerManager.setMute(true);
            } else if (focusChange == 1) {
                playerManager.setMute(false);
            }
        }
    };
    /**
     * Kept in a field so onBuffering can cancel the very Runnable instance it posted. A new method
     * reference on each call would not match in removeCallbacks.
     */
    Runnable bufferingRunnable = this::showLoadingBar;
    /**
     * Set by every pausePlay call (toggle, onPause, actions) and cleared by resumeIfVisible. While
     * set, tryPlay resumes a prepared player instead of calling start, onResume delays its
     * attempt, and onPlayableChanged skips auto-play.
     */
    private boolean pausedByUser;
    boolean autoPlayEnabled;
    private boolean pendingPlay;

    /**
     * Without an explicit size, viewWidth and viewHeight stay -1 until an event_resize arrives.
     */
    public DetailPlayerBlock() {
        this(-1, -1);
    }

    /**
     * The width and height are read only by the centre-inside branch of updateVideoLayout.
     */
    public DetailPlayerBlock(int width, int height) {
        this.systemVolume = -1;
        this.pausedByUser = false;
        this.autoPlayEnabled = true;
        this.viewWidth = -1;
        this.viewHeight = -1;
        this.pendingPlay = false;
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /**
     * Receives the window focus events that subscribeFocusChange forwards, and does nothing with
     * them.
     */
    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    /**
     * Posted 200 ms late from onResume after an earlier pause. It still goes through every tryPlay
     * check, so it does nothing if the page was paused or hidden again in the meantime.
     */
    void tryPlayOnResume() {
        this.tryPlay("onResume 1");
    }

    void showLoadingBar() {
        this.setLoadingBar(true, false);
    }

    /**
     * Posted 500 ms after a prepare in onVisibilityChanged. If the first frame arrived earlier,
     * the loading bar stays hidden.
     */
    void showLoadingBarIfNotRendered() {
        if(!this.rendered) {
            this.setLoadingBar(true, false);
        }
    }

    /**
     * Subscribes at most once, because a live subscription is kept. Repeated onResume or
     * visibility calls therefore do not stack listeners, and errors are swallowed by ignoreError.
     */
    private void subscribeFocusChange() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8017, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8017, new Class[0], Void.TYPE);
        } else if(this.focusDisposable == null || this.focusDisposable.isDisposed()) {
            this.focusDisposable = this.activityMonitor.focusChangeEvent().subscribe(this::onWindowFocusPair, DetailPlayerBlock::ignoreError);
        }
    }

    /**
     * The field is nulled after disposing, so subscribeFocusChange can subscribe again on the next
     * resume or visibility change.
     */
    private void disposeFocusSubscription() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8031, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8031, new Class[0], Void.TYPE);
        } else if(this.focusDisposable != null && !this.focusDisposable.isDisposed()) {
            this.focusDisposable.dispose();
            this.focusDisposable = null;
        }
    }

    /**
     * Tells the fragment view model that this block is playing. It is reached only from
     * handlePrepared, when the player holds this page's media.
     */
    private void notifyPlay() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8034, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8034, new Class[0], Void.TYPE);
        } else if(this.fragmentViewModel != null) {
            this.fragmentViewModel.play(this);
        }
    }

    /**
     * Needs currentPlayable to be set, because it reads its id. A drawable stored for that id in
     * ZoomAnimationUtils is shown directly. Otherwise the playable's cover image is handed to
     * ImageLoader.
     */
    private void bindVideoCover() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8036, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8036, new Class[0], Void.TYPE);
        } else {
            Drawable drawable = ZoomAnimationUtils.getDrawable(this.currentPlayable.getId());
            if(drawable == null) {
                ImageLoader.bindImage(this.mVideoCover, this.getCoverImage(this.currentPlayable));
            } else {
                this.mVideoCover.setImageDrawable(drawable);
            }
        }
    }

    /**
     * True only when the PUSH_VIDEO_AUDIO_IN setting is on and isPushDetail holds. In that case
     * playback starts quiet and startVolumeFade raises it.
     */
    private boolean isPushVideoAudio() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8039, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8039, new Class[0], Boolean.TYPE)).booleanValue() : SettingKeys2.PUSH_VIDEO_AUDIO_IN.getValue().booleanValue() && this.isPushDetail();
    }

    /**
     * A page counts as a push detail when detailAndProfileViewModel.isDraw() is false and the
     * DETAIL_PUSH_TYPE extra is anything other than -1.
     */
    private boolean isPushDetail() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8040, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8040, new Class[0], Boolean.TYPE)).booleanValue() : !this.detailAndProfileViewModel.isDraw() && this.getInt("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE") != -1;
    }

    /**
     * Starting volume for the push fade. On the system player it is 30% of the cached stream
     * volume, so a volume of 10 gives 3.0. On the other player it is 0.3, where getSystemVolume
     * returns 1 as the full level.
     */
    private float getPlayVolume() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8042, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8042, new Class[0], Float.TYPE)).floatValue() : this.playerManager.isSystemPlayer() ? this.getSystemVolume() * 0.3f : 0.3f;
    }

    /**
     * Showing means this block's activity is the top activity and the player holds this block's
     * playable. Buffering updates in any other case are ignored.
     */
    private boolean isCurrentlyShowing() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8043, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8043, new Class[0], Boolean.TYPE)).booleanValue() : this.activityMonitor.topActivity() == this.getActivity() && DetailPlayUtils.isPlayCurrentMedia(this.playerManager, this.currentPlayable);
    }

    /**
     * A missing activity counts as finishing, so no playback starts once the block is detached.
     */
    private boolean isActivityFinishing() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8044, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8044, new Class[0], Boolean.TYPE)).booleanValue() : this.getActivity() == null ? true : this.getActivity().isFinishing();
    }

    @Override
    public boolean createAsync() {
        return false;
    }

    /**
     * onPause only disposes the focus subscription while the page is visible. This call also
     * catches a subscription left behind by a page destroyed while hidden.
     */
    @Override
    public void onDestroy() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8032, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8032, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            this.disposeFocusSubscription();
        }
    }

    /**
     * Undoes the player listener and audio focus registrations made in onViewCreated before the
     * base class tears down the view. After this, the player no longer calls back into this block.
     */
    @Override
    public void onDestroyView() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8028, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8028, new Class[0], Void.TYPE);
        } else {
            this.playerManager.removePlayStateListener(this);
            this.playerManager.removeOnFirstPlayEndListener(this);
            this.playerManager.removeOnEachTimePlayEndListener(this);
            AudioFocusUtil.unregisterAudioFocusListener(this.audioFocusListener);
            super.onDestroyView();
        }
    }

    /**
     * Does anything only when the activity provides a DetailListViewModel. In that case, failed
     * auto-go-detail network states hide the loading bar, and go_detail_error_retry signals start
     * a retry.
     */
    private void observeDetailEvents() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8015, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8015, new Class[0], Void.TYPE);
        } else {
            this.listViewModel = this.getViewModelActivity(DetailListViewModel.class);
            if(this.listViewModel != null) {
                this.listViewModel.autoGoDetailNetWorkstate().observe(this.getLifeCyclerOwner(), this::onNetworkStat);
                this.register(this.getObservableNotNull("go_detail_error_retry", Integer.class).subscribe(this::onGoDetailRetry, DetailPlayerBlock::ignoreError));
            }
        }
    }

    /**
     * Runs once per prepare, on the first rendered frame. For push pages, interval emits ticks 0
     * to 15 and interpolateVolume maps them linearly from getPlayVolume to getSystemVolume, so
     * tick 15 lands exactly on the full level. On the other player the values go 0.3, about 0.347,
     * and so on up to 1.0 after roughly 1.6 s. If the stream fails, the full volume is set at
     * once. Other pages get the full volume immediately.
     */
    private void startVolumeFade() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8019, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8019, new Class[0], Void.TYPE);
        } else if(this.isPushVideoAudio()) {
            float fromVolume = this.getPlayVolume();
            float toVolume = this.getSystemVolume();
            // Raise the volume from the reduced level to the full level in 15 steps of 100 ms
            this.register(io.reactivex.Observable.interval(100, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).take(16).map(tick -> interpolateVolume(fromVolume, toVolume, 15, tick)).subscribe(this.playerManager::setVolume, throwable -> this.setVolumeOnError(toVolume, throwable)));
        } else {
            this.playerManager.setVolume(this.getSystemVolume());
        }
    }

    /**
     * Does nothing once prepared is set. Otherwise it claims the play only for the visible page
     * whose media the player holds, and sets the starting volume: reduced for push pages, full
     * otherwise. tryPlay is then asked to play even when the claim did not happen.
     */
    private void handlePrepared() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8021, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8021, new Class[0], Void.TYPE);
        } else if(!this.prepared) {
            // Only the shown page takes the play: a hidden one (another feed tab's) may hold the same video.
            if(DetailPlayUtils.isPlayCurrentMedia(this.playerManager, this.currentPlayable) && this.getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                this.prepared = true;
                this.notifyPlay();
                this.playerManager.setVolume(this.isPushVideoAudio() ? this.getPlayVolume() : this.getSystemVolume());
            }

            this.tryPlay("onPrepared");
        }
    }

    /**
     * Resumes only when the player is idle and a surface exists. pausedByUser is cleared even on a
     * hidden page. The actual resume and the DETAIL_PLAYER_RESUME signal, carrying the playable id
     * or 0 without a playable, happen only while the page is visible.
     */
    private void resumeIfVisible() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8026, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8026, new Class[0], Void.TYPE);
        } else if(!this.playerManager.isPlaying() && this.mSurface != null) {
            this.pausedByUser = false;
            if(this.getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                this.playerManager.resume(this.currentPlayable);
                String key = "DETAIL_PLAYER_RESUME";
                long playableId = this.currentPlayable == null ? 0 : this.currentPlayable.getId();
                this.putData(key, Long.valueOf(playableId));
            }
        }
    }

    /**
     * On the system player, returns the volume index of AudioManager stream 3, read once and then
     * served from systemVolume. It returns 1 on any other player, or when the activity or
     * AudioManager is missing.
     */
    private float getSystemVolume() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8041, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8041, new Class[0], Float.TYPE)).floatValue();
        }

        if(this.playerManager.isSystemPlayer()) {
            if(this.systemVolume != -1) {
                return ((float)this.systemVolume);
            }

            if(this.getActivity() != null) {
                AudioManager audioManager = (AudioManager) this.getActivity().getSystemService("audio");
                if(audioManager != null) {
                    this.systemVolume = audioManager.getStreamVolume(3);
                    return ((float)this.systemVolume);
                }
            }
        }

        return 1f;
    }

    /**
     * Marks has_left_current_page even when the page is hidden. Only a visible page drops its
     * focus subscription and pauses. That pause sets pausedByUser, so the next onResume resumes
     * rather than restarts.
     */
    @Override
    public void onPause() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8030, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8030, new Class[0], Void.TYPE);
        } else {
            this.logDebug("onPause");
            this.resumed = false;
            this.putData("has_left_current_page", Boolean.valueOf(true));
            if(this.getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                this.logDebug("onPause visible");
                this.disposeFocusSubscription();
                this.pausePlay("onPause");
            }
        }
    }

    /**
     * Only a visible page that was not paused by action tries to play. After an earlier pause, the
     * attempt is posted 200 ms later on the cover view; otherwise it runs at once.
     */
    @Override
    public void onResume() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8029, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8029, new Class[0], Void.TYPE);
        } else {
            this.logDebug("onResume");
            this.resumed = true;
            if(this.getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                this.subscribeFocusChange();
                if(!this.pausedByAction) {
                    if(this.pausedByUser) {
                        this.mVideoCover.postDelayed(this::tryPlayOnResume, 200);
                    } else {
                        this.tryPlay("onResume 2");
                    }
                }
            }
        }
    }

    /**
     * Sizes the texture view, and in two branches the cover, from the video's aspect ratio.
     * Centre-inside mode fits the video inside viewWidth x viewHeight. Otherwise, videos wider
     * than 9:16 (0.5625) are fitted to the screen width, and taller ones are scaled to fill and
     * are cropped. It does nothing without a playable and video model.
     */
    private void updateVideoLayout() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8018, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8018, new Class[0], Void.TYPE);
        } else if(this.currentPlayable != null && this.currentPlayable.getVideoModel() != null) {
            VideoModel videoModel = this.currentPlayable.getVideoModel();
            int screenWidth = ResUtil.getScreenWidth();
            float videoRatio = ((float)videoModel.getWidth()) / ((float)videoModel.getHeight());
            if(this.getData("DETAIL_PLAYER_CENTER_INSIDE", Boolean.valueOf(false)).booleanValue()) {
                int width;
                int height;
                // Fit inside: a view wider than the video fixes the height, otherwise the width is
                // fixed. Example: a view of 1080x1920 (ratio 0.5625) with a 1280x720 video (ratio
                // 1.78) takes the else branch, giving width 1080 and height 1080 / 1.78 = 607.
                if(1f * (((float)this.viewWidth)) / (((float)this.viewHeight)) > videoRatio) {
                    height = this.viewHeight;
                    width = (int)(height * videoRatio);
                }
                else {
                    width = this.viewWidth;
                    height = (int)(width / videoRatio);
                }

                ViewGroup.MarginLayoutParams videoParams = (ViewGroup.MarginLayoutParams)this.mVideoView.getLayoutParams();
                videoParams.height = height;
                videoParams.width = width;
                this.mVideoView.setLayoutParams(((ViewGroup.LayoutParams)videoParams));
                ViewGroup.MarginLayoutParams coverParams = (ViewGroup.MarginLayoutParams)this.mVideoCover.getLayoutParams();
                coverParams.height = videoParams.height;
                coverParams.width = videoParams.width;
                coverParams.topMargin = videoParams.topMargin;
                this.mVideoCover.setLayoutParams(((ViewGroup.LayoutParams)coverParams));
                this.bindVideoCover();
            }
            else if(videoRatio > 0.5625f) {
                int screenHeight = ResUtil.getScreenHeight();
                int videoHeight = Math.min(screenHeight, screenWidth * videoModel.getHeight() / videoModel.getWidth());
                ViewGroup.MarginLayoutParams videoParams = (ViewGroup.MarginLayoutParams)this.mVideoView.getLayoutParams();
                videoParams.height = videoHeight;
                videoParams.width = ((int)(videoHeight * videoRatio));
                if(videoHeight > screenHeight) {
                    videoParams.topMargin = screenHeight - videoHeight;
                }

                this.mVideoView.setLayoutParams(((ViewGroup.LayoutParams)videoParams));
                ViewGroup.MarginLayoutParams coverParams = (ViewGroup.MarginLayoutParams)this.mVideoCover.getLayoutParams();
                coverParams.height = videoParams.height;
                coverParams.width = videoParams.width;
                coverParams.topMargin = videoParams.topMargin;
                this.mVideoCover.setLayoutParams(((ViewGroup.LayoutParams)coverParams));
                this.bindVideoCover();
            }
            else {
                // Tall videos keep their ratio and scale by the larger of two factors, so they
                // cover both the screen width and the target height. Example: width 1080, target
                // 2200 and a 720x1280 video give max(1.5, 1.71875), which yields 1237x2200, so
                // about 157 px run past the width. The cover keeps its previous size in this
                // branch.
                int navigationBarHeight = 0;
                if(this.hasNavigationBar) {
                    navigationBarHeight = ExtraUIUtil.getNavigationBarHeight(this.mContext);
                }

                int availableHeight = ResUtil.getScreenHeight() - navigationBarHeight;
                // On screens where DigHoleScreenUtil.isDigHole is true, the status bar height is
                // also taken off, except on the is_one_draw page.
                if(DigHoleScreenUtil.isDigHole(this.mContext) && !this.getBoolean("is_one_draw")) {
                    availableHeight -= UIUtils2.getStatusBarHeight(this.mContext);
                }

                // The container's current height wins when it is taller than the computed free
                // height.
                float targetHeight = Math.max(availableHeight, this.playerContainer.getHeight());
                float scale = Math.max(((float)screenWidth) / (((float)videoModel.getWidth())), targetHeight / (((float)videoModel.getHeight())));
                ViewGroup.MarginLayoutParams videoParams = (ViewGroup.MarginLayoutParams)this.mVideoView.getLayoutParams();
                videoParams.height = ((int)(scale * (((float)videoModel.getHeight()))));
                videoParams.width = ((int)(((float)videoModel.getWidth()) * scale));
                videoParams.topMargin = 0;
                this.mVideoView.setLayoutParams(((ViewGroup.LayoutParams)videoParams));
            }
        }
    }

    /**
     * Views must be bound first, because every later step uses them. It then registers with the
     * player and requests the media detail from the fragment view model. It also reads the
     * activity-scoped view models and subscribes to the keyed signals that drive play, pause,
     * seek, resize and surface reset.
     */
    @Override
    public void onViewCreated() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8014, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8014, new Class[0], Void.TYPE);
        } else {
            ButterKnife.bind(this, this.mView);
            this.playerManager.addPlayStateListener(this);
            this.playerManager.addOnFirstPlayEndListener(this);
            this.playerManager.addOnEachTimePlayEndListener(this);
            this.fragmentViewModel = this.getViewModel(DetailFragmentViewModel.class);
            // A video known only by its id (a link's) is fetched; its details become the page's
            // item, video, playable and text, as the page hands a feed's video to its blocks. A
            // failed fetch tells the server's word.
            this.fragmentViewModel.getMediaDetail().observe(this.getLifeCyclerOwner(), media -> this.putData(Item.class.getName(), media).putData(media)
                    .putData(IPlayable.class.getName(), media).putData(IAtableDescItem.class.getName(), media));
            // Request errors are shown to the user through ExceptionUtils with this block's
            // context.
            this.register(this.fragmentViewModel.error().subscribe(throwable -> ExceptionUtils.handleException(this.getContext(), throwable)));
            this.fragmentViewModel.queryDetail(this, false);
            this.observeDetailEvents();
            // These view models come from the activity's provider, so every block of the same
            // activity gets the same instances.
            this.detailAndProfileViewModel = ViewModelProviders.of(this.getActivity()).get(DetailAndProfileViewModel.class);
            this.immersionViewModel = ViewModelProviders.of(this.getActivity()).get(ImmersionModeViewModel.class);
            this.adaptFullScreenViewModel = ViewModelProviders.of(this.getActivity()).get(DetailAdaptFullScreenViewModel.class);
            this.adaptFullScreenViewModel.getAdaptRes().observe(this.getLifeCyclerOwner(), this::onAdaptResChanged);
            // Each IPlayable put in the shared data store passes through onPlayableChanged. That
            // is how this block learns which video it owns.
            this.getObservable(IPlayable.class).subscribe(this::onPlayableChanged, DetailPlayerBlock::ignoreError);
            // Any change of the root view's bounds re-estimates the navigation bar and redoes the
            // video layout.
            this.mView.addOnLayoutChangeListener(this::onLayoutChange);
            this.mVideoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }

                // Releases both the wrapping Surface and the texture, then clears mSurface.
                // tryPlay stays idle until a new texture arrives.
                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    if(PatchProxy.isSupport(new Object[]{surface}, this, changeQuickRedirect, false, 8075, new Class[]{SurfaceTexture.class}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{surface}, this, changeQuickRedirect, false, 8075, new Class[]{SurfaceTexture.class}, Boolean.TYPE)).booleanValue();
                    }

                    if(mSurface != null) {
                        mSurface.release();
                    }
                    surface.release();
                    mSurface = null;
                    return true;
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    if(PatchProxy.isSupport(new Object[]{surface, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 8074, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{surface, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 8074, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                        return;
                    }

                    // A new texture may be the last thing tryPlay was waiting for, so playback is
                    // tried right away.
                    DetailPlayerBlock.this.mSurface = new Surface(surface);
                    DetailPlayerBlock.this.tryPlay("onSurfaceTextureAvailable");
                }
            });
            // Page visibility drives preparing, surface handoff and pausing; see
            // onVisibilityChanged.
            this.getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe(this::onVisibilityChanged, DetailPlayerBlock::ignoreError);
            // Pause and resume actions are matched by playable id, so actions aimed at other
            // videos are dropped.
            this.getObservableNotNull("action_pause_play", Long.class).filter(this::isCurrentPlayable).subscribe(this::pauseByAction, DetailPlayerBlock::ignoreError);
            this.getObservableNotNull("action_resume_play", Long.class).filter(this::isResumeTarget).subscribe(this::onResumePlayAction, DetailPlayerBlock::ignoreError);
            // Negative seek values are filtered out before they reach the player.
            this.getObservableNotNull("DETAIL_PLAYER_SEEK", Integer.class).filter(DetailPlayerBlock::isNonNegative).subscribe(this::onSeekSignal, DetailPlayerBlock::ignoreError);
            // The pause-or-play signal is honoured only when the LITE_ENABLE_IMMERSION_MODE
            // setting is off.
            this.register(this.getObservableNotNull("DETAIL_PAUSE_OR_PLAY_SIGNAL", Integer.class).filter(DetailPlayerBlock::isImmersionDisabled).subscribe(this::onPauseOrPlaySignal, DetailPlayerBlock::ignoreError));
            this.register(this.getObservable("event_resize", ViewSize.class).subscribe(this::onEventResize, DetailPlayerBlock::ignoreError));
            this.register(this.getObservable("event_reset_surface", Boolean.class).subscribe(this::onResetSurface, DetailPlayerBlock::ignoreError));
            // Controller signals toggle play and pause only on the visible page, and only when the
            // player holds some media.
            this.register(this.playerController.signalSubject().filter(this::isVisibleHint).filter(this::hasPlayingMedia).subscribe(this::togglePlayPause));
            AudioFocusUtil.registerAudioFocusListener(this.audioFocusListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 8012, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? ((View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 8012, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) : inflater.inflate(R.layout.dg, parent, false);
    }

    /**
     * Draws nothing itself. It publishes new_style_loading_bar and leaves the drawing to whatever
     * observes that key.
     */
    private void setLoadingBar(boolean isLoading, boolean animate) {
        if(PatchProxy.isSupport(new Object[]{new Byte(((byte)(isLoading ? 1 : 0))), new Byte(((byte)(animate ? 1 : 0)))}, this, changeQuickRedirect, false, 8027, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(((byte)(isLoading ? 1 : 0))), new Byte(((byte)(animate ? 1 : 0)))}, this, changeQuickRedirect, false, 8027, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }

        this.putData("new_style_loading_bar", Boolean.valueOf(isLoading));
    }

    @Override
    public void onBufferUpdate(int percent) {
    }

    /**
     * A buffering start shows the loading bar only if buffering lasts 200 ms. A buffering end
     * within that time cancels the pending Runnable and hides the bar. Events for media this block
     * is not showing are ignored.
     */
    @Override
    public void onBuffering(boolean buffering, long time) {
        if(PatchProxy.isSupport(new Object[]{new Byte(((byte)(buffering ? 1 : 0))), new Long(time)}, this, changeQuickRedirect, false, 8023, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(((byte)(buffering ? 1 : 0))), new Long(time)}, this, changeQuickRedirect, false, 8023, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }

        if(this.isCurrentlyShowing()) {
            if(buffering) {
                this.getHandler().postDelayed(this.bufferingRunnable, 200);
            } else {
                this.getHandler().removeCallbacks(this.bufferingRunnable);
                this.setLoadingBar(false, false);
            }
        }
    }

    /**
     * Handled only on the visible, resumed page with a playable in the data store. Clearing
     * prepared makes the next tryPlay prepare again instead of starting the failed player. The
     * playable's preloaded cache is deleted only when a network is available.
     */
    @Override
    public void onError(int what, int extra, Object info) {
        if(PatchProxy.isSupport(new Object[]{new Integer(what), new Integer(extra), info}, this, changeQuickRedirect, false, 8024, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(what), new Integer(extra), info}, this, changeQuickRedirect, false, 8024, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }

        if(this.getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            if(this.resumed) {
                IPlayable playable = this.getData(IPlayable.class);
                if(playable == null) {
                    return;
                }

                this.prepared = false;
                ToastUtils2.displayToast(this.mContext, R.string.on);
                this.setLoadingBar(false, false);
                if(NetworkUtils.isNetworkAvailable(this.getContext())) {
                    this.preloadService.deleteCache(playable);
                }
            }
        }
    }

    @Override
    public void onPlayStateChanged(int state) {
    }

    /**
     * The page's blocks hear the end of this block's video with its id: event_first_play_end once
     * after a prepare, event_each_play_end on every end (each loop). Ends of another page's video
     * are left to that page.
     */
    @Override
    public void onFirstPlayEnd() {
        if(DetailPlayUtils.isPlayCurrentMedia(this.playerManager, this.currentPlayable)) {
            this.putData("event_first_play_end", Long.valueOf(this.currentPlayable.getId()));
        }
    }

    @Override
    public void onEachPlayEnd() {
        if(DetailPlayUtils.isPlayCurrentMedia(this.playerManager, this.currentPlayable)) {
            this.putData("event_each_play_end", Long.valueOf(this.currentPlayable.getId()));
        }
    }

    @Override
    public void onPrepare(IPlayable playable) {
    }

    /**
     * Every prepare the player reports lands here, including prepares of other pages' media.
     * handlePrepared filters them by current media.
     */
    @Override
    public void onPrepared(IPlayable playable, PlayItem item) {
        if(PatchProxy.isSupport(new Object[]{playable, item}, this, changeQuickRedirect, false, 8020, new Class[]{IPlayable.class, PlayItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playable, item}, this, changeQuickRedirect, false, 8020, new Class[]{IPlayable.class, PlayItem.class}, Void.TYPE);
            return;
        }

        this.handlePrepared();
    }

    /**
     * Each frame report on a visible, resumed page stamps media_start_render_time and makes the
     * video opaque. The first report after a prepare also starts the volume fade, hides the
     * loading bar, and tells the list view model, which refreshes the draw list around this id. On
     * any other page state, the texture is made fully transparent.
     */
    @Override
    public void onRender(long time) {
        if(PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 8022, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 8022, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }

        if(this.getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            if(this.resumed) {
                String key = "media_start_render_time";
                long renderTime = SystemClock.elapsedRealtime();
                this.putData(key, Long.valueOf(renderTime));
                this.mVideoView.setAlpha(1f);
                if(!this.rendered) {
                    this.startVolumeFade();
                    this.rendered = true;
                    this.setLoadingBar(false, true);
                    DetailListViewModel detailListViewModel = this.getViewModelActivity(DetailListViewModel.class);
                    if(detailListViewModel != null && this.currentPlayable != null) {
                        detailListViewModel.onRender(this);
                        detailListViewModel.refreshDrawList(false, this.currentPlayable.getId());
                    }
                }

                return;
            }
        }

        this.mVideoView.setAlpha(0f);
    }

    /**
     * Single entry point for starting playback, where source is only logged. It needs, in order:
     * resumed, visible, activity alive, player idle and a surface. The surface is attached before
     * any choice. Unless paused by action: a prepared player paused before is resumed; an
     * unprepared one is resumed if it already holds this media, otherwise prepared; and a
     * prepared, never-paused one is started.
     */
    public void tryPlay(String source) {
        if(PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 8033, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 8033, new Class[]{String.class}, Void.TYPE);
            return;
        }

        if(this.resumed && this.getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            if(!this.isActivityFinishing()) {
                if(!this.playerManager.isPlaying()) {
                    if(this.mSurface != null) {
                        this.logDebug("tryPlay: " + source);
                        this.playerManager.setSurface(this.mSurface);
                        if(!this.pausedByAction) {
                            if(this.pausedByUser && this.prepared) {
                                this.logDebug("resumePlay: ");
                                this.resumeIfVisible();
                            }
                            else if(!this.prepared) {
                                this.logDebug("prepare: ");
                                if(DetailPlayUtils.isPlayCurrentMedia(this.playerManager, this.currentPlayable)) {
                                    this.resumeIfVisible();
                                }
                                else {
                                    this.playerManager.prepare(this.currentPlayable);
                                }
                            }
                            else {
                                this.logDebug("start: ");
                                this.playerManager.start();
                            }

                            // The pause icon is hidden whenever one of the three branches ran.
                            this.pauseIcon.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only when the player holds this page's media, so a pause from this page leaves another
     * page's video alone. It sets pausedByUser and publishes DETAIL_PLAYER_PAUSE with the playable
     * id.
     */
    private void pausePlay(String pauseBy) {
        if(PatchProxy.isSupport(new Object[]{pauseBy}, this, changeQuickRedirect, false, 8025, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pauseBy}, this, changeQuickRedirect, false, 8025, new Class[]{String.class}, Void.TYPE);
            return;
        }

        if(DetailPlayUtils.isPlayCurrentMedia(this.playerManager, this.currentPlayable)) {
            this.logDebug("pausePlay: " + pauseBy);
            this.pausedByUser = true;
            this.playerManager.pause();
            this.putData("DETAIL_PLAYER_PAUSE", Long.valueOf(this.currentPlayable.getId()));
        }
    }

    /**
     * The value goes unchanged to seekToPlay. The DETAIL_PLAYER_SEEK subscription lets only values
     * of 0 or more through.
     */
    private void seekTo(int mPercent) {
        if(PatchProxy.isSupport(new Object[]{Integer.valueOf(mPercent)}, this, changeQuickRedirect, false, 8016, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(mPercent)}, this, changeQuickRedirect, false, 8016, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.playerManager.seekToPlay(mPercent);
    }

    /**
     * Returns null for a null playable.
     */
    private ImageModel getCoverImage(IPlayable video) {
        return PatchProxy.isSupport(new Object[]{video}, this, changeQuickRedirect, false, 8037, new Class[]{IPlayable.class}, ImageModel.class) ? ((ImageModel) PatchProxy.accessDispatch(new Object[]{video}, this, changeQuickRedirect, false, 8037, new Class[]{IPlayable.class}, ImageModel.class)) : video != null ? video.getVideoCoverImage() : null;
    }

    /**
     * Appends the fragment when there is one, so log lines from several pages can be told apart.
     */
    private void logDebug(String log) {
        if(PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, 8035, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, 8035, new Class[]{String.class}, Void.TYPE);
            return;
        }

        String message = this.getFragment() != null ? log + " -> " + this.getFragment() : log;
        ALogger.d("ALog_Player", "DetailPlayerBlock: " + message);
    }

    final boolean hasPlayingMedia(Integer signal) throws Exception {
        return this.playerManager.getPlayingMedia() != null;
    }

    /**
     * Pausing also shows the pause icon and sets DETAIL_TAB_TO_PAUSE to true. Playing sets it to
     * false even if tryPlay's checks keep playback from starting.
     */
    final void togglePlayPause(Integer signal) throws Exception {
        if(this.playerManager.isPlaying()) {
            this.pausePlay("DETAIL_PAUSE_OR_PLAY_SIGNAL");
            this.pauseIcon.setVisibility(View.VISIBLE);
            this.putData("DETAIL_TAB_TO_PAUSE", Boolean.valueOf(true));
            return;
        }

        this.tryPlay("DETAIL_PAUSE_OR_PLAY_SIGNAL");
        this.putData("DETAIL_TAB_TO_PAUSE", Boolean.valueOf(false));
    }

    final void onSeekSignal(int position) {
        this.seekTo(position);
    }

    /**
     * The event pairs a WeakReference to the activity with the focus flag. The activity comes out
     * null if it has already been collected.
     */
    final void onWindowFocusPair(Pair focusPair) throws Exception {
        this.onWindowFocusChanged((Activity) ((WeakReference) focusPair.first).get(), ((Boolean)focusPair.second).booleanValue());
    }

    /**
     * 0 pauses a playing player and 1 starts an idle one. Any other value, 0 while idle, or 1
     * while playing does nothing.
     */
    final void onPauseOrPlaySignal(Integer play) throws Exception {
        if(this.playerManager.isPlaying() && play.intValue() == 0) {
            this.pausePlay("DETAIL_PAUSE_OR_PLAY_SIGNAL");
            return;
        }

        if((this.playerManager.isPlaying())) {
            return;
        }

        if(play.intValue() == 1) {
            this.tryPlay("DETAIL_PAUSE_OR_PLAY_SIGNAL");
        }
    }

    /**
     * Ignored while the activity is finishing. On becoming visible with a video model, if the
     * player already holds this media: an idle player is run through handlePrepared when its state
     * is prepared, shown, and played unless immersion paused it; a playing one just gets this
     * page's surface. Any other visible case prepares from scratch. Becoming hidden, or lacking a
     * playable or video model, pauses this media.
     */
    final void onVisibilityChanged(Boolean visible) throws Exception {
        if(this.isActivityFinishing()) {
            return;
        }

        if(((visible.booleanValue())) && this.currentPlayable != null && this.currentPlayable.getVideoModel() != null) {
            this.putData("block_visible_time", Long.valueOf(SystemClock.elapsedRealtime()));
            if(DetailPlayUtils.isPlayCurrentMedia(this.playerManager, this.currentPlayable)) {
                if(!this.playerManager.isPlaying()) {
                    if(IMediaPlayer.State.isPrepared(this.playerManager.getState())) {
                        this.handlePrepared();
                    }

                    this.mVideoView.setAlpha(1f);
                    if(!this.immersionViewModel.isImmersionPause()) {
                        this.tryPlay("visible: true");
                    }

                    return;
                }

                if(this.playerManager.isPlaying() && this.mSurface != null) {
                    if(IMediaPlayer.State.isPrepared(this.playerManager.getState())) {
                        this.handlePrepared();
                    }

                    this.playerManager.setSurface(this.mSurface);
                    return;
                }
            }

            // Reached when the player holds other media, or plays this media without a surface
            // here. Playing media is detached from its surface and stopped before the new prepare.
            if(this.playerManager.isPlaying()) {
                this.playerManager.setSurface(((Surface)null));
                this.playerManager.stop();
            }

            this.subscribeFocusChange();
            this.putData("DETAIL_PLAYER_PREPARE", Long.valueOf(this.currentPlayable.getId()));
            this.logDebug("onViewCreated: playerManager.prepare");
            this.putData("media_start_prepare_time", Long.valueOf(SystemClock.elapsedRealtime()));
            if(this.mSurface != null) {
                this.playerManager.setSurface(this.mSurface);
            }

            // A fresh prepare resets prepared and rendered, so handlePrepared and onRender run
            // their first-time steps again. The loading bar appears only if no frame arrives
            // within 500 ms.
            this.playerManager.prepare(this.currentPlayable);
            this.prepared = false;
            this.rendered = false;
            this.getHandler().postDelayed(this::showLoadingBarIfNotRendered, 500);
            return;
        }

        if((DetailPlayUtils.isPlayCurrentMedia(this.playerManager, this.currentPlayable))) {
            this.pausePlay("onViewCreated: visible");
        }
    }

    /**
     * An id of 0 or less counts as no playable and shows the loading bar. A valid playable
     * replacing an invalid one hides the bar. The new playable is stored, its cover shown and the
     * layout redone, and then playback is tried unless the block was paused before.
     */
    final void onPlayableChanged(IPlayable playable) throws Exception {
        if(!DetailPlayerBlock.isValidPlayable(playable)) {
            this.setLoadingBar(true, false);
        } else {
            if(DetailPlayerBlock.isValidPlayable(playable) && !DetailPlayerBlock.isValidPlayable(this.currentPlayable)) {
                this.setLoadingBar(false, false);
            }
            this.currentPlayable = playable;
            this.bindVideoCover();
            Rect rect = new Rect();
            this.mView.getGlobalVisibleRect(rect);
            this.updateVideoLayout();
            if(!this.pausedByUser) {
                this.tryPlay("getMediaDetail");
            }
        }
    }

    final boolean isVisibleHint(Integer signal) throws Exception {
        return this.getBoolean("FRAGMENT_USE_VISIBLE_HINT");
    }

    /**
     * Both id filters compare against the current playable, and a null current playable rejects
     * every id.
     */
    final boolean isCurrentPlayable(Long id) throws Exception {
        return this.currentPlayable != null && (this.currentPlayable.getId() == id.longValue());
    }

    final boolean isResumeTarget(Long id) throws Exception {
        return this.currentPlayable != null && (this.currentPlayable.getId() == id.longValue());
    }

    static final boolean isNonNegative(Integer position) throws Exception {
        return position.intValue() >= 0;
    }

    final void onResumePlayAction(Long id) throws Exception {
        this.pausedByAction = false;
        this.tryPlay("action_resume_play");
    }

    /**
     * XOR with true negates the setting, so the signal passes only while immersion mode is off.
     */
    static final boolean isImmersionDisabled(Integer signal) throws Exception {
        return SettingKeys2.LITE_ENABLE_IMMERSION_MODE.getValue().booleanValue() ^ true;
    }

    /**
     * Only a failed state hides the loading bar; null and other states are ignored.
     */
    final void onNetworkStat(NetworkStat stat) {
        if(stat != null && stat.isFailed()) {
            this.setLoadingBar(false, false);
        }
    }

    /**
     * The flag is set before pausing, so onResume and tryPlay stay blocked even if pausePlay does
     * nothing because the player holds other media.
     */
    final void pauseByAction(Long id) throws Exception {
        this.pausedByAction = true;
        this.pausePlay("pausedByAction");
    }

    /**
     * Reattaches this page's surface to the player only when both a surface and a playable exist.
     * A true value also resumes the current playable.
     */
    final void onResetSurface(Boolean resume) throws Exception {
        if(this.mSurface == null) {
            return;
        }

        if(this.currentPlayable == null) {
            return;
        }

        this.playerManager.setSurface(this.mSurface);
        if((resume.booleanValue())) {
            this.playerManager.resume(this.currentPlayable);
        }

    }

    /**
     * Stores the new size and redoes the layout. Only the centre-inside branch reads this size.
     */
    final void onEventResize(ViewSize size) throws Exception {
        if(size != null) {
            this.viewHeight = size.getHeight();
            this.viewWidth = size.getWidth();
            this.updateVideoLayout();
        }
    }

    /**
     * A positive value sets 6 dp of bottom padding on the root view. Zero, negative or null values
     * leave the padding as it is.
     */
    final void onAdaptResChanged(Integer adaptRes) {
        if(adaptRes != null && adaptRes.intValue() > 0) {
            this.mView.setPadding(0, 0, 0, (int) UIUtils2.dip2Px(this.getContext(), 6f));
        }
    }

    /**
     * Identical bounds return early. The navigation bar is re-estimated on the first layout
     * (oldBottom 0), and when the bottom moved to a value other than lastFullHeight. On the first
     * layout, a bottom reaching the screen height (less the status bar where isDigHole holds)
     * means no bar. Later, a bottom at or past UIUtils2's screen height means no bar if it grew or
     * stayed, and a bar if it shrank. Smaller bottoms keep the old estimate.
     */
    final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean navigationBarShown = true;
        if(left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom) {
            return;
        }

        if(oldBottom == 0 || bottom != oldBottom && bottom != this.lastFullHeight) {
            int screenHeight = UIUtils2.getScreenHeight(this.mContext);
            if(oldBottom == 0) {
                int visibleHeight = ResUtil.getScreenHeight();
                if((DigHoleScreenUtil.isDigHole(this.mContext))) {
                    visibleHeight -= UIUtils2.getStatusBarHeight(this.mContext);
                }

                if(visibleHeight <= bottom) {
                    navigationBarShown = false;
                }

                this.hasNavigationBar = navigationBarShown;
            } else if(bottom >= screenHeight) {
                if(bottom >= oldBottom) {
                    navigationBarShown = false;
                }

                this.hasNavigationBar = navigationBarShown;
            } else {
                this.hasNavigationBar = this.hasNavigationBar;
            }

            // Example: with a screen height of 2340, a bottom of 2340 is stored, so a later layout
            // returning to 2340 is not re-examined.
            if(bottom >= screenHeight) {
                this.lastFullHeight = bottom;
            }
        }

        this.updateVideoLayout();
    }

    /**
     * Fallback of the volume fade: on a stream error, the target volume is set at once.
     */
    final void setVolumeOnError(float value, Throwable throwable) throws Exception {
        this.playerManager.setVolume(value);
    }

    static final void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Linear step computed as from + (to - from) * tick / total. With from 3, to 10, total 15 and
     * tick 6, this gives 3 + 7 * 6 / 15 = 5.8.
     */
    static final Float interpolateVolume(float volumeFrom, float volumeTo, int total, Long tick) throws Exception {
        return Float.valueOf(volumeFrom + (volumeTo - volumeFrom) * (((float)tick.longValue())) / ((float)total));
    }

    /**
     * Valid means non-null with a positive id.
     */
    private static boolean isValidPlayable(IPlayable mPlayable) {
        return PatchProxy.isSupport(new Object[]{mPlayable}, null, changeQuickRedirect, true, 8013, new Class[]{IPlayable.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{mPlayable}, null, changeQuickRedirect, true, 8013, new Class[]{IPlayable.class}, Boolean.TYPE)).booleanValue() : mPlayable != null && mPlayable.getId() > 0;
    }

    /**
     * Subscribed only when the activity provides a DetailListViewModel (see observeDetailEvents).
     * It logs a feed retry, asks that view model to retry auto-go-detail, and shows the loading
     * bar.
     */
    final void onGoDetailRetry(Integer signal) throws Exception {
        this.oneDrawLogger.logFeedRetry();
        this.getViewModelActivity(DetailListViewModel.class).retryAutoGoDetail();
        this.setLoadingBar(true, false);
    }

    /**
     * Width and height carried by the event_resize signal into onEventResize.
     */
    public static class ViewSize {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int height;
        public int width;

        public int getHeight() {
            return this.height;
        }

        public int getWidth() {
            return this.width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public ViewSize(int width, int height) {
            super();
            this.width = width;
            this.height = height;
        }
    }

}
