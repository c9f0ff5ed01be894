/*
 * Retrofit endpoint that turns a schema url, sent as url_schema_url, into a link command result
 * inside Response.
 */
package com.ss.android.ugc.live.shorturl.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shorturl.model.LinkCommandResult;

import io.reactivex.Observable;

public interface LinkCommandApi {
    @GET("/hotsoon/share/link_command/")
    Observable<Response<LinkCommandResult>> linkCommand(@Query("url_schema_url") String schemaUrl);
}
