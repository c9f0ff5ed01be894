package com.ss.android.ugc.live.minor.data;

import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

/** One minor mode request; MinorDataLoader sends it. */
public abstract class MinorRequest {
    abstract Observable<Response<Object>> send(MinorApi api);
}
