package com.bytedance.frameworks.plugin.component.broadcast;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A broadcast receiver declared by a plugin, with the filters it is registered for.
 */
public class ReceiverInfo {
    public final ActivityInfo info;
    public final List<IntentFilter> filters = new ArrayList<>();

    public ReceiverInfo(ActivityInfo info) {
        this.info = info;
    }
}
