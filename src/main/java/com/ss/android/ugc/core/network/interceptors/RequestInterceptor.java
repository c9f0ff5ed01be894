/*
 * Retrofit-style interceptor that rewrites each outgoing request URL before it is sent. intercept
 * attaches a shared request context, then passes the URL through the ApiHook filter, AppLog common
 * parameters, addParams, LinkSelector and the anti-spam provider, which also receives the POST
 * form fields from parseBody. The final string replaces the request's URL. addParams asks
 * addExternalParams for extra pairs, and those are produced only for URLs that isFeedApi accepts.
 */
package com.ss.android.ugc.core.network.interceptors;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.DigestUtils;
import com.bytedance.ies.api.ApiHook;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttnet.http.RequestContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.deviceregister.utils.DeviceUtils;
import com.ss.android.http.legacy.NameValuePair;
import com.ss.android.linkselector.LinkSelector;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class RequestInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ApiHook apiHook;
    /**
     * One context instance, with 60-second connect and read timeouts, is attached to every request
     * this interceptor handles.
     */
    private final RequestContext mRequestContext = new RequestContext();

    public RequestInterceptor(ApiHook apiHook) {
        this.apiHook = apiHook;
        this.mRequestContext.timeout_connect = 60000;
        this.mRequestContext.timeout_read = 60000;
    }

    private String addParams(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 3234, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 3234, new Class[]{String.class}, String.class);
        }
        StringBuilder sb = new StringBuilder(url);
        List<Pair<String, String>> externalParams = new ArrayList<>();
        addExternalParams(url, externalParams);

        String formattedParams = NetworkUtils.format(externalParams, "UTF-8");
        sb.append("&").append(formattedParams);
        return sb.toString();
    }

    private boolean isFeedApi(String url) {
        // True only for a non-empty URL containing "/hotsoon/feed". For example,
        // ".../hotsoon/feed/?a=1" is true, while null or "" is false.
        return PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 3236, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 3236, new Class[]{String.class}, Boolean.TYPE)).booleanValue() : (TextUtils.isEmpty(url) || !url.contains("/hotsoon/feed")) ? false : true;
    }

    @Override
    public SsResponse intercept(Chain chain) throws Exception {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, 3233, new Class[]{Chain.class}, SsResponse.class)) {
            return (SsResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, 3233, new Class[]{Chain.class}, SsResponse.class);
        }
        Request request = chain.request();
        // Set before proceeding, so the timeouts travel with the rebuilt request, since newBuilder
        // starts from this request.
        request.setExtraInfo(this.mRequestContext);
        String url = this.apiHook.filterRequestUrl(request.getUrl());
        String requestUrl = addParams(AppLog.addCommonParams(url, true));
        String finalUrl = LinkSelector.getInstance().filterUrl(requestUrl);
        // The form fields of a POST body are given to the anti-spam step together with the URL,
        // and its returned string becomes the request URL.
        finalUrl = Graph.combinationGraph().provideIAntiSpam().getUrl(finalUrl, parseBody(request), false);
        return chain.proceed(request.newBuilder().url(finalUrl).build());
    }

    // Splits a form-encoded POST body into name/value pairs; malformed entries are skipped.
    private List<NameValuePair> parseBody(Request request) {
        List<NameValuePair> items;
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 3232, new Class[]{Request.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 3232, new Class[]{Request.class}, List.class);
        }
        items = new ArrayList();
        // The method is compared after lowercasing, so "POST" and "post" both match. Non-POST
        // requests or a missing body give an empty list, never null.
        if (request == null || request.getMethod() == null || !TextUtils.equals("post", request.getMethod().toLowerCase()) || request.getBody() == null) {
            return items;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The whole body is serialized into memory and turned into a string with the platform
            // default charset. Values are not URL-decoded.
            request.getBody().writeTo(baos);
            String bodyParams = baos.toString();
            if (!TextUtils.isEmpty(bodyParams)) {
                String[] params = bodyParams.split("&");
                int N = params.length;
                for (int i = 0; i < N; i++) {
                    try {
                        // Only entries with exactly one "=" and a non-empty value are kept: "a=b"
                        // gives (a, b), while "a=" splits to one element and "a=b=c" to three, so
                        // both are dropped.
                        String[] item = params[i].split("=");
                        if (item != null && item.length == 2) {
                            items.add(new NameValuePair(item[0], item[1]));
                        }
                    } catch (Throwable th) {
                    }
                }
            }
        } catch (Throwable th2) {
        }
        // If writing or reading the body throws, the pairs gathered so far are returned.
        return items;
    }

    private void addExternalParams(String url, @NonNull List<Pair<String, String>> externalParams) {
        if (PatchProxy.isSupport(new Object[]{url, externalParams}, this, changeQuickRedirect, false, 3235, new Class[]{String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, externalParams}, this, changeQuickRedirect, false, 3235, new Class[]{String.class, List.class}, Void.TYPE);
            return;
        }
        // FEED_ADD_MAC_PARAMS at zero or below adds nothing. Any positive value other than 2 sends
        // the MAC address as is.
        if (isFeedApi(url)) {
            int temp = CoreSettingKeys.FEED_ADD_MAC_PARAMS.getValue().intValue();
            if (temp > 0) {
                String macAddress = DeviceUtils.getMacAddress(Graph.depends().context());
                // Setting value 2 sends the MAC address as an MD5 hash instead of plain text.
                if (temp == 2 && !TextUtils.isEmpty(macAddress)) {
                    macAddress = DigestUtils.md5Hex(macAddress);
                }
                // The pair is added even when the MAC address is empty, and with value 2 an empty
                // address is not hashed.
                externalParams.add(Pair.create("mac_address", macAddress));
            }
        }
    }
}
