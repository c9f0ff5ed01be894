// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.base): an object that follows a
// screen's resume and stop.
package com.bytedance.ies.uikit.base;

public interface LifecycleMonitor {
    void onResume();

    void onStop();
}
