/*
 * Turns typed keywords into paged user search results and keeps their follow state current.
 * search() pushes each non-empty keyword into a subject. The constructor subscribes that subject
 * to a pipeline that drops empty text, waits 200 ms for input to settle and then registers a
 * repository search on the main thread. A second subscription copies follow-status changes from
 * the user center into the matching result row.
 */
package com.ss.android.ugc.live.search.viewmodel;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.search.model.SearchUserItem;
import com.ss.android.ugc.live.search.repository.ISearchRepository;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class SearchViewModel extends PagingViewModel<SearchUserItem> {

    /**
     * The subject gives search() and the debounced pipeline a shared channel; hide() exposes it
     * downstream only as a plain Observable.
     */
    private PublishSubject<String> searchSubject = PublishSubject.create();
    private ISearchRepository searchRepository;

    public SearchViewModel(ISearchRepository searchRepository, IUserCenter userCenter) {
        this.searchRepository = searchRepository;
        // Debounce keeps rapid typing to one request: if "a", "ab" and "abc" arrive within 200 ms
        // of each other, only "abc" reaches searchRepository.search.
        register(searchSubject
                .hide()
                .filter(text -> !TextUtils.isEmpty(text))
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> register(searchRepository.search(text)),
                        ThrowableExtension::printStackTrace));

        // 添加follow user监听
        register(userCenter.observerUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    SearchUserItem userSearchResult = find(r -> r.getUser().getId() == user.getId());
                    // The row is rewritten and redrawn only when the status actually differs,
                    // which avoids needless adapter refreshes.
                    if (userSearchResult != null && user.getFollowStatus() != userSearchResult.getUser().getFollowStatus()) {
                        userSearchResult.getUser().setFollowStatus(user.getFollowStatus());
                        updateAdapterItem(indexOf(userSearchResult));
                    }
                }, ThrowableExtension::printStackTrace));
    }

    public void search(String keyword) {
        // Empty or null keywords are dropped here as well as in the pipeline, so they never reach
        // the subject.
        if (!TextUtils.isEmpty(keyword)) searchSubject.onNext(keyword);
    }

    public ISearchRepository searchRepository() {
        return searchRepository;
    }
}
