package com.ss.android.ugc.live.shorturl.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shorturl.model.LinkCommandResult;

import io.reactivex.Observable;

/**
 * Asks the server for a link command string for a schema URL.
 */
public interface LinkCommandApi {
    @h("/hotsoon/share/link_command/")
    Observable<Response<LinkCommandResult>> linkCommand(@y("url_schema_url") String schemaUrl);
}
