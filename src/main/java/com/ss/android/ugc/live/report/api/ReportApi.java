package com.ss.android.ugc.live.report.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.report.model.ReportReason;

import io.reactivex.Observable;

/**
 * 有关举报相关的接口封装
 */
public interface ReportApi {

    //获取举报原因列表
    @GET("/hotsoon/feedback/get_report_reasons/")
    Observable<ListResponse<ReportReason>> reportVideoReasons(@Query("report_type") String reportType);

    //举报
    @FormUrlEncoded
    @POST("/hotsoon/feedback/report/")
    Observable<Response<Object>> report(@Field("report_type") String reportType, @Field("object_id") long videoId, @Field("owner_id") long onwerId, @Field("reason") int reason, @Field("report_data") String reportData);

    //举报广告
    @FormUrlEncoded
    @POST("/hotsoon/feedback/report/")
    Observable<Response<Object>> reportAd(@Field("report_type") String reportType, @Field("object_id") long adId, @Field("item_id") long itemId, @Field("reason") int reason, @Field("is_origin") int isOrigin, @Field("log_extra") String logExtra, @Field("ad_report_from") String adReportFrom, @Field("report_data") String reportData);

}
