/*
 * Talks to UserBlockApi for blocking, unblocking and listing blocked users. block and unBlock run
 * the request on the io scheduler, deliver on the main thread and unwrap Response.data into
 * BlockResponseData. getBlockList returns a new paged Listing on every call. Each Listing is
 * backed by its own BlockListLoader, which tracks an offset-based page index and caches every
 * loaded user in IUserCenter, so two listings never share paging state.
 */
package com.ss.android.ugc.user.block;

import android.arch.paging.PagedList;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.block.UserBlockApi;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.block.BlockListData;
import com.ss.android.ugc.core.model.block.BlockResponseData;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.LiveDataBuilder;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class UserBlockRepository implements IUserBlockRepository {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PublishSubject<BlockResponseData> blockSubject = PublishSubject.create();
    private UserBlockApi userBlockApi;
    private final PublishSubject<BlockResponseData> unblockSubject = PublishSubject.create();
    private IUserCenter userCenter;

    /**
     * Offset-based pager: pageIndex counts pages already loaded and sets the next request's
     * offset. It lives only as long as the Listing that owns it.
     */
    class BlockListLoader implements PagingLoadCallback<User> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private UserBlockApi api;
        private int pageIndex = 0;
        private IUserCenter userCenter;

        BlockListLoader(UserBlockApi api, IUserCenter userCenter) {
            this.api = api;
            this.userCenter = userCenter;
        }

        @NonNull
        public Observable<Pair<List<User>, Extra>> createObservable(boolean isInit, Long lastItem, int count) {
            if (PatchProxy.isSupport(new Object[]{new Byte(isInit ? (byte) 1 : (byte) 0), lastItem, new Integer(count)}, this, changeQuickRedirect, false, 16102, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{new Byte(isInit ? (byte) 1 : (byte) 0), lastItem, new Integer(count)}, this, changeQuickRedirect, false, 16102, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class);
            }
            // An initial load or refresh restarts from offset 0 instead of continuing after the
            // last page.
            if (isInit) {
                this.pageIndex = 0;
            }
            // toPage is applied after observeOn, so it runs on the main thread, and so do the
            // userCenter.cache calls it makes.
            return this.api.getBlockList(this.pageIndex * 20, 20).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(this::toPage);
        }

        // Caches every loaded user and advances the page counter.
        final Pair<List<User>, Extra> toPage(BlockListData blockListData) throws Exception {
            Pair<List<User>, Extra> create;
            // A null response gives an empty page and leaves pageIndex unchanged, so the next load
            // asks for the same offset again.
            if (blockListData == null) {
                create = new Pair<>(new ArrayList<>(), new Extra());
            } else {
                // Advances even when the returned list is empty, as long as the response itself is
                // non-null.
                this.pageIndex++;
                Extra extra = blockListData.getExtra();
                // Missing extra or list fields become empty defaults, so callers never get null
                // pieces in the page pair.
                if (extra == null) {
                    extra = new Extra();
                }
                List<User> blockList = blockListData.getBlockList();
                if (blockList == null) {
                    blockList = new ArrayList<>();
                }
                for (int i = 0; i < blockList.size(); i++) {
                    this.userCenter.cache(blockList.get(i));
                }
                create = Pair.create(blockList, extra);
            }
            return create;
        }
    }

    public UserBlockRepository(UserBlockApi userBlockApi, IUserCenter userCenter) {
        this.userBlockApi = userBlockApi;
        this.userCenter = userCenter;
    }

    public Listing<User> getBlockList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16097, new Class[0], Listing.class)) {
            return (Listing) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16097, new Class[0], Listing.class);
        }
        // A page size of 20 matches the loader's fixed 20. A prefetch distance of 5 starts the
        // next load when the list comes within 5 items of its end. Placeholders are off, so no
        // total count is needed.
        return new LiveDataBuilder().loadMoreCallback(new BlockListLoader(this.userBlockApi, this.userCenter)).pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).setPrefetchDistance(5).build()).build();
    }

    /**
     * Unchecked cast of response.data. If data is not a BlockResponseData, the ClassCastException
     * is thrown inside map and reaches the subscriber as an error. A null data passes through map
     * as null.
     */
    static final BlockResponseData toBlockResponse(Response response) throws Exception {
        return (BlockResponseData) response.data;
    }

    static final BlockResponseData toUnblockResponse(Response response) throws Exception {
        return (BlockResponseData) response.data;
    }

    public Single<BlockResponseData> block(long toUid) {
        if (PatchProxy.isSupport(new Object[]{new Long(toUid)}, this, changeQuickRedirect, false, 16098, new Class[]{Long.TYPE}, Single.class)) {
            return (Single) PatchProxy.accessDispatch(new Object[]{new Long(toUid)}, this, changeQuickRedirect, false, 16098, new Class[]{Long.TYPE}, Single.class);
        }
        // The network call runs on the io scheduler and the mapped result is delivered on the main
        // thread, so subscribers can update the UI directly.
        return this.userBlockApi.block(toUid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(UserBlockRepository::toBlockResponse);
    }

    public Single<BlockResponseData> unBlock(long toUid) {
        if (PatchProxy.isSupport(new Object[]{new Long(toUid)}, this, changeQuickRedirect, false, 16099, new Class[]{Long.TYPE}, Single.class)) {
            return (Single) PatchProxy.accessDispatch(new Object[]{new Long(toUid)}, this, changeQuickRedirect, false, 16099, new Class[]{Long.TYPE}, Single.class);
        }
        // Same threading and unwrapping as block, using the unblock endpoint.
        return this.userBlockApi.unBlock(toUid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(UserBlockRepository::toUnblockResponse);
    }
}
