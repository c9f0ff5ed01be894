/*
 * Declares the HTTP endpoints behind blocking: form-encoded POSTs that block or unblock the user
 * sent as the to_user_id field, each emitting a single wrapped BlockResponseData, and a GET for
 * the block list paged by offset and count.
 */
package com.ss.android.ugc.core.depend.block;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.block.BlockListData;
import com.ss.android.ugc.core.model.block.BlockResponseData;

import io.reactivex.Single;
import io.reactivex.Observable;

public interface UserBlockApi {
    @FormUrlEncoded
    @POST("/hotsoon/ichat/blacklist/block/")
    Single<Response<BlockResponseData>> block(@Field("to_user_id") long userId);

    @FormUrlEncoded
    @POST("/hotsoon/ichat/blacklist/unblock/")
    Single<Response<BlockResponseData>> unBlock(@Field("to_user_id") long userId);

    /**
     * Unlike the two POST calls, this result is not wrapped in Response and arrives as an
     * Observable rather than a Single.
     */
    @GET("/hotsoon/user/relation/_blocklist/")
    Observable<BlockListData> getBlockList(@Query("offset") int offset, @Query("count") int count);
}
