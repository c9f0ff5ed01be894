/*
 * Contract for paged notification feeds, either the general feed or one group's feed, with a hook
 * to register on a lifecycle owner.
 */
package com.ss.android.ugc.live.notice.repository;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.live.notice.model.NotificationItem;

public interface INoticeRepository extends LifecycleObserver {
    Listing<NotificationItem> fetchNotice();

    Listing<NotificationItem> fetchGroupNotice(long groupId);
    void observe(LifecycleOwner owner);
}
