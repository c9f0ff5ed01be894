/*
 * Adds a single route, //plugin_list, paired with the plugin list activity's class name, to the
 * map it is given.
 */
package com.bytedance.router.generator.mapping;

import com.bytedance.router.IMappingInitializer;

import java.util.Map;

public final class SmartrouterMapping$$plugin implements IMappingInitializer {
  @Override
  public void init(final Map<String, String> map) {
    map.put("//plugin_list","com.ss.android.ugc.live.plugin.ui.PluginListActivity");
  }
}
