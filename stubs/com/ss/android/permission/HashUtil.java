// Stand-in for the maker's permission SDK (com.ss.android.permission): a hash over the contents
// of arrays and collections (element by element, in order).
package com.ss.android.permission;

import java.util.Arrays;

public class HashUtil {
    private HashUtil() {
    }

    public static int hashCodeGeneric(Object value) {
        if (value instanceof Object[]) {
            return Arrays.deepHashCode((Object[]) value);
        }
        return value == null ? 0 : value.hashCode();
    }
}
