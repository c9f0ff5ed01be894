package com.ss.android.ugc.core.depend.deeplink;

/**
 * Entry points for deep links from two vendor push channels; the push id travels with the intent
 * URL.
 */
public interface IDeeplink {
    /**
     * 从OppoDeepLink 跳转 intent
     */
    void fromOppoDeepLink(String intentUrl, String pushId);

    /**
     * 从vivoDeepLink 跳转 intent
     */
    void fromVivoDeepLink(String intentUrl, String pushId);
}
