package com.ss.android.ugc.live.shorturl.api;

import com.bytedance.retrofit2.b.h;
import com.bytedance.retrofit2.b.y;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shorturl.model.LinkCommandResult;
import com.ss.android.ugc.live.shorturl.model.ShortUrlResult;

import io.reactivex.Observable;

/**
 * Short link generation; target tells the server what the short link is for.
 */
public interface ShortUrlApi {
    @h("/hotsoon/short_url/gene/")
    Observable<ShortUrlResult> shortenUrl(@y("long_url") String longUrl, @y("target") String target);

    /**
     * Same endpoint and signature as LinkCommandApi.linkCommand.
     */
    @h("/hotsoon/share/link_command/")
    Observable<Response<LinkCommandResult>> linkCommand(@y("url_schema_url") String schemaUrl);
}
