package com.ss.android.ugc.live.feed.markread.api;

import com.bytedance.retrofit2.b.e;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.s;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.feed.markread.model.MarkReadResult;

import io.reactivex.Observable;

public interface MarkUnReadApi {
    /**
     * The item ids go as a single string field next to the source. The response wraps a
     * MarkReadResult.
     */
    @s("/hotsoon/item/mark_unread/")
    @g
    Observable<Response<MarkReadResult>> uploadUnReadMedia(@e("source") String source, @e("item_ids") String itemIds);
}
