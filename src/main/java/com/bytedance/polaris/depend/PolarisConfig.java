package com.bytedance.polaris.depend;

import android.app.Application;

/**
 * What the host hands Polaris.init: the application and its dependencies.
 */
public class PolarisConfig {
    public Application application;
    public IPolarisFoundationDepend foundationDepend;
    public IPolarisBusinessDepend businessDepend;
    public IPolarisShareDepend shareDepend;
    public IPolarisReactModule reactModule;
    public UrlConfig urlConfig;
    public boolean fullScreen;

    /** Throws when the config or its application or foundation dependency is missing. */
    public static void ensureNonNull(PolarisConfig config, String name) {
        if (config == null) {
            throw new IllegalArgumentException(name + " == null");
        }
        if (config.application == null || config.foundationDepend == null) {
            throw new IllegalArgumentException(name + ": application and foundationDepend are required");
        }
    }
}
