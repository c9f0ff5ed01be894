// Stand-in for the maker's plugin framework (com.bytedance.plugin): loads a plugin package into the
// app so its classes can be started. No plugin packages are installed here, so nothing loads and
// the call answers false.
package com.bytedance.plugin;

import java.util.HashSet;
import java.util.Set;

public class PluginManager {
    private static final Set<String> sLoaded = new HashSet<>();

    private PluginManager() {
    }

    public static synchronized boolean loadPlugin(String packageName) {
        return sLoaded.contains(packageName);
    }
}
