/*
 * Declares a form-encoded POST to the mark_unread item endpoint that sends a source label and the
 * item ids as one string field, returning an Observable of Response<MarkReadResult>.
 */
package com.ss.android.ugc.live.feed.markread.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.feed.markread.model.MarkReadResult;

import io.reactivex.Observable;

public interface MarkUnReadApi {
    @POST("/hotsoon/item/mark_unread/")
    @FormUrlEncoded
    Observable<Response<MarkReadResult>> uploadUnReadMedia(@Field("source") String source, @Field("item_ids") String itemIds);
}
