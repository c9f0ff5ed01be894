// Stand-in for the monitor SDK's collection helpers (com.bytedance.framwork.core.utils), which no registry serves.
package com.bytedance.framwork.core.utils;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {
  public static boolean isEmpty(Collection<?> collection) {
    return collection == null || collection.isEmpty();
  }

  public static boolean isEmpty(Map<?, ?> map) {
    return map == null || map.isEmpty();
  }
}
