package com.bytedance.polaris.model;

import android.net.Uri;

import com.bytedance.polaris.depend.IPolarisBundle;
import com.bytedance.polaris.utils.UriUtils;

/**
 * A Polaris page that only has a web form: its fallback is the page's http url.
 */
public class WebBundle implements IPolarisBundle {
    private final Uri uri;

    public WebBundle(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String getFallBackUrl() {
        return UriUtils.getPolarisOriginUrl(uri);
    }
}
