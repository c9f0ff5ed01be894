/*
 * Shows one movie Media item (author, title, description, creation time, cover) and plays it
 * inline on a TextureView through a PlayerManager that other code also uses. bind must run before
 * the view is attached, because every later callback reads media. handleMoviePlayStatus is the
 * state machine behind every play, pause, stop, error and show/hide step. Player listeners are
 * added only in its Init branch and removed only in its Stop branch. MovieCenter tracks which
 * media is current and calls back through the MoviePlayListener methods, each filtered by media
 * id, so only the matching holder reacts. playStatus, saved before going full screen, lets tryPlay
 * restore playback afterwards.
 */
package com.ss.android.ugc.live.movie.adapter

import android.arch.lifecycle.ViewModelProvider
import android.graphics.SurfaceTexture
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bytedance.common.utility.Logger
import com.bytedance.ies.uikit.toast.ToastUtils2
import com.bytedance.router.Router
import com.google.gson.Gson
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.player.PlayItem
import com.ss.android.ugc.core.player.PlayerManager
import com.ss.android.ugc.core.utils.ActivityUtil
import com.ss.android.ugc.core.utils.ImageLoader
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.SupplierC
import com.ss.android.ugc.core.utils.TimeUtils
import com.ss.android.ugc.core.viewholder.BaseViewHolder
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.utils.DetailPlayUtils
import com.ss.android.ugc.live.movie.config.MovieConfig
import com.ss.android.ugc.live.movie.model.MovieCenter
import com.ss.android.ugc.live.movie.model.MoviePlayListener
import com.ss.android.ugc.live.movie.moc.MovieMoc
import com.ss.android.ugc.live.movie.widget.MoviePlayStatus
import com.ss.android.ugc.live.movie.widget.MovieProgressBar
import com.ss.android.ugc.livelite.R
import dagger.MembersInjector

class MovieItemViewHolder(itemView: View, injector: MembersInjector<MovieItemViewHolder>, var fragment:Fragment) : BaseViewHolder<Media>(itemView), MoviePlayListener {
    /**
     * Last position passed to saveMoviePlayParam for this holder's media.
     */
    private var progress: Int = 0
    @BindView(R.id.iv_avatar)
    lateinit var avatar: HSImageView
    @BindView(R.id.iv_nick)
    lateinit var nick: TextView
    @BindView(R.id.movie_loading)
    lateinit var loadingView: View
    @BindView(R.id.play_icon_init)
    lateinit var initIcon: ImageView
    @BindView(R.id.video_view)
    lateinit var videoView: TextureView
    @BindView(R.id.play_icon)
    lateinit var playIcon: ImageView
    @BindView(R.id.play_control)
    lateinit var playControl: MovieProgressBar
    @BindView(R.id.play_control_container)
    lateinit var playControlContainer: ViewGroup
    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.time)
    lateinit var time: TextView
    @BindView(R.id.desc)
    lateinit var desc: TextView
    @BindView(R.id.movie_cover)
    lateinit var cover: HSImageView
    lateinit var playerManager: PlayerManager
    lateinit var activityMonitor: ActivityMonitor

    lateinit var movieCenter: MovieCenter
    lateinit var gson: Gson

    /**
     * Assigned only in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var media: Media
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @BindView(R.id.movie_load_failed)
    lateinit var movieLoadFailedTips: ViewGroup


    /**
     * Stays Init until saveMoviePlayParam stores Play or Pause; tryPlay does nothing while it is
     * Init, and detaching resets it to Init.
     */
    private var playStatus = MoviePlayStatus.Init
    @JvmField
    var canGoFullScreen: Boolean = false
    @JvmField
    var mSurface: Surface? = null

    /**
     * Views are bound before injection, so the views exist before any injected field is filled.
     */
    init {
        ButterKnife.bind(this, itemView)
        injector.injectMembers(this)
    }

    /**
     * Records whether the player was running at drag start. After the seek, the 3 s hide timer
     * restarts only in that case, so a paused movie keeps its controls on screen. The pending hide
     * is cancelled at drag start, so the controls cannot vanish mid-drag.
     */
    private fun initDragListener() {
        playControl.setDragListener(object : MovieProgressBar.DragListener {
            var isPlaying = true
            override fun onDragStart() {
                isPlaying = playerManager.isPlaying
                itemView.removeCallbacks(disMissUIRunnable)
            }

            override fun onDragUp(position: Int) {
                playerManager.seekToPlay(position)
                if (isPlaying) {
                    handleMoviePlayStatus(MoviePlayStatus.Dismiss)
                }
            }
        })
    }

    /**
     * Cancels any pending delayed hide before hiding at once, so a stale runnable cannot fire
     * later.
     */
    private fun dismissUI() {
        itemView.removeCallbacks(disMissUIRunnable)
        setUIVisible(false)
    }

    @JvmField
    val disMissUIRunnable = object : Runnable {
        override fun run() {
            setUIVisible(false)
        }
    }

    private fun addPlayerListeners() {
        playerManager.addPlayStateListener(playerStateListener)
        playerManager.addOnPlayProgressListener(playProgressListener)
        playerManager.addOnSeekCompletionListener(seekCompletionListener)
    }

    private fun removePlayerListeners() {
        playerManager.removePlayStateListener(playerStateListener)
        playerManager.removeOnPlayProgressListener(playProgressListener)
        playerManager.removeOnSeekCompletionListener(seekCompletionListener)
    }

    /**
     * Registers with MovieCenter so its callbacks reach this holder, then resets the view to its
     * idle look.
     */
    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        Logger.d(TAG, media.title() + "  onViewAttachedToWindow--> ")
        movieCenter.addIMoviePlay(this)
        initMovieView()
        videoView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }

            // The SurfaceTexture and the Surface wrapping it are both released here, so returning
            // true tells TextureView not to expect a later release.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                surface.release()
                mSurface?.release()
                mSurface = null
                return true
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

            }

            // When the texture appears for the movie that MovieCenter marks as current, the new
            // surface goes to the player and tryPlay resumes any saved state.
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                mSurface = Surface(surface)
                if (isAttached) {
                    val mediaId = media.id
                    val currentMovie = movieCenter.currentMovie
                    if (currentMovie != null && mediaId == currentMovie.id) {
                        playerManager.setSurface(mSurface)
                        tryPlay()
                    }
                }
            }
        }
    }

    /**
     * The duration is scaled by 1000 and truncated, so 90.5 becomes 90500. Alpha 0 keeps the old
     * frame hidden until onRender reveals the video.
     */
    private fun initMovieView() {
        Logger.d(TAG, media.title() + " initMovieView--> ")
        val videoModel = media.videoModel
        if (videoModel != null) {
            val duration = videoModel.duration
            playControl.setCurrentTime(0)
            playControl.setTotalTime((duration * 1000).toInt())
        }
        initIcon.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        movieLoadFailedTips.visibility = View.GONE
        videoView.alpha = 0f
        setUIVisible(false)
        canGoFullScreen = false
    }

    /**
     * Only the holder whose media is MovieCenter's current movie stops the player, so detaching
     * other rows does not interrupt playback.
     */
    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        movieCenter.removeIMoviePlay(this)
        movieCenter.currentMovie?.apply {
            if (id == media.id) {
                handleMoviePlayStatus(MoviePlayStatus.Stop)
            }
        }
        Logger.d(TAG, media.title() + " onViewDetachedFromWindow--> ")
        playStatus = MoviePlayStatus.Init
    }

    /**
     * Resumes after returning from elsewhere. It acts only when a surface exists, the player's
     * current media is this one and a Play or Pause status was saved. Play resumes and shows
     * controls with auto-hide, Pause stays paused with controls visible, and both unmute.
     */
    fun tryPlay() {
        if (mSurface == null) {
            return
        }
        if (DetailPlayUtils.isPlayCurrentMedia(playerManager, media) && playStatus != MoviePlayStatus.Init) {
            videoView.alpha = 1f
            canGoFullScreen = true
            initIcon.visibility = View.GONE
            playerManager.setSurface(mSurface)
            when (playStatus) {
                MoviePlayStatus.Play -> {
                    playerManager.resume(media)
                    playIcon.setImageResource(R.drawable.yp)
                    handleMoviePlayStatus(MoviePlayStatus.Show)
                }
                MoviePlayStatus.Pause -> {
                    playerManager.pause()
                    playIcon.setImageResource(R.drawable.xo)
                    setUIVisible(true)
                }
                else -> {
                }
            }
            playerManager.setMute(false)
        }
    }

    private fun reportVideoRelatedClick(value: String) {
        // Falls back to an empty title when there is no current movie circle.
        val title = movieCenter.currentMovieCircle?.title ?: ""
        MovieMoc.mocMovieVideoRelatedClick(title, media, value)
    }

    /**
     * Show chains into Dismiss, so controls appear and then hide after 3 s. Play also chains into
     * Dismiss. Pause cancels the timer, so the controls stay up. Init marks this media as current
     * and prepares the player, and Stop stops the player and detaches the listeners.
     */
    fun handleMoviePlayStatus(moviePlayStatus: MoviePlayStatus) {
        Logger.d(TAG, media.title() + " handleMoviePlayStatus--> " + " " + (moviePlayStatus).name)
        when (moviePlayStatus) {
            MoviePlayStatus.Init -> {
                playControl.setCurrentTimeByPlayer(0)
                movieCenter.currentMovie = media
                playerManager.prepare(media)
                playerManager.setSurface(mSurface)
                initIcon.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
                playIcon.setImageResource(R.drawable.yp)
                addPlayerListeners()
                MovieMoc.mocMovieStart(media.id)
            }
            MoviePlayStatus.Show -> {
                setUIVisible(true)
                handleMoviePlayStatus(MoviePlayStatus.Dismiss)
            }
            MoviePlayStatus.Dismiss -> {
                itemView.removeCallbacks(disMissUIRunnable)
                // Removing before posting leaves only one pending hide, so each call restarts the
                // full 3 s countdown.
                itemView.postDelayed(disMissUIRunnable, 3000)
            }
            MoviePlayStatus.Play -> {
                playIcon.setImageResource(R.drawable.yp)
                playerManager.resume(media)
                handleMoviePlayStatus(MoviePlayStatus.Dismiss)
                MovieMoc.mocMovieStart(media.id)
            }
            MoviePlayStatus.Pause -> {
                itemView.removeCallbacks(disMissUIRunnable)
                playIcon.setImageResource(R.drawable.xo)
                playerManager.pause()
                MovieMoc.mocMovieEnd(media.id, movieCenter.currentMovieCircle?.title ?: "")
            }
            MoviePlayStatus.Stop -> {
                playerManager.stop()
                removePlayerListeners()
                itemView.removeCallbacks(disMissUIRunnable)
                MovieMoc.mocMovieEnd(media.id, movieCenter.currentMovieCircle?.title ?: "")
            }
            MoviePlayStatus.Error -> {
                dismissUI()
                loadingView.visibility = View.GONE
                movieLoadFailedTips.visibility = View.VISIBLE
                MovieMoc.mocMovieReloadShow(movieCenter.currentMovieCircle?.title ?: "", media)
            }
        }
    }

    /**
     * Empty or null text hides the view instead of showing a blank line.
     */
    private fun setTextOrHide(view: TextView, text: String) {
        if (TextUtils.isEmpty(text)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setText(text)
        }
    }

    /**
     * A null media returns early and leaves the previous media in place.
     */
    override fun bind(media: Media?, position: Int) {
        if (media == null) {
            return
        }
        this.media = media
        Logger.d(TAG, media.title() + " bind--> ")
        var user = media.author
        setTextOrHide(nick, user.nickName)
        setTextOrHide(title, media.title())
        setTextOrHide(desc, media.description)
        // createTime is scaled by 1000 before formatting, so 1 becomes 1000. A value of zero or
        // below yields an empty string, which hides the view.
        setTextOrHide(time, if (media.createTime > 0) TimeUtils.getTimeDescription(itemView.context, media.createTime * 1000) else "")
        ImageLoader.bindAvatar(avatar, user.avatarThumb)
        val videoModel = media.videoModel
        ImageLoader.bindImage(cover, videoModel?.coverModel, COVER_WIDTH, COVER_HEIGHT)
        // Replaces the drag listener on every bind.
        initDragListener()
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden controls take no layout space.
     */
    fun setUIVisible(visible: Boolean) {
        val pos = if (visible) View.VISIBLE else View.GONE
        playIcon.visibility = pos
        playControlContainer.visibility = pos
    }

    /**
     * Toggles the controls only for the current movie after playback is visible; when they show,
     * they start the auto-hide timer.
     */
    @OnClick(R.id.video_view)
    fun clickVideoView(view: View) {
        if (movieCenter.currentMovie == null) {
            return
        }
        if (!canGoFullScreen) {
            return
        }
        val mediaId = media.id
        val currentMovie = movieCenter.currentMovie
        if (currentMovie != null && mediaId == currentMovie.id) {
            if (playControlContainer.visibility == View.VISIBLE) {
                dismissUI()
            } else {
                handleMoviePlayStatus(MoviePlayStatus.Show)
            }
        }
    }

    /**
     * Both return callbacks are filtered by id, so only the holder showing that media resumes.
     */
    override fun handleFromUserBack(mediaId: Long) {
        if (mediaId == media.id) {
            tryPlay()
        }
    }

    override fun handleFullScreenBack(mediaId: Long) {
        if (mediaId == media.id) {
            tryPlay()
        }
    }

    /**
     * On a mobile network the warning toast shows once, and the global flag then suppresses it for
     * every later start. Init is posted to run in a later main-thread pass, after
     * movieCenter.stopPrePlay has returned.
     */
    @OnClick(R.id.play_icon_init)
    fun initPlay(view: View) {
        if (NetworkUtils.isMobile(ResUtil.getContext()) && !MovieConfig.MOVIE_PLAY_IN_MOBILE) {
            ToastUtils2.displayToast(ActivityUtil.getActivity(itemView), R.string.a1h)
            MovieConfig.MOVIE_PLAY_IN_MOBILE = true
        }
        movieCenter.stopPrePlay()
        itemView.post(object : Runnable {
            override fun run() {
                handleMoviePlayStatus(MoviePlayStatus.Init)
            }
        })
        reportVideoRelatedClick("start")
    }

    /**
     * Branches on the player's real state rather than on playStatus; the mobile network warning
     * follows the same once-only rule as initPlay.
     */
    @OnClick(R.id.play_icon)
    fun playMovie(view: View) {
        if (playerManager.isPlaying) {
            handleMoviePlayStatus(MoviePlayStatus.Pause)
            reportVideoRelatedClick("pause")
        } else {
            if (NetworkUtils.isMobile(ResUtil.getContext()) && !MovieConfig.MOVIE_PLAY_IN_MOBILE) {
                ToastUtils2.displayToast(ActivityUtil.getActivity(itemView), R.string.a1h)
                MovieConfig.MOVIE_PLAY_IN_MOBILE = true
            }
            handleMoviePlayStatus(MoviePlayStatus.Play)
            reportVideoRelatedClick("continue")
        }
    }

    /**
     * Prepares again without going through Init, so player listeners are not registered a second
     * time and currentMovie is left unchanged.
     */
    @OnClick(R.id.movie_reload)
    fun reloadMovie(view: View) {
        movieLoadFailedTips.visibility = View.GONE
        playerManager.prepare(media)
        MovieMoc.mocMovieStart(media.id)
        playerManager.setSurface(mSurface)
        reportVideoRelatedClick("reload")
    }

    /**
     * Stops and resets this holder, then clears currentMovie, so later surface and click checks
     * see no active movie.
     */
    override fun stopPrePlay(mediaId: Long) {
        if (mediaId == media.id) {
            handleMoviePlayStatus(MoviePlayStatus.Stop)
            initMovieView()
            movieCenter.currentMovie = null
        }
    }

    @OnClick(R.id.full_screen_movie)
    fun watchWholeMovie(view: View) {
        loadingView.visibility = View.GONE
        movieCenter.currentMovie = media
        reportVideoRelatedClick("full_screen")
        saveMoviePlayParam(media.id, if (playerManager.isPlaying) {
            MoviePlayStatus.Play
        } else {
            MoviePlayStatus.Pause
        }, playerManager.curPlayTime)
        val intent = Router.buildRoute(itemView.context, "//watch_full_screen_movie")
                .withParam("mediaStr", gson.toJson(media))
                .withParam("progress", playerManager.curPlayTime)
                .withParam("play_status", playerManager.isPlaying)
                .buildIntent()
        fragment.startActivityForResult(intent, 666)
    }

    /**
     * Ignores ids for other media, so a single broadcast updates only the matching holder.
     */
    override fun saveMoviePlayParam(mediaId: Long, status: MoviePlayStatus, progress: Int) {
        if (mediaId == media.id) {
            playStatus = status
            this.progress = progress
        }
    }

    /**
     * The player may be reporting another item, so progress is applied only when the playable's id
     * matches; the position is truncated to Int.
     */
    private val playProgressListener = PlayerManager.OnPlayProgressListener { playable, position, duration ->
        val mediaId = media.id
        val playableId = playable.getId()
        if (mediaId == playableId) {
            playControl.setCurrentTimeByPlayer(position.toInt())
        }
    }

    // Player events are only handled while this holder's media plays in the current foreground activity
    private val playerStateListener = PlayerManager.PlayerStateListener.PlayerStateListenerAdapter(SupplierC<Boolean> {
        DetailPlayUtils.isPlayCurrentMedia(playerManager, media) &&
                activityMonitor.currentActivity() == ActivityUtil.getActivity(itemView)
    }, object : PlayerManager.PlayerStateListener {
        override fun onPlayStateChanged(playState: Int) {

        }

        // The first rendered frame reveals the video that initMovieView made transparent and
        // enables full screen.
        override fun onRender(position: Long) {
            videoView.alpha = 1f
            loadingView.visibility = View.GONE
            canGoFullScreen = true
        }

        override fun onBufferUpdate(percent: Int) {
        }

        // Shows the loading view while buffering and hides it when buffering ends.
        override fun onBuffering(start: Boolean, position: Long) {
            if (start) {
                loadingView.visibility = View.VISIBLE
            } else {
                loadingView.visibility = View.GONE
            }
        }

        override fun onPrepare(playable: IPlayable?) {

        }

        override fun onPrepared(playable: IPlayable?, playItem: PlayItem?) {
        }

        // Any player error switches to the Error state, which hides the controls and shows the
        // reload tips.
        override fun onError(what: Int, extra: Int, extraInfo: Any) {
            handleMoviePlayStatus(MoviePlayStatus.Error)
        }
    })

    /**
     * Seek results are only printed; playback state is unaffected.
     */
    private val seekCompletionListener = PlayerManager.OnSeekCompletionListener { success ->
        println(TAG + "  seek  " + success)
    }

    companion object {
        /**
         * Readable from outside, but only this class can reassign it.
         */
        var TAG = "###MovieItemViewHolder "
            private set
        /**
         * Screen width minus 32 dp converted to pixels; the height keeps 16:9 with integer
         * division, so a width of 1048 gives 589.
         */
        val COVER_WIDTH = ResUtil.getScreenWidth() - ResUtil.dp2Px((16 * 2).toFloat())
        val COVER_HEIGHT = COVER_WIDTH * 9 / 16
    }


}
