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
  public String getString(int index) {
    return (String) mBackingList.get(index);
  }

  @Override
  public ReadableMap getMap(int index) {
    return JavaOnlyMap.from(mBackingList.get(index));
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> result = new ArrayList<>();
    for (Object v : mBackingList) {
      result.add(toPlain(v));
    }
    return result;
  }

  public void pushString(String value) {
    mBackingList.add(value);
  }

  public void pushMap(ReadableMap value) {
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
