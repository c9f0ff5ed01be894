/*
 * Retrofit service with one form-encoded POST whose target is passed per call through @Url.
 * Callers supply a query map, form fields, a header list, an extra-info object, a MaxLength int
 * and a RetryIfFail flag, and receive the response body as a String.
 */
package com.ss.android.ugc.core.location.impl;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.RetryIfFail;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

public interface LocationUploadApi {

    /**
     * Post请求
     */
    @FormUrlEncoded
    @POST
    Call<String> doPost(
        @MaxLength int type,
        @Url String url,
        @QueryMap Map<String, String> header,
        @FieldMap(encode = true) Map<String, String> fieldMap,
        @HeaderList List<Header> postBody,
        @ExtraInfo Object rawBody,
        @RetryIfFail boolean isZeus);
}
