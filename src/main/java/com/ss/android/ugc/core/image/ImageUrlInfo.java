package com.ss.android.ugc.core.image;

import com.ss.android.http.legacy.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * One address an image can be downloaded from, with the request headers that address needs.
 */
public class ImageUrlInfo {
    public final String mUrl;
    public final List<NameValuePair> mHeaders = new ArrayList<>();

    public ImageUrlInfo(String url) {
        this.mUrl = url;
    }
}
