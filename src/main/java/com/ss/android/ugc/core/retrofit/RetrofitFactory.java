/*
 * Builds one Retrofit client per base URL and caches it. The constructor stores the Android
 * context, a provider for the network client and the Gson instance. On a cache miss, get takes the
 * ApiHook and ExtraHook from the dependency graph and adds a request and a response interceptor.
 * It also adds a Gson converter and an RxJava 2 call adapter, builds the client with RetrofitUtils
 * and stores it before returning it.
 */
package com.ss.android.ugc.core.retrofit;

import android.content.Context;

import com.bytedance.ies.api.ApiHook;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.rxjava2.adapter.RxJava2CallAdapterFactory;
import com.bytedance.ttnet.client.NetworkClient;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.network.hooks.ExtraHook;
import com.ss.android.ugc.core.network.interceptors.RequestInterceptor;
import com.ss.android.ugc.core.network.interceptors.ResponseInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public class RetrofitFactory implements IRetrofitFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by the exact base URL string and never cleared in this class, so repeated calls with
     * the same string return the identical instance, while "a/" and "a" count as two separate
     * entries.
     */
    private Map<String, Retrofit> cache = new HashMap();
    private Context context;
    private Provider<NetworkClient> client;
    private Gson gson;

    @Override
    public Retrofit get(String baseUrl) {
        // If PatchProxy claims this call, its dispatched result is returned and neither the cache
        // nor the graph is touched.
        if (PatchProxy.isSupport(new Object[]{baseUrl}, this, changeQuickRedirect, false, 3615, new Class[]{String.class}, Retrofit.class)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[]{baseUrl}, this, changeQuickRedirect, false, 3615, new Class[]{String.class}, Retrofit.class);
        } else if (this.cache.containsKey(baseUrl)) {
            return this.cache.get(baseUrl);
        } else {
            ApiHook apiHook = Graph.combinationGraph().apiHook();
            ExtraHook extraHook = Graph.combinationGraph().extraHook();
            List<com.bytedance.retrofit2.intercept.Interceptor> interceptorList = new ArrayList();
            // Both interceptors get the same ApiHook instance, and the response interceptor also
            // needs the context and the ExtraHook.
            interceptorList.add(new RequestInterceptor(apiHook));
            interceptorList.add(new ResponseInterceptor(this.context, apiHook, extraHook));
            com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory converterFactory = com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory.create(this.gson);
            RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
            // The client goes in as a reference to the provider's get rather than as a
            // NetworkClient value, so it is obtained through the provider and not resolved here.
            Retrofit retrofit = RetrofitUtils.createRetrofit(baseUrl, interceptorList, converterFactory, callAdapterFactory, this.client::get);
            this.cache.put(baseUrl, retrofit);
            return retrofit;
        }
    }

    public RetrofitFactory(Context context, Provider<NetworkClient> client, Gson gson) {
        this.context = context;
        this.client = client;
        this.gson = gson;
    }
}
