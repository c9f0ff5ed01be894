/*
 * Declares an endpoint that posts a form of string key-value pairs to the text hit report path and
 * emits the wrapped ClipboardReportResult.
 */
package com.ss.android.ugc.share.api;

import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.share.command.model.ClipboardReportResult;

import io.reactivex.Observable;

import java.util.Map;

public interface ClipboardReportRequestApi {
    @FormUrlEncoded
    @POST("/hotsoon/text_hit_report/")
    Observable<Response<ClipboardReportResult>> clipboardReport(@FieldMap Map<String, String> map);
}
