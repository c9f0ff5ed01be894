// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Timings of one load or update, by name, in milliseconds. */
public class LynxPerfMetric {
  private final Map<String, Double> mTimings = new LinkedHashMap<>();

  public JSONObject toJSONObject() {
    JSONObject json = new JSONObject();
    for (Map.Entry<String, Double> e : mTimings.entrySet()) {
      try {
        json.put(e.getKey(), e.getValue());
      } catch (JSONException ignored) {
      }
    }
    return json;
  }
}
