/*
 * Holds the paged list of recommended users and keeps each row's follow state in step with the
 * user center. Construction subscribes to user updates at once, and getRecommendUserList hands the
 * repository's load to register. Each later user update is matched to a row by id through
 * UserIdPredicate, copied into that row's user and pushed to the adapter by index. As in the
 * activity, every method may be redirected through PatchProxy before its body runs.
 */
package com.ss.android.ugc.live.follow.recommend.vm

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.core.cache.Predicate
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel
import com.ss.android.ugc.live.follow.recommend.model.entity.RecommendUserItem
import com.ss.android.ugc.live.follow.recommend.model.RecommendUserRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RecommendUserViewModel(
    private val repository: RecommendUserRepository,
    private val userCenter: IUserCenter) : PagingViewModel<RecommendUserItem>() {

    /**
     * This runs at construction, so updates are watched before any page is loaded; an update for a
     * user not yet in the list finds no row and is dropped.
     */
    init {
        observeUserUpdates()
    }

    private fun observeUserUpdates() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9604, arrayOfNulls<Class<*>>(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9604, arrayOfNulls<Class<*>>(0), Void.TYPE)
        } else {
            // Work is subscribed on the io scheduler but delivered on the main thread, so the item
            // change and the adapter refresh happen on the UI thread.
            register(this.userCenter.observerUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<IUser> {
                override fun accept(user: IUser) {
                    if (PatchProxy.isSupport(arrayOf<Any>(user), this, changeQuickRedirect, false, 9606, arrayOf<Class<*>>(IUser::class.java), Void.TYPE)) {
                        PatchProxy.accessDispatch(arrayOf<Any>(user), this, changeQuickRedirect, false, 9606, arrayOf<Class<*>>(IUser::class.java), Void.TYPE)
                    } else {
                        var item = this@RecommendUserViewModel.find(UserIdPredicate(user))
                        if (item != null && item.user != null) {
                            // Only followStatus is copied onto the existing item's user, and the
                            // row is then refreshed at the position given by indexOf.
                            item.user.followStatus = user.followStatus
                            updateAdapterItem(this@RecommendUserViewModel.indexOf(item))
                        }
                    }
                }
            }));
        }

    }

    fun getRecommendUserList() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9605, arrayOfNulls<Class<*>>(0), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9605, arrayOfNulls<Class<*>>(0), Void.TYPE)
        } else {
            register(this.repository.getRecommendUserList())
        }
    }

    // Matches items whose user has the same id as the given user.
    private class UserIdPredicate(private val user: IUser) : Predicate<RecommendUserItem> {

        /**
         * Returns true only when the item has a user whose getId() equals the watched user's id,
         * so ids 42 and 42 match; an item with a null user gives false.
         */
        override fun test(item: RecommendUserItem): Boolean {
            var matches = false
            if (PatchProxy.isSupport(arrayOf<Any>(item), this, changeQuickRedirect, false, 9607, arrayOf<Class<*>>(RecommendUserItem::class.java), Boolean::class.javaPrimitiveType)) {
                return PatchProxy.accessDispatch(arrayOf<Any>(item), this, changeQuickRedirect, false, 9607, arrayOf<Class<*>>(RecommendUserItem::class.java), Boolean::class.javaPrimitiveType) as Boolean
            }
            var user = item.user
            if (user != null) {
                val id = user.getId()
                if (id == this.user.id) {
                    matches = true
                }
                return matches
            }
            return false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
