// Stand-in for the maker's UI kit (com.bytedance.ies.uikit.base): receives a screen's lifecycle.
package com.bytedance.ies.uikit.base;

public interface LifecycleListener {
    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
