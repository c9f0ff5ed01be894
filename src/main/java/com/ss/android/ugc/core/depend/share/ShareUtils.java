/*
 * Builds share links by appending query parameters to a base URL, in this order: the current user
 * id, a fixed UTM medium, the channel id as tt_from, the install id and a fixed app name. A null
 * or empty URL gives an empty string.
 */
package com.ss.android.ugc.core.depend.share;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.di.Graph;

public class ShareUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ShareUtils() {
    }

    public static String getShareUrl(String url, String channelId) {
        // Robust hot-patch hook: when a patch covers this method, the patch's result is returned
        // and the body below is skipped.
        if (PatchProxy
            .isSupport(new Object[]{url, channelId}, null, changeQuickRedirect, true, 2015,
                new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy
                .accessDispatch(new Object[]{url, channelId}, null, changeQuickRedirect, true, 2015,
                    new Class[]{String.class, String.class}, String.class);
        }
        // Checked before any builder work, so an empty input never becomes a link made only of
        // parameters.
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        UrlBuilder urlBuilder = new UrlBuilder(url);
        urlBuilder.addParam("share_ht_uid", Graph.combinationGraph().provideIUserManager().getCurUserId());
        urlBuilder.addParam("utm_medium", AppConstants.SHARE_UTM_MEDIUM);
        // The channel id is passed as given. For example, a channel id of weixin yields
        // tt_from=weixin after the user id and utm_medium parameters.
        urlBuilder.addParam("tt_from", channelId);
        urlBuilder.addParam("iid", AppLog.getInstallId());
        urlBuilder.addParam("app", "live_stream_lite");
        return urlBuilder.toString();
    }
}
