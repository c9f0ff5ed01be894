/*
 * Pages through a user's followers or followings, or a notice's user list, for a paging Listing.
 * fetchFollowList stores the request map and returns a Listing that calls back into
 * createObservable for each page, so it must be called first. Each page request is chosen by the
 * "key" entry. The response is then counted into loadedCount, turned into a (users, extra) pair,
 * and used to move the time cursor maxTime for the next page. A refresh resets both before the
 * request.
 */
package com.ss.android.ugc.live.notice.repository;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.LiveDataBuilder;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;
import com.ss.android.ugc.live.notice.api.FollowListApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class FollowListRepositoryImpl implements PagingLoadCallback<User>,IFollowListRepository {
    public static ChangeQuickRedirect changeQuickRedirect;
    FollowListApi api;
    /**
     * Reset to 0 on refresh and grown by accumulateCount per page.
     */
    private int loadedCount;
    private HashMap<String,String> params;
    /**
     * Time cursor for follower and following pages: -1 means unset, Long.MAX_VALUE follows a
     * refresh, and otherwise it holds the value derived from the last page's extra.
     */
    public long maxTime = -1;

    // Falls back to the current time when no cursor has been set yet.
    private long resolveMaxTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11191, new Class[0], Long.TYPE))
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11191, new Class[0], Long.TYPE)).longValue();
        // Only the initial -1 triggers this. After a refresh, createObservable has already set
        // Long.MAX_VALUE, so the first page after a refresh sends that value.
        if (maxTime == -1) {
            maxTime = System.currentTimeMillis();
        }
        return maxTime;
    }

    static final Pair toPair(ListResponse response) throws Exception {
        // Only the user list and its extra reach the pager; the rest of the response is dropped.
        return Pair.create(response.data, response.extra);
    }

    @Override
    public void observe(LifecycleOwner owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, this, changeQuickRedirect, false, 11190, new Class[]{LifecycleOwner.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner}, this, changeQuickRedirect, false, 11190, new Class[]{LifecycleOwner.class}, Void.TYPE);
        } else if (owner != null) {
            // Registers this repository as an observer of the owner's lifecycle; a null owner is
            // ignored.
            owner.getLifecycle().addObserver(this);
        }
    }

    final void accumulateCount(ListResponse listResponse) throws Exception {
        // Counts each page once; the total is the offset sent for "notice".
        loadedCount += listResponse.data.size();
    }


    private IUserCenter userCenter;

    @Override
    public Listing<User> fetchFollowList(HashMap<String,String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 11189, new Class[]{HashMap.class}, Listing.class))
            return (Listing<User>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 11189, new Class[]{HashMap.class}, Listing.class);
            // Kept for every later page request: fetchByType reads "key", "userId" and "noticeId"
            // from it, so createObservable must not run before this.
            this.params = params;
        // Pages of 20 with a prefetch distance of 20 and no placeholders; the request size in
        // fetchByType is also fixed at 20.
        return new LiveDataBuilder<User>().loadMoreCallback(this).pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).setPrefetchDistance(20).build()).build();
    }

    public FollowListRepositoryImpl(FollowListApi api, IUserCenter userCenter) {
        this.api = api;
        this.userCenter = userCenter;
    }

    final void updateCursor(Pair paris) throws Exception {
        // The next cursor is the extra's maxTime unless a positive minTime is smaller. For
        // example, maxTime 5000 with minTime 4200 gives 4200, while minTime 0 keeps 5000.
        maxTime = ((Extra) paris.second).maxTime;
        long minTime = ((Extra) paris.second).minTime;
        if (minTime > 0L && minTime < maxTime) {
            maxTime = minTime;
        }
    }


    private Observable<ListResponse<User>> fetchByType(String type, int loadedCount) {
        if (PatchProxy.isSupport(new Object[]{type, new Integer(loadedCount)}, this, changeQuickRedirect, false, 11193, new Class[]{String.class, int.class}, Observable.class))
            return (Observable<ListResponse<User>>) PatchProxy.accessDispatch(new Object[]{type, new Integer(loadedCount)}, this, changeQuickRedirect, false, 11193, new Class[]{String.class, int.class}, Observable.class);
            switch (type) {
            case "followers":
                // userId must parse as a long; an entry stored as "" makes parseLong throw
                // NumberFormatException.
                return api.fetchFollower(Long.parseLong(params.get("userId")), resolveMaxTime(), 20);
            case "following":
                return api.fetchFollowing(Long.parseLong(params.get("userId")), resolveMaxTime(), 20, 0);
            case "notice":
                // The notice list pages by offset (loadedCount) instead of by time cursor.
                return api.fetchWhoLikeYou(Long.parseLong(params.get("noticeId")), loadedCount, 20);
            default:
                // Any other key fails the request, and a null key makes the switch itself throw
                // NullPointerException.
                throw new RuntimeException("this request not legale");
        }
    }

    @NonNull
    @Override
    public Observable<Pair<List<User>, Extra>> createObservable(boolean isRefresh, Long key, int pageSize) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), key, new Integer(pageSize)}, this, changeQuickRedirect, false, 11192, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class))
            return (Observable<Pair<List<User>, Extra>>) PatchProxy.accessDispatch(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), key, new Integer(pageSize)}, this, changeQuickRedirect, false, 11192, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class);
        // A refresh restarts at offset 0 and sets the cursor to Long.MAX_VALUE rather than to the
        // unset marker -1.
        if (isRefresh) {
            loadedCount = 0;
            maxTime = Long.MAX_VALUE;
        }
        // The pager's key and pageSize are ignored. The count is taken from the raw response
        // before toPair, and the cursor moves only after a page arrives, so a failed request
        // leaves both unchanged.
        return (Observable) fetchByType(params.get("key"), loadedCount)
                .doOnNext(this::accumulateCount)
                .map(FollowListRepositoryImpl::toPair)
                .doOnNext(this::updateCursor);
    }
}
