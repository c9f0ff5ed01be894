/*
 * Holds the repository given at construction and passes the result of each fetch to the paging
 * base class through register; the repository is also exposed for callers that need it directly.
 */
package com.ss.android.ugc.live.notice.viewmodel;

import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.notice.repository.IFollowListRepository;

import java.util.HashMap;

/**
 * A list of users (followers, followings, fans of a notice) loaded page by page.
 */
public class FollowListViewModel extends PagingViewModel<User> {
    private final IFollowListRepository repository;

    public FollowListViewModel(IFollowListRepository repository) {
        this.repository = repository;
    }

    public IFollowListRepository getFollowListRepository() {
        return repository;
    }

    public void fetch(HashMap<String, String> params) {
        register(repository.fetchFollowList(params));
    }
}
