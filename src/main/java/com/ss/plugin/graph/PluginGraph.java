package com.ss.plugin.graph;

import com.ss.android.ugc.core.depend.plugin.IPlugin;

/**
 * The plugin module's view of the app graph: Graph.binding(PluginGraph.class).
 */
public interface PluginGraph {
    IPlugin provideIPlugin();
}
