package com.ss.android.ugc.core.shorturl;

import io.reactivex.z;

/**
 * Both the short link and the link command arrive as asynchronous single results.
 */
public interface IShortUrlService {
    z<String> getShortUrl(String url);

    z<String> getShortUrl(String originalUrl, String entrance);

    z<String> getLinkCommand(String title, String description, String url);
}
