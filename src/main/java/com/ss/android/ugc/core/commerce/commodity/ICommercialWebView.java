/*
 * Abstracts a web view that loads URLs, exposes its URL and user agent, and reloads.
 */
package com.ss.android.ugc.core.commerce.commodity;

public interface ICommercialWebView {
    void loadCommercialUrl(String url);

    String getUrl();

    String getUserAgent();

    void setUserAgent(String userAgent);

    void reload();

}
