/*
 * Backs a paged list of recommendation items and keeps the follow state of user entries in step
 * with user updates from the user center. Call start() once to begin: it registers the
 * repository's recommend-list subscription with the paging base, then listens for user changes on
 * the main thread. For each change it looks up the matching user entry, updates its follow status
 * in place and refreshes only that adapter row.
 */
package com.ss.android.ugc.live.search.viewmodel;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.search.repository.ISearchRecommendRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchRecommendViewModel extends PagingViewModel<WrapItem> {

    private ISearchRecommendRepository recommendRepository;
    private IUserCenter userCenter;

    public SearchRecommendViewModel(ISearchRecommendRepository recommendRepository, IUserCenter userCenter) {
        this.recommendRepository = recommendRepository;
        this.userCenter = userCenter;
    }

    public ISearchRecommendRepository searchRepository() {
        return recommendRepository;
    }

    public void start() {
        // Registering the subscription ties its lifetime to this view model, so it is disposed
        // with the other registered streams.
        register(recommendRepository.recommendList());
        // keep the follow status of listed users in sync
        register(userCenter.observerUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    // Only items of type 3 are cast to SearchUserItem; checking the type first
                    // keeps the cast from failing on other item kinds. find returns the first item
                    // whose user id matches.
                    WrapItem item = find(refer -> refer.getType() == 3 &&
                            ((com.ss.android.ugc.live.search.model.SearchUserItem) refer.getObject()).getUser().getId() == user.getId());
                    if (item != null) {
                        ((com.ss.android.ugc.live.search.model.SearchUserItem) item.getObject()).getUser().setFollowStatus(user.getFollowStatus());
                        // If the user is not in the loaded list, nothing changes; otherwise only
                        // this row is redrawn.
                        updateAdapterItem(indexOf(item));
                    }
                },
                ThrowableExtension::printStackTrace));
    }
}
