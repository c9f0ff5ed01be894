/*
 * Wraps HostCombinationModule.schemaKit() as a Dagger Factory<SchemaKit>, with a static create for
 * building it and a static proxySchemaKit for one-off null-checked calls.
 */
package com.ss.android.ugc.core.depend.host;

import com.ss.android.ugc.core.schema.kit.SchemaKit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostCombinationModule_SchemaKitFactory implements Factory<SchemaKit> {
    private final HostCombinationModule module;

    @Override
    public SchemaKit get() {
        // Each get() calls schemaKit() again; if it returns null, checkNotNull throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.schemaKit(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public HostCombinationModule_SchemaKitFactory(HostCombinationModule module) {
        this.module = module;
    }

    public static HostCombinationModule_SchemaKitFactory create(HostCombinationModule module) {
        return new HostCombinationModule_SchemaKitFactory(module);
    }

    public static SchemaKit proxySchemaKit(HostCombinationModule instance) {
        return Preconditions.checkNotNull(instance.schemaKit(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
