package com.ss.android.ugc.live.report.api;

import com.bytedance.retrofit2.b.e;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.s;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.report.model.ReportReason;

import io.reactivex.Observable;

/**
 * 有关举报相关的接口封装
 */
public interface ReportApi {

    //获取举报原因列表
    @h("/hotsoon/feedback/get_report_reasons/")
    Observable<ListResponse<ReportReason>> reportVideoReasons(@y("report_type") String reportType);

    //举报
    @g
    @s("/hotsoon/feedback/report/")
    Observable<Response<Object>> report(@e("report_type") String reportType, @e("object_id") long videoId, @e("owner_id") long onwerId, @e("reason") int reason, @e("report_data") String reportData);

    //举报广告
    @g
    @s("/hotsoon/feedback/report/")
    Observable<Response<Object>> reportAd(@e("report_type") String reportType, @e("object_id") long adId, @e("item_id") long itemId, @e("reason") int reason, @e("is_origin") int isOrigin, @e("log_extra") String logExtra, @e("ad_report_from") String adReportFrom, @e("report_data") String reportData);

}
