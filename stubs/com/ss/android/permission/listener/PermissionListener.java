// Stand-in for the maker's permission SDK (com.ss.android.permission.listener): the outcome of a
// permission request.
package com.ss.android.permission.listener;

public interface PermissionListener {
    void onPermissionsGrant(String... permissions);

    void onPermissionDenied(String... permissions);
}
