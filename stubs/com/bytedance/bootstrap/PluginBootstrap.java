// Stand-in for the plugin framework's bootstrap (com.bytedance.bootstrap), which no registry serves. It loads
// no plugin code: it hands the application to the framework.
package com.bytedance.bootstrap;

import android.app.Application;

import com.bytedance.bootstrap.config.BootstrapConfig;
import com.bytedance.frameworks.plugin.AppContextHolder;

public class PluginBootstrap {
  /** The framework's parts (installer, package manager, paths) work in the given application. */
  public static void init(Application application, BootstrapConfig config) {
    AppContextHolder.setAppContext(application);
  }

  /** With no plugin code to load, starting does nothing. */
  public static void start() {
  }
}
