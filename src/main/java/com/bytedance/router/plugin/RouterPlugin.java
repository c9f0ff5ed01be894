package com.bytedance.router.plugin;

/**
 * A plugin that owns routes: urls matching its regular expression live in the plugin package and
 * are only known once the plugin has been loaded.
 */
public class RouterPlugin {
    private final String moduleName;
    private final String packageName;
    private final String regExp;

    public RouterPlugin(String moduleName, String packageName, String regExp) {
        this.moduleName = moduleName;
        this.packageName = packageName;
        this.regExp = regExp;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean matches(String url) {
        return url != null && regExp != null && url.matches(regExp);
    }
}
