/*
 * Connects the at-friend screen to the repository through the paging view model. start fetches the
 * lists and then registers an unfiltered Listing, while search registers a filtered Listing for
 * each keyword.
 */
package com.ss.android.ugc.live.comment.at.vm;

import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.comment.at.repository.IAtFriendRepository;

public class AtFriendViewModel extends PagingViewModel<WrapItem> {

    private IAtFriendRepository repository;

    public AtFriendViewModel(IAtFriendRepository repository) {
        this.repository = repository;
    }

    public IAtFriendRepository atFriendRepository() {
        return repository;
    }

    public void search(String keyword) {
        register(repository.build(keyword));
    }

    public void start() {
        // The Listing is built only after the fetch emits, because build reads the cache that the
        // fetch fills. Errors are only printed, so no Listing is registered when the fetch fails.
        register(repository.getAtFriendsList().subscribe(list -> register(repository.build("")), Throwable::printStackTrace));
    }
}
