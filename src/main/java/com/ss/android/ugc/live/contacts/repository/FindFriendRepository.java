/*
 * Supplies the find-friend screen with the friend authorisation info and a paged list of
 * recommended users. queryFriendAuthInfo runs the API call on the io scheduler and delivers the
 * unwrapped FriendAuthInfo on the main thread. recommendUserList builds a Listing whose
 * RecommendListCallback reads needNewRecommend, set through setWithRecommend, each time a request
 * is built. parseRecommendList rebuilds the shared friendItemList from each response and caches
 * every returned user in the user center.
 */
package com.ss.android.ugc.live.contacts.repository;

import android.arch.paging.PagedList;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.ListingBuilder;
import com.ss.android.ugc.core.paging.callback.LoadMoreCallback;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.model.ContactsFriendItem;
import com.ss.android.ugc.live.contacts.model.FriendAuthInfo;
import com.ss.android.ugc.live.contacts.model.ItemTitle;
import com.ss.android.ugc.live.contacts.model.RecommendUser;
import com.ss.android.ugc.live.contacts.model.RecommendUserList;
import com.ss.android.ugc.livelite.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FindFriendRepository implements IFindFriendRepository {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced by a new list on every parse and handed to the Listing as that same list, so
     * readers see only the latest response.
     */
    public List<ContactsFriendItem> friendItemList;
    private FriendAuthInfo authInfo;
    private final FindFriendApi findFriendApi;
    /**
     * Read when each request is built, so a change takes effect on the next load, not on one
     * already in flight.
     */
    public boolean needNewRecommend = false;
    private IUserCenter userCenter;

    public FindFriendRepository(FindFriendApi findFriendApi, IUserCenter userCenter) {
        this.findFriendApi = findFriendApi;
        this.userCenter = userCenter;
    }

    @Override
    public void setWithRecommend(boolean withRecommend) {
        this.needNewRecommend = withRecommend;
    }

    @Override
    public void updateAuthInfo(FriendAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    @Override
    public void observe(android.arch.lifecycle.LifecycleOwner owner) {
        // A null owner is ignored. Otherwise this repository is added as an observer of the
        // owner's lifecycle.
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public Observable<FriendAuthInfo> queryFriendAuthInfo() {
        // If a Robust patch is registered for this method, PatchProxy runs it and its result is
        // returned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6054, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6054, new Class[0], Observable.class);
        }
        return this.findFriendApi.queryFriendAuthInfo().map(FindFriendRepository::extractAuthInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A payload of any other type throws ClassCastException inside the map step, and RxJava passes
     * that to the subscriber's error handler.
     */
    static final FriendAuthInfo extractAuthInfo(Response result) throws Exception {
        return (FriendAuthInfo) result.data;
    }

    @Override
    public Listing<ContactsFriendItem> recommendUserList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6053, new Class[0], Listing.class)) {
            return (Listing) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6053, new Class[0], Listing.class);
        }
        // Pages of 20 with a prefetch distance of 20. The callback ignores cursor and count, so
        // each load sends the same request.
        return new ListingBuilder().loadMoreCallback(new RecommendListCallback(this.findFriendApi, this.userCenter)).pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).setPrefetchDistance(20).build()).build();
    }

    class RecommendListCallback implements LoadMoreCallback<ContactsFriendItem> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private FindFriendApi findFriendApi;
        private IUserCenter userCenter;

        RecommendListCallback(FindFriendApi findFriendApi, IUserCenter userCenter) {
            this.findFriendApi = findFriendApi;
            this.userCenter = userCenter;
        }

        @Override
        public Observable<Pair<List<ContactsFriendItem>, Extra>> createObservable(boolean loadMore, Long cursor, int count) {
            if (PatchProxy.isSupport(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0), cursor, new Integer(count)}, this, changeQuickRedirect, false, 6056, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0), cursor, new Integer(count)}, this, changeQuickRedirect, false, 6056, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class);
            }
            // The first argument is always 0. The second is 1 only while needNewRecommend is set.
            return this.findFriendApi.queryRecommendUserList(0, FindFriendRepository.this.needNewRecommend ? 1 : 0).map(this::parseRecommendList);
        }

        final Pair<List<ContactsFriendItem>, Extra> parseRecommendList(Response response) throws Exception {
            RecommendUserList data = (RecommendUserList) response.data;
            List<RecommendUser> newRecommendUsers = data.getNewRecommendUsers();
            List<RecommendUser> recommendUsers = data.getRecommendUsers();
            FindFriendRepository.this.friendItemList = new ArrayList<>();
            // The new-recommend section appears only when the flag is set and there are at least
            // two new users, so a single new user is dropped. Example: with the flag on, 1 new
            // user and 3 others, the result is one title and 3 rows.
            if (FindFriendRepository.this.needNewRecommend && newRecommendUsers != null && newRecommendUsers.size() > 1) {
                FindFriendRepository.this.friendItemList.add(new ContactsFriendItem(2,
                        new ItemTitle(ResUtil.getString(R.string.j1), 8)));
                for (RecommendUser recommendUser : newRecommendUsers) {
                    // These rows use type 5 and the three-argument constructor. The plain
                    // recommendations below use type 3.
                    FindFriendRepository.this.friendItemList.add(new ContactsFriendItem(5, recommendUser, true));
                    if (recommendUser.getUser() != null) {
                        // Entries with no user are still listed but are not cached.
                        this.userCenter.cache(recommendUser.getUser());
                    }
                }
            }
            // Plain recommendations get their own title whenever the list is non-empty, with or
            // without a new-recommend section above them.
            if (!com.bytedance.common.utility.Lists.isEmpty(recommendUsers)) {
                FindFriendRepository.this.friendItemList.add(new ContactsFriendItem(2,
                        new ItemTitle(ResUtil.getString(R.string.interested_user), 8)));
                for (RecommendUser recommendUser : recommendUsers) {
                    FindFriendRepository.this.friendItemList.add(new ContactsFriendItem(3, recommendUser));
                    if (recommendUser.getUser() != null) {
                        this.userCenter.cache(recommendUser.getUser());
                    }
                }
            }
            return Pair.create(FindFriendRepository.this.friendItemList, response.extra);
        }
    }
}
