/*
 * Shows the movie list for one circle in a swipe-to-refresh RecyclerView, and pauses and resumes
 * that circle's playback as the fragment moves through its lifecycle. The circle id arrives in the
 * arguments through inst, and the view model is started with it once the views are bound. The
 * refresh spinner follows the view model's network state. onStop saves the playback state and
 * pauses, and onResume hands control back to the movie center. Both act only when this fragment's
 * circle is the movie center's current circle.
 */
package com.ss.android.ugc.live.movie.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.bytedance.common.utility.Logger
import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout
import com.ss.android.ugc.core.di.activity.DiFragment
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.network.NetworkStat
import com.ss.android.ugc.core.player.PlayerManager
import com.ss.android.ugc.live.movie.adapter.MovieItemAdapter
import com.ss.android.ugc.live.movie.model.MovieCenter
import com.ss.android.ugc.live.movie.moc.MovieMoc
import com.ss.android.ugc.live.movie.vm.MovieItemListViewModel
import com.ss.android.ugc.live.movie.widget.MoviePlayStatus
import com.ss.android.ugc.livelite.R

class MovieItemFragment : DiFragment() {

    /**
     * Read from the "circle_id" argument in initView. It stays 0 until then, and 0 is also the
     * fallback when the argument is absent.
     */
    private var circleId: Long = 0

    @BindView(R.id.swipe_refresh)
    lateinit var swipeRefresh: I18nSwipeRefreshLayout

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    internal var movieCenter: MovieCenter? = null

    /**
     * Must be assigned before onStop runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerManager: PlayerManager

    /**
     * Must be assigned before onViewCreated, because initView configures it right away.
     */
    lateinit var itemAdapter: MovieItemAdapter

    private lateinit var listViewModel: MovieItemListViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_movie_item, container, false)
        ButterKnife.bind(this, view)
        return view
    }


    /**
     * Runs from onViewCreated, after ButterKnife has bound swipeRefresh and recyclerView in
     * onCreateView. The adapter receives the view model before start is called, so it is wired up
     * by the time data is requested.
     */
    private fun initView() {
        // The !! throws if the fragment was created without arguments, which is why instances come
        // from inst.
        circleId = arguments!!.getLong("circle_id", 0)
        listViewModel = ViewModelProviders.of(this, viewModelFactory)[MovieItemListViewModel::class.java]
        // The spinner shows only for a non-null stat that is loading. A null stat hides it.
        listViewModel.refreshStat().observe(this, Observer<NetworkStat> { networkStat -> swipeRefresh.isRefreshing = networkStat != null && networkStat.isLoading() })
        swipeRefresh.setOnRefreshListener(object : I18nSwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                listViewModel.refresh()
            }
        })
        // Passes null when movieCenter is null or has no circle for this id.
        itemAdapter.setMovieCircle(movieCenter?.get(circleId))
        itemAdapter.setViewModel(listViewModel)
        recyclerView.layoutManager = SSLinearLayoutManager(activity)
        recyclerView.adapter = itemAdapter
        recyclerView.addItemDecoration(MovieItemDecoration())
        listViewModel.start(circleId)
    }

    override fun onResume() {
        super.onResume()
        Logger.d("###MovieItemFragment", "resume $circleId --> ${movieCenter?.currentMovieCircle?.id}")
        if (MovieMoc.canResumeMedia(circleId)) {
            val currentCircleId = circleId
            if (movieCenter != null) {
                val lastCircle = movieCenter?.currentMovieCircle
                // Acts only for the current circle. For example, with circleId 5 and a current
                // circle id of 7, nothing happens.
                if (lastCircle != null && currentCircleId == lastCircle.id) {
                    movieCenter?.handleFromUserBack()
                    MovieMoc.mocMovieStart(movieCenter?.currentMovie?.id ?: 0)
                }
            }
        }
    }


    override fun onStop() {
        super.onStop()
        Logger.d("###MovieItemFragment", "stop $circleId ---> ${movieCenter?.currentMovieCircle?.id}")
        if (MovieMoc.canStopMedia(circleId)) {
            val currentCircleId = circleId
            if (movieCenter != null) {
                val lastCircle = movieCenter?.currentMovieCircle
                if (lastCircle != null && currentCircleId == lastCircle.id) {
                    // Remember the playback state so it can be restored on return
                    movieCenter?.saveMoviePlayParam(movieCenter?.currentMovie?.id ?: 0, if (playerManager.isPlaying()) MoviePlayStatus.Play else MoviePlayStatus.Pause, playerManager.getCurPlayTime())
                    playerManager.pause()
                    MovieMoc.mocMovieEnd(movieCenter?.currentMovie?.id ?: 0, movieCenter?.currentMovieCircle?.title ?: "")
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Pre-play is stopped before super so that it ends as soon as the page is hidden.
        if (!isVisibleToUser) {
            movieCenter?.stopPrePlay()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from full-screen playback
        if (requestCode == 666) {
            movieCenter?.handleFullScreenBack()
        }
    }

    companion object {

        @JvmStatic
        fun inst(id: Long): MovieItemFragment {
            val args = Bundle()
            args.putLong("circle_id", id)
            val fragment = MovieItemFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
