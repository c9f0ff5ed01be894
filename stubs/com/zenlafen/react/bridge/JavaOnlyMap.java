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

  public static JavaOnlyMap from(Map<String, Object> map) {
    JavaOnlyMap result = new JavaOnlyMap();
    result.mBackingMap.putAll(map);
    return result;
  }

  @Override
  public boolean hasKey(String name) {
    return mBackingMap.containsKey(name);
  }

  @Override
  public boolean isNull(String name) {
    return mBackingMap.get(name) == null;
  }

  @Override
  public boolean getBoolean(String name) {
    return (Boolean) mBackingMap.get(name);
  }

  @Override
  public double getDouble(String name) {
    return ((Number) mBackingMap.get(name)).doubleValue();
  }

  @Override
  public int getInt(String name) {
    return ((Number) mBackingMap.get(name)).intValue();
  }

  @Override
  public long getLong(String name) {
    return ((Number) mBackingMap.get(name)).longValue();
  }

  @Override
  public String getString(String name) {
    return (String) mBackingMap.get(name);
  }

  @Override
  public ReadableArray getArray(String name) {
    return JavaOnlyArray.from(mBackingMap.get(name));
  }

  @Override
  public ReadableMap getMap(String name) {
    return from(mBackingMap.get(name));
  }

  @Override
  public Dynamic getDynamic(String name) {
    return new DynamicFromObject(mBackingMap.get(name));
  }

  @Override
  public ReadableType getType(String name) {
    return DynamicFromObject.typeOf(mBackingMap.get(name));
  }

  @Override
  public int size() {
    return mBackingMap.size();
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> result = new HashMap<>();
    for (Map.Entry<String, Object> e : mBackingMap.entrySet()) {
      result.put(e.getKey(), JavaOnlyArray.toPlain(e.getValue()));
    }
    return result;
  }

  public void putNull(String key) {
    mBackingMap.put(key, null);
  }

  public void putBoolean(String key, boolean value) {
    mBackingMap.put(key, value);
  }

  public void putDouble(String key, double value) {
    mBackingMap.put(key, value);
  }

  public void putInt(String key, int value) {
    mBackingMap.put(key, value);
  }

  public void putLong(String key, long value) {
    mBackingMap.put(key, value);
  }

  public void putString(String key, String value) {
    mBackingMap.put(key, value);
  }

  public void putMap(String key, ReadableMap value) {
    mBackingMap.put(key, value);
  }

  public void putArray(String key, ReadableArray value) {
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
