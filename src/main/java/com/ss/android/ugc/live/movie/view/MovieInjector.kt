package com.ss.android.ugc.live.movie.view

import android.arch.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.player.PlayerManager
import com.ss.android.ugc.live.movie.adapter.MovieCircleAdapter
import com.ss.android.ugc.live.movie.adapter.MovieItemAdapter
import com.ss.android.ugc.live.movie.adapter.MovieItemViewHolder
import com.ss.android.ugc.live.movie.model.MovieCenter
import dagger.MembersInjector
import dagger.android.AndroidInjector
import java.util.function.Function

/**
 * Fills the movie screens' members (they carry no @Inject) from the app graph's bindings by type:
 * the circle list, one circle's movies (with its adapter and rows) and the full-screen player.
 * Registered for MovieCircleFragment, MovieItemFragment and MovieWatchWholeActivity in the app's
 * injector map.
 */
class MovieInjector(private val graph: Function<Class<*>, Any?>) : AndroidInjector<Any> {

    private fun <T> get(type: Class<T>): T = type.cast(graph.apply(type))

    override fun inject(instance: Any) {
        when (instance) {
            is MovieCircleFragment -> instance.circleAdapter = MovieCircleAdapter()
            is MovieItemFragment -> {
                val movieCenter = get(MovieCenter::class.java)
                instance.movieCenter = movieCenter
                instance.playerManager = get(PlayerManager::class.java)
                val rowInjector = MembersInjector<MovieItemViewHolder> { holder ->
                    holder.playerManager = get(PlayerManager::class.java)
                    holder.activityMonitor = get(ActivityMonitor::class.java)
                    holder.movieCenter = movieCenter
                    holder.gson = get(Gson::class.java)
                    holder.viewModelFactory = get(ViewModelProvider.Factory::class.java)
                }
                instance.itemAdapter = MovieItemAdapter(rowInjector, movieCenter).apply { setFragment(instance) }
            }
            is MovieWatchWholeActivity -> {
                instance.movieCenter = get(MovieCenter::class.java)
                instance.playerManager = get(PlayerManager::class.java)
                instance.gson = get(Gson::class.java)
            }
        }
    }
}
