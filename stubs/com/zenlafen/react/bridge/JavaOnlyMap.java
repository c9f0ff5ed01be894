// Stand-in for the Lynx renderer's script bridge (com.zenlafen.react.bridge), which no registry serves:
// plain Java values passed between native modules and script.
package com.zenlafen.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map built and read on the Java side. */
public class JavaOnlyMap implements ReadableMap {
  private final Map<String, Object> mBackingMap = new LinkedHashMap<>();

  public JavaOnlyMap() {
  }

  @SuppressWarnings("unchecked")
  static ReadableMap from(Object o) {
    if (o == null || o instanceof ReadableMap) {
      return (ReadableMap) o;
    }
    JavaOnlyMap map = new JavaOnlyMap();
    for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
      map.mBackingMap.put(e.getKey(), e.getValue());
    }
    return map;
  }

  @Override
  public boolean hasKey(String name) {
    return mBackingMap.containsKey(name);
  }

  @Override
  public int getInt(String name) {
    return ((Number) mBackingMap.get(name)).intValue();
  }

  @Override
  public String getString(String name) {
    return (String) mBackingMap.get(name);
  }

  @Override
  public ReadableMap getMap(String name) {
    return from(mBackingMap.get(name));
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> result = new HashMap<>();
    for (Map.Entry<String, Object> e : mBackingMap.entrySet()) {
      result.put(e.getKey(), JavaOnlyArray.toPlain(e.getValue()));
    }
    return result;
  }

  public void putString(String key, String value) {
    mBackingMap.put(key, value);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof JavaOnlyMap && mBackingMap.equals(((JavaOnlyMap) o).mBackingMap);
  }

  @Override
  public int hashCode() {
    return mBackingMap.hashCode();
  }

  @Override
  public String toString() {
    return mBackingMap.toString();
  }
}
