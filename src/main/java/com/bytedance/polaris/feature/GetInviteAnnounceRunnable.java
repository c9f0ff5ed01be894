/*
 * Describes a body-less GET request for the invite announcement. The URL is the
 * GET_INVITE_ANNOUNCE constant plus the common query parameters from UriUtils, and the
 * NetworkRequestRunnable base delivers the JSON response to the callback given at construction.
 */
package com.bytedance.polaris.feature;

import com.bytedance.polaris.depend.IPolarisCallback;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class GetInviteAnnounceRunnable extends NetworkRequestRunnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public byte[] getRequestBody() {
        return new byte[0];
    }

    @Override
    public String getUrl() {
        // When PatchProxy reports a redirect for this method, its dispatched string is returned
        // and the URL below is never built.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 418, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 418, new Class[0], String.class);
        } else {
            StringBuilder url = new StringBuilder(Constants.GET_INVITE_ANNOUNCE);
            UriUtils.appendCommonParams(url, true);
            return url.toString();
        }
    }

    public GetInviteAnnounceRunnable(IPolarisCallback<JSONObject> callback) {
        super(callback, NetworkRequestType.GET);
    }
}
