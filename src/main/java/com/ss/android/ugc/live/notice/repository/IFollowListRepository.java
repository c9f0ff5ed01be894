/*
 * Contract for a repository that turns a parameter map into a paged user Listing and can attach
 * itself to a lifecycle owner.
 */
package com.ss.android.ugc.live.notice.repository;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.Listing;

import java.util.HashMap;

public interface IFollowListRepository extends LifecycleObserver {
    Listing<User> fetchFollowList(HashMap<String,String> map);
    void observe(LifecycleOwner owner);
}
