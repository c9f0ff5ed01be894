// Stand-in for the plugin framework's bootstrap (com.bytedance.bootstrap), which no registry serves.
package com.bytedance.bootstrap.config;

import java.util.regex.Pattern;

/** Which processes may host plugins, as a pattern over process names. */
public class BootstrapConfig {
  private final Pattern mSupportPluginProcName;

  BootstrapConfig(String supportPluginProcName) {
    mSupportPluginProcName = supportPluginProcName == null ? null : Pattern.compile(supportPluginProcName);
  }
}
