/*
 * Declares the request endpoints for form, multipart, raw-body, GET and streaming download calls.
 * Each call takes its full URL through @Url and returns a Call to run later.
 */
package com.ss.android.ugc.core.network.legacyclient;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.RetryIfFail;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.Call;

import java.util.List;
import java.util.Map;

public interface IIESNetworkApi {

    @FormUrlEncoded
    @POST
    Call<String> doPost(
            @MaxLength int timeout
            , @Url String url
            , @QueryMap Map<String, String> headers
            , @FieldMap(encode = true) Map<String, String> params
            , @HeaderList List<Header> interceptors
            , @ExtraInfo Object cellName);

    /**
     * Multipart POST: each PartMap entry becomes one part, named by its key.
     */
    @Multipart
    @POST
    Call<String> postMultiPart(
            @MaxLength int timeout
            , @Url String url
            , @QueryMap(encode = true) Map<String, String> urlQueryMap
            , @PartMap Map<String, com.bytedance.retrofit2.mime.TypedOutput> multiPartMap
            , @HeaderList List<Header> interceptors
            , @ExtraInfo Object cellName);

    /**
     * POST with a single raw TypedOutput body in place of form fields or parts.
     */
    @POST
    Call<String> postBody(
            @MaxLength int timeout
            , @Url String url
            , @QueryMap(encode = true) Map<String, String> urlQueryMap
            , @com.bytedance.retrofit2.http.Body com.bytedance.retrofit2.mime.TypedOutput body
            , @HeaderList List<Header> interceptors
            , @ExtraInfo Object cellName);

    /**
     * GET whose retry behaviour is chosen per call by retryIfFail.
     */
    @GET
    Call<String> doGet(
            @RetryIfFail boolean retryIfFail
            , @MaxLength int timeout
            , @Url String url
            , @QueryMap(encode = true) Map<String, String> queryMap
            , @HeaderList List<Header> interceptors
            , @ExtraInfo Object cellName);

    /**
     * Streaming download that returns a TypedInput instead of a String, so the body is read as a
     * stream rather than buffered whole. This overload carries no header list and no extra info.
     */
    @GET
    @Streaming
    Call<com.bytedance.retrofit2.mime.TypedInput> downloadFile(
            @RetryIfFail boolean retryIfFail
            , @MaxLength int timeout
            , @Url String url
            , @QueryMap(encode = true) Map<String, String> queryMap);

    /**
     * Same download, with the header list and the cellName extra info added.
     */
    @GET
    @Streaming
    Call<com.bytedance.retrofit2.mime.TypedInput> downloadFile(
            @RetryIfFail boolean retryIfFail
            , @MaxLength int timeout
            , @Url String url
            , @QueryMap(encode = true) Map<String, String> queryMap
            , @HeaderList List<Header> interceptors
            , @ExtraInfo Object cellName);

}
