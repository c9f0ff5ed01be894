package com.ss.android.ugc.live.plugin.impl;

import com.bytedance.frameworks.plugin.pm.PluginPackageManager;
import com.bytedance.frameworks.plugin.util.PluginPathUtils;

import java.io.File;

/**
 * Loads a native library that an installed plugin carries.
 */
final class PluginLibraryLoader {
    private PluginLibraryLoader() {
    }

    /**
     * Loads lib<name>.so from the plugin's native library folder; false when the plugin is not
     * installed or does not carry it. A library that fails to load throws.
     */
    static boolean loadLibrary(String name, String packageName) {
        int version = PluginPackageManager.getInstalledPluginVersion(packageName);
        if (version < 0) {
            return false;
        }
        File library = new File(PluginPathUtils.getNativeLibraryDir(packageName, version), "lib" + name + ".so");
        if (!library.isFile()) {
            return false;
        }
        System.load(library.getAbsolutePath());
        return true;
    }
}
