// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm;

import org.json.JSONObject;

/** Timings of one load or update, by name, in milliseconds: none, as nothing renders here. */
public class LynxPerfMetric {
  public JSONObject toJSONObject() {
    return new JSONObject();
  }
}
