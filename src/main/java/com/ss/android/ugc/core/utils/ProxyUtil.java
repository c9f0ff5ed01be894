/*
 * Builds dynamic proxies for interfaces. One kind of proxy does nothing; the other forwards calls
 * to a view object only while that view reports itself valid. Both fall back to invokeResult,
 * which turns a method's return type into a default: false or a boxed zero for primitives and
 * their wrapper types, and null for any other reference type. checkInterface and checkNull guard
 * the public factories by throwing IllegalArgumentException before any proxy is made.
 */
package com.ss.android.ugc.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ProxyUtil {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Shared handler for empty implementations: every call returns the type-based default.
   */
  private static InvocationHandler handler = (proxy, method, args) -> {
    return invokeResult(method, (Object)null);
  };
  /**
   * Maps each wrapper class to its primitive, so a method declared to return Integer gets 0 rather
   * than null from invokeResult.
   */
  private static final Map<Class<?>, Class<?>> WRAPPER_PRIMITIVE_MAP = new HashMap();

  static {
    WRAPPER_PRIMITIVE_MAP.put(Boolean.class, Boolean.TYPE);
    WRAPPER_PRIMITIVE_MAP.put(Byte.class, Byte.TYPE);
    WRAPPER_PRIMITIVE_MAP.put(Character.class, Character.TYPE);
    WRAPPER_PRIMITIVE_MAP.put(Short.class, Short.TYPE);
    WRAPPER_PRIMITIVE_MAP.put(Integer.class, Integer.TYPE);
    WRAPPER_PRIMITIVE_MAP.put(Long.class, Long.TYPE);
    WRAPPER_PRIMITIVE_MAP.put(Double.class, Double.TYPE);
    WRAPPER_PRIMITIVE_MAP.put(Float.class, Float.TYPE);
  }

  private ProxyUtil() {
  }

  private static void checkInterface(Class interfaceClass) {
    if (PatchProxy.isSupport(new Object[]{interfaceClass}, (Object)null, changeQuickRedirect, true, 4166, new Class[]{Class.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{interfaceClass}, (Object)null, changeQuickRedirect, true, 4166, new Class[]{Class.class}, Void.TYPE);
    } else {
      checkNull(interfaceClass);
      // Proxy.newProxyInstance only accepts interfaces, so classes are rejected up front with a
      // clearer message.
      if (!interfaceClass.isInterface()) {
        throw new IllegalArgumentException("The class is not an interface");
      }
    }
  }

  private static void checkNull(Object object) {
    if (PatchProxy.isSupport(new Object[]{object}, (Object)null, changeQuickRedirect, true, 4165, new Class[]{Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{object}, (Object)null, changeQuickRedirect, true, 4165, new Class[]{Object.class}, Void.TYPE);
    } else if (object == null) {
      throw new IllegalArgumentException("The object should not be null!!!");
    }
  }

  public static <T> T getEmptyImplementation(Class<T> interfaceClass) {
    if (PatchProxy.isSupport(new Object[]{interfaceClass}, (Object)null, changeQuickRedirect, true, 4163, new Class[]{Class.class}, Object.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{interfaceClass}, (Object)null, changeQuickRedirect, true, 4163, new Class[]{Class.class}, Object.class);
    } else {
      checkInterface(interfaceClass);
      // Methods inherited from Object also reach the shared handler, so the proxy's hashCode gives
      // 0, equals gives false and toString gives null.
      return (T) Proxy.newProxyInstance(interfaceClass.getClassLoader(), new Class[]{interfaceClass}, handler);
    }
  }

  /**
   * Default for a primitive type: false for boolean, a plain Object for void, and a boxed zero of
   * the matching type for all others.
   */
  private static Object getPrimitiveReturn(Class<?> returnCls) {
    if (PatchProxy.isSupport(new Object[]{returnCls}, (Object)null, changeQuickRedirect, true, 4168, new Class[]{Class.class}, Object.class)) {
      return PatchProxy.accessDispatch(new Object[]{returnCls}, (Object)null, changeQuickRedirect, true, 4168, new Class[]{Class.class}, Object.class);
    } else if (returnCls == Boolean.TYPE) {
      return false;
    } else {
      // A new one-element array of a primitive type holds that type's zero, and Array.get returns
      // it boxed. For example, int gives Integer 0 and double gives Double 0.0.
      return returnCls == Void.TYPE ? new Object() : Array.get(Array.newInstance(returnCls, 1), 0);
    }
  }

  public static <T> T getSaftView(ProxyUtil.IValidView view, Class<T> interfaceClass) {
    if (PatchProxy.isSupport(new Object[]{view, interfaceClass}, (Object)null, changeQuickRedirect, true, 4164, new Class[]{IValidView.class, Class.class}, Object.class)) {
      return (T) PatchProxy.accessDispatch(new Object[]{view, interfaceClass}, (Object)null, changeQuickRedirect, true, 4164, new Class[]{IValidView.class, Class.class}, Object.class);
    } else {
      checkNull(view);
      checkInterface(interfaceClass);
      // Calls are forwarded only while the view is valid; otherwise a default value is returned
      return (T) Proxy.newProxyInstance(view.getClass().getClassLoader(), new Class[]{interfaceClass}, (proxy, method, args) -> {
        // Any exception is swallowed and the default value is returned instead. This includes one
        // thrown by the view method itself and the one raised when the view does not implement the
        // requested interface.
        try {
          // The check runs on every call, so a proxy made earlier stops forwarding as soon as the
          // view turns invalid.
          if (view.isViewValid()) {
            return method.invoke(view, args);
          }
        } catch (Exception e) {
        }

        return invokeResult(method, (Object)null);
      });
    }
  }

  public static Object invokeResult(Method method, Object args) {
    if (PatchProxy.isSupport(new Object[]{method, args}, (Object)null, changeQuickRedirect, true, 4167, new Class[]{Method.class, Object.class}, Object.class)) {
      return PatchProxy.accessDispatch(new Object[]{method, args}, (Object)null, changeQuickRedirect, true, 4167, new Class[]{Method.class, Object.class}, Object.class);
    } else if (args != null) {
      // A non-null second argument is returned unchanged. Both callers here pass null, so the
      // result is computed from the return type.
      return args;
    } else {
      Class<?> returnCls = method.getReturnType();
      if (returnCls != null) {
        if (returnCls.isPrimitive()) {
          return getPrimitiveReturn(returnCls);
        }

        // Example: a method returning Boolean maps to boolean and yields false, while one
        // returning String finds no entry and falls through to null.
        Class<?> primitiveCls = WRAPPER_PRIMITIVE_MAP.get(returnCls);
        if (primitiveCls != null) {
          return getPrimitiveReturn(primitiveCls);
        }
      }

      return null;
    }
  }

  /**
   * Implemented by views passed to getSaftView; its answer decides, on each call, whether the call
   * is forwarded.
   */
  public interface IValidView {
    boolean isViewValid();
  }
}
