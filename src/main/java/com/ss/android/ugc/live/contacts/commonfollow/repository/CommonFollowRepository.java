/*
 * Builds the paged listing of a user's common follows. commonFollowList records the user id on the
 * repository and returns a Listing whose pages come from the inner data source, 20 items per page
 * with no placeholders. Each page request fetches the common-friends response for the stored id
 * and flattens it into display items: users followed in common first, then a header row and the
 * recommended users if there are any. Every user placed in the list is also cached in the user
 * center.
 */
package com.ss.android.ugc.live.contacts.commonfollow.repository;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.ListingBuilder;
import com.ss.android.ugc.core.paging.callback.LoadMoreCallback;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.contacts.api.CommonFollowApi;
import com.ss.android.ugc.live.contacts.commonfollow.model.CommonFollowData;
import com.ss.android.ugc.livelite.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CommonFollowRepository implements LifecycleObserver {

    private IUserCenter userCenter;
    private CommonFollowApi api;

    public static ChangeQuickRedirect changeQuickRedirect;
    public long userId;

    public CommonFollowRepository(CommonFollowApi api, IUserCenter userCenter) {
        this.api = api;
        this.userCenter = userCenter;
    }

    /**
     * Calling again with another id replaces userId, and the data source reads that field when
     * each load is made, not when it is created.
     */
    public Listing<WrapItem> commonFollowList(long userId) {
        if (PatchProxy.isSupport(new Object[] { userId }, this, changeQuickRedirect, false, 5951,
                new Class[] { long.class }, Listing.class)) {
            return (Listing) PatchProxy.accessDispatch(new Object[] { userId }, this,
                    changeQuickRedirect, false, 5951, new Class[] { long.class }, Listing.class);
        }
        this.userId = userId;
        // With the prefetch distance equal to the page size, the next page is requested once
        // scrolling comes within 20 items of the loaded end.
        return new ListingBuilder<WrapItem>().loadMoreCallback(
                new CommonFollowDataSource(this.api, this.userCenter))
                                                        .pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(
                                                                false)
                                                         .setPageSize(20)
                                                         .setPrefetchDistance(20)
                                                         .build()).build();
    }

    /**
     * Non-static so that createObservable can read the outer repository's userId.
     */
    class CommonFollowDataSource
            implements LoadMoreCallback<WrapItem> {

        private CommonFollowApi api;
        public static ChangeQuickRedirect changeQuickRedirect;
        private IUserCenter userCenter;

        CommonFollowDataSource(CommonFollowApi api, IUserCenter userCenter) {
            this.api = api;
            this.userCenter = userCenter;
        }

        /**
         * Item type 0 carries a User and type 1 carries header text. For example, 2 common
         * followers and 3 recommended users give user, user, header, user, user, user. When both
         * lists are empty the page is empty, and the header appears only when there are
         * recommended users.
         */
        final Pair convert(Response data) throws Exception {
            List<WrapItem> models = new ArrayList<>();
            // The payload is cast and used without a null check, so data.data must hold a
            // CommonFollowData.
            final CommonFollowData feed = (CommonFollowData) data.data;
            List<User> tab = feed.getCommonFollowersList();
            if (!Lists.isEmpty(tab)) {
                for (final User user : tab) {
                    models.add(new WrapItem(0, user));
                    userCenter.cache(user);
                }
            }
            tab = feed.getRecommendUsersList();
            if (!Lists.isEmpty(tab)) {
                // section header shown above the recommended users
                models.add(new WrapItem(
                        1,
                        ResUtil.getString(R.string.interested_user)));

                for (final User user : tab) {
                    models.add(new WrapItem(0, user));
                    userCenter.cache(user);
                }
            }
            // The response's extra travels with the items, so the paging layer receives both for
            // each page.
            return Pair.create(models, data.extra);
        }

        /**
         * refresh, key and count are not sent to the server, so every call, first page or later,
         * requests the same endpoint for the current userId; the boolean is boxed as a Byte only
         * for the patch check.
         */
        @Override
        public Observable<Pair<List<WrapItem>, Extra>> createObservable(
                boolean refresh, Long key, int count) {
            return PatchProxy.isSupport(new Object[] { new Byte(refresh ? (byte) 1 : (byte) 0), key, count }, this,
                    changeQuickRedirect, false, 5952,
                    new Class[] { boolean.class, Long.class, int.class },
                    Observable.class)
                           ? (Observable) PatchProxy.accessDispatch(
                            new Object[] { new Byte(refresh ? (byte) 1 : (byte) 0), key, count }, this,
                            changeQuickRedirect, false, 5952,
                            new Class[] { boolean.class, Long.class, int.class }, Observable.class)
                           : this.api.getCommonFollowList(userId).map(this::convert);
        }
    }
}
