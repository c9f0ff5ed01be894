// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.base): marks a screen that holds a
// LifecycleMonitor and passes its lifecycle on to it.
package com.bytedance.ies.uikit.base;

public interface LifecycleMonitorHost {
}
