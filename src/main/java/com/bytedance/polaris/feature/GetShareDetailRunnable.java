/*
 * Builds the GET request for share details: the GET_SHARE_DETAIL base URL with common parameters,
 * then optional share_page and share_channel parameters taken from the constructor. The body is
 * empty, and NetworkRequestRunnable handles the JSONObject callback.
 */
package com.bytedance.polaris.feature;

import android.text.TextUtils;

import com.bytedance.polaris.depend.IPolarisCallback;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class GetShareDetailRunnable extends NetworkRequestRunnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String shareChannel;
    private String sharePage;

    @Override
    public byte[] getRequestBody() {
        return new byte[0];
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 419, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 419, new Class[0], String.class);
        } else {
            StringBuilder url = new StringBuilder(Constants.GET_SHARE_DETAIL);
            UriUtils.appendCommonParams(url, true);
            // Null or empty values are left out entirely, so page "invite" with a null channel
            // makes the URL end in "&share_page=invite"; non-empty values are appended exactly as
            // given.
            if (!TextUtils.isEmpty(this.sharePage)) {
                url.append("&share_page=").append(this.sharePage);
            }
            if (!TextUtils.isEmpty(this.shareChannel)) {
                url.append("&share_channel=").append(this.shareChannel);
            }
            return url.toString();
        }
    }

    public GetShareDetailRunnable(IPolarisCallback<JSONObject> callback, String page, String channel) {
        super(callback, NetworkRequestType.GET);
        // Either argument may be null; getUrl then omits that parameter.
        this.sharePage = page;
        this.shareChannel = channel;
    }
}
