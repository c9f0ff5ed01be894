package com.ss.android.ad.splash;

/** A link a splash ad opens: an app schema or a web page. */
public class SplashAdUrlEntity {
    private final String url;
    private final int urlType;

    public SplashAdUrlEntity(String url, int urlType) {
        this.url = url;
        this.urlType = urlType;
    }

    public String getUrl() {
        return url;
    }

    /** 1 an app schema, 2 a web page. */
    public int getUrlType() {
        return urlType;
    }
}
