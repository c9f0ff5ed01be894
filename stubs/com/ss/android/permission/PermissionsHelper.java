// Stand-in for the maker's permission SDK (com.ss.android.permission): whether the app holds all
// of the given permissions.
package com.ss.android.permission;

import android.content.Context;

import com.ss.android.permission.check.PermissionChecker;

public class PermissionsHelper {
    private PermissionsHelper() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (!PermissionChecker.inst().check(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
