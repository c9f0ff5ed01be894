package com.ss.di.component;

import android.app.Application;

import com.bytedance.ies.api.ApiHook;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.di.IDepends;
import com.ss.android.ugc.core.network.hooks.ExtraHook;
import com.ss.android.ugc.core.schema.kit.SchemaKit;

/**
 * The host objects that HostCombinationModule reads from the app component
 * (Graph.binding(AppComponent.class)); the app's component implements it.
 */
public interface AppComponent extends IDepends {
    ApiHook apiHook();

    AppContext appContext();

    IAppUpdater appUpdater();

    Application application();

    ExtraHook extraHook();

    SchemaKit schemaKit();
}
