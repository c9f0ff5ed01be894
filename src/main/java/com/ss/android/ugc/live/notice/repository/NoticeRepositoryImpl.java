/*
 * Supplies paged notifications, either the general feed or one group's feed, to a Listing built
 * with this object as the page loader. Each page is requested with the current time cursor. The
 * response is then counted into loadedCount and the cursor updated from it. Finally it is rebuilt
 * into a NotificationItem list, with an optional banner first, and paired with the response's
 * extra. groupId, set only by fetchGroupNotice, decides which API createObservable calls, and a
 * refresh resets the cursor and count before the request.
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
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.LiveDataBuilder;
import com.ss.android.ugc.core.paging.datasource.PagingLoadCallback;
import com.ss.android.ugc.live.notice.api.NoticeApi;
import com.ss.android.ugc.live.notice.model.NoticeResponse;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeListParser;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NoticeRepositoryImpl implements PagingLoadCallback<NotificationItem>, INoticeRepository {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Time cursor: -1 means unset and is replaced by the current time on the next request;
     * otherwise it holds the last page's extra maxTime.
     */
    public long maxTime = -1;
    /**
     * Items built from pages since the last refresh, banner included; reset on refresh.
     */
    private int loadedCount;
    private final NoticeApi api;
    /**
     * Positive values route createObservable to the group API, while 0, the default, selects the
     * general feed. fetchNotice does not clear it.
     */
    private long groupId;
    private IUserCenter userCenter;
    /**
     * Never assigned here; it fills the APIs' min_time slot, so requests send min_time=0 (no lower bound).
     */
    private long userId;

    // Falls back to the current time when no cursor has been set yet.
    private long resolveMaxTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11203, new Class[0], Long.TYPE))
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11203, new Class[0], Long.TYPE)).longValue();
        // Only -1 falls back, so the first request after a refresh uses the current time.
        if (maxTime == -1) {
            maxTime = System.currentTimeMillis();
        }
        return maxTime;
    }

    @Override
    public Listing<NotificationItem> fetchNotice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11200, new Class[0], Listing.class))
            return (Listing<NotificationItem>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11200, new Class[0], Listing.class);
        // Pages of 20 with a prefetch distance of 20 and no placeholders; groupId is left as it
        // is.
        return new LiveDataBuilder<NotificationItem>().loadMoreCallback(this).pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).setPrefetchDistance(20).build()).build();
    }

    static final Pair toNoticePair(NoticeResponse response) throws Exception {
        // Keeps the whole response rather than its notice list, because buildNoticeList also needs
        // the extra for the banner.
        return Pair.create(response, response.getExtra());
    }


    @Override
    public void observe(LifecycleOwner owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, this, changeQuickRedirect, false, 11202, new Class[]{LifecycleOwner.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner}, this, changeQuickRedirect, false, 11202, new Class[]{LifecycleOwner.class}, Void.TYPE);
        } else if (owner != null) {
            // Registers with the owner's lifecycle; a null owner is ignored.
            owner.getLifecycle().addObserver(this);
        }
    }

    static final Pair toGroupPair(NoticeResponse response) throws Exception {
        return Pair.create(response, response.getExtra());
    }

    @Override
    public Listing<NotificationItem> fetchGroupNotice(long groupId) {
        if (PatchProxy.isSupport(new Object[]{new Long(groupId)}, this, changeQuickRedirect, false, 11201, new Class[]{Long.TYPE}, Listing.class))
            return (Listing<NotificationItem>) PatchProxy.accessDispatch(new Object[]{new Long(groupId)}, this, changeQuickRedirect, false, 11201, new Class[]{Long.TYPE}, Listing.class);

            // Stored before the Listing is built, so every page request from it takes the group
            // branch.
            this.groupId = groupId;
        // Prefetch distance is 10 here, against 20 for the general feed.
        return new LiveDataBuilder<NotificationItem>().loadMoreCallback(this).
                pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false).
                        setPageSize(20).
                        setPrefetchDistance(10).build()).build();
    }

    public NoticeRepositoryImpl(NoticeApi api, IUserCenter userCenter) {
        this.api = api;
        this.userCenter = userCenter;
    }

    final Pair mapPageResult(boolean refresh, Pair pair) throws Exception {
        // isLoadMore is the inverse of refresh, so a refresh builds its list as a first page.
        return toListingPair(pair, !refresh);
    }

    final Pair mapGroupPageResult(boolean refresh, Pair pair) throws Exception {
        return toListingPair(pair, !refresh);
    }

    final void accumulateGroupPage(boolean refesh, NoticeResponse response) throws Exception {
        // Builds the item list here only to count it, banner included, and builds it again in
        // mapGroupPageResult for the pager. The cursor becomes the response's maxTime with no
        // minTime check.
        loadedCount += buildNoticeList(response, !refesh).size();
        maxTime = response.getExtra().maxTime;
    }

    private Pair<List<NotificationItem>, Extra> toListingPair(Pair<NoticeResponse, NoticeResponse.NoticeExtra> rawResult, boolean isLoadMore) {
        if (PatchProxy.isSupport(new Object[]{rawResult, new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11205, new Class[]{Pair.class, Boolean.TYPE}, Pair.class))
            return (Pair<List<NotificationItem>, Extra>) PatchProxy.accessDispatch(new Object[]{rawResult, new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11205, new Class[]{Pair.class, Boolean.TYPE}, Pair.class);
        List<NotificationItem> res = buildNoticeList(rawResult.first,isLoadMore);
        // The response's extra is passed through unchanged as the page Extra.
        return new Pair<>(res, rawResult.second);
    }

    private List<NotificationItem> buildNoticeList(NoticeResponse response, boolean isLoadMore) {
        if (PatchProxy.isSupport(new Object[]{response, new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11206, new Class[]{NoticeResponse.class, Boolean.TYPE}, List.class))
            return (List<NotificationItem>) PatchProxy.accessDispatch(new Object[]{response, new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11206, new Class[]{NoticeResponse.class, Boolean.TYPE}, List.class);
        ArrayList<NotificationItem> res = new ArrayList<>();
        NoticeResponse.NoticeExtra bannerInfo = response.getExtra();
        // When the extra has a banner, it is the first item, ahead of the parsed notices.
        NotificationItem mBannerModel = bannerInfo.getBannerNotice();
        if (mBannerModel != null) {
            res.add(mBannerModel);
        }
        // parseToList appends into res, and the isLoadMore flag is passed through to it.
        NoticeListParser.parseToList(res, response.getNotice(), isLoadMore);
        return res;
    }

    final void accumulatePage(boolean refesh, NoticeResponse response) throws Exception {
        loadedCount += buildNoticeList(response, !refesh).size();
        // Same counting and cursor step as accumulateGroupPage, applied to the general feed.
        maxTime = response.getExtra().maxTime;
    }

    @NonNull
    @Override
    public Observable<Pair<List<NotificationItem>, Extra>> createObservable(boolean isRefresh, Long key, int pageSize) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), key, new Integer(pageSize)}, this, changeQuickRedirect, false, 11204, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class))
            return (Observable<Pair<List<NotificationItem>, Extra>>) PatchProxy.accessDispatch(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), key, new Integer(pageSize)}, this, changeQuickRedirect, false, 11204, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class);

        // Refresh sets the cursor back to -1, so resolveMaxTime substitutes the current time, and
        // restarts the count.
        if (isRefresh) {
            maxTime = -1;
            loadedCount = 0;
        }
        // Both requests ask for 20 items and ignore the pager's pageSize and key.
        if (groupId > 0) {
            // doOnNext runs before the maps, so loadedCount and maxTime move as soon as a page
            // arrives. The lambdas capture isRefresh to choose between first-page and load-more
            // building.
            return (Observable) api.queryGroup(resolveMaxTime(), userId, 20, groupId)
                    .doOnNext(response -> accumulateGroupPage(isRefresh, response))
                    .map(NoticeRepositoryImpl::toGroupPair)
                    .map(pair -> mapGroupPageResult(isRefresh, pair));
        } else {
            return (Observable) api.getNotice(resolveMaxTime(), userId, 20)
                    .doOnNext(response -> accumulatePage(isRefresh, response))
                    .map(NoticeRepositoryImpl::toNoticePair).map(pair -> mapPageResult(isRefresh, pair));
        }
    }
}
