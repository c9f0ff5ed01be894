// Stand-in for the Lynx renderer's script bridge (com.zenlafen.react.bridge), which no registry serves:
// plain Java values passed between native modules and script.
package com.zenlafen.react.bridge;

/** One value of any script type, read in the form the receiver wants. */
public interface Dynamic {
  ReadableType getType();

  boolean asBoolean();

  int asInt();

  String asString();
}
