/*
 * Fluent builder around one JSONObject. The builder starts from with(key, value); add, change and
 * remove edit the object in place and return the same builder, while create and toString read the
 * result. copy makes an independent builder by reparsing the JSON text, so later edits on either
 * side leave the other alone.
 */
package com.ss.android.ugc.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCreator {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Internal object that every method edits; create hands it out directly, so later add calls also
   * change a JSONObject that was already returned.
   */
  JSONObject jsonObject;

  public JSONObject create() {
    return jsonObject;
  }

  public JsonCreator copy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4088, new Class[0], JsonCreator.class)) {
      return (JsonCreator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4088, new Class[0], JsonCreator.class);
    } else {
      return new JsonCreator(jsonObject);
    }
  }

  public JsonCreator add(String key, Object value) {
    if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 4085, new Class[]{String.class, Object.class}, JsonCreator.class)) {
      return (JsonCreator) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 4085, new Class[]{String.class, Object.class}, JsonCreator.class);
    } else {
      // A JSONException from put is swallowed and chaining continues.
      try {
        jsonObject.put(key, value);
      } catch (JSONException e) {
      }
      return this;
    }
  }

  public JsonCreator change(String oldKey, String key, Object value) {
    if (PatchProxy.isSupport(new Object[]{oldKey, key, value}, this, changeQuickRedirect, false, 4087, new Class[]{String.class, String.class, Object.class}, JsonCreator.class)) {
      return (JsonCreator) PatchProxy.accessDispatch(new Object[]{oldKey, key, value}, this, changeQuickRedirect, false, 4087, new Class[]{String.class, String.class, Object.class}, JsonCreator.class);
    } else {
      // The old key is removed before the new pair is added, so an oldKey equal to key simply
      // replaces its value; removing a missing oldKey does nothing.
      jsonObject.remove(oldKey);
      return add(key, value);
    }
  }

  public JsonCreator remove(String key) {
    if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 4086, new Class[]{String.class}, JsonCreator.class)) {
      return (JsonCreator) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 4086, new Class[]{String.class}, JsonCreator.class);
    } else {
      jsonObject.remove(key);
      return this;
    }
  }

  private JsonCreator(JSONObject jsonObject) {
    try {
      // Round-tripping through toString and the parser yields a deep copy instead of sharing
      // nested values with the source.
      this.jsonObject = new JSONObject(jsonObject.toString());
    } catch (JSONException e) {
    }
  }

  private JsonCreator(String key, Object value) {
    // The object must exist before add, which writes into it.
    jsonObject = new JSONObject();
    add(key, value);
  }

  public static JsonCreator with(String key, Object value) {
    if (PatchProxy.isSupport(new Object[]{key, value}, null, changeQuickRedirect, true, 4089, new Class[]{String.class, Object.class}, JsonCreator.class)) {
      return (JsonCreator) PatchProxy.accessDispatch(new Object[]{key, value}, null, changeQuickRedirect, true, 4089, new Class[]{String.class, Object.class}, JsonCreator.class);
    } else {
      return new JsonCreator(key, value);
    }
  }

  @Override public String toString() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4090, new Class[0], String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4090, new Class[0], String.class);
    } else {
      return jsonObject.toString();
    }
  }
}
