/*
 * RxJava Function used by AtFriendRepository.getAtFriendsList. Each AtFriendListResponse goes
 * straight to the repository's loadItems, and the returned row list becomes the mapped value; an
 * exception thrown there goes to the stream's error path.
 */
package com.ss.android.ugc.live.at.repository;

import com.ss.android.ugc.live.at.model.AtFriendListResponse;

import io.reactivex.functions.Function;

import java.util.List;

import com.ss.android.ugc.core.model.WrapItem;

class LoadItemsFunction implements Function<AtFriendListResponse, List<WrapItem>> {
    private final AtFriendRepository repository;

    LoadItemsFunction(AtFriendRepository repository) {
        this.repository = repository;
    }

    public List<WrapItem> apply(AtFriendListResponse response) throws Exception {
        return repository.loadItems(response);
    }
}
