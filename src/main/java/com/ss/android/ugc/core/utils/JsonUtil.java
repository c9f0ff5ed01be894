/*
 * Wraps one shared Gson instance to turn objects into JSON text and back. toJSONString and
 * parseObject convert any failure into JsonParseException, while parse returns null instead of
 * throwing.
 */
package com.ss.android.ugc.core.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class JsonUtil {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static Gson gson = new Gson();

  private JsonUtil() {
  }

  public static String toJSONString(Object object) throws JsonParseException {
    if (PatchProxy.isSupport(new Object[]{object}, null, changeQuickRedirect, true, 4091, new Class[]{Object.class}, String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[]{object}, null, changeQuickRedirect, true, 4091, new Class[]{Object.class}, String.class);
    } else {
      try {
        // A null object yields an empty string rather than the text null.
        if (object == null) {
          return "";
        }
        return gson.toJson(object);
      } catch (Throwable e) {
        throw new JsonParseException(e);
      }
    }
  }

  public static <T> T parseObject(String json, Class<T> clazz) throws JsonParseException {
    if (PatchProxy.isSupport(new Object[]{json, clazz}, null, changeQuickRedirect, true, 4092, new Class[]{String.class, Class.class}, Object.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{json, clazz}, null, changeQuickRedirect, true, 4092, new Class[]{String.class, Class.class}, Object.class);
    } else if (TextUtils.isEmpty(json)) {
      return null;
    } else {
      try {
        return gson.fromJson(json, clazz);
      } catch (Throwable e) {
        throw new JsonParseException(e);
      }
    }
  }

  @Nullable public static <T> T parse(String json, Type type) {
    if (PatchProxy.isSupport(new Object[]{json, type}, null, changeQuickRedirect, true, 4093, new Class[]{String.class, Type.class}, Object.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{json, type}, null, changeQuickRedirect, true, 4093, new Class[]{String.class, Type.class}, Object.class);
    } else {
      // Only null is screened here; a failed parse of any other text is swallowed and also returns
      // null, so bad input and no input look the same to the caller.
      if (json != null) {
        try {
          return gson.fromJson(json, type);
        } catch (Exception ignored) {
        }
      }
      return null;
    }
  }

  /**
   * Gson's TypeToken needs a subclass to capture generics, so an anonymous instance such as new
   * ParameterizedTypeToken<List<Foo>>() {} supplies getType() for parse.
   */
  public static class ParameterizedTypeToken<T> extends TypeToken<T> {
  }
}
