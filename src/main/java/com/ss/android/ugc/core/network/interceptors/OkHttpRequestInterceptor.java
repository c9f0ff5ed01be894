/*
 * OkHttp interceptor that passes the request URL through the ApiHook filter, AppLog common
 * parameters, LinkSelector and the anti-spam provider, in that order, each step taking the
 * previous step's output. The request's own URL is kept, and the query parameters of the final
 * string are copied onto the request as headers.
 */
package com.ss.android.ugc.core.network.interceptors;

import android.net.Uri;

import com.bytedance.ies.api.ApiHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.linkselector.LinkSelector;
import com.ss.android.ugc.core.di.Graph;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpRequestInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ApiHook apiHook;

    public OkHttpRequestInterceptor(ApiHook apiHook) {
        this.apiHook = apiHook;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // When PatchProxy reports support for this method, its dispatched result is returned and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, 3231, new Class[]{Chain.class}, Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, 3231, new Class[]{Chain.class}, Response.class);
        }
        Request request = chain.request();
        String requestUrl = request.url().toString();
        String filteredUrl = this.apiHook.filterRequestUrl(requestUrl);
        String finalUrl = AppLog.addCommonParams(filteredUrl, true);
        String result = LinkSelector.getInstance().filterUrl(finalUrl);
        // No body is passed here, so only the URL feeds this step.
        String signedUrl = Graph.combinationGraph().provideIAntiSpam().getUrl(result, null, false);
        Uri uri = Uri.parse(signedUrl);
        Request.Builder requestBuilder = request.newBuilder();
        // The query parameters of the processed URL are sent as headers; the request URL itself is left unchanged.
        for (String key : uri.getQueryParameterNames()) {
            // Each distinct name is added once, with getQueryParameter giving its first value, so
            // for "a=1&a=2" only "a: 1" is sent.
            requestBuilder.addHeader(key, uri.getQueryParameter(key));
        }
        return chain.proceed(requestBuilder.build());
    }
}
