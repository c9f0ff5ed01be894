// Stand-in for ByteDance's ttnet client (served by no registry): a general API interface for
// requests whose path and parameters are only known at run time (make it with
// RetrofitUtils.createService).
package com.bytedance.ttnet;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.RetryIfFail;
import com.bytedance.retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public interface INetworkApi {
    @GET
    Call<String> doGet(@RetryIfFail boolean retryIfFail, @MaxLength int maxLength, @Url String url,
                       @QueryMap(encode = true) Map<String, String> queryMap, @HeaderList List<Header> headers,
                       @ExtraInfo Object extraInfo);

    @FormUrlEncoded
    @POST
    Call<String> doPost(@MaxLength int maxLength, @Url String url, @QueryMap(encode = true) Map<String, String> queryMap,
                        @FieldMap(encode = true) Map<String, String> fieldMap, @HeaderList List<Header> headers,
                        @ExtraInfo Object extraInfo);
}
