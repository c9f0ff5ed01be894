package com.ss.android.ugc.core.location.impl;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.a.b;
import com.bytedance.retrofit2.b.a;
import com.bytedance.retrofit2.b.ab;
import com.bytedance.retrofit2.b.d;
import com.bytedance.retrofit2.b.f;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.l;
import com.bytedance.retrofit2.b.n;
import com.bytedance.retrofit2.b.s;
import com.bytedance.retrofit2.b.z;

import java.util.List;
import java.util.Map;

/**
 * Retrofit service used to send the location library's network requests.
 */
public interface LocationUploadApi {

    /**
     * Post请求
     */
    @g
    @s
    Call<String> doPost(
        @n int type,
        @ab String url,
        @z Map<String, String> header,
        @f(encode = true) Map<String, String> fieldMap,
        @l List<b> postBody,
        @d Object rawBody,
        @a boolean isZeus);
}
