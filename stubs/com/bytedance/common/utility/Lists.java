// Stand-in for the maker's common utility SDK (com.bytedance.common.utility): collection checks.
package com.bytedance.common.utility;

import java.util.Collection;

public class Lists {
    private Lists() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean notEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
