// Stand-in for the monitor SDK's collection helpers (com.bytedance.framwork.core.utils), which no registry serves.
package com.bytedance.framwork.core.utils;

import java.util.Collection;

public class CollectionUtils {
  public static boolean isEmpty(Collection<?> collection) {
    return collection == null || collection.isEmpty();
  }
}
