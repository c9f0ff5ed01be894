// Stand-in for the Lynx renderer's script bridge (com.zenlafen.react.bridge), which no registry serves:
// plain Java values passed between native modules and script.
package com.zenlafen.react.bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An array built and read on the Java side. */
public class JavaOnlyArray implements ReadableArray {
  private final List<Object> mBackingList = new ArrayList<>();

  public JavaOnlyArray() {
  }

  @SuppressWarnings("unchecked")
  static ReadableArray from(Object o) {
    if (o == null || o instanceof ReadableArray) {
      return (ReadableArray) o;
    }
    JavaOnlyArray array = new JavaOnlyArray();
    array.mBackingList.addAll((List<Object>) o);
    return array;
  }

  public static JavaOnlyArray of(Object... values) {
    JavaOnlyArray array = new JavaOnlyArray();
    for (Object v : values) {
      array.mBackingList.add(v);
    }
    return array;
  }

  static Object toPlain(Object value) {
    if (value instanceof ReadableMap) {
      return ((ReadableMap) value).toHashMap();
    } else if (value instanceof ReadableArray) {
      return ((ReadableArray) value).toArrayList();
    }
    return value;
  }

  @Override
  public int size() {
    return mBackingList.size();
  }

  @Override
  public boolean isNull(int index) {
    return mBackingList.get(index) == null;
  }

  @Override
  public boolean getBoolean(int index) {
    return (Boolean) mBackingList.get(index);
  }

  @Override
  public double getDouble(int index) {
    return ((Number) mBackingList.get(index)).doubleValue();
  }

  @Override
  public int getInt(int index) {
    return ((Number) mBackingList.get(index)).intValue();
  }

  @Override
  public long getLong(int index) {
    return ((Number) mBackingList.get(index)).longValue();
  }

  @Override
  public String getString(int index) {
    return (String) mBackingList.get(index);
  }

  @Override
  public ReadableArray getArray(int index) {
    return from(mBackingList.get(index));
  }

  @Override
  public ReadableMap getMap(int index) {
    return JavaOnlyMap.from(mBackingList.get(index));
  }

  @Override
  public Dynamic getDynamic(int index) {
    return new DynamicFromObject(mBackingList.get(index));
  }

  @Override
  public ReadableType getType(int index) {
    return DynamicFromObject.typeOf(mBackingList.get(index));
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> result = new ArrayList<>();
    for (Object v : mBackingList) {
      result.add(toPlain(v));
    }
    return result;
  }

  public void pushNull() {
    mBackingList.add(null);
  }

  public void pushBoolean(boolean value) {
    mBackingList.add(value);
  }

  public void pushDouble(double value) {
    mBackingList.add(value);
  }

  public void pushInt(int value) {
    mBackingList.add(value);
  }

  public void pushString(String value) {
    mBackingList.add(value);
  }

  public void pushMap(ReadableMap value) {
    mBackingList.add(value);
  }

  public void pushArray(ReadableArray value) {
    mBackingList.add(value);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof JavaOnlyArray && mBackingList.equals(((JavaOnlyArray) o).mBackingList);
  }

  @Override
  public int hashCode() {
    return mBackingList.hashCode();
  }

  @Override
  public String toString() {
    return mBackingList.toString();
  }
}
