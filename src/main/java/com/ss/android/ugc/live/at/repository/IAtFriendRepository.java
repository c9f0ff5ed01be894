/*
 * Contract the view model depends on: getAtFriendsList loads and prepares the data, then
 * build(keyword) returns a Listing of the prepared rows.
 */
package com.ss.android.ugc.live.at.repository;

import android.arch.lifecycle.LifecycleObserver;

import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.Listing;

import io.reactivex.Observable;

import java.util.List;

public interface IAtFriendRepository extends LifecycleObserver {
    Observable<List<WrapItem>> getAtFriendsList();

    Listing<WrapItem> build(String keyword);


}
