/*
 * Supplies host-level dependencies (activity monitor, API and extra hooks, app context, updater,
 * application, context, Gson, two HTTP clients, Retrofit, a Retrofit factory and a schema kit) by
 * delegating each accessor to the object returned by Graph.binding(AppComponent.class). Every
 * accessor first asks PatchProxy.isSupport whether a redirect applies, passing the shared static
 * changeQuickRedirect and an integer unique to that method. If a redirect applies, the accessor
 * returns the cast result of PatchProxy.accessDispatch; otherwise it falls through to the graph.
 * Nothing is cached here, so each call reaches the graph again, and the factories in this package
 * call these accessors and reject null results.
 */
package com.ss.android.ugc.core.depend.host;

import android.app.Application;
import android.content.Context;

import com.bytedance.ies.api.ApiHook;
import com.bytedance.retrofit2.Retrofit;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.AppContext;
import com.ss.android.common.http.IHttpClient;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.di.IDepends;
import com.ss.android.ugc.core.network.hooks.ExtraHook;
import com.ss.android.ugc.core.retrofit.IRetrofitFactory;
import com.ss.android.ugc.core.schema.kit.SchemaKit;
import com.ss.di.component.AppComponent;

import okhttp3.OkHttpClient;

public class HostCombinationModule implements IDepends {
    /**
     * This field is shared by every instance and every accessor. As a static field without an
     * initializer it stays null until something assigns it, and each PatchProxy call below
     * receives its current value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ActivityMonitor activityMonitor() {
        // Accessors take no parameters, so the argument array and the parameter-type array are
        // both empty. The integer passed here differs from the ones in the other twelve accessors,
        // and the dispatch call below repeats exactly the same values.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1977, new Class[0], ActivityMonitor.class)) {
            // The cast assumes accessDispatch yields an ActivityMonitor or null; any other type
            // throws ClassCastException.
            return (ActivityMonitor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1977, new Class[0], ActivityMonitor.class);
        }
        // The binding is looked up afresh on every call. Whatever it returns, including null, is
        // passed through unchanged; only the factories check for null.
        return Graph.binding(AppComponent.class).activityMonitor();
    }

    public ApiHook apiHook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1979, new Class[0], ApiHook.class)) {
            return (ApiHook) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1979, new Class[0], ApiHook.class);
        }
        return Graph.binding(AppComponent.class).apiHook();
    }

    public AppContext appContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1982, new Class[0], AppContext.class)) {
            return (AppContext) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1982, new Class[0], AppContext.class);
        }
        return Graph.binding(AppComponent.class).appContext();
    }

    public IAppUpdater appUpdater() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1983, new Class[0], IAppUpdater.class)) {
            return (IAppUpdater) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1983, new Class[0], IAppUpdater.class);
        }
        return Graph.binding(AppComponent.class).appUpdater();
    }

    /**
     * This is fetched separately from context() below, and nothing here ties the two results to
     * the same object.
     */
    public Application application() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1971, new Class[0], Application.class)) {
            return (Application) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1971, new Class[0], Application.class);
        }
        return Graph.binding(AppComponent.class).application();
    }

    @Override
    public Context context() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1972, new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1972, new Class[0], Context.class);
        }
        return Graph.binding(AppComponent.class).context();
    }

    public ExtraHook extraHook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1980, new Class[0], ExtraHook.class)) {
            return (ExtraHook) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1980, new Class[0], ExtraHook.class);
        }
        return Graph.binding(AppComponent.class).extraHook();
    }

    @Override
    public Gson gson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1975, new Class[0], Gson.class)) {
            return (Gson) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1975, new Class[0], Gson.class);
        }
        return Graph.binding(AppComponent.class).gson();
    }

    @Override
    public IHttpClient httpClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1973, new Class[0], IHttpClient.class)) {
            return (IHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1973, new Class[0], IHttpClient.class);
        }
        return Graph.binding(AppComponent.class).httpClient();
    }

    @Override
    public OkHttpClient okHttpClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1978, new Class[0], OkHttpClient.class)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1978, new Class[0], OkHttpClient.class);
        }
        return Graph.binding(AppComponent.class).okHttpClient();
    }

    @Override
    public Retrofit retrofit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1974, new Class[0], Retrofit.class)) {
            return (Retrofit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1974, new Class[0], Retrofit.class);
        }
        return Graph.binding(AppComponent.class).retrofit();
    }

    @Override
    public IRetrofitFactory retrofitFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1976, new Class[0], IRetrofitFactory.class)) {
            return (IRetrofitFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1976, new Class[0], IRetrofitFactory.class);
        }
        return Graph.binding(AppComponent.class).retrofitFactory();
    }

    public SchemaKit schemaKit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1981, new Class[0], SchemaKit.class)) {
            return (SchemaKit) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1981, new Class[0], SchemaKit.class);
        }
        return Graph.binding(AppComponent.class).schemaKit();
    }
}
