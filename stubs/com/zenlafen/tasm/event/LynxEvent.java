// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm.event;

import java.util.HashMap;
import java.util.Map;

/** An event raised by the element with the given sign, addressed to script by name. */
public class LynxEvent {
  protected final Map<String, Object> mParams = new HashMap<>();

  public LynxEvent(int sign, String name) {
  }

  public Map<String, Object> eventParams() {
    return mParams;
  }
}
