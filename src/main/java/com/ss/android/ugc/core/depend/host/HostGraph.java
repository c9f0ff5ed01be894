/*
 * Declares host-side accessors on top of IDepends: API and extra hooks, app context, updater,
 * application, a DNS resolver, the host app, a media preloader and a schema kit.
 */
package com.ss.android.ugc.core.depend.host;

import android.app.Application;

import com.bytedance.ies.api.ApiHook;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.app.IHostApp;
import com.ss.android.ugc.core.depend.preload.IMediaPreloader;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.di.IDepends;
import com.ss.android.ugc.core.network.hooks.ExtraHook;
import com.ss.android.ugc.core.schema.kit.SchemaKit;

import okhttp3.Dns;

public interface HostGraph extends IDepends {
    ApiHook apiHook();

    AppContext appContext();

    IAppUpdater appUpdater();

    Application application();

    /**
     * Returns OkHttp's Dns type. dns, hostApp and mediaPreloader have no counterpart in
     * HostCombinationModule.
     */
    Dns dns();

    ExtraHook extraHook();

    IHostApp hostApp();

    IMediaPreloader mediaPreloader();

    SchemaKit schemaKit();
}
