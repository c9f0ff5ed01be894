/*
 * Declares what the find-friend screen needs from its data source: auth info, the recommended-user
 * listing, the new-recommend flag, stored auth info and lifecycle registration.
 */
package com.ss.android.ugc.live.contacts.repository;

import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.live.contacts.model.ContactsFriendItem;
import com.ss.android.ugc.live.contacts.model.FriendAuthInfo;

import io.reactivex.Observable;

public interface IFindFriendRepository extends android.arch.lifecycle.LifecycleObserver {
    Observable<FriendAuthInfo> queryFriendAuthInfo();

    Listing<ContactsFriendItem> recommendUserList();

    void setWithRecommend(boolean withRecommend);

    void updateAuthInfo(FriendAuthInfo friendAuthInfo);

    void observe(android.arch.lifecycle.LifecycleOwner owner);
}
