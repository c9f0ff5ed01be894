// Stand-in for the maker's common SDK (com.ss.android.common.util): adds URL-encoded query
// parameters to a url.
package com.ss.android.common.util;

import android.net.Uri;

public class UrlBuilder {
    private final StringBuilder url;
    private boolean hasQuery;

    public UrlBuilder(String url) {
        this.url = new StringBuilder(url == null ? "" : url);
        this.hasQuery = this.url.indexOf("?") >= 0;
    }

    public UrlBuilder addParam(String key, String value) {
        if (key == null) {
            return this;
        }
        url.append(hasQuery ? '&' : '?').append(Uri.encode(key)).append('=')
                .append(value == null ? "" : Uri.encode(value));
        hasQuery = true;
        return this;
    }

    public UrlBuilder addParam(String key, long value) {
        return addParam(key, String.valueOf(value));
    }

    public String build() {
        return url.toString();
    }

    @Override
    public String toString() {
        return build();
    }
}
