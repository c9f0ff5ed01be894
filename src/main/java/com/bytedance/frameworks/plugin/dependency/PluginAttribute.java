package com.bytedance.frameworks.plugin.dependency;

/**
 * One plugin's record: where it is in its life cycle, how it runs, and which routes it owns.
 */
public class PluginAttribute extends BaseAttribute {
    public LifeCycle mLifeCycle = LifeCycle.NONE;
    /** Runs under its own package name, with its own resources. */
    public boolean mStandalone;
    /** Shares the host's resources. */
    public boolean mShareRes;
    public String mRouterModuleName;
    public String mRouterRegExp;

    public enum LifeCycle {
        NONE(1), DOWNLOADED(2), INSTALLED(4), RESOLVED(5), LOADED(6);

        private final int index;

        LifeCycle(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
