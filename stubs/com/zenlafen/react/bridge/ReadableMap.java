// Stand-in for the Lynx renderer's script bridge (com.zenlafen.react.bridge), which no registry serves:
// plain Java values passed between native modules and script.
package com.zenlafen.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  boolean hasKey(String name);

  int getInt(String name);

  String getString(String name);

  ReadableMap getMap(String name);

  /** Nested maps and arrays come back as HashMap and ArrayList. */
  HashMap<String, Object> toHashMap();
}
