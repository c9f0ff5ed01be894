package com.ss.android.ugc.core.depend.block;

import com.bytedance.retrofit2.b.e;
import com.bytedance.retrofit2.b.g;
import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.s;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.block.BlockListData;
import com.ss.android.ugc.core.model.block.BlockResponseData;

import io.reactivex.Single;
import io.reactivex.Observable;

/**
 * Block and unblock are form-encoded POSTs that send only the target user id.
 */
public interface UserBlockApi {
    @g
    @s("/hotsoon/ichat/blacklist/block/")
    Single<Response<BlockResponseData>> block(@e("to_user_id") long userId);

    @g
    @s("/hotsoon/ichat/blacklist/unblock/")
    Single<Response<BlockResponseData>> unBlock(@e("to_user_id") long userId);

    /**
     * Paged GET; offset is where the page starts and count is the page size.
     */
    @h("/hotsoon/user/relation/_blocklist/")
    Observable<BlockListData> getBlockList(@y("offset") int offset, @y("count") int count);
}
