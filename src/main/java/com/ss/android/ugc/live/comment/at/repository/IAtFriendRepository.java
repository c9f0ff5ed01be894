/*
 * Contract used by the at-friend view model. getAtFriendsList loads and caches the lists, build
 * wraps a keyword filter of that cache in a Listing, and observe registers the repository as a
 * lifecycle observer.
 */
package com.ss.android.ugc.live.comment.at.repository;

import android.arch.lifecycle.LifecycleObserver;

import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.Listing;

import java.util.List;

import rx.Observable;

public interface IAtFriendRepository extends LifecycleObserver {
    Listing<WrapItem> build(String keyword);

    Observable<List<WrapItem>> getAtFriendsList();

    void observe(android.arch.lifecycle.LifecycleOwner lifecycleOwner);
}
