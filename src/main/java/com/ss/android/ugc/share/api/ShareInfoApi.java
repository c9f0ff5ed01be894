package com.ss.android.ugc.share.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.w;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.share.model.ShareInfo;

import io.reactivex.Observable;

public interface ShareInfoApi {
    /**
     * content_type fills the path segment. A null contentId or other null query value is left out
     * of the URL.
     */
    @h("/hotsoon/share_info/{content_type}/")
    Observable<ListResponse<ShareInfo>> getShareInfo(@w("content_type") String contentType, @y("content_id") Long contentId, @y("share_way") String shareWay, @y("params_string") String paramsString);
}
