// Stand-in for the maker's permission SDK (com.ss.android.permission.check): whether the app
// holds a permission.
package com.ss.android.permission.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker inst() {
        return INSTANCE;
    }

    public boolean check(Context context, String permission) {
        return context != null && permission != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
