/*
 * Reasons load through a Listing whose single load callback answers a refresh with the api's
 * reason list and any load-more with an empty page. Each of the four report methods maps its
 * arguments onto one api call and returns that Observable, leaving the subscribing to the caller.
 */
package com.ss.android.ugc.live.report.repository;

import android.util.Pair;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.ListingBuilder;
import com.ss.android.ugc.live.report.api.ReportApi;
import com.ss.android.ugc.live.report.model.ReportReason;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 举报原因的查询和各类举报的提交
 */
public class ReportRepository {
    private final ReportApi api;

    public ReportRepository(ReportApi api) {
        this.api = api;
    }

    /**
     * The reasons of a report type come as one page: the list never loads more.
     */
    public Listing<ReportReason> queryReasons(final String reportType) {
        // Each page is a pair of items and an Extra; hasMore false in both branches stops any
        // further loads.
        return new ListingBuilder<ReportReason>().loadMoreCallback((isRefresh, pageToken, pageSize) -> {
            if (!isRefresh) {
                // A load-more request gets an empty list at once, with no network call.
                return Observable.just(Pair.create((List<ReportReason>) new ArrayList<ReportReason>(), noMore()));
            }
            return api.reportVideoReasons(reportType).map(ReportRepository::toPage);
        }).build();
    }

    static Pair<List<ReportReason>, Extra> toPage(ListResponse<ReportReason> response) {
        // A response with null data becomes an empty list, so a page never holds null.
        List<ReportReason> list = response.data != null ? response.data : new ArrayList<ReportReason>();
        return Pair.create(list, noMore());
    }

    private static Extra noMore() {
        Extra extra = new Extra();
        extra.hasMore = false;
        return extra;
    }

    public Observable<Response<Object>> reportVideo(String reportType, long videoId, long ownerId, int reason, String reportData) {
        return api.report(reportType, videoId, ownerId, reason, reportData);
    }

    /**
     * A comment report sends the comment as the object and the commenter as its owner.
     */
    public Observable<Response<Object>> reportComment(String reportType, long commentId, long messageId, int reason, String reportData) {
        return api.report(reportType, commentId, messageId, reason, reportData);
    }

    public Observable<Response<Object>> reportUser(String reportType, long userId, int reason, String reportData) {
        // A user report sends the user id as both the object id and the owner id.
        return api.report(reportType, userId, userId, reason, reportData);
    }

    public Observable<Response<Object>> reportAd(String reportType, long adId, long itemId, int reason, int isOrigin, String logExtra, String adReportFrom, String reportData) {
        // Ad reports use their own api call, which also takes isOrigin, logExtra and adReportFrom.
        return api.reportAd(reportType, adId, itemId, reason, isOrigin, logExtra, adReportFrom, reportData);
    }
}
