// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.behavior;

import com.zenlafen.react.bridge.Dynamic;
import com.zenlafen.react.bridge.DynamicFromObject;

import java.util.HashMap;
import java.util.Map;

/** The attributes and styles that changed on one element, read in the type each setter takes. */
public class StylesDiffMap {
  private final Map<String, Object> mBackingMap;

  public StylesDiffMap(Map<String, Object> props) {
    mBackingMap = props == null ? new HashMap<String, Object>() : props;
  }

  public boolean isNull(String name) {
    return mBackingMap.get(name) == null;
  }

  public boolean getBoolean(String name, boolean restoreNullToDefaultValue) {
    Object v = mBackingMap.get(name);
    if (v instanceof Boolean) {
      return (Boolean) v;
    }
    if (v instanceof String) {
      return Boolean.parseBoolean((String) v);
    }
    if (v instanceof Number) {
      return ((Number) v).intValue() != 0;
    }
    return restoreNullToDefaultValue;
  }

  public int getInt(String name, int restoreNullToDefaultValue) {
    Object v = mBackingMap.get(name);
    if (v instanceof Number) {
      return ((Number) v).intValue();
    }
    if (v instanceof String) {
      return Integer.parseInt(((String) v).trim());
    }
    return restoreNullToDefaultValue;
  }

  public float getFloat(String name, float restoreNullToDefaultValue) {
    Object v = mBackingMap.get(name);
    if (v instanceof Number) {
      return ((Number) v).floatValue();
    }
    if (v instanceof String) {
      return Float.parseFloat(((String) v).trim());
    }
    return restoreNullToDefaultValue;
  }

  public String getString(String name) {
    Object v = mBackingMap.get(name);
    return v == null ? null : String.valueOf(v);
  }

  public Dynamic getDynamic(String name) {
    return new DynamicFromObject(mBackingMap.get(name));
  }

  @Override
  public String toString() {
    return "{ " + getClass().getSimpleName() + ": " + mBackingMap + " }";
  }
}
