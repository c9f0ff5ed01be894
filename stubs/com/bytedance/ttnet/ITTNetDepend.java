// Stand-in for ByteDance's ttnet client (served by no registry): what the app supplies to the
// network layer (hosts, storage, location, monitoring). Set with TTNetInit.setTTNetDepend.
package com.bytedance.ttnet;

import android.content.Context;
import android.location.Address;

import java.util.Map;

import org.json.JSONObject;

public interface ITTNetDepend {
    String getCdnHostSuffix();

    Context getContext();

    String getShareCookieMainDomain();

    boolean isCronetPluginInstalled();

    String getApiIHostPrefix();

    String getHostSuffix();

    String[] getConfigServers();

    void onAppConfigUpdated(Context context, JSONObject config);

    void onNetConfigUpdate(JSONObject config, boolean fromLocal);

    Address getLocationAdress(Context context);

    String executeGet(int maxLength, String url) throws Exception;

    int checkHttpRequestException(Throwable throwable, String[] remoteIp);

    void monitorLogSend(String logType, JSONObject log);

    String getProviderString(Context context, String key, String defaultValue);

    void saveMapToProvider(Context context, Map<String, ?> map);

    int getProviderInt(Context context, String key, int defaultValue);

    Map<String, String> getHostReverseMap();

    void mobOnEvent(Context context, String eventName, String label, JSONObject extra);
}
