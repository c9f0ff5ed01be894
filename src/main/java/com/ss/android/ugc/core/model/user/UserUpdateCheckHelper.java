/*
 * Static checks that compare a new user field value with the stored one and return true when the
 * stored value should be replaced. Each overload covers one value type.
 */
package com.ss.android.ugc.core.model.user;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserUpdateCheckHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UserUpdateCheckHelper() {
    }

    public static boolean shouldUpdate(int newValue, int oldValue) {
        return oldValue != newValue;
    }

    public static boolean shouldUpdate(long newValue, long oldValue) {
        return oldValue != newValue;
    }

    public static boolean shouldUpdate(boolean newValue, boolean oldValue) {
        return newValue != oldValue;
    }

    /**
     * A null old value never counts as a change. So new "a" with old null gives false, while new
     * null with old "a" gives true, because TextUtils.equals treats null and "a" as different.
     */
    public static boolean shouldUpdate(String newValue, String oldValue) {
        if (PatchProxy.isSupport(new Object[]{newValue, oldValue}, null, changeQuickRedirect, true, 3141, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{newValue, oldValue}, null, changeQuickRedirect, true, 3141, new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (oldValue == null || TextUtils.equals(newValue, oldValue)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Arguments here are old first, then new, the reverse of the other overloads. A null old value
     * counts as changed only when the new value is non-null. Otherwise oldValue.equals decides.
     */
    public static boolean shouldUpdate(Object oldValue, Object newValue) {
        if (PatchProxy.isSupport(new Object[]{oldValue, newValue}, null, changeQuickRedirect, true, 3142, new Class[]{Object.class, Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{oldValue, newValue}, null, changeQuickRedirect, true, 3142, new Class[]{Object.class, Object.class}, Boolean.TYPE)).booleanValue();
        } else if (oldValue == null) {
            if (newValue != null) {
                return true;
            }
            return false;
        } else if (oldValue.equals(newValue)) {
            return false;
        } else {
            return true;
        }
    }
}
