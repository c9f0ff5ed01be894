/*
 * Describes the task-list GET request: the GET_TASK_LIST base URL with common parameters and an
 * optional polaris_page parameter. It is answered through the JSONObject callback passed to
 * NetworkRequestRunnable.
 */
package com.bytedance.polaris.feature;

import android.text.TextUtils;

import com.bytedance.polaris.depend.IPolarisCallback;
import com.bytedance.polaris.utils.Constants;
import com.bytedance.polaris.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class GetTaskListRunnable extends NetworkRequestRunnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String polarisPage;

    @Override
    public byte[] getRequestBody() {
        // Unlike the share-detail and invite-announce requests, which return an empty array, this
        // one returns null for its body.
        return null;
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 420, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 420, new Class[0], String.class);
        } else {
            StringBuilder url = new StringBuilder(Constants.GET_TASK_LIST);
            UriUtils.appendCommonParams(url, true);
            // A null or empty page adds nothing, so the URL is then just the base plus the common
            // parameters.
            if (!TextUtils.isEmpty(this.polarisPage)) {
                url.append("&polaris_page=").append(this.polarisPage);
            }
            return url.toString();
        }
    }

    public GetTaskListRunnable(IPolarisCallback<JSONObject> callback, String polarisPage) {
        super(callback, NetworkRequestType.GET);
        this.polarisPage = polarisPage;
    }
}
