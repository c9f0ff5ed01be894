// Stand-in for the A/B experiment SDK (com.bytedance.dataplatform), which no registry serves. Experiment values
// come from its server; none is reached here, so the store stays empty and every key reads as the caller's default.
package com.bytedance.dataplatform;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** The experiment value store, keyed by experiment name, values held as JSON. */
public class OriginSpanClickListener {
  private static final Gson sGson = new Gson();
  private static final Map<String, String> sValues = new TreeMap<>();
  /** Sticky values keep the first value read for the life of the process. */
  private static final Map<String, Object> sSticky = new HashMap<>();
  private static final Map<String, Boolean> sExposed = new HashMap<>();

  @SuppressWarnings("unchecked")
  public static synchronized <T> T getExperimentValue(String key, Type type, T defaultValue,
      boolean isSticky, boolean exposure) {
    if (isSticky && sSticky.containsKey(key)) {
      return (T) sSticky.get(key);
    }
    T value = defaultValue;
    String json = sValues.get(key);
    if (json != null) {
      try {
        value = sGson.fromJson(json, type);
      } catch (RuntimeException e) {
        value = defaultValue;
      }
    }
    if (isSticky) {
      sSticky.put(key, value);
    }
    if (exposure) {
      sExposed.put(key, Boolean.TRUE);
    }
    return value;
  }

  public static synchronized Map<String, String> getExperimentValues() {
    return Collections.unmodifiableMap(new TreeMap<>(sValues));
  }
}
