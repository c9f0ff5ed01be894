// Stand-in for the A/B experiment SDK (com.bytedance.dataplatform), which no registry serves. Experiment values
// come from its server; none is reached here, so the store stays empty and every key reads as the caller's default.
package com.bytedance.dataplatform;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The experiment value store, keyed by experiment name: empty, as no server fills it. */
public class OriginSpanClickListener {
  /** Sticky values keep the first value read for the life of the process. */
  private static final Map<String, Object> sSticky = new HashMap<>();

  @SuppressWarnings("unchecked")
  public static synchronized <T> T getExperimentValue(String key, Type type, T defaultValue,
      boolean isSticky, boolean exposure) {
    if (!isSticky) {
      return defaultValue;
    }
    if (!sSticky.containsKey(key)) {
      sSticky.put(key, defaultValue);
    }
    return (T) sSticky.get(key);
  }

  public static Map<String, String> getExperimentValues() {
    return Collections.emptyMap();
  }
}
