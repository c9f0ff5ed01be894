/*
 * Full-screen playback for a single movie: it rebuilds a Media from JSON in the launching intent,
 * plays it through the shared PlayerManager onto a TextureView surface, and overlays a back
 * button, a play/pause icon and a draggable progress bar. Lifecycle callbacks and clicks feed into
 * handleMoviePlayStatus, which maps each MoviePlayStatus to player calls, icon changes, the
 * overlay's auto-hide timer and MovieMoc reports. The field playStatus carries the play-or-pause
 * state from the intent extras, and later from onStop, into tryPlay. currentMoviePlayProgress
 * follows the player's progress so that onPrepared can seek back to it. Listeners added to the
 * player in onCreate are removed in onDestroy, and MovieCenter receives the movie id, state and
 * position when the screen is left or stopped.
 */
package com.ss.android.ugc.live.movie.view

import android.graphics.SurfaceTexture
import android.os.Bundle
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
import com.bytedance.ies.uikit.toast.ToastUtils2
import com.google.gson.Gson
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.core.di.activity.DiAppCompatActivity
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.player.PlayItem
import com.ss.android.ugc.core.player.PlayerManager
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.SupplierC
import com.ss.android.ugc.live.detail.utils.DetailPlayUtils
import com.ss.android.ugc.live.movie.config.MovieConfig
import com.ss.android.ugc.live.movie.moc.MovieMoc
import com.ss.android.ugc.live.movie.model.MovieCenter
import com.ss.android.ugc.live.movie.widget.MoviePlayStatus
import com.ss.android.ugc.live.movie.widget.MovieProgressBar
import com.ss.android.ugc.core.utils.StatusBarUtil
import com.ss.android.ugc.livelite.R

class MovieWatchWholeActivity : DiAppCompatActivity() {

    companion object {

    }

    /**
     * Wraps the TextureView's SurfaceTexture and is nulled when the texture is destroyed, so each
     * setSurface call passes whatever surface exists at that moment, which may be null.
     */
    var mSurface: Surface? = null
    @BindView(R.id.back)
    lateinit var back: View


    @BindView(R.id.loadingView)
    lateinit var loadingView: View
    @BindView(R.id.movie_load_failed_tips)
    lateinit var movieLoadFailedTips: ViewGroup
    @BindView(R.id.movie_relaod)
    lateinit var movieRelaod: TextView

    @BindView(R.id.playControl)
    lateinit var playControl: MovieProgressBar
    @BindView(R.id.playIcon)
    lateinit var playIcon: ImageView
    @BindView(R.id.videoView)
    lateinit var videoView: TextureView

    lateinit var movieCenter: MovieCenter

    lateinit var playerManager: PlayerManager

    lateinit var gson: Gson

    lateinit var media: Media
    /**
     * Starts from the "progress" extra and is then overwritten on each progress callback;
     * onPrepared seeks to it, so a later prepare resumes near the last reported position.
     */
    @JvmField
    var currentMoviePlayProgress = 0


    /**
     * Holds the state to restore, either Play or Pause. It is set in parseIntent and onStop and
     * read by tryPlay. Its initial value Init is replaced in parseIntent before anything reads it.
     */
    private var playStatus = MoviePlayStatus.Init
    /**
     * Posted on playControl by the Dismiss case and cancelled with removeCallbacks on this same
     * instance, so scheduling and cancelling always refer to one object.
     */
    @JvmField
    val disMissUIRunnable = Runnable {
        setUIVisible(false)
    }


    /**
     * Cancels any pending auto-hide first, so a timer posted earlier cannot fire after the
     * controls were hidden by hand.
     */
    private fun hideControls() {
        playControl.removeCallbacks(disMissUIRunnable)
        setUIVisible(false)
    }

    private val playProgressListener = object : PlayerManager.OnPlayProgressListener {
        // Player times are Long but the bar and the stored progress use Int, so each value is
        // narrowed here.
        override fun onPlayProgress(playable: IPlayable?, currentTime: Long, duration: Long) {
            playControl.setCurrentTimeByPlayer(currentTime.toInt())
            currentMoviePlayProgress = currentTime.toInt()
        }

    }

    // Only react to player state changes while this activity's media is the one playing
    private val playStateListener =
            PlayerManager.PlayerStateListener.PlayerStateListenerAdapter(
                    SupplierC { DetailPlayUtils.isPlayCurrentMedia(this.playerManager, this.media as IPlayable) }, object : PlayerManager.PlayerStateListener {
                override fun onBufferUpdate(percent: Int) {

                }

                override fun onPlayStateChanged(state: Int) {

                }

                override fun onPrepare(playable: IPlayable?) {

                }

                // The first rendered frame ends the loading state that onPrepared turned on.
                override fun onRender(time: Long) {
                    loadingView.visibility = View.GONE
                }

                override fun onBuffering(buffering: Boolean, time: Long) {
                    if (buffering) {
                        loadingView.visibility = View.VISIBLE
                    } else {
                        loadingView.visibility = View.GONE
                    }
                }

                // Seeks to the saved position and records this movie in MovieCenter. Loading stays
                // visible until onRender or a completed seek hides it.
                override fun onPrepared(playable: IPlayable?, playItem: PlayItem?) {
                    playerManager.seekToPlay(currentMoviePlayProgress)
                    movieCenter.setCurrentMovie(media)
                    loadingView.visibility = View.VISIBLE
                }

                // Any player error switches the screen to the reload prompt.
                override fun onError(what: Int, extra: Int, extraInfo: Any) {
                    handleMoviePlayStatus(MoviePlayStatus.Error)
                }

            })

    /**
     * An incomplete seek leaves the spinner showing.
     */
    private val seekCompletionListener = PlayerManager.OnSeekCompletionListener { complete ->

        if (complete) {
            loadingView.visibility = View.GONE

        }
    }

    /**
     * Reads the movie JSON from "mediaStr", the play state from "play_status" (default true,
     * meaning Play) and the start position from "progress" (default 0).
     */
    private fun parseIntent() {
        val mediaStr = intent?.getStringExtra("mediaStr")
        if (TextUtils.isEmpty(mediaStr)) {
            finish()
        }
        media = gson.fromJson(mediaStr, Media::class.java)
        val playParam = intent.getBooleanExtra("play_status", true)
        playStatus = if (playParam) {
            MoviePlayStatus.Play
        } else {
            MoviePlayStatus.Pause
        }
        currentMoviePlayProgress = intent.getIntExtra("progress", 0)

    }


    /**
     * Stores id, state and current time in MovieCenter before leaving, so the caller can pick up
     * the same point.
     */
    override fun onBackPressed() {
        movieCenter.saveMoviePlayParam(media.id,
                if (playerManager.isPlaying) {
                    MoviePlayStatus.Play
                } else MoviePlayStatus.Pause
                , playerManager.curPlayTime)
        super.onBackPressed()
    }

    override fun onDestroy() {
        playerManager.removePlayStateListener(playStateListener)
        playerManager.removeOnPlayProgressListener(playProgressListener)
        playerManager.removeOnSeekCompletionListener(seekCompletionListener)

        super.onDestroy()
    }

    /**
     * Playback restarts only when MovieMoc allows it for the current circle; the id 0 is passed
     * when there is no circle.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtil.hideStatusBar(this)
        if (MovieMoc.canResumeMedia(movieCenter.currentMovieCircle?.id ?: 0L)) {
            tryPlay()
            MovieMoc.mocMovieStart(media.id)
        }
    }

    fun initView() {
        videoView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }

            // Returning true tells TextureView the texture is finished with; both the wrapper
            // Surface and the texture are released here.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mSurface?.release()
                surface.release()
                mSurface = null
                return true
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

            }

            // If MovieCenter has no current movie, the media is prepared from scratch; otherwise
            // the existing playback is reattached to the new surface and resumed or paused by
            // tryPlay.
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                mSurface = Surface(surface)
                if (movieCenter.currentMovie == null) {
                    playerManager.prepare(media as IPlayable)
                    playerManager.setSurface(mSurface)
                } else {
                    tryPlay()
                }
            }
        }

        // The icon reflects the player's real state at creation, not playStatus.
        playIcon.setImageResource(if (playerManager.isPlaying) R.drawable.yp else R.drawable.xo)

        playControl.setDragListener(object : MovieProgressBar.DragListener {
            // Remembers whether playback was running when the drag began, so releasing the thumb
            // only restarts the auto-hide timer for a movie that was playing.
            private var wasPlaying = true

            fun isPlaying(): Boolean {
                return wasPlaying
            }

            override fun onDragStart() {
                wasPlaying = playerManager.isPlaying
                playControl.removeCallbacks(disMissUIRunnable)
            }

            fun setPlaying(playing: Boolean) {
                wasPlaying = playing
            }

            // Shows loading until the seek-completion listener hides it.
            override fun onDragUp(position: Int) {
                loadingView.visibility = View.VISIBLE
                playerManager.seekToPlay(position.toInt())
                if (wasPlaying) {
                    handleMoviePlayStatus(MoviePlayStatus.Dismiss)
                }
            }
        })
        val videoModel = media.videoModel

        if (videoModel != null) {
            // The duration is scaled by 1000 for the bar; for example, 95 becomes 95000.
            playControl.setTotalTime((videoModel.duration * 1000).toInt())
        }
    }


    /**
     * The state is captured before pausing, so a movie that was playing resumes as Play on return.
     */
    override fun onStop() {
        super.onStop()
        playStatus = if (playerManager.isPlaying) {
            MoviePlayStatus.Play
        } else {
            MoviePlayStatus.Pause
        }

        if (MovieMoc.canStopMedia(movieCenter.currentMovieCircle?.id ?: 0L)) {
            movieCenter.saveMoviePlayParam(media.id, playStatus, playerManager.curPlayTime)
            playerManager.pause()
            MovieMoc.mocMovieEnd(media.id, movieCenter.currentMovieCircle?.title ?: "")
        }

    }


    /**
     * Attaches the current surface, then resumes or pauses according to playStatus. Any other
     * status leaves the player untouched, but the player is unmuted in every case.
     */
    fun tryPlay() {

        if (isActive()) {
            if (media == null) {
                finish()
            }
        } else {
            finish()
        }

        playerManager.setSurface(mSurface)
        when (playStatus) {
            MoviePlayStatus.Play -> {
                playerManager.resume(media as IPlayable)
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

    @OnClick(R.id.back)
    fun back(view: View) {
        reportVideoClick("small_screen")
        onBackPressed()
    }

    /**
     * While playing, a tap toggles the overlay, and showing it restarts the auto-hide. While
     * paused, a tap only shows the overlay and never hides it.
     */
    @OnClick(R.id.videoView)
    fun clickVideoView(view: View) {
        if (playerManager.isPlaying) {
            if (playControl.visibility == View.VISIBLE) {
                hideControls()
            } else {
                handleMoviePlayStatus(MoviePlayStatus.Show)
            }
        } else {
            if (playControl.visibility != View.VISIBLE) {
                setUIVisible(true)

            }
        }
    }

    /**
     * Views are bound before parseIntent and initView, and media must be parsed before initView
     * reads its video model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.av)
        ButterKnife.bind(this)
        parseIntent()
        initView()
        playerManager.addPlayStateListener(playStateListener)
        playerManager.addOnPlayProgressListener(playProgressListener)
        playerManager.addOnSeekCompletionListener(seekCompletionListener)
        handleMoviePlayStatus(MoviePlayStatus.Show)
    }

    @OnClick(R.id.playIcon)
    fun playMovie(view: View) {

        if (playerManager.isPlaying) {
            handleMoviePlayStatus(MoviePlayStatus.Pause)
            reportVideoClick("pause")
        } else {
            // The warning appears only once, because the flag is set right after the toast.
            // Playback continues either way.
            if (NetworkUtils.isMobile(ResUtil.getContext()) && !MovieConfig.MOVIE_PLAY_IN_MOBILE) {
                ToastUtils2.displayToast(this, R.string.a1h)
                MovieConfig.MOVIE_PLAY_IN_MOBILE = true
            }
            handleMoviePlayStatus(MoviePlayStatus.Play)
            reportVideoClick("continue")
        }
    }

    /**
     * Hides the failure prompt and prepares the same media again on the current surface.
     */
    @OnClick(R.id.movie_relaod)
    fun reloadMovie(view: View) {
        movieLoadFailedTips.visibility = View.GONE
        playerManager.prepare(media as IPlayable)
        playerManager.setSurface(mSurface)
        reportVideoClick("reload")
        MovieMoc.mocMovieStart(media.id)

    }

    /**
     * Uses GONE rather than INVISIBLE and switches the three views together; clickVideoView checks
     * only playControl to judge whether the overlay is shown.
     */
    fun setUIVisible(visible: Boolean) {
        val visibility: Int
        if (visible) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE


        }
        playIcon.visibility =visibility
        playControl.visibility = visibility
        back.visibility = visibility
    }


    private fun reportVideoClick(action: String) {
        MovieMoc.mocMovieVideoRelatedClick(movieCenter.currentMovieCircle?.title ?: "", media, action)
    }

    /**
     * Dispatches each status. Show and Play end by calling Dismiss, which keeps the overlay timer
     * running, while Pause and Error stop it.
     */
    fun handleMoviePlayStatus(status: MoviePlayStatus) {

        when (status) {
            MoviePlayStatus.Init -> {
                playerManager.prepare(media as IPlayable)
                playerManager.setSurface(mSurface)
                playIcon.setImageResource(R.drawable.yp)
                // Show already schedules Dismiss, so the second call only restarts the same 3
                // second timer.
                handleMoviePlayStatus(MoviePlayStatus.Show)
                handleMoviePlayStatus(MoviePlayStatus.Dismiss)
                MovieMoc.mocMovieStart(media.id)
            }
            MoviePlayStatus.Show -> {
                setUIVisible(true)
                handleMoviePlayStatus(MoviePlayStatus.Dismiss)
            }
            MoviePlayStatus.Dismiss -> {
                playControl.removeCallbacks(disMissUIRunnable)
                // Removing before posting means repeated calls restart the countdown instead of
                // queuing several hides.
                playControl.postDelayed(disMissUIRunnable, 3000)
            }
            MoviePlayStatus.Play -> {
                playIcon.setImageResource(R.drawable.yp)
                playerManager.resume(media as IPlayable)
                handleMoviePlayStatus(MoviePlayStatus.Dismiss)
                MovieMoc.mocMovieStart(media.id)
            }
            MoviePlayStatus.Pause -> {
                // Cancelling the pending hide keeps the controls on screen while paused.
                playControl.removeCallbacks(disMissUIRunnable)
                playIcon.setImageResource(R.drawable.xo)
                playerManager.pause()
                MovieMoc.mocMovieEnd(media.id, movieCenter.currentMovieCircle?.title ?: "")
            }
            // Hides the overlay and spinner, shows the reload prompt and reports that it was
            // shown.
            MoviePlayStatus.Error -> {
                hideControls()
                loadingView.visibility = View.GONE
                movieLoadFailedTips.visibility = View.VISIBLE
                MovieMoc.mocMovieReloadShow(movieCenter.currentMovieCircle?.title ?: "", media)
            }
            else -> {

            }
        }
    }
}
