package com.ss.android.ugc.core.network.legacyclient;

import com.bytedance.retrofit2.a.b;
import com.bytedance.retrofit2.b.a;
import com.bytedance.retrofit2.b.aa;
import com.bytedance.retrofit2.b.ab;
import com.bytedance.retrofit2.b.d;
import com.bytedance.retrofit2.b.f;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.l;
import com.bytedance.retrofit2.b.n;
import com.bytedance.retrofit2.b.p;
import com.bytedance.retrofit2.b.s;
import com.bytedance.retrofit2.b.v;
import com.bytedance.retrofit2.b.z;
import com.bytedance.retrofit2.b_2;

import java.util.List;
import java.util.Map;

/**
 * Retrofit service used by the legacy client; every call returns a String or a response body
 * wrapped in b_2, and the annotations from package b decide method, url, headers and body.
 */
public interface IIESNetworkApi {

    /**
     * Form-encoded POST; params are sent encoded as form fields, headers come from the map and
     * cellName rides along with the request.
     */
    @g
    @s
    b_2<String> doPost(
            @n int timeout
            , @ab String url
            , @z Map<String, String> headers
            , @f(encode = true) Map<String, String> params
            , @l List<b> interceptors
            , @d Object cellName);

    /**
     * Multipart POST; the query map is appended to the url encoded, each part is taken from
     * multiPartMap.
     */
    @p
    @s
    b_2<String> postMultiPart(
            @n int timeout
            , @ab String url
            , @z(encode = true) Map<String, String> urlQueryMap
            , @v Map<String, com.bytedance.retrofit2.d.h> multiPartMap
            , @l List<b> interceptors
            , @d Object cellName);

    /**
     * POST with a prebuilt body h, sent as is; the query map is still encoded onto the url.
     */
    @s
    b_2<String> postBody(
            @n int timeout
            , @ab String url
            , @z(encode = true) Map<String, String> urlQueryMap
            , @com.bytedance.retrofit2.b.b com.bytedance.retrofit2.d.h body
            , @l List<b> interceptors
            , @d Object cellName);

    /**
     * GET whose query map is encoded onto the url; retryIfFail is passed through to the request.
     */
    @h
    b_2<String> doGet(
            @a boolean retryIfFail
            , @n int timeout
            , @ab String url
            , @z(encode = true) Map<String, String> queryMap
            , @l List<b> interceptors
            , @d Object cellName);

    @h
    @aa
    b_2<com.bytedance.retrofit2.d.g> downloadFile(
            @a boolean retryIfFail
            , @n int timeout
            , @ab String url
            , @z(encode = true) Map<String, String> queryMap);

    /**
     * Same download as above, but with per-call interceptors and a cell name.
     */
    @h
    @aa
    b_2<com.bytedance.retrofit2.d.g> downloadFile(
            @a boolean retryIfFail
            , @n int timeout
            , @ab String url
            , @z(encode = true) Map<String, String> queryMap
            , @l List<b> interceptors
            , @d Object cellName);

}
