package com.bytedance.router.plugin;

import java.util.List;

/**
 * Lets the router ask the host which plugins own routes, and have a plugin loaded before one of
 * its routes is opened.
 */
public interface SupportPluginCallback {
    List<RouterPlugin> initPlugins();

    void loadPlugin(RouterPlugin plugin, String tag);
}
