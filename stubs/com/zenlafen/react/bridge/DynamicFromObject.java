// Stand-in for the Lynx renderer's script bridge (com.zenlafen.react.bridge), which no registry serves:
// plain Java values passed between native modules and script.
package com.zenlafen.react.bridge;

/** A Dynamic over a plain Java value (null, Boolean, Number, String, ReadableMap, ReadableArray). */
public class DynamicFromObject implements Dynamic {
  private final Object mObject;

  public DynamicFromObject(Object object) {
    mObject = object;
  }

  static ReadableType typeOf(Object o) {
    if (o == null) {
      return ReadableType.Null;
    } else if (o instanceof Boolean) {
      return ReadableType.Boolean;
    } else if (o instanceof Number || o instanceof Character) {
      return ReadableType.Number;
    } else if (o instanceof String) {
      return ReadableType.String;
    } else if (o instanceof ReadableMap || o instanceof java.util.Map) {
      return ReadableType.Map;
    } else if (o instanceof ReadableArray || o instanceof java.util.List) {
      return ReadableType.Array;
    }
    throw new IllegalArgumentException("not a script value: " + o.getClass());
  }

  @Override
  public ReadableType getType() {
    return typeOf(mObject);
  }

  @Override
  public boolean asBoolean() {
    return (Boolean) mObject;
  }

  @Override
  public int asInt() {
    return ((Number) mObject).intValue();
  }

  @Override
  public String asString() {
    return (String) mObject;
  }
}
