package com.ss.android.ugc.live.feed.monitor;

import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.live.feed.repository.ApiType;

/**
 * Phases of a feed request, reported by the repository that makes it.
 */
public interface ApiCallBack {
    void apiStart(ApiType type, String reason);

    void apiSuccess(ApiType type, String reason, Extra extra);

    void apiError(ApiType type, String reason);
}
