/*
 * Declares the plugin activity manager's operations: choosing stub activities, services, receivers
 * and providers for plugin components, reporting their creation, destruction and new intents, and
 * answering whether a component is a stub. Stub is the binder base an implementation extends. It
 * registers itself under DESCRIPTOR so that asInterface can hand the same object back to callers
 * in its own process.
 */
package com.bytedance.frameworks.plugin.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

/**
 * The plugin activity manager, served by PluginActivityManagerProvider: it places plugin
 * components on the host's stub components and stub processes and tracks what runs where.
 */
public interface IPluginActivityManager extends IInterface {
    void shareStubProcess(List<String> processNames);

    ActivityInfo selectStubActivity(ActivityInfo pluginActivity);

    void activityCreated(ActivityInfo pluginActivity, ActivityInfo stubActivity);

    void activityDestory(ActivityInfo pluginActivity, ActivityInfo stubActivity);

    void activtyOnNewIntent(ActivityInfo pluginActivity, ActivityInfo stubActivity, Intent intent);

    ServiceInfo selectStubService(ServiceInfo pluginService);

    ServiceInfo getTargetService(ServiceInfo stubService);

    void serviceCreated(ServiceInfo pluginService, ServiceInfo stubService);

    void serviceDestroy(ServiceInfo pluginService, ServiceInfo stubService);

    ActivityInfo selectStubReceiver(ActivityInfo pluginReceiver);

    void receiverFinished(ActivityInfo pluginReceiver, ActivityInfo stubReceiver);

    ProviderInfo selectStubProvider(ProviderInfo pluginProvider);

    /**
     * The stub provider comes first here, the reverse of the plugin-then-stub order used by the
     * other created and destroy calls.
     */
    void providerCreated(ProviderInfo stubProvider, ProviderInfo pluginProvider);

    void runInStubProcess(String pluginProcessName, String stubProcessName);

    boolean isStubActivity(ActivityInfo activityInfo);

    boolean isStubProvider(ProviderInfo providerInfo);

    boolean isStubReceiver(ActivityInfo receiverInfo);

    boolean isStubService(ServiceInfo serviceInfo);

    void applicationCreated(ApplicationInfo applicationInfo, String procName, int pid, IApplicationClient clientBinder);

    /**
     * The service side. Clients in the provider's process get the service itself from
     * asInterface; this build carries no cross-process proxy.
     */
    abstract class Stub extends Binder implements IPluginActivityManager {
        /**
         * The constructor registers the service under this key and asInterface looks it up under
         * the same key.
         */
        public static final String DESCRIPTOR = "com.bytedance.frameworks.plugin.am.IPluginActivityManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPluginActivityManager asInterface(IBinder binder) {
            // queryLocalInterface yields an interface only for a binder created in this process,
            // so a binder from another process gives null, as a null binder does.
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPluginActivityManager ? (IPluginActivityManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
