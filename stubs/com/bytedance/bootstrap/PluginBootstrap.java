// Stand-in for the plugin framework's bootstrap (com.bytedance.bootstrap), which no registry serves. It loads
// no plugin code: it keeps the config and whether the framework was started.
package com.bytedance.bootstrap;

import android.app.Application;

import com.bytedance.bootstrap.config.BootstrapConfig;
import com.bytedance.frameworks.plugin.AppContextHolder;

public class PluginBootstrap {
  private static Application sApplication;
  private static BootstrapConfig sConfig;
  private static boolean sStarted;

  /** The framework's parts (installer, package manager, paths) work in the given application. */
  public static void init(Application application, BootstrapConfig config) {
    sApplication = application;
    AppContextHolder.setAppContext(application);
    sConfig = config;
  }

  /** Starts the framework once init has run; a start before init does nothing. */
  public static void start() {
    if (sApplication != null) {
      sStarted = true;
    }
  }
}
