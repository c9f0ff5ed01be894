/*
 * Supplies paged search items for one tag to the paging framework. start stores the tag id and
 * refresh flag, resets the load offset to zero and returns a Listing whose page config asks for
 * pages of 6, and the listing then calls createObservable for each page. Each request is built
 * from that stored state, and every result passes first through accumulatePage, which moves the
 * offset forward, then through cacheUsers, which hands each item's user to the user center. start
 * must therefore run before any page loads, and a later start restarts the offset at zero for the
 * new tag.
 */
package com.ss.android.ugc.live.search.repository;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.paging.PagedList;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.ListingBuilder;
import com.ss.android.ugc.core.paging.callback.LoadMoreCallback;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.model.SearchItem;

import dagger.MembersInjector;

import io.reactivex.Observable;

import java.util.List;

public class SearchTagFragmentRepository implements LifecycleObserver, LoadMoreCallback<SearchItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    SearchApi searchApi;
    IUserCenter userCenter;
    private int tagId;
    private int loadedCount;
    SearchRepository tagCache;
    private boolean isRefresh;

    /**
     * Dagger's MembersInjector fills the package-private fields searchApi, userCenter and tagCache
     * here, so they must stay non-private, and they are set before start can be called.
     */
    public SearchTagFragmentRepository(MembersInjector<SearchTagFragmentRepository> membersInjector) {
        membersInjector.injectMembers(this);
    }

    public Listing<SearchItem> start(int tagId, boolean isRefresh) {
        // When a Robust patch is installed in changeQuickRedirect, the call is forwarded to it and
        // the body below is skipped; the same guard recurs throughout these files.
        if (PatchProxy.isSupport(new Object[]{new Integer(tagId), new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13620, new Class[]{Integer.TYPE, Boolean.TYPE}, Listing.class)) {
            return (Listing) PatchProxy.accessDispatch(new Object[]{new Integer(tagId), new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13620, new Class[]{Integer.TYPE, Boolean.TYPE}, Listing.class);
        }
        this.tagId = tagId;
        this.loadedCount = 0;
        this.isRefresh = isRefresh;
        // Placeholders are off and the page size matches the fixed count of 6 sent in
        // createObservable; a prefetch distance of 6 asks for the next page once the reader is
        // within 6 items of the end.
        return new ListingBuilder().loadMoreCallback(this).pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(6).setPrefetchDistance(6).build()).build();
    }

    @Override
    public Observable<Pair<List<SearchItem>, Extra>> createObservable(boolean isRefresh, Long orderId, int count) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), orderId, new Integer(count)}, this, changeQuickRedirect, false, 13621, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), orderId, new Integer(count)}, this, changeQuickRedirect, false, 13621, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class);
        } else {
            this.tagCache.getCachedSearchTagData(this.tagId);
            // The request uses the stored tagId, loadedCount and isRefresh rather than the
            // callback arguments, so the offset is whatever has been loaded so far: after pages of
            // 6 and 4 items the next call asks for offset 10.
            return this.searchApi.getTagListItems(this.tagId, this.loadedCount, 6, this.isRefresh).map(this::accumulatePage).doOnNext(this::cacheUsers);
        }
    }

    final void cacheUsers(Pair pair) throws Exception {
        List<SearchItem> searchItems = (List<SearchItem>) pair.first;
        if (!Lists.isEmpty(searchItems)) {
            for (SearchItem searchItem : searchItems) {
                this.userCenter.cache(searchItem.getUser());
            }
        }
    }

    // Advances the load offset by the size of each fetched page.
    final Pair<List<SearchItem>, Extra> accumulatePage(ListResponse response) throws Exception {
        Extra extra = response.extra;
        List<SearchItem> list = (List<SearchItem>) response.data;
        this.loadedCount += list.size();
        return Pair.create(list, extra);
    }
}
