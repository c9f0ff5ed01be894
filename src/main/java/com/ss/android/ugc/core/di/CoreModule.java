/*
 * Builds networking and core services for the dependency graph: a Gson with response
 * deserializers, an OkHttp client, a CronetClient, Retrofit and its factory, DNS, location, and
 * activity and network monitors. The constructor stores the Application, which also serves as the
 * provided Context, and copies caller-supplied Gson type adapters that provideGson later
 * registers. Several providers read apiHook and extraHook from Graph.combinationGraph(), so that
 * graph must be reachable before they run. Each provider except provideContext first checks
 * PatchProxy and returns the dispatched result when a redirect is reported.
 */
package com.ss.android.ugc.core.di;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.ies.api.ApiHook;
import com.bytedance.ies.net.cookie.CookieHandlerJar;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.SsCall;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.rxjava2.adapter.RxJava2CallAdapterFactory;
import com.bytedance.ttnet.client.NetworkClient;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.http.IHttpClient;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitorImpl;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.di.dns.LiveDns;
import com.ss.android.ugc.core.di.network.NetworkMonitor;
import com.ss.android.ugc.core.di.qualifier.OkHttpForApi;
import com.ss.android.ugc.core.location.ILocation;
import com.ss.android.ugc.core.location.impl.Location;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.ttapi.TTResponse;
import com.ss.android.ugc.core.network.LinkSelectorCall;
import com.ss.android.ugc.core.network.TTNetInitializer;
import com.ss.android.ugc.core.network.cookie.CookieInitializer;
import com.ss.android.ugc.core.network.deserializer.ListResponseDeserializer;
import com.ss.android.ugc.core.network.deserializer.ResponseDeserializer;
import com.ss.android.ugc.core.network.deserializer.TTResponseDeserializer;
import com.ss.android.ugc.core.network.hooks.ExtraHook;
import com.ss.android.ugc.core.network.interceptors.OkHttpRequestInterceptor;
import com.ss.android.ugc.core.network.interceptors.RequestInterceptor;
import com.ss.android.ugc.core.network.interceptors.ResponseInterceptor;
import com.ss.android.ugc.core.network.legacyclient.CronetClient;
import com.ss.android.ugc.core.retrofit.IRetrofitFactory;
import com.ss.android.ugc.core.retrofit.RetrofitFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class CoreModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson type adapters keyed by the type they handle. Only the constructor fills this map, and
     * provideGson registers every entry on both of its builders.
     */
    private final Map<Type, Object> typeAdapter = new HashMap();
    /**
     * Returned by provideContext and handed to TTNetInitializer on every new network request.
     */
    public final Application application;

    /**
     * Has no PatchProxy check; the Application itself is the Context for every provider here that
     * takes one.
     */
    public Context provideContext() {
        return this.application;
    }

    public ActivityMonitor activityMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2293, new Class[0], ActivityMonitor.class)) {
            return (ActivityMonitor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2293, new Class[0], ActivityMonitor.class);
        }
        // Builds a new ActivityMonitorImpl on each call; keeping a single instance is left to how
        // the graph scopes this binding.
        return new ActivityMonitorImpl(this.application);
    }

    public Dns provideDns() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2286, new Class[0], Dns.class)) {
            return (Dns) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2286, new Class[0], Dns.class);
        }
        return new LiveDns();
    }

    public NetworkClient provideNetworkClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2288, new Class[0], NetworkClient.class)) {
            return (NetworkClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2288, new Class[0], NetworkClient.class);
        }
        return new NetworkClient() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SsCall newSsCall(Request request) throws IOException {
                if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 2298, new Class[]{Request.class}, SsCall.class)) {
                    return (SsCall) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 2298, new Class[]{Request.class}, SsCall.class);
                }
                // Runs on every newSsCall, not just the first, so network setup is deferred until
                // a request is actually made.
                TTNetInitializer.initialize(CoreModule.this.application);
                SsCall call = super.newSsCall(request);
                // A non-null call is wrapped in LinkSelectorCall; a null call is passed through
                // unchanged.
                return call != null ? new LinkSelectorCall(call) : call;
            }
        };
    }

    public Gson provideGson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2292, new Class[0], Gson.class)) {
            return (Gson) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2292, new Class[0], Gson.class);
        }
        // Both builders use LOWER_CASE_WITH_UNDERSCORES, so a Java field userName maps to the JSON
        // key user_name.
        GsonBuilder builder = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        for (Type type : this.typeAdapter.keySet()) {
            builder.registerTypeAdapter(type, this.typeAdapter.get(type));
        }
        // The response deserializers get their own Gson that lacks them, so they can delegate without recursing
        GsonBuilder innerBuilder = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        for (Type type : this.typeAdapter.keySet()) {
            innerBuilder.registerTypeAdapter(type, this.typeAdapter.get(type));
        }
        // innerGson holds only the caller's adapters, and all three response deserializers share
        // it.
        Gson innerGson = innerBuilder.create();
        builder.registerTypeAdapter(Response.class, new ResponseDeserializer(innerGson));
        builder.registerTypeAdapter(ListResponse.class, new ListResponseDeserializer(innerGson));
        builder.registerTypeAdapter(TTResponse.class, new TTResponseDeserializer(innerGson));
        return builder.create();
    }

    public INetworkMonitor networkMonitor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 2294, new Class[]{Context.class}, INetworkMonitor.class)) {
            return (INetworkMonitor) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 2294, new Class[]{Context.class}, INetworkMonitor.class);
        }
        // Builds a new NetworkMonitor from the given context on each call.
        return new NetworkMonitor(context);
    }

    public IHttpClient provideLegacyHttpClient(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 2287, new Class[]{Context.class}, IHttpClient.class)) {
            return (IHttpClient) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 2287, new Class[]{Context.class}, IHttpClient.class);
        }
        ApiHook apiHook = Graph.combinationGraph().apiHook();
        ExtraHook extraHook = Graph.combinationGraph().extraHook();
        CronetClient cronetClient = new CronetClient(context, apiHook, extraHook);
        // Connect and read timeouts are both 60000 ms, i.e. 60 seconds; the setters chain on the
        // same client.
        cronetClient.setConnectTimeOut(60000L).setReadTimeOut(60000L);
        return cronetClient;
    }

    /**
     * A null or empty map leaves typeAdapter empty, so provideGson then registers only the three
     * response deserializers. putAll copies the entries, so later changes to the caller's map do
     * not reach this module.
     */
    public CoreModule(Application application, Map<Type, Object> map) {
        this.application = application;
        if (map != null && map.size() > 0) {
            this.typeAdapter.putAll(map);
        }
    }

    public ILocation provideLocation(Context context, IRetrofitFactory iRetrofitFactory) {
        // The same redirect check written as a ternary; otherwise it returns a new Location built
        // from the context and the retrofit factory.
        return PatchProxy.isSupport(new Object[]{context, iRetrofitFactory}, this, changeQuickRedirect, false, 2295, new Class[]{Context.class, IRetrofitFactory.class}, ILocation.class) ? (ILocation) PatchProxy.accessDispatch(new Object[]{context, iRetrofitFactory}, this, changeQuickRedirect, false, 2295, new Class[]{Context.class, IRetrofitFactory.class}, ILocation.class) : new Location(context, iRetrofitFactory);
    }

    @OkHttpForApi
    public OkHttpClient provideApiOkhttpClient(Context context, Dns dns) {
        if (PatchProxy.isSupport(new Object[]{context, dns}, this, changeQuickRedirect, false, 2289, new Class[]{Context.class, Dns.class}, OkHttpClient.class)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[]{context, dns}, this, changeQuickRedirect, false, 2289, new Class[]{Context.class, Dns.class}, OkHttpClient.class);
        }
        ApiHook apiHook = Graph.combinationGraph().apiHook();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write timeouts are each 60000 ms, i.e. one minute.
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        // The interceptor receives the apiHook read from the combination graph just above.
        builder.addInterceptor(new OkHttpRequestInterceptor(apiHook));
        builder.dns(dns);
        // Keeps at most 5 idle connections, and each is evicted after 1 minute idle; every call
        // builds a new pool.
        builder.connectionPool(new ConnectionPool(5, 1, TimeUnit.MINUTES));
        if (ToolUtils.isMainProcess(context)) {
            // Cookies go through the process-wide default CookieHandler only in the main process;
            // elsewhere OkHttp's default jar is used, so this client neither stores nor sends
            // cookies there.
            builder.cookieJar(new CookieHandlerJar(CookieHandler.getDefault()));
        }
        builder.followRedirects(true);
        return builder.build();
    }

    public IRetrofitFactory provideRetrofitFactory(final Context context, final Provider<NetworkClient> clientProvider, Gson gson) {
        if (PatchProxy.isSupport(new Object[]{context, clientProvider, gson}, this, changeQuickRedirect, false, 2291, new Class[]{Context.class, Provider.class, Gson.class}, IRetrofitFactory.class)) {
            return (IRetrofitFactory) PatchProxy.accessDispatch(new Object[]{context, clientProvider, gson}, this, changeQuickRedirect, false, 2291, new Class[]{Context.class, Provider.class, Gson.class}, IRetrofitFactory.class);
        }
        // Cookie setup runs before the factory exists. The NetworkClient is passed as a Provider,
        // so RetrofitFactory decides when a client instance is obtained.
        CookieInitializer.ensureCookieInited(context);
        return new RetrofitFactory(context, clientProvider, gson);
    }

    public Retrofit provideRetrofit(final Context context, final Provider<NetworkClient> clientProvider, Gson gson) {
        if (PatchProxy.isSupport(new Object[]{context, clientProvider, gson}, this, changeQuickRedirect, false, 2290, new Class[]{Context.class, Provider.class, Gson.class}, Retrofit.class)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[]{context, clientProvider, gson}, this, changeQuickRedirect, false, 2290, new Class[]{Context.class, Provider.class, Gson.class}, Retrofit.class);
        }
        // As in provideRetrofitFactory, cookies are initialized before Retrofit is built.
        CookieInitializer.ensureCookieInited(context);
        ApiHook apiHook = Graph.combinationGraph().apiHook();
        ExtraHook extraHook = Graph.combinationGraph().extraHook();
        // The request interceptor is added before the response interceptor, and the list is handed
        // to RetrofitUtils in that order.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new RequestInterceptor(apiHook));
        interceptors.add(new ResponseInterceptor(context, apiHook, extraHook));
        // Retrofit is built with the Gson above as its converter and with RxJava2 call adapters.
        // The Client.Provider calls clientProvider.get() each time it is asked, after its own
        // PatchProxy check.
        return RetrofitUtils.createRetrofit("https://api.example", interceptors, GsonConverterFactory.create(gson), RxJava2CallAdapterFactory.create(), new Client.Provider() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Client get() {
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2297, new Class[0], Client.class) ? (Client) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2297, new Class[0], Client.class) : clientProvider.get();
            }
        });
    }
}
