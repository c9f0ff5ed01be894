// Stand-in for the maker's permission SDK (com.ss.android.permission): the app-wide callbacks per
// permission; PermissionsRequest tells them the outcome of every request.
package com.ss.android.permission;

import com.ss.android.permission.callback.PermissionCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionRegistry {
    private static final PermissionRegistry INSTANCE = new PermissionRegistry();

    private final Map<String, List<PermissionCallbacks.Callback>> callbacks = new HashMap<>();

    public static PermissionRegistry inst() {
        return INSTANCE;
    }

    public synchronized void add(String permission, PermissionCallbacks.Callback callback) {
        if (permission == null || callback == null) {
            return;
        }
        List<PermissionCallbacks.Callback> list = callbacks.get(permission);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(permission, list);
        }
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    void notifyResult(String permission, boolean granted) {
        List<PermissionCallbacks.Callback> list;
        synchronized (this) {
            List<PermissionCallbacks.Callback> current = callbacks.get(permission);
            list = current == null ? null : new ArrayList<>(current);
        }
        if (list == null) {
            return;
        }
        for (PermissionCallbacks.Callback callback : list) {
            if (granted) {
                callback.grantPermissionNow(permission);
            } else {
                callback.onPermissionDenied(permission);
            }
        }
    }
}
