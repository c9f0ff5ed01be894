// Stand-in for the maker's permission SDK (com.ss.android.permission.callback): app-wide callbacks
// for one permission, kept in PermissionRegistry and told whenever a request for it ends.
package com.ss.android.permission.callback;

public class PermissionCallbacks {
    private PermissionCallbacks() {
    }

    public interface Callback {
        /** The user has just granted the permission. */
        void grantPermissionNow(String permission);

        void onPermissionDenied(String permission);
    }

    /** A Callback that does nothing unless overridden. */
    public static class SimpleCallback implements Callback {
        @Override
        public void grantPermissionNow(String permission) {
        }

        @Override
        public void onPermissionDenied(String permission) {
        }
    }
}
