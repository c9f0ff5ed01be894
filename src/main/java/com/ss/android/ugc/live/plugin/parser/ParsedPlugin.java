package com.ss.android.ugc.live.plugin.parser;

/**
 * What a plugin apk declares: its package, version, and the host versions it runs on.
 */
public class ParsedPlugin {
    private final String packageName;
    private final int versionCode;
    private final HostDependency hostDependency;

    public ParsedPlugin(String packageName, int versionCode, HostDependency hostDependency) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.hostDependency = hostDependency;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /** Null when the plugin names no host versions. */
    public HostDependency getHostDependency() {
        return hostDependency;
    }

    /** The host version codes a plugin runs on; a max of 0 or less means no upper bound. */
    public static class HostDependency {
        private final int minVersionCode;
        private final int maxVersionCode;

        public HostDependency(int minVersionCode, int maxVersionCode) {
            this.minVersionCode = minVersionCode;
            this.maxVersionCode = maxVersionCode;
        }

        public int getMinVersionCode() {
            return minVersionCode;
        }

        public int getMaxVersionCode() {
            return maxVersionCode;
        }
    }
}
