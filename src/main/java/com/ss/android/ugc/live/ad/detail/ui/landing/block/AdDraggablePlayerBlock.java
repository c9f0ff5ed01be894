/*
 * Shows a small floating video player on an ad landing page, playing the current IPlayable through
 * the shared PlayerManager onto its own TextureView. Playback starts in tryPlay, which needs both
 * a Surface (made when the texture becomes available) and an IPlayable in the block's data.
 * tryPlay is called from the texture callback, from onResume and when the player is shown, so
 * whichever of these comes last starts the video. The "event_draggable_player_visible" data and
 * the close button drive visibility, and hiding pauses the player and detaches its surface. Each
 * new IPlayable resizes the view to its video's aspect ratio, and the manager's buffering and
 * error callbacks toggle a spinner and show a toast.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.graphics.SurfaceTexture;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.widget.FixedTextureView;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.livelite.R;

import java.util.Collections;

public class AdDraggablePlayerBlock extends ViewModelBlock implements PlayerManager.PlayerStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.a0z)
    HSImageView coverView;
    @BindView(R.id.a10)
    FixedTextureView videoView;
    @BindView(R.id.a11)
    ProgressBar loadingView;
    /**
     * Wraps the TextureView's SurfaceTexture while it exists. It is set in
     * onSurfaceTextureAvailable and released and nulled in onSurfaceTextureDestroyed; tryPlay does
     * nothing while it is null.
     */
    public Surface mSurface;
    /**
     * Player shared through the manager; this block listens to it from onViewCreated until
     * onDestroyView.
     */
    PlayerManager playerManager;

    @OnClick(R.id.a12)
    public void onCloseClick() {
        // PatchProxy.isSupport asks whether changeQuickRedirect holds a replacement for this
        // method; if so the call goes there and the body below does not run. Every method guarded
        // this way follows the same pattern.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5477, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5477, new Class[0], Void.TYPE);
        } else {
            // Hiding goes through setPlayerVisible, which also pauses playback and detaches the
            // surface, not just the view.
            setPlayerVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5476, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5476, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // Pairs with addPlayStateListener in onViewCreated, so the manager stops calling back into
        // a block whose views are gone.
        this.playerManager.removePlayStateListener(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5474, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5474, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Playback is resumed only while the player is visible; a hidden
        // player has given up its surface and must not take the video back.
        if (this.mView.getVisibility() == View.VISIBLE) {
            tryPlay();
            IPlayable playable = getData(IPlayable.class);
            // Reports the resumed item's id, or 0 when there is no IPlayable.
            putData("DETAIL_PLAYER_RESUME", Long.valueOf(playable != null ? playable.getId() : 0));
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5475, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5475, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // A hidden player was already paused by resetSurface, so only a visible one is paused here
        // and reported under "DETAIL_PLAYER_PAUSE".
        if (this.mView.getVisibility() == View.VISIBLE) {
            this.playerManager.pause();
            IPlayable playable = getData(IPlayable.class);
            putData("DETAIL_PLAYER_PAUSE", Long.valueOf(playable != null ? playable.getId() : 0));
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5473, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5473, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        // Binding must come before the videoView listener below, since the annotated view fields
        // are null until then.
        ButterKnife.bind(this, this.mView);
        // The player starts as GONE and only appears after a visible event.
        this.mView.setVisibility(View.GONE);
        this.playerManager.addPlayStateListener(this);
        // Every IPlayable update resizes the player; the empty error consumer swallows stream
        // errors so the subscription does not crash.
        register(getObservableNotNull(IPlayable.class).subscribe(this::updateVideoLayout, throwable -> {
        }));
        register(getObservableNotNull("event_draggable_player_visible", Boolean.class).subscribe(this::onVisibleEvent, throwable -> {
        }));
        // Publishes the id of the view that may be dragged, as a single-item list.
        putData("event_add_draggable_view_ids", Collections.singletonList(Integer.valueOf(R.id.a0y)));
        this.videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (PatchProxy.isSupport(new Object[]{surface, Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 5485, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{surface, Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 5485, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Once the texture exists, playback can start if an IPlayable is already present;
                // otherwise a later tryPlay call starts it.
                AdDraggablePlayerBlock.this.mSurface = new Surface(surface);
                AdDraggablePlayerBlock.this.tryPlay();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (PatchProxy.isSupport(new Object[]{surface}, this, changeQuickRedirect, false, 5486, new Class[]{SurfaceTexture.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{surface}, this, changeQuickRedirect, false, 5486, new Class[]{SurfaceTexture.class}, Boolean.TYPE)).booleanValue();
                }
                // Both the Surface wrapper and the texture are released, and mSurface is cleared
                // so tryPlay will not hand a dead surface to the player.
                if (AdDraggablePlayerBlock.this.mSurface != null) {
                    AdDraggablePlayerBlock.this.mSurface.release();
                }
                surface.release();
                AdDraggablePlayerBlock.this.mSurface = null;
                return true;
            }
        });
    }

    // Only reacts when the requested visibility differs from the current one.
    final void onVisibleEvent(Boolean visible) throws Exception {
        // For example, visible = true while the view is GONE calls setPlayerVisible(true); visible
        // = true while it is already VISIBLE does nothing.
        if (visible.booleanValue() != (this.mView.getVisibility() == View.VISIBLE)) {
            setPlayerVisible(visible.booleanValue());
        }
    }

    private void setPlayerVisible(boolean show) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(show ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5478, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(show ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5478, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (show) {
            // Showing needs the manager to be playing already; if it is not, the request is
            // dropped and the view stays GONE.
            if (this.playerManager.isPlaying()) {
                this.mView.setVisibility(View.VISIBLE);
                tryPlay();
            }
        } else {
            // Hiding always works, with or without playback, and gives up the surface at once.
            this.mView.setVisibility(View.GONE);
            resetSurface(true);
        }
    }

    private void resetSurface(boolean drop) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(drop ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5480, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(drop ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5480, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Pauses before detaching, so the player is not left running with no surface. The drop
        // flag is published under "event_reset_surface" for other blocks; the shown code only
        // passes true.
        this.playerManager.pause();
        this.playerManager.setSurface(null);
        putData("event_reset_surface", Boolean.valueOf(drop));
    }

    public void tryPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5479, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5479, new Class[0], Void.TYPE);
            return;
        }
        IPlayable playable = getData(IPlayable.class);
        // Both a surface and a playable are required; if either is missing, the call is a no-op
        // and a later trigger must retry.
        if (this.mSurface != null && playable != null) {
            // The surface is set before resume, so the first frames go to this view.
            this.playerManager.setSurface(this.mSurface);
            this.playerManager.resume(playable);
        }
    }

    // Sizes the floating player to 100dp on its shorter side, keeping the video's aspect ratio.
    final void updateVideoLayout(IPlayable playable) throws Exception {
        // With no playable or no video model there is nothing to size, so the player is hidden.
        if (playable == null || playable.getVideoModel() == null) {
            this.mView.setVisibility(View.GONE);
            return;
        }
        int previewHeight = playable.getVideoModel().getHeight();
        int previewWidth = playable.getVideoModel().getWidth();
        // Unknown dimensions give no aspect ratio, so the current layout is kept.
        if (previewWidth <= 0 || previewHeight <= 0) {
            return;
        }
        // A square video is not horizontal, so it takes the portrait branch and its width is
        // fixed.
        boolean horizontal = previewWidth > previewHeight;
        ViewGroup.LayoutParams lp = this.mView.getLayoutParams();
        if (horizontal) {
            lp.height = (int) UIUtils2.dip2Px(this.mContext, 100.0f);
            // For example, 1280x720 at density 3 gives height = 300 px and width = 300 * 1280 /
            // 720 = 533, since integer division truncates 533.33.
            lp.width = (lp.height * previewWidth) / previewHeight;
        } else {
            // For example, 720x1280 at density 3 gives width = 300 px and height = 300 * 1280 /
            // 720 = 533.
            lp.width = (int) UIUtils2.dip2Px(this.mContext, 100.0f);
            // Both dimensions are positive here, so the division is safe.
            lp.height = (lp.width * previewHeight) / previewWidth;
        }
        this.mView.setLayoutParams(lp);
    }

    @Override
    public void onPrepare(IPlayable model) {
    }

    @Override
    public void onPrepared(IPlayable model, PlayItem playItem) {
    }

    @Override
    public void onRender(long pts) {
    }

    @Override
    public void onBuffering(boolean isBufferind, long curPosition) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isBufferind ? (byte) 1 : 0), Long.valueOf(curPosition)}, this, changeQuickRedirect, false, 5481, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isBufferind ? (byte) 1 : 0), Long.valueOf(curPosition)}, this, changeQuickRedirect, false, 5481, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            // 0 is View.VISIBLE and 8 is View.GONE, so the spinner shows only while buffering.
            this.loadingView.setVisibility(isBufferind ? 0 : 8);
        }
    }

    @Override
    public void onError(int errorType, int errorCode, Object errorObj) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errorType), Integer.valueOf(errorCode), errorObj}, this, changeQuickRedirect, false, 5482, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errorType), Integer.valueOf(errorCode), errorObj}, this, changeQuickRedirect, false, 5482, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Errors only show a toast; the view stays as it is and no retry is made.
        ToastUtils2.displayToast(getContext(), R.string.a8w);
    }

    @Override
    public void onPlayStateChanged(int state) {
    }

    @Override
    public void onBufferUpdate(int percent) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 5472, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 5472, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Inflates without attaching (false), so parent only supplies layout params.
        return inflater.inflate(R.layout.gz, parent, false);
    }
}
