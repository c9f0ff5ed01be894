/*
 * Retrofit endpoints for shortening a long url for a given target and for fetching a link command.
 */
package com.ss.android.ugc.live.shorturl.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shorturl.model.LinkCommandResult;
import com.ss.android.ugc.live.shorturl.model.ShortUrlResult;

import io.reactivex.Observable;

public interface ShortUrlApi {
    /**
     * Unlike linkCommand, this result arrives without the Response wrapper.
     */
    @GET("/hotsoon/short_url/gene/")
    Observable<ShortUrlResult> shortenUrl(@Query("long_url") String longUrl, @Query("target") String target);

    /**
     * Same path and query as LinkCommandApi.linkCommand.
     */
    @GET("/hotsoon/share/link_command/")
    Observable<Response<LinkCommandResult>> linkCommand(@Query("url_schema_url") String schemaUrl);
}
