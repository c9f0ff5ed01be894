/*
 * Declares URL shortening, optionally tagged with an entrance, and link-command building, each
 * delivered as an Observable of String.
 */
package com.ss.android.ugc.core.shorturl;

import io.reactivex.Observable;

public interface IShortUrlService {
    Observable<String> getShortUrl(String url);

    Observable<String> getShortUrl(String originalUrl, String entrance);

    Observable<String> getLinkCommand(String title, String description, String url);
}
