/*
 * Factory that initGeckoClient calls to obtain a GeckoClient builder for the given key, channel,
 * app id, root directory and group.
 */
package com.ss.android.ad.lynx.template.gecko;

import android.content.Context;

import com.bytedance.ies.geckoclient.GeckoClient;

public interface IGeckoClientBuilderCreator {
    GeckoClient.Builder create(Context applicationContext, String accessKey,
            String channel, int appId,
            String rootDirPath,String groupName);
}
