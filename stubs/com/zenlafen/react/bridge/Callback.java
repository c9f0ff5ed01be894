// Stand-in for the Lynx renderer's script bridge (com.zenlafen.react.bridge), which no registry serves:
// plain Java values passed between native modules and script.
package com.zenlafen.react.bridge;

/** A script function handed to a native method; invoking it answers the script. */
public interface Callback {
  void invoke(Object... args);
}
