package com.ss.android.ugc.live.shorturl;

import android.text.TextUtils;

import com.bytedance.retrofit2.Retrofit;
import com.ss.android.ugc.core.shorturl.IShortUrlService;
import com.ss.android.ugc.live.shorturl.api.LinkCommandApi;
import com.ss.android.ugc.live.shorturl.api.ShortUrlApi;
import com.ss.android.ugc.live.shorturl.model.LinkCommandResult;
import com.ss.android.ugc.live.shorturl.model.ShortUrlResult;

import io.reactivex.Observable;

/**
 * Short links and link commands from the server. When the server gives no short link the long
 * one is answered, so a share never goes out without a link.
 */
public class ShortUrlService implements IShortUrlService {
    private final ShortUrlApi shortUrlApi;
    private final LinkCommandApi linkCommandApi;

    public ShortUrlService(Retrofit retrofit) {
        this(retrofit.create(ShortUrlApi.class), retrofit.create(LinkCommandApi.class));
    }

    public ShortUrlService(ShortUrlApi shortUrlApi, LinkCommandApi linkCommandApi) {
        this.shortUrlApi = shortUrlApi;
        this.linkCommandApi = linkCommandApi;
    }

    @Override
    public Observable<String> getShortUrl(String url) {
        return getShortUrl(url, "");
    }

    @Override
    public Observable<String> getShortUrl(final String originalUrl, String entrance) {
        if (TextUtils.isEmpty(originalUrl)) {
            return Observable.just("");
        }
        return shortUrlApi.shortenUrl(originalUrl, entrance).map(result -> shortOrLong(result, originalUrl)).onErrorReturnItem(originalUrl);
    }

    static String shortOrLong(ShortUrlResult result, String originalUrl) {
        return result == null || TextUtils.isEmpty(result.getShortUrl()) ? originalUrl : result.getShortUrl();
    }

    /**
     * The command is made from the url; title and description are what the share shows beside it.
     */
    @Override
    public Observable<String> getLinkCommand(String title, String description, String url) {
        return linkCommandApi.linkCommand(url).map(response -> {
            LinkCommandResult result = response == null ? null : response.data;
            if (result == null || TextUtils.isEmpty(result.getLinkCommand())) {
                throw new IllegalStateException("no link command");
            }
            return result.getLinkCommand();
        });
    }
}
