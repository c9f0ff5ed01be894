// Stand-in for the plugin framework's bootstrap (com.bytedance.bootstrap), which no registry serves.
package com.bytedance.bootstrap.config;

public class BootstrapConfigBuilder {
  private String mSupportPluginProcName;

  public BootstrapConfigBuilder withSupportPluginProcName(String regex) {
    mSupportPluginProcName = regex;
    return this;
  }

  public BootstrapConfig build() {
    return new BootstrapConfig(mSupportPluginProcName);
  }
}
