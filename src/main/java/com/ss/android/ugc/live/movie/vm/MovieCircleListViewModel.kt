/*
 * Loads the list of movie circles and publishes it to observers. start() subscribes to the
 * repository query and drops null entries from the response. Each remaining circle is stored in
 * the shared MovieCenter under its id, and then the whole list is posted to the LiveData. A failed
 * query only reaches the empty error consumer, so the LiveData keeps whatever value it had.
 */
package com.ss.android.ugc.live.movie.vm

import android.arch.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.model.ListResponse
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.live.movie.model.MovieCenter
import com.ss.android.ugc.live.movie.model.MovieCircle
import com.ss.android.ugc.live.movie.model.MovieCircleRepository
import io.reactivex.functions.Consumer

class MovieCircleListViewModel(private val repository: MovieCircleRepository, val movieCenter: MovieCenter): RxViewModel() {
    private val movieCircleListData: MutableLiveData<List<MovieCircle>> = MutableLiveData()
    /**
     * Hands out the MutableLiveData itself, so callers can observe it and could also write to it.
     */
    fun getMovieCircleListData() = movieCircleListData

    fun start() {
        // When the PatchProxy redirect reports support for this method, the call is forwarded
        // there and the body below does not run.
        if (PatchProxy.isSupport(emptyArray<Any>(), this, changeQuickRedirect, false, 11087, emptyArray<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(emptyArray<Any>(), this, changeQuickRedirect, false, 11087, emptyArray<Class<*>>(), Void.TYPE)
        } else {
            repository.query().subscribe(Consumer { response -> if (PatchProxy.isSupport(arrayOf(response), this, changeQuickRedirect, false, 11088, arrayOf(ListResponse::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf(response), this, changeQuickRedirect, false, 11088, arrayOf(ListResponse::class.java), Void.TYPE)
            } else {
                // Inside run, this is the null-free list, so the same list is both indexed into
                // MovieCenter and published.
                response.data.filterNotNull().run {
                    forEach { t -> movieCenter.put(t.id, t) }
                    // This runs after every circle is in MovieCenter, so observers reacting to the
                    // new list can already look each one up by id.
                    movieCircleListData.value = this
                } } }, Consumer<Throwable> { })
        }
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
