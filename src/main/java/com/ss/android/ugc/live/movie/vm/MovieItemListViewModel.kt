/*
 * Paging view model for the media that belong to one movie. start(movieId) builds the repository
 * query for that id and passes it to PagingViewModel.register, which handles the paging from
 * there.
 */
package com.ss.android.ugc.live.movie.vm

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.movie.model.MovieItemRepository

class MovieItemListViewModel(repo: MovieItemRepository): PagingViewModel<Media>() {

    private val repository: MovieItemRepository = repo

    fun start(movieId: Long) {
        if (PatchProxy.isSupport(arrayOf(movieId), this, changeQuickRedirect, false, 11089, arrayOf(java.lang.Long.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(movieId), this, changeQuickRedirect, false, 11089, arrayOf(java.lang.Long.TYPE), Void.TYPE)
        } else {
            // Each call registers a fresh query for the given id; nothing here clears a query
            // registered earlier.
            register(repository.query(movieId))
        }
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
