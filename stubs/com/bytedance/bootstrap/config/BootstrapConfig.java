// Stand-in for the plugin framework's bootstrap (com.bytedance.bootstrap), which no registry serves.
package com.bytedance.bootstrap.config;

/** Which processes may host plugins, as a pattern over process names; no plugin loads here, so none reads it. */
public class BootstrapConfig {
  BootstrapConfig(String supportPluginProcName) {
  }
}
